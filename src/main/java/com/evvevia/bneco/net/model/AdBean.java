/*
 * One advertisement entry with an id, name, image, int link type, item id and share URL.
 */
package com.evvevia.bneco.net.model;

public class AdBean {

    private int id;
    private String name;
    private String img;
    private int url_type;
    private int item_id;
    private String share_url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    /**
     * This is the only setter, so img is the one field callers can replace after parsing.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public int getUrl_type() {
        return url_type;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getShare_url() {
        return share_url;
    }
}
