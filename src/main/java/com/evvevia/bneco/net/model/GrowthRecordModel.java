/*
 * Holds a page number and a list of record entries. Each entry is a read-only trio of intro,
 * creation date and amount, all stored as Strings.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class GrowthRecordModel {

    private int page;
    private List<GrowthRecordItemModel> list;

    public static class GrowthRecordItemModel {

        private String intro;
        private String create_date;
        private String amount;

        public String getIntro() {
            return intro;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getAmount() {
            return amount;
        }
    }
}
