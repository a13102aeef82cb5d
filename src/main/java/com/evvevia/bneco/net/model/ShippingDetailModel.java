/*
 * Groups the data for one shipment view: a message string, the related OrderDetailModel, a
 * LogisticsBean with a name and a number, and a list of TracesBean steps. Every field has a getter
 * and no setter.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class ShippingDetailModel {

    private String msg;
    private OrderDetailModel order;
    private LogisticsBean logistics;
    /**
     * Each trace pairs acceptStation with acceptTime, both plain strings; the list keeps the order
     * it was filled in, since nothing here sorts it.
     */
    private List<TracesBean> traces;

    public String getMsg() {
        return msg;
    }

    public OrderDetailModel getOrder() {
        return order;
    }

    public LogisticsBean getLogistics() {
        return logistics;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public static class LogisticsBean {

        private String name;
        private String number;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class TracesBean {

        private String acceptStation;
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }
    }
}
