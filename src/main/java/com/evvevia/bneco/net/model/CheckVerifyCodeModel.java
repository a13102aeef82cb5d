/*
 * Holds one string, rand, read through getRand.
 */
package com.evvevia.bneco.net.model;

public class CheckVerifyCodeModel {

    private String rand;

    public String getRand() {
        return rand;
    }
}
