/*
 * Wraps a list of read-only entries, each with an id, name, list_type, amount and ways, all as
 * Strings.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class KeyWordListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String list_type;
        private String amount;
        private String ways;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * list_type and ways are text, so callers that branch on them compare strings and must
         * decide what a null value means.
         */
        public String getList_type() {
            return list_type;
        }

        public String getAmount() {
            return amount;
        }

        public String getWays() {
            return ways;
        }
    }
}
