package com.evvevia.bneco.net.model;

import java.util.List;

/**
 * Holds a list of TchTypeModel entries, each with an id, a name and a select flag.
 */
public class TchTypeListModel {

    private List<TchTypeModel> list;

    public List<TchTypeModel> getList() {
        return list;
    }

    public static class TchTypeModel {

        private String id;
        private String name;
        /**
         * select starts false and has a setter; whether one entry or several may be selected is
         * left to the caller, as nothing here enforces a rule.
         */
        private boolean select;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
