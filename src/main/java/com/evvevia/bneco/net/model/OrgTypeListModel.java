/*
 * Lists organisation types by name; each entry also carries a select flag that starts false and is
 * the only field with a setter.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class OrgTypeListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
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
