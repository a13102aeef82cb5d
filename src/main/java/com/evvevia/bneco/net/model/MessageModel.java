/*
 * Holds two notice records, one under order_notice and one under notice, each exposing the same
 * three text fields. No method here writes them, so any part left unfilled reads as null.
 */
package com.evvevia.bneco.net.model;

public class MessageModel {

    private OrderNoticeBean order_notice;
    private NoticeBean notice;

    public OrderNoticeBean getOrder_notice() {
        return order_notice;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public static class OrderNoticeBean {

        private String id;
        private String content;
        private String create_date;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }
    }

    /**
     * NoticeBean repeats OrderNoticeBean's fields but is a separate type, so a value of one cannot
     * be passed where the other is expected.
     */
    public static class NoticeBean {

        private String id;
        private String content;
        private String create_date;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
