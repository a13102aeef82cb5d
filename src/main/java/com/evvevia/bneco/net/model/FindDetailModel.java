/*
 * Detail page data. It holds a page number and a list of TchCommentDetailModel comments, the
 * collected, join and count strings, and a ContentBean with the main content.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class FindDetailModel {

    private int page;
    private List<TchCommentDetailModel> list;
    private String collected;
    private String join;
    private String count;
    private ContentBean content;

    public String getCollected() {
        return collected;
    }

    public String getJoin() {
        return join;
    }

    public String getCount() {
        return count;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * ContentBean adds hx_name, auth_name, notice, end_date and member_limit on top of whatever
     * FindListModel.ListBean declares.
     */
    public static class ContentBean extends FindListModel.ListBean {

        private String hx_name;
        private String auth_name;
        private String notice;
        private String end_date;
        /**
         * member_limit is text, so it must be parsed before it is compared with a count.
         */
        private String member_limit;

        public String getHx_name() {
            return hx_name;
        }

        public String getAuth_name() {
            return auth_name;
        }

        public String getNotice() {
            return notice;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getMember_limit() {
            return member_limit;
        }
    }
}
