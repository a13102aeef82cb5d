// Stand-in for the maker's payment library (com.mrmo.mpaylib.model.MPayAliModel): an Alipay payment's order string.
package com.mrmo.mpaylib.model;

public class MPayAliModel {

    private String payInfo;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
