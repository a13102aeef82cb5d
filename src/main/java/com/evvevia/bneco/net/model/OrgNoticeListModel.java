/*
 * Wraps a page number, a list of notices with comment and date, and a can_public string flag.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class OrgNoticeListModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<ListBean> list;
    /**
     * can_public is text, not a boolean, so gating on it needs a string comparison.
     */
    private String can_public;

    public String getCan_public() {
        return can_public;
    }

    public static class ListBean {

        private String id;
        private String comment;
        private String create_date;

        public String getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
