/*
 * Holds one page of log entries, each with intro, amount and create_date strings; page and list
 * have no getters, and the entries have no setters.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class UserLogListModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<ListBean> list;

    public static class ListBean {

        private String intro;
        private String amount;
        private String create_date;

        public String getIntro() {
            return intro;
        }

        public String getAmount() {
            return amount;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
