/*
 * A category with an id, name and image, plus a select flag.
 */
package com.evvevia.bneco.net.model;

public class CategoryModel {

    private String id;
    private String name;
    private String img;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * select is the only mutable field, so selection state lives on the parsed object.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
