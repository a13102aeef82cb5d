/*
 * Holds a list of entries, each with string fields and a select flag; every field except select
 * has only a getter here, so something outside this class fills them, and select is the one value
 * callers change, through setSelect.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class VipListModel {

    /**
     * Null until filled; getList hands back this same list, not a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String desc;
        private String content;
        private String condition;
        private String condition2;
        private String is_pay;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getContent() {
            return content;
        }

        public String getCondition() {
            return condition;
        }

        public String getCondition2() {
            return condition2;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
