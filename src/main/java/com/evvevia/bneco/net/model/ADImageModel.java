/*
 * Parsed holder for a single image path, read through getImg.
 */
package com.evvevia.bneco.net.model;

public class ADImageModel {

    private String img;

    public String getImg() {
        return img;
    }
}
