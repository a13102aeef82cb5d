/*
 * Wraps a list of read-only entries, each with an int id that reads 0 when never set, plus a name,
 * an image and a set_name string.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class InterestedModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private String img;
        private String set_name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getSet_name() {
            return set_name;
        }
    }
}
