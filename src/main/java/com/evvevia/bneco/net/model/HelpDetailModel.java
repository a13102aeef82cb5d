/*
 * Describes one help request: its text and image, amounts and counts, status names, and a list of
 * status steps. Each step has a title, a time and an image field. Every scalar field is a
 * read-only String, so the class carries values and computes nothing.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class HelpDetailModel {

    private String id;
    private String name;
    private String img;
    private String content;
    private String remark;
    private String need_amount;
    private String pay_number;
    private String live_amount;
    private String live_day;
    private String rate;
    private String user_amount;
    private String user_credit;
    private String comm_status;
    private String status_name;
    private String send_ways_name;
    private String accept_ways_name;
    private List<StatusListBean> status_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The amounts, pay_number, live_day, rate and credit are all text, so arithmetic on them needs
     * parsing by the caller, including a decision on null.
     */
    public String getNeed_amount() {
        return need_amount;
    }

    public String getPay_number() {
        return pay_number;
    }

    public String getLive_amount() {
        return live_amount;
    }

    public String getLive_day() {
        return live_day;
    }

    public String getRate() {
        return rate;
    }

    public String getUser_amount() {
        return user_amount;
    }

    public String getUser_credit() {
        return user_credit;
    }

    public String getComm_status() {
        return comm_status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getSend_ways_name() {
        return send_ways_name;
    }

    public String getAccept_ways_name() {
        return accept_ways_name;
    }

    /**
     * Stays null when never set, so callers should check it before iterating the status steps.
     */
    public List<StatusListBean> getStatus_list() {
        return status_list;
    }

    public static class StatusListBean {

        private String title;
        private String active_time;
        private String all_img;

        public String getTitle() {
            return title;
        }

        public String getActive_time() {
            return active_time;
        }

        public String getAll_img() {
            return all_img;
        }
    }
}
