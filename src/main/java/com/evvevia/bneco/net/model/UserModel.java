/*
 * Holds a user's profile and account data and serves it through IUserData, whose methods return
 * fields of this class: avatar from head_pic, mobile from phone, user id from id, user name from
 * nick, token from token, sign from sign_name, and level by converting the level string with
 * MNumberUtil. Login state is derived from token alone. Five profile fields have setters, so a
 * copy made with clone can be edited without changing those fields on the original object. The
 * nested beans and the vip list stay shared between the copies. Nested types carry sex, order
 * counters, VIP config entries and goods list items.
 */
package com.evvevia.bneco.net.model;

import com.evvevia.bneco.common.data.user.IUserData;
import com.evvevia.mutils.MNumberUtil;
import com.evvevia.mutils.MStringUtil;

import java.util.List;

public class UserModel implements IUserData, Cloneable {

    private String id;
    /**
     * token decides isLogin and is returned by getMUserToken. It has no setter, so a model's login
     * state is fixed once the model is filled.
     */
    private String token;
    private String phone;
    private String nick;
    private String head_pic;
    private String sign_name;
    private String mail;
    /**
     * level is kept as a string and converted to an int only in getMLevel, so the conversion runs
     * again on every call.
     */
    private String level;
    private String level_name;
    private String nex_level_name;
    private String cut_vip_level;
    private String month;
    /**
     * hx_name and hx_pwd are strings exposed only through their getters; no other method in this
     * class reads them.
     */
    private String hx_name;
    private String hx_pwd;
    private String qr;
    /**
     * sex is a SexBean object rather than a plain value, and it holds an int sex and a separate
     * name string.
     */
    private SexBean sex;
    private String resident;
    /**
     * province and job_id are ints, unlike the other ids here such as industry_id and emotion_id,
     * which are strings.
     */
    private int province;
    private String area;
    private String birthday;
    private String star;
    private String industry_id;
    private String industry;
    private int job_id;
    private String job;
    private String emotion_id;
    private String emotion;
    /**
     * label_list and the two label name fields are single strings, and this class does not parse
     * any list structure inside them.
     */
    private String label_list;
    private String label_name;
    private String interested_label_name;
    private String remark_name;
    private String is_friend;
    private String youself;
    private String credit;
    private String pv_money;
    private String cash_score;
    private String cut_score;
    /**
     * orderAmount and vip_list_config are object references, so a clone shares them with the
     * original.
     */
    private OrderAmountBean orderAmount;
    private List<VipListConfigBean> vip_list_config;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getSign_name() {
        return sign_name;
    }

    public void setSign_name(String sign_name) {
        this.sign_name = sign_name;
    }

    public String getMail() {
        return mail;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getNex_level_name() {
        return nex_level_name;
    }

    public String getCut_vip_level() {
        return cut_vip_level;
    }

    public String getMonth() {
        return month;
    }

    public String getHx_name() {
        return hx_name;
    }

    public String getHx_pwd() {
        return hx_pwd;
    }

    public String getQr() {
        return qr;
    }

    public SexBean getSex() {
        return sex;
    }

    public String getResident() {
        return resident;
    }

    public void setResident(String resident) {
        this.resident = resident;
    }

    public int getProvince() {
        return province;
    }

    public String getArea() {
        return area;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getStar() {
        return star;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public String getIndustry() {
        return industry;
    }

    public int getJob_id() {
        return job_id;
    }

    public String getJob() {
        return job;
    }

    public String getEmotion_id() {
        return emotion_id;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getLabel_list() {
        return label_list;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getInterested_label_name() {
        return interested_label_name;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public String getYouself() {
        return youself;
    }

    public String getCredit() {
        return credit;
    }

    public String getPv_money() {
        return pv_money;
    }

    public String getCash_score() {
        return cash_score;
    }

    public String getCut_score() {
        return cut_score;
    }

    public OrderAmountBean getOrderAmount() {
        return orderAmount;
    }

    public List<VipListConfigBean> getVip_list_config() {
        return vip_list_config;
    }

    /**
     * Calls Object.clone to make a shallow copy: the field values are copied, but sex, orderAmount
     * and vip_list_config point to the same objects in both copies. The class implements
     * Cloneable, so super.clone does not throw here and the result is not null; if the catch ever
     * ran, it would print the trace and return null.
     */
    @Override
    public UserModel clone() {
        UserModel model = null;
        try {
            model = (UserModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Treats the user as logged in whenever MStringUtil.isEmpty reports that token is not empty;
     * no other field is consulted.
     */
    @Override
    public boolean isLogin() {
        return !MStringUtil.isEmpty(token);
    }

    @Override
    public String getMAvatar() {
        return head_pic;
    }

    @Override
    public String getMMobile() {
        return phone;
    }

    @Override
    public String getMUserId() {
        return id;
    }

    @Override
    public String getMUserName() {
        return nick;
    }

    @Override
    public String getMUserToken() {
        return token;
    }

    @Override
    public String getMSign() {
        return sign_name;
    }

    /**
     * Converts level with MNumberUtil.convertToint on each call; the result for an unparsable
     * string is decided by that utility.
     */
    @Override
    public int getMLevel() {
        return MNumberUtil.convertToint(level);
    }

    public static class SexBean {

        /**
         * sex is an int code and name is a separate string; nothing here keeps the two consistent
         * when either setter is called.
         */
        private int sex;
        private String name;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class OrderAmountBean {

        /**
         * Every counter is a string, so using one as a number means parsing it first.
         */
        private String count_coupon;
        private String topay;
        private String touse;
        private String tosend;
        private String toaccept;
        private String notice;
        private String week_count_pay;
        private String count_pay;

        public String getCount_coupon() {
            return count_coupon;
        }

        public String getTopay() {
            return topay;
        }

        public String getTouse() {
            return touse;
        }

        public String getTosend() {
            return tosend;
        }

        public String getToaccept() {
            return toaccept;
        }

        public String getNotice() {
            return notice;
        }

        public String getWeek_count_pay() {
            return week_count_pay;
        }

        public String getCount_pay() {
            return count_pay;
        }
    }

    /**
     * Each VIP config entry is an id and a name, both strings with getters and no setters.
     */
    public static class VipListConfigBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds a name with paid_price, seller_price and sales_type, all strings with getters and no
     * setters.
     */
    public static class GoodsListItemBean {

        private String name;
        private String paid_price;
        private String seller_price;
        private String sales_type;

        public String getName() {
            return name;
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
    }
}
