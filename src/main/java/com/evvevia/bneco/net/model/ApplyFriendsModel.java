/*
 * List of friend applications, each with an id, nickname, nested head picture, message content and
 * done status.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class ApplyFriendsModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String user_nick;
        /**
         * head_pic is an object wrapping another head_pic string. The picture path is therefore
         * getHead_pic().getHead_pic(), and the outer object may be null if it was never filled.
         */
        private HeadPicBean head_pic;
        private String content;
        private String done_status;

        public String getId() {
            return id;
        }

        public String getUser_nick() {
            return user_nick;
        }

        public HeadPicBean getHead_pic() {
            return head_pic;
        }

        public String getContent() {
            return content;
        }

        public String getDone_status() {
            return done_status;
        }

        public static class HeadPicBean {

            private String head_pic;

            public String getHead_pic() {
                return head_pic;
            }
        }
    }
}
