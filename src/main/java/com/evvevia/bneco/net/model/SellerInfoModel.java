/*
 * Describes a seller: identity, pictures, two address strings, contact, category and rating
 * strings, several is_ flags, a share link, an OtherInfoBean, a comment list, and goods grouped by
 * type in new_list. The same type is embedded in OrderDetailModel and listed by
 * ResSellerListModel, so a field added here appears in all of them. Each value is a string or
 * nested bean and is null when never set.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class SellerInfoModel {

    /**
     * Both id and seller_id exist, and the class does not relate them, so callers must choose the
     * one their context needs.
     */
    private String id;
    private String seller_id;
    private String nick;
    private String img;
    private String head_pic;
    private String all_img;
    private String address;
    private String address2;
    private String tel;
    private String city_name;
    private String category_name;
    private String ways;
    private String ev_good_count;
    /**
     * ev_good_count and ev_rate are text, so a count like "120" and a rate like "98" must be
     * parsed before any sorting or math.
     */
    private String ev_rate;
    private String attention_count;
    private String is_attention;
    private String is_collect;
    private String is_restaurant;
    private String sign;
    private String share_url;
    private OtherInfoBean other_info;
    /**
     * The field, its type and getCommment_list all use three m's, so references must match that
     * exact spelling.
     */
    private CommmentListBean commment_list;
    private List<newListBean> new_list;

    public String getId() {
        return id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getNick() {
        return nick;
    }

    public String getImg() {
        return img;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getAll_img() {
        return all_img;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress2() {
        return address2;
    }

    public String getTel() {
        return tel;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getWays() {
        return ways;
    }

    public String getEv_good_count() {
        return ev_good_count;
    }

    public String getEv_rate() {
        return ev_rate;
    }

    public String getAttention_count() {
        return attention_count;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getIs_restaurant() {
        return is_restaurant;
    }

    public String getSign() {
        return sign;
    }

    public String getShare_url() {
        return share_url;
    }

    public OtherInfoBean getOther_info() {
        return other_info;
    }

    public CommmentListBean getCommment_list() {
        return commment_list;
    }

    public List<newListBean> getNew_list() {
        return new_list;
    }

    public static class OtherInfoBean {

        private String open_time;
        private String stop_place;
        private String intro;

        public String getOpen_time() {
            return open_time;
        }

        public String getStop_place() {
            return stop_place;
        }

        public String getIntro() {
            return intro;
        }
    }

    /**
     * Wraps the comment entries one level deep, so reading them takes
     * getCommment_list().getList(), with a null check at each step.
     */
    public static class CommmentListBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Adds nothing to OrderCommentItemModel, so each seller comment has user_pic, username,
         * create_date, comment, title and img.
         */
        public static class ListBean extends OrderCommentItemModel {
        }
    }

    /**
     * Groups goods under a type and type_id. SendListBean is declared on the outer class, not
     * inside this one, so outside code names it SellerInfoModel.SendListBean.
     */
    public static class newListBean {

        private String type;
        private String type_id;
        private List<SendListBean> list;

        public String getType() {
            return type;
        }

        public String getType_id() {
            return type_id;
        }

        public List<SendListBean> getList() {
            return list;
        }
    }

    /**
     * Its price and sales fields are strings, as in the other goods models, and it shares no
     * parent type with them.
     */
    public static class SendListBean {

        private String id;
        private String name;
        private String img;
        private String paid_price;
        private String seller_price;
        private String sales_type;
        private String pay_number;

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

        public String getSeller_price() {
            return seller_price;
        }

        public String getSales_type() {
            return sales_type;
        }

        public String getPay_number() {
            return pay_number;
        }
    }
}
