/*
 * Holds a full region list and a hot list. Full entries carry an int id, a pid string, name, m and
 * a select flag; hot entries have only int id, pid and name, with setters for id and name.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class RegionModel {

    private List<ListBean> list;
    private List<HotListBean> hotList;

    public List<ListBean> getList() {
        return list;
    }

    public List<HotListBean> getHotList() {
        return hotList;
    }

    public static class ListBean {

        /**
         * id is an int while pid is a String, so matching them needs a conversion: for id 12 and
         * pid "12", Integer.valueOf(12).equals("12") is false, while
         * String.valueOf(12).equals("12") is true.
         */
        private int id;
        private String pid;
        private String name;
        private String m;
        private boolean select;

        public int getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public String getM() {
            return m;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class HotListBean {

        private int id;
        private String pid;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
