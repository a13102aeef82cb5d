/*
 * Carries one string field, url, read through a getter only.
 */
package com.evvevia.bneco.net.model;

public class UploadImageModel {

    private String url;

    public String getUrl() {
        return url;
    }
}
