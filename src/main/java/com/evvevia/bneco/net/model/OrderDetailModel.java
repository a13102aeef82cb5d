/*
 * Describes one order: number, type, payment and timing strings, a set of money amounts, a status
 * block, the seller, a shipping address, the ordered items and a code list. The class extends
 * MultiItemEntity and is Cloneable; its item type also extends MultiItemEntity and is
 * Serializable. OrderListModel holds lists of these, and RefundDetailModel reuses the item type
 * for refund goods.
 */
package com.evvevia.bneco.net.model;

import com.evvevia.mandroidlib.adapter.base_recyclerview.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class OrderDetailModel extends MultiItemEntity implements Cloneable {

    private String id;
    private String order_no;
    private String type;
    private String type_name;
    private String pay_type;
    private String pay_time;
    private String create_date;
    private String markTime;
    private String seller_id;
    private String seller_name;
    /**
     * Every money field, from total_price to live_pay, is a string; nothing here parses them or
     * checks that they add up, so arithmetic needs conversion first.
     */
    private String total_price;
    private String true_pay;
    private String send_cost;
    private String safe_cost;
    private String pv_money;
    private String cut_money;
    private String live_pay;
    private ResultBean result;
    /**
     * seller_info reuses the whole SellerInfoModel type, so that class's comment list and goods
     * groups can also appear inside an order.
     */
    private SellerInfoModel seller_info;
    private ShippingAddressBean shipping_address;
    private List<ListBean> list;
    private List<CodeListBean> code_list;

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getMarkTime() {
        return markTime;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getTrue_pay() {
        return true_pay;
    }

    public String getSend_cost() {
        return send_cost;
    }

    public String getSafe_cost() {
        return safe_cost;
    }

    public String getPv_money() {
        return pv_money;
    }

    public String getCut_money() {
        return cut_money;
    }

    public String getLive_pay() {
        return live_pay;
    }

    public ResultBean getResult() {
        return result;
    }

    public SellerInfoModel getSeller_info() {
        return seller_info;
    }

    public ShippingAddressBean getShipping_address() {
        return shipping_address;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<CodeListBean> getCode_list() {
        return code_list;
    }

    @Override
    public OrderDetailModel clone() {
        OrderDetailModel model = null;
        try {
            model = (OrderDetailModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Holds the order's status strings, is_refund included; all four are text and none is parsed
     * here.
     */
    public static class ResultBean {

        private String status;
        private String up;
        private String down;
        private String is_refund;

        public String getStatus() {
            return status;
        }

        public String getUp() {
            return up;
        }

        public String getDown() {
            return down;
        }

        public String getIs_refund() {
            return is_refund;
        }
    }

    /**
     * area and address are stored apart, so a full address line has to be joined by the caller.
     */
    public static class ShippingAddressBean {

        private String id;
        private String name;
        private String phone;
        private String area;
        private String address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Order item entry. RefundDetailModel.GoodslistBean inherits all of its fields and getters, so
     * any change here also changes the shape of refund goods entries.
     */
    public static class ListBean extends MultiItemEntity implements Serializable {

        private String orderid;
        private String goodsid;
        private String goods_name;
        private String img;
        private String optionname;
        private String paid_price;
        private String seller_price;
        private String sales_type;
        private String qty;
        private String end_time;
        private String is_comment;

        public String getOrderid() {
            return orderid;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImg() {
            return img;
        }

        public String getOptionname() {
            return optionname;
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

        public String getQty() {
            return qty;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getIs_comment() {
            return is_comment;
        }
    }

    /**
     * Pairs a code string with a qr string; the order holds these in code_list, which is null when
     * none were set.
     */
    public static class CodeListBean {

        private String code;
        private String qr;

        public String getCode() {
            return code;
        }

        public String getQr() {
            return qr;
        }
    }
}
