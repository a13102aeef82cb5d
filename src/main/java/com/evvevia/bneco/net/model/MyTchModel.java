/*
 * Holds a page number and a list of entries with name, image, member count and member fee, all
 * kept as text.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class MyTchModel {

    /**
     * No method exposes page; it reads as 0 until set from outside the class.
     */
    private int page;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String img;
        private String membercount;
        private String memberfee;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getMembercount() {
            return membercount;
        }

        public String getMemberfee() {
            return memberfee;
        }
    }
}
