/*
 * Wraps a page number and a list of tribe entries. Each entry carries a profile, a level and
 * paired first/second counts and amounts, all as strings.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class MyTribeModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<ListBean> list;

    public static class ListBean {

        private String head_pic;
        private String nick;
        private String date;
        private String level;
        private String level_name;
        /**
         * is_success is a string, not a boolean, so a test on it needs a string comparison.
         */
        private String is_success;
        /**
         * The first_ and second_ fields come in count/amount pairs; none is checked or summed
         * here, so any total has to be computed after parsing each string.
         */
        private String first_count;
        private String second_count;
        private String first_amount;
        private String second_amount;

        public String getHead_pic() {
            return head_pic;
        }

        public String getNick() {
            return nick;
        }

        public String getDate() {
            return date;
        }

        public String getLevel() {
            return level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public String getIs_success() {
            return is_success;
        }

        public String getFirst_count() {
            return first_count;
        }

        public String getSecond_count() {
            return second_count;
        }

        public String getFirst_amount() {
            return first_amount;
        }

        public String getSecond_amount() {
            return second_amount;
        }
    }
}
