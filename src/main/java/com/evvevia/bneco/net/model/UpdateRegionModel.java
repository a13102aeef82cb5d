/*
 * Carries one string field, data, with a getter and no setter.
 */
package com.evvevia.bneco.net.model;

public class UpdateRegionModel {

    private String data;

    public String getData() {
        return data;
    }
}
