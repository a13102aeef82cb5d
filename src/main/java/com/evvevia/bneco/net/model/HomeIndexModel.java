/*
 * Holds a limited entry with a single image, plus three lists of entries that all share the name,
 * desc and img fields of Model3Bean.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class HomeIndexModel {

    private LimitedBean limited;
    private List<Model1Bean> model_1;
    private List<Model2Bean> model_2;
    private List<Model3Bean> model_3;

    public LimitedBean getLimited() {
        return limited;
    }

    public List<Model1Bean> getModel_1() {
        return model_1;
    }

    public List<Model2Bean> getModel_2() {
        return model_2;
    }

    public List<Model3Bean> getModel_3() {
        return model_3;
    }

    public static class LimitedBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * Model1Bean and Model2Bean add no members, so each behaves exactly like Model3Bean and can be
     * passed wherever a Model3Bean is expected; they differ only in type.
     */
    public static class Model1Bean extends Model3Bean {
    }

    public static class Model2Bean extends Model3Bean {
    }

    public static class Model3Bean {

        private String name;
        private String desc;
        private String img;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        /**
         * img is the one field with a setter, and both subclasses inherit it, so a caller can
         * replace the image on entries in any of the three lists.
         */
        public void setImg(String img) {
            this.img = img;
        }
    }
}
