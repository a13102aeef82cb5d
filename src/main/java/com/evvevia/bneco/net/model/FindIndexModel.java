/*
 * Find-page data: a list of SellerInfoModel services and a HelpBean holding two lists of charity
 * entries.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class FindIndexModel {

    private List<SellerInfoModel> service;
    private HelpBean help;

    public List<SellerInfoModel> getService() {
        return service;
    }

    public HelpBean getHelp() {
        return help;
    }

    public static class HelpBean {

        /**
         * new_help and top_help share the NewHelpBean type, so the same code can read both lists.
         */
        private List<NewHelpBean> new_help;
        private List<NewHelpBean> top_help;

        public List<NewHelpBean> getNew_help() {
            return new_help;
        }

        public List<NewHelpBean> getTop_help() {
            return top_help;
        }
    }

    /**
     * NewHelpBean is declared in FindIndexModel rather than inside HelpBean, so it is used as
     * FindIndexModel.NewHelpBean.
     */
    public static class NewHelpBean {

        private String id;
        private String name;
        private String img;
        private String create_date;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
