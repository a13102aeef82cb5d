/*
 * One comment row with poster picture, name, date, text, title and image, all strings.
 * SellerInfoModel reuses it by subclassing it as its comment list entry.
 */
package com.evvevia.bneco.net.model;

public class OrderCommentItemModel {

    private String user_pic;
    private String username;
    private String create_date;
    private String comment;
    private String title;
    private String img;

    public String getUser_pic() {
        return user_pic;
    }

    public String getUsername() {
        return username;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getComment() {
        return comment;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
