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

    public static class ContentBean {

        private String comm_id;
        private String type;
        private String title;
        private String comment;
        private String img;
        private String user_pic;
        private String username;
        private String hx_name;
        private String auth_name;
        private String fee_scale_name;
        private String notice;
        private String start_date;
        private String end_date;
        private String addr_hold;
        private String member_limit;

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

        public String getHx_name() {
            return hx_name;
        }

        public String getAuth_name() {
            return auth_name;
        }

        public String getFee_scale_name() {
            return fee_scale_name;
        }

        public String getNotice() {
            return notice;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getAddr_hold() {
            return addr_hold;
        }

        public String getMember_limit() {
            return member_limit;
        }
    }
}
