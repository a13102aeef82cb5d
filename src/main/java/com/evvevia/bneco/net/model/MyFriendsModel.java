/*
 * Holds friends as a two-level list: the outer list holds ListBeanX groups, and each group holds
 * its own list of ListBean entries, so reaching one friend takes
 * getList().get(i).getList().get(j).
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class MyFriendsModel {

    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class ListBeanX {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * friend_id is a String, so comparing two ids needs equals rather than ==, and numeric
             * order needs parsing.
             */
            private String friend_id;
            private String user_nick;
            private String remark_name;
            private String m;
            private String head_pic;

            public String getFriend_id() {
                return friend_id;
            }

            public String getUser_nick() {
                return user_nick;
            }

            public String getRemark_name() {
                return remark_name;
            }

            public String getM() {
                return m;
            }

            public String getHead_pic() {
                return head_pic;
            }
        }
    }
}
