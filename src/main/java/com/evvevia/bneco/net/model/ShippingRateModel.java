/*
 * Wraps a single string under data, with a getter and no setter.
 */
package com.evvevia.bneco.net.model;

public class ShippingRateModel {

    private String data;

    public String getData() {
        return data;
    }
}
