/*
 * Two-level filter list. Each ListBeanX group has an id, name, select flag and its own ListBean
 * options. Each option has an id, name, a params string and its own select flag. Selection can be
 * set on both levels independently, and nothing here keeps group and option flags in step.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class ConditionListModel {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {

        private String id;
        private String name;
        private boolean select;
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        /**
         * Groups also allow their id and name to be replaced, which options do not.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String name;
            private String params;
            /**
             * An option's select starts false and is changed only through setSelect.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getParams() {
                return params;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
