/*
 * Holds one comment with its author, title, text, image, date and three counters, followed by
 * is_reply and a block of reply_ fields. Every field is a string, and only count_like has a
 * setter.
 */
package com.evvevia.bneco.net.model;

public class TchCommentDetailModel {

    private String id;
    private String type;
    private String user_pic;
    private String username;
    private String title;
    private String comment;
    private String img;
    private String create_date;
    /**
     * The three counters are strings. Updating one means parsing it, changing the number and
     * writing the string back, and setCount_like allows this for the like count only.
     */
    private String count_check;
    private String count_comment;
    private String count_like;
    /**
     * is_reply sits beside the reply_ fields, but nothing in this class ties their values to it,
     * so a caller must check it before using them.
     */
    private String is_reply;
    private String reply_pic;
    private String reply_name;
    private String reply_nick;
    private String reply_role;
    private String reply_comment;
    private String reply_date;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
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

    public String getComment() {
        return comment;
    }

    public String getImg() {
        return img;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCount_check() {
        return count_check;
    }

    public String getCount_comment() {
        return count_comment;
    }

    public String getCount_like() {
        return count_like;
    }

    public void setCount_like(String count_like) {
        this.count_like = count_like;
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

    public String getReply_nick() {
        return reply_nick;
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
