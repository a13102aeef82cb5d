/*
 * Carries two independent lists: ModelBean entries with a title, a weekday and an is_choice
 * string, and TimeModelBean entries with an id, a name, a status and a select flag. Nothing here
 * links a weekday entry to a time entry. Only is_choice and select have setters, so those two are
 * the values callers change after the data is filled in.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class ServerTimeModel {

    private List<ModelBean> model;
    private List<TimeModelBean> timeModel;

    public List<ModelBean> getModel() {
        return model;
    }

    public List<TimeModelBean> getTimeModel() {
        return timeModel;
    }

    public static class ModelBean {

        private String title;
        private String weekday;
        private String is_choice;

        public String getTitle() {
            return title;
        }

        public String getWeekday() {
            return weekday;
        }

        public String getIs_choice() {
            return is_choice;
        }

        public void setIs_choice(String is_choice) {
            this.is_choice = is_choice;
        }
    }

    public static class TimeModelBean {

        private String id;
        private String name;
        private String status;
        /**
         * select starts false until setSelect is called, and nothing here limits how many entries
         * may be selected at once.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
