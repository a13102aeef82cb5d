/*
 * Read-only model with one nested detail that holds a name, a condition and a list of text lines.
 * There are no setters, so every field stays null unless it is filled from outside the class.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class VipInfoDetailModel {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {

        private String name;
        private String condition;
        private List<String> content2;

        public String getName() {
            return name;
        }

        public String getCondition() {
            return condition;
        }

        /**
         * This can return null when the field was never filled, so check it before iterating.
         */
        public List<String> getContent2() {
            return content2;
        }
    }
}
