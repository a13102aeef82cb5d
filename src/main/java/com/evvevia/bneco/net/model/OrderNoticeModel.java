/*
 * Wraps a page number and a list of notices that carry only content and a creation date, both as
 * text.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class OrderNoticeModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<ListBean> list;

    public static class ListBean {

        private String content;
        private String create_date;

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
