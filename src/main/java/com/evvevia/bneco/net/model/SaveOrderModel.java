/*
 * Wraps one data string returned by getData, with no parsing or checks.
 */
package com.evvevia.bneco.net.model;

public class SaveOrderModel {

    private String data;

    public String getData() {
        return data;
    }
}
