/*
 * Wraps a page number, a list of membership applicants with user id, picture, nick and creation
 * date, and a count string.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class OrgMemberApplyForListModel {

    // GTurnPage 通过反射读取
    private int page;
    private List<ListBean> list;
    /**
     * count is a single string here, while OrgMemberListModel keeps count as a list of CountBean.
     */
    private String count;

    public String getCount() {
        return count;
    }

    public static class ListBean {

        private String user_id;
        private String head_pic;
        private String nick;
        private String create_date;

        public String getUser_id() {
            return user_id;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getNick() {
            return nick;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
