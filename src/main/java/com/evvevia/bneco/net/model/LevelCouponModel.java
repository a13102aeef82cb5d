/*
 * Pairs a UserModel with a list of coupon entries. Each entry holds an id, an image, a title, a
 * get_name label and an is_get value kept as text.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class LevelCouponModel {

    private UserModel userInfo;
    private List<ListBean> list;

    public UserModel getUserInfo() {
        return userInfo;
    }

    public static class ListBean {

        private String id;
        private String img;
        private String title;
        private String get_name;
        private String is_get;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getGet_name() {
            return get_name;
        }

        public String getIs_get() {
            return is_get;
        }

        /**
         * is_get is the only entry field with a setter, so a caller can change it in place without
         * replacing the entry or the list.
         */
        public void setIs_get(String is_get) {
            this.is_get = is_get;
        }
    }
}
