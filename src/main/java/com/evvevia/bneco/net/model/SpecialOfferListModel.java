/*
 * Holds one page of special-offer listings as a plain data carrier: a page marker plus a list of
 * ListBean entries, each a flat set of string attributes with matching getters and setters. No
 * method validates, converts or copies anything, so values come out exactly as they went in. Any
 * parsing, defaulting or null handling therefore falls to the code that reads these objects.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class SpecialOfferListModel {

    /**
     * The page marker is a String here, unlike the int page in OrgListModel and
     * TchCommentListModel, so comparing or incrementing it needs parsing first, and
     * Integer.parseInt throws NumberFormatException on a null or non-numeric value.
     */
    private String page;
    /**
     * Stays null until setList is called; callers iterating it should check for null rather than
     * assume an empty list.
     */
    private List<ListBean> list;

    /**
     * Returns the raw text, or null if never set.
     */
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this model's list.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given reference as is; a later change to the caller's list shows up here too.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One offer entry, declared static so it can be created without an enclosing
     * SpecialOfferListModel instance. Every scalar attribute is a String, including price-,
     * count-, id- and time-named ones, so none carries a range or format check and each starts as
     * null.
     */
    public static class ListBean {

        private String id;
        private String name;
        private String type_name;
        /**
         * Price-named fields such as this one, virtual_price, seller_price, boun_price, vipprice,
         * discountprice and agentprice are kept as text; arithmetic on them needs parsing, e.g.
         * new BigDecimal("12.50") gives 12.50, while a null value makes that constructor throw
         * NullPointerException.
         */
        private String paid_price;
        private String sales_name;
        private String img;
        private String virtual_price;
        private String seller_price;
        private String status;
        private String category_id;
        private String category_pid;
        private String district;
        private String label;
        private String type;
        /**
         * x and y are stored as separate strings with no pairing rule; setting one leaves the
         * other unchanged.
         */
        private String x;
        private String y;
        /**
         * Fields named with an is_ prefix, such as this one, is_delete and is_collect, are strings
         * rather than booleans, so any test of them is a string comparison chosen by the caller.
         */
        private String is_tuan;
        private String view_level;
        private String comm_status;
        /**
         * begin_time and end_time are independent strings; nothing here parses either or checks
         * that one comes before the other.
         */
        private String begin_time;
        private String end_time;
        private String step;
        private String is_delete;
        private String pay_type;
        /**
         * areaId and area_id are two separate fields with separate accessors; setting one never
         * updates the other, so a reader must use whichever one was filled.
         */
        private String areaId;
        private String area_id;
        private String item_type;
        private String seller_id;
        private String ad_id;
        private String unit;
        private String create_date;
        private String update_date;
        private String sales_type;
        private String score;
        private String remark;
        private String sales_id;
        private String project_list;
        private String hit_type;
        /**
         * pay_number and need_number are count-named text, so comparing them must parse both
         * first: compareTo on the strings puts "10" before "9", while the parsed values order 9
         * before 10.
         */
        private String pay_number;
        private String need_number;
        private String good_ev_count;
        /**
         * A rate kept as text; its scale and format are not fixed anywhere in this class.
         */
        private String ev_rate;
        private String province_id;
        private String city_id;
        private String address;
        private String city_name;
        private String ways;
        private String is_collect;
        private String boun_price;
        /**
         * optionid and option_id, like areaId and area_id, are distinct fields that hold their
         * values independently.
         */
        private String optionid;
        /**
         * stock and cut_amount are numeric-named text; Integer.parseInt on an empty or null value
         * throws NumberFormatException, so callers should guard before converting.
         */
        private String stock;
        private String cut_amount;
        private String option_id;
        private String vipprice;
        private String discountprice;
        private String agentprice;
        /**
         * Wildcard element type: nothing but null can be added through this reference, and
         * elements read from it must be cast, checking the runtime type first to avoid
         * ClassCastException.
         */
        private List<?> labelList;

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

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getPaid_price() {
            return paid_price;
        }

        public void setPaid_price(String paid_price) {
            this.paid_price = paid_price;
        }

        public String getSales_name() {
            return sales_name;
        }

        public void setSales_name(String sales_name) {
            this.sales_name = sales_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVirtual_price() {
            return virtual_price;
        }

        public void setVirtual_price(String virtual_price) {
            this.virtual_price = virtual_price;
        }

        public String getSeller_price() {
            return seller_price;
        }

        public void setSeller_price(String seller_price) {
            this.seller_price = seller_price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_pid() {
            return category_pid;
        }

        public void setCategory_pid(String category_pid) {
            this.category_pid = category_pid;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }

        public String getIs_tuan() {
            return is_tuan;
        }

        public void setIs_tuan(String is_tuan) {
            this.is_tuan = is_tuan;
        }

        public String getView_level() {
            return view_level;
        }

        public void setView_level(String view_level) {
            this.view_level = view_level;
        }

        public String getComm_status() {
            return comm_status;
        }

        public void setComm_status(String comm_status) {
            this.comm_status = comm_status;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStep() {
            return step;
        }

        public void setStep(String step) {
            this.step = step;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        /**
         * Reads only the camel-case areaId; the underscore area_id value is reached solely through
         * getArea_id.
         */
        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        /**
         * Independent of getAreaId; returns null here even when areaId holds a value.
         */
        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getUpdate_date() {
            return update_date;
        }

        public void setUpdate_date(String update_date) {
            this.update_date = update_date;
        }

        public String getSales_type() {
            return sales_type;
        }

        public void setSales_type(String sales_type) {
            this.sales_type = sales_type;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSales_id() {
            return sales_id;
        }

        public void setSales_id(String sales_id) {
            this.sales_id = sales_id;
        }

        public String getProject_list() {
            return project_list;
        }

        public void setProject_list(String project_list) {
            this.project_list = project_list;
        }

        public String getHit_type() {
            return hit_type;
        }

        public void setHit_type(String hit_type) {
            this.hit_type = hit_type;
        }

        public String getPay_number() {
            return pay_number;
        }

        public void setPay_number(String pay_number) {
            this.pay_number = pay_number;
        }

        public String getNeed_number() {
            return need_number;
        }

        public void setNeed_number(String need_number) {
            this.need_number = need_number;
        }

        public String getGood_ev_count() {
            return good_ev_count;
        }

        public void setGood_ev_count(String good_ev_count) {
            this.good_ev_count = good_ev_count;
        }

        public String getEv_rate() {
            return ev_rate;
        }

        public void setEv_rate(String ev_rate) {
            this.ev_rate = ev_rate;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getWays() {
            return ways;
        }

        public void setWays(String ways) {
            this.ways = ways;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getBoun_price() {
            return boun_price;
        }

        public void setBoun_price(String boun_price) {
            this.boun_price = boun_price;
        }

        /**
         * Reads only optionid; option_id has its own getter and may differ or be null.
         */
        public String getOptionid() {
            return optionid;
        }

        public void setOptionid(String optionid) {
            this.optionid = optionid;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getCut_amount() {
            return cut_amount;
        }

        public void setCut_amount(String cut_amount) {
            this.cut_amount = cut_amount;
        }

        public String getOption_id() {
            return option_id;
        }

        public void setOption_id(String option_id) {
            this.option_id = option_id;
        }

        public String getVipprice() {
            return vipprice;
        }

        public void setVipprice(String vipprice) {
            this.vipprice = vipprice;
        }

        public String getDiscountprice() {
            return discountprice;
        }

        public void setDiscountprice(String discountprice) {
            this.discountprice = discountprice;
        }

        public String getAgentprice() {
            return agentprice;
        }

        public void setAgentprice(String agentprice) {
            this.agentprice = agentprice;
        }

        /**
         * Returns the stored list reference, or null if setLabelList was never called.
         */
        public List<?> getLabelList() {
            return labelList;
        }

        /**
         * Accepts a list of any element type because the field is declared with a wildcard; the
         * reference is kept, not copied.
         */
        public void setLabelList(List<?> labelList) {
            this.labelList = labelList;
        }
    }
}
