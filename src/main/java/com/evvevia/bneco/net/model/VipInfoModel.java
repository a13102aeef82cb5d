/*
 * Read-only model for a list of cash options, each with an id, a name, a condition and a
 * description. The only writable state is each entry's select flag, which a list screen can toggle
 * to mark the chosen entry.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class VipInfoModel {

    private List<CashListConfigBean> cash_list_config;

    public List<CashListConfigBean> getCash_list_config() {
        return cash_list_config;
    }

    public static class CashListConfigBean {

        private String id;
        private String name;
        private String condition;
        private String desc;
        /**
         * This is the only field with a setter, so it is the one value a screen can change after
         * the list arrives; it starts false.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCondition() {
            return condition;
        }

        public String getDesc() {
            return desc;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
