/*
 * Wraps one int named data, read through getData; it stays 0 if it is never set.
 */
package com.evvevia.bneco.net.model;

public class CartAmountModel {

    private int data;

    public int getData() {
        return data;
    }
}
