/*
 * Describes one goods item in detail through flat fields for its text, prices, counts, rates and
 * links, plus nested objects. Those nested objects cover the option prices, the sales text and the
 * seller, and lists of labels, parameters, comments and history entries. Prices, rates and most
 * counts are kept as Strings, while need_number and pay_number are ints that read 0 when nothing
 * sets them. The class computes nothing; it only carries values, and most of them are read-only.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class GoodsDetailModel {

    private String id;
    private String name;
    private String img;
    private String all_img;
    private String type;
    private String item_type;
    private String remark;
    private String content;
    private String seller_id;
    private String paid_price;
    private String seller_price;
    private String virtual_price;
    private String boun_price;
    private String score;
    private String qty;
    private String stock;
    private String optionid;
    private String city_name;
    private String is_collect;
    private String good_ev_count;
    private String ev_rate;
    private String rate;
    private int need_number;
    private int pay_number;
    private String pay_amount;
    private String pay_type;
    private String live_pay;
    private String cut_level;
    private String cut_money;
    private String sales_type;
    private String sales_name;
    private String end_time;
    private String refund_name;
    private String train_fee;
    private String radio_url;
    private String radio_img;
    private String share_url;
    private Object coupon;
    private OptionModel option;
    private SalesContentBean sales_content;
    private SellerInfoBean sellerInfo;
    private List<LabelListModel> labelList;
    private List<ParamsListBean> paramsList;
    private List<CommentListBean> commentList;
    private List<HistoryListBean> historyList;

    public String getId() {
        return id;
    }

    /**
     * id, name, img, score and qty are the only outer fields with setters. Changing one alters
     * what every holder of this same object later reads through the getters.
     */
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

    public String getAll_img() {
        return all_img;
    }

    public String getType() {
        return type;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getContent() {
        return content;
    }

    public String getSeller_id() {
        return seller_id;
    }

    /**
     * The price fields are text, so sums or comparisons need parsing by the caller, which must
     * handle null and non-numeric values; nothing in this class checks them.
     */
    public String getPaid_price() {
        return paid_price;
    }

    public String getSeller_price() {
        return seller_price;
    }

    public String getVirtual_price() {
        return virtual_price;
    }

    public String getBoun_price() {
        return boun_price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getStock() {
        return stock;
    }

    public String getOptionid() {
        return optionid;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getGood_ev_count() {
        return good_ev_count;
    }

    public String getEv_rate() {
        return ev_rate;
    }

    public String getRate() {
        return rate;
    }

    /**
     * Unlike the price fields, this count and pay_number are ints, so a value never set reads as 0
     * rather than null, and a caller cannot tell a real zero from an absent one.
     */
    public int getNeed_number() {
        return need_number;
    }

    public int getPay_number() {
        return pay_number;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getLive_pay() {
        return live_pay;
    }

    public String getCut_level() {
        return cut_level;
    }

    public String getCut_money() {
        return cut_money;
    }

    public String getSales_type() {
        return sales_type;
    }

    public String getSales_name() {
        return sales_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getRefund_name() {
        return refund_name;
    }

    public String getTrain_fee() {
        return train_fee;
    }

    public String getRadio_url() {
        return radio_url;
    }

    public String getRadio_img() {
        return radio_img;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * Declared as Object, so its shape is not fixed here. A caller must test the runtime type with
     * instanceof before casting, or a ClassCastException follows.
     */
    public Object getCoupon() {
        return coupon;
    }

    /**
     * The nested objects stay null when never set, so callers dereferencing getOption(),
     * getSales_content() or getSellerInfo() need a null check first.
     */
    public OptionModel getOption() {
        return option;
    }

    public SalesContentBean getSales_content() {
        return sales_content;
    }

    public SellerInfoBean getSellerInfo() {
        return sellerInfo;
    }

    /**
     * The lists likewise stay null rather than empty when never set, so iterating any of them
     * needs a null check first.
     */
    public List<LabelListModel> getLabelList() {
        return labelList;
    }

    public List<ParamsListBean> getParamsList() {
        return paramsList;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public List<HistoryListBean> getHistoryList() {
        return historyList;
    }

    /**
     * Four alternative prices for an option, all held as text and all read-only.
     */
    public static class OptionModel {

        private String productprice;
        private String vipprice;
        private String discountprice;
        private String agentprice;

        public String getProductprice() {
            return productprice;
        }

        public String getVipprice() {
            return vipprice;
        }

        public String getDiscountprice() {
            return discountprice;
        }

        public String getAgentprice() {
            return agentprice;
        }
    }

    public static class SalesContentBean {

        private String sales_desc;
        private String sales_remark;
        private String sales_time;

        public String getSales_desc() {
            return sales_desc;
        }

        public String getSales_remark() {
            return sales_remark;
        }

        public String getSales_time() {
            return sales_time;
        }
    }

    /**
     * Seller details. Its x, y, count and rate fields are Strings like the rest, so any numeric
     * use means parsing and handling failure in the caller.
     */
    public static class SellerInfoBean {

        private String nick;
        private String img;
        private String tel;
        private String x;
        private String y;
        private String address;
        private String address2;
        private String city_name;
        private String category_name;
        private String ev_good_count;
        private String ev_rate;

        public String getNick() {
            return nick;
        }

        public String getImg() {
            return img;
        }

        public String getTel() {
            return tel;
        }

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress2() {
            return address2;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getEv_good_count() {
            return ev_good_count;
        }

        public String getEv_rate() {
            return ev_rate;
        }
    }

    public static class LabelListModel {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * One title-and-content pair of text; getParamsList() returns a list of these.
     */
    public static class ParamsListBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Adds no members, so each comment entry has exactly the fields and methods of
     * OrderCommentItemModel. The subclass only gives the comment list its own element type.
     */
    public static class CommentListBean extends OrderCommentItemModel {
    }

    /**
     * A short summary of another goods item using the same field names as the outer class (id,
     * name, img, paid_price, score). Here those fields are read-only and all are Strings.
     */
    public static class HistoryListBean {

        private String id;
        private String name;
        private String img;
        private String paid_price;
        private String score;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getPaid_price() {
            return paid_price;
        }

        public String getScore() {
            return score;
        }
    }
}
