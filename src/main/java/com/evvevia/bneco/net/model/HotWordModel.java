/*
 * Wraps a list of entries that each carry just a read-only name string.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class HotWordModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
