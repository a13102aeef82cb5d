/*
 * Holds one int status, which is 0 if it is never set.
 */
package com.evvevia.bneco.net.model;

public class CollectModel {

    private int status;

    public int getStatus() {
        return status;
    }
}
