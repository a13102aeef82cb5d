/*
 * List of saved addresses. Each ListBean holds a contact name, phone, area, area id, street
 * address, a default flag and x/y values, all as strings.
 */
package com.evvevia.bneco.net.model;

import java.io.Serializable;
import java.util.List;

public class AddressModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Entries are Serializable but the outer AddressModel is not, so single addresses, not the
     * whole list object, can go through Java serialization.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String name;
        private String phone;
        private String area;
        private String area_id;
        private String address;
        /**
         * is_default is a String, so callers compare it as text rather than as a boolean.
         */
        private String is_default;
        /**
         * x and y are kept as strings; no number parsing happens here.
         */
        private String x;
        private String y;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getArea() {
            return area;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }
    }
}
