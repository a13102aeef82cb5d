/*
 * Wraps a page number and a list of organisation entries. Each entry holds its role inside a
 * one-field RoleBean rather than a plain string, so reading it takes getRole().getRole() with a
 * null check on the outer call.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class MyOrgModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<ListBean> list;

    public static class ListBean {

        private String organize_id;
        private String img;
        private String name;
        private RoleBean role;
        /**
         * view_count and user_count are strings, so sorting or summing them needs parsing first.
         */
        private String view_count;
        private String user_count;
        private String introduce;

        public String getOrganize_id() {
            return organize_id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public RoleBean getRole() {
            return role;
        }

        public String getView_count() {
            return view_count;
        }

        public String getUser_count() {
            return user_count;
        }

        public String getIntroduce() {
            return introduce;
        }

        public static class RoleBean {

            private String role;

            public String getRole() {
                return role;
            }
        }
    }
}
