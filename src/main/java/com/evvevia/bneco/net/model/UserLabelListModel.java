/*
 * Holds a list of labels, each with an int id, a name and an int is_chioce, all of which have
 * setters.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class UserLabelListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        /**
         * is_chioce is an int here, while ServerTimeModel's is_choice is a String, so code that
         * handles both must compare them differently.
         */
        private int is_chioce;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_chioce() {
            return is_chioce;
        }

        public void setIs_chioce(int is_chioce) {
            this.is_chioce = is_chioce;
        }
    }
}
