/*
 * Bundles organisation page data: a joined flag, a notice string, the organisation's own summary,
 * a list of help posts with optional replies, and a list of members. Each part is read through its
 * getter and is null when it was never set.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class OrgInfoModel {

    private String joined;
    private String notice;
    /**
     * Despite its name, list holds a single ListBean object, not a List, so code treating it as a
     * collection will not compile.
     */
    private ListBean list;
    private List<HelpBean> help;
    private List<MemberBean> member;

    public String getJoined() {
        return joined;
    }

    public String getNotice() {
        return notice;
    }

    public ListBean getList() {
        return list;
    }

    public List<HelpBean> getHelp() {
        return help;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    public static class ListBean {

        private String name;
        private String img;
        private String view_count;
        private String level;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getView_count() {
            return view_count;
        }

        public String getLevel() {
            return level;
        }
    }

    public static class HelpBean {

        private String id;
        private String user_pic;
        private String username;
        private String title;
        private String create_date;
        /**
         * count_comment is text; use it as a number only after parsing.
         */
        private String count_comment;
        /**
         * Nothing here ties the reply_ fields to is_reply, so a reader should check both before
         * showing a reply.
         */
        private String is_reply;
        private String reply_pic;
        private String reply_name;
        private String reply_role;
        private String reply_comment;
        private String reply_date;

        public String getId() {
            return id;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public String getUsername() {
            return username;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getCount_comment() {
            return count_comment;
        }

        public String getIs_reply() {
            return is_reply;
        }

        public String getReply_pic() {
            return reply_pic;
        }

        public String getReply_name() {
            return reply_name;
        }

        public String getReply_role() {
            return reply_role;
        }

        public String getReply_comment() {
            return reply_comment;
        }

        public String getReply_date() {
            return reply_date;
        }
    }

    /**
     * Carries only id and head_pic, fewer fields than OrgMemberListModel.ListBean.
     */
    public static class MemberBean {

        private String id;
        private String head_pic;

        public String getId() {
            return id;
        }

        public String getHead_pic() {
            return head_pic;
        }
    }
}
