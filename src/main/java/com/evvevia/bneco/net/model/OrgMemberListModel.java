/*
 * Wraps a page number, a list of member entries and a count breakdown. Only the breakdown has a
 * getter on the outer class; each member entry exposes its role through a nested RoleBean.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class OrgMemberListModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<ListBean> list;
    private List<CountBean> count;

    public List<CountBean> getCount() {
        return count;
    }

    /**
     * Each CountBean is one group with name, count and percent, all text; nothing here checks that
     * the percents add to 100 or match the counts.
     */
    public static class CountBean {

        private String name;
        private String count;
        private String percent;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public String getPercent() {
            return percent;
        }
    }

    public static class ListBean {

        private String user_id;
        private String head_pic;
        private String nick;
        private RoleBean role;
        private String joined;
        private String last;

        public String getUser_id() {
            return user_id;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getNick() {
            return nick;
        }

        public RoleBean getRole() {
            return role;
        }

        public String getJoined() {
            return joined;
        }

        public String getLast() {
            return last;
        }

        /**
         * Keeps the role value and a display name separately, unlike MyOrgModel's RoleBean, which
         * holds role only.
         */
        public static class RoleBean {

            private String role;
            private String name;

            public String getRole() {
                return role;
            }

            public String getName() {
                return name;
            }
        }
    }
}
