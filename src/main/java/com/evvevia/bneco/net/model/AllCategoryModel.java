/*
 * One category with an id, name and image, all read-only strings.
 */
package com.evvevia.bneco.net.model;

public class AllCategoryModel {

    private String id;
    private String name;
    private String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
