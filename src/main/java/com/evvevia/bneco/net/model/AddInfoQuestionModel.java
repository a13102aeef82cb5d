/*
 * Two-level question list. Each ListBeanX group has a name, value and status plus its own list of
 * ListBean options. Each option carries an id, a name and a select flag. Only that flag can be
 * changed, so selection state is kept on the parsed objects themselves.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class AddInfoQuestionModel {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {

        private String name;
        private String value;
        private String status;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getStatus() {
            return status;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String id;
            private String name;
            /**
             * Starts false unless it is set by parsing or by setSelect.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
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
