/*
 * One record with name, paid_price, amount and create_date, each kept as an unparsed string.
 */
package com.evvevia.bneco.net.model;

public class PVRecordModel {

    private String name;
    private String paid_price;
    private String amount;
    private String create_date;

    public String getName() {
        return name;
    }

    public String getPaid_price() {
        return paid_price;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_date() {
        return create_date;
    }
}
