/*
 * Holds one paged result made of a list of type entries and a list of item entries, each a nested
 * static class. Almost every field is read-only and has no setter or constructor here, so values
 * come from outside the class or stay at their defaults (null for objects, 0 for numbers, false
 * for flags). The one value a caller can change is the select flag on each type entry, which it
 * flips through setSelect.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class FindListModel {

    private int page;
    private List<TypeBean> type;
    private List<ListBean> list;

    public List<TypeBean> getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A type entry. Its id is kept as text, so matching entries means String equality, not numeric
     * comparison.
     */
    public static class TypeBean {

        private String id;
        private String name;
        /**
         * Defaults to false, so a new entry reads as unselected until setSelect(true) is called on
         * it.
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

    /**
     * Every field here is a String, including the counts, the distance, the start date and the x
     * and y values. A caller that does arithmetic or comparisons must parse them and handle null
     * or non-numeric text itself; nothing here checks them.
     */
    public static class ListBean {

        private String id;
        private String comm_id;
        private String type;
        private String title;
        private String comment;
        private String img;
        private String user_pic;
        private String username;
        private String fee_scale_name;
        private String coll_count;
        private String count_check;
        private String count_comment;
        private String distant;
        private String start_date;
        private String addr_hold;
        private String x;
        private String y;

        public String getId() {
            return id;
        }

        public String getComm_id() {
            return comm_id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getComment() {
            return comment;
        }

        public String getImg() {
            return img;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public String getUsername() {
            return username;
        }

        public String getFee_scale_name() {
            return fee_scale_name;
        }

        public String getColl_count() {
            return coll_count;
        }

        public String getCount_check() {
            return count_check;
        }

        public String getCount_comment() {
            return count_comment;
        }

        public String getDistant() {
            return distant;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getAddr_hold() {
            return addr_hold;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }
}
