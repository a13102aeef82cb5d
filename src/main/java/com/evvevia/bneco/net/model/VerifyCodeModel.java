/*
 * Read-only holder for one integer code, which stays 0 unless something outside the class fills
 * the field.
 */
package com.evvevia.bneco.net.model;

public class VerifyCodeModel {

    private int code;

    public int getCode() {
        return code;
    }
}
