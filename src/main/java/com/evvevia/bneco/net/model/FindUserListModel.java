/*
 * Holds a paged user result split into two lists. One holds label entries, each just a name; the
 * other holds read-only user entries whose fields are all Strings.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class FindUserListModel {

    private int page;
    private List<UserLabelBean> user_label;
    private List<InListBean> in_list;

    public List<UserLabelBean> getUser_label() {
        return user_label;
    }

    public static class UserLabelBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    public static class InListBean {

        private String id;
        private String nick;
        private String head_pic;
        private String sign_name;
        private String label_name;
        /**
         * is_friend is text rather than a boolean, so a check on it has to compare strings and
         * decide for itself what a null value means.
         */
        private String is_friend;

        public String getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getSign_name() {
            return sign_name;
        }

        public String getLabel_name() {
            return label_name;
        }

        public String getIs_friend() {
            return is_friend;
        }
    }
}
