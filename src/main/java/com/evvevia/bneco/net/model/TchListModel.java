/*
 * Holds one page of TchListDetailModel entries. Unlike most models here, it has setters but no
 * getters for page and list, so code can assemble an instance itself. Each entry has a getter and
 * a setter for every one of its fields, all of them strings.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class TchListModel {

    // page 和 list 由 GTurnPage 通过反射读取
    private int page;
    private List<TchListDetailModel> list;

    public void setPage(int page) {
        this.page = page;
    }

    public void setList(List<TchListDetailModel> list) {
        this.list = list;
    }

    /**
     * id, membercount, memberfee and joined are strings, so a count or fee must be parsed before
     * any arithmetic or numeric sorting.
     */
    public static class TchListDetailModel {

        private String id;
        private String name;
        private String img;
        private String membercount;
        private String memberfee;
        private String joined;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMembercount() {
            return membercount;
        }

        public void setMembercount(String membercount) {
            this.membercount = membercount;
        }

        public String getMemberfee() {
            return memberfee;
        }

        public void setMemberfee(String memberfee) {
            this.memberfee = memberfee;
        }

        public String getJoined() {
            return joined;
        }

        public void setJoined(String joined) {
            this.joined = joined;
        }
    }
}
