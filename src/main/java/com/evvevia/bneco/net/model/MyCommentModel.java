/*
 * Wraps a page number and a list of comment entries. Only the entries expose getters, and every
 * entry field, is_reply included, is kept as text.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class MyCommentModel {

    // GTurnPage 通过反射读取
    private int page;
    /**
     * No getter returns list, so code outside the class can reach it only reflectively, the same
     * way page is read.
     */
    private List<ListBean> list;

    public static class ListBean {

        private String id;
        private String img;
        private String username;
        private String comment;
        private String is_reply;
        private String create_date;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getUsername() {
            return username;
        }

        public String getComment() {
            return comment;
        }

        public String getIs_reply() {
            return is_reply;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
