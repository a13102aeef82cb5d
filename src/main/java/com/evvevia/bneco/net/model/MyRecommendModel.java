/*
 * Holds a recommendation summary as string fields plus three nested objects: a UserModel, a
 * HeaderBean and a MapBean. Each setter stores the value it is given, and each getter returns the
 * stored reference. Nothing is parsed, validated or defaulted, so every field starts as null.
 * clone first copies all fields by reference through Object.clone, then replaces each non-null
 * nested object with that object's own clone. The copy's header and map can therefore be changed
 * without touching the original. The two nested classes hold only strings, and their clone is a
 * plain field copy.
 */
package com.evvevia.bneco.net.model;

/**
 * Cloneable must stay on this declaration: without it super.clone throws
 * CloneNotSupportedException and clone returns null.
 */
public class MyRecommendModel implements Cloneable {

    /**
     * Week counts and totals are kept as text; callers doing arithmetic must parse them and handle
     * null or non-numeric values themselves.
     */
    private String thisWeek;
    private String lastWeek;
    private String total;
    private String label;
    private String labelLevel;
    /**
     * Shared by reference through the getter and setter; only clone gives a copy its own instance.
     */
    private UserModel userInfo;
    private HeaderBean header;
    private MapBean map;

    @Override
    public MyRecommendModel clone() {
        // Starts as null so the method can return null on failure instead of passing the checked
        // exception to callers.
        MyRecommendModel model = null;
        try {
            // The String fields need no further copying because String is immutable, so sharing
            // them between copies is harmless.
            model = (MyRecommendModel) super.clone();
            // The null checks let a partly filled model be cloned; how deep the user copy goes is
            // decided by UserModel.clone.
            model.userInfo = this.userInfo == null ? null : this.userInfo.clone();
            model.header = this.header == null ? null : this.header.clone();
            model.map = this.map == null ? null : this.map.clone();
        } catch (CloneNotSupportedException e) {
            // The failure is only printed, so callers receive null and must check for it.
            e.printStackTrace();
        }
        return model;
    }

    public String getThisWeek() {
        return thisWeek;
    }

    public void setThisWeek(String thisWeek) {
        this.thisWeek = thisWeek;
    }

    public String getLastWeek() {
        return lastWeek;
    }

    public void setLastWeek(String lastWeek) {
        this.lastWeek = lastWeek;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelLevel() {
        return labelLevel;
    }

    public void setLabelLevel(String labelLevel) {
        this.labelLevel = labelLevel;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }

    /**
     * Keeps the caller's object itself, so later changes the caller makes to it show up in this
     * model.
     */
    public void setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns the live nested object; edits through it change this model, so clone first when an
     * independent copy is needed.
     */
    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    /**
     * As with the header, this hands out the stored MapBean itself rather than a copy.
     */
    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * Flat holder of five string values; because it holds only immutable strings, its field copy
     * is a complete, independent copy.
     */
    public static class HeaderBean implements Cloneable {

        private String recommend_user;
        private String is_recommend;
        private String next_level_name;
        private String need_cost_money;
        private String now_cost_money;

        @Override
        public HeaderBean clone() {
            // Stays null, and is returned as null, only if super.clone throws, which the Cloneable
            // declaration prevents.
            HeaderBean model = null;
            try {
                model = (HeaderBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return model;
        }

        public String getRecommend_user() {
            return recommend_user;
        }

        public void setRecommend_user(String recommend_user) {
            this.recommend_user = recommend_user;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getNext_level_name() {
            return next_level_name;
        }

        public void setNext_level_name(String next_level_name) {
            this.next_level_name = next_level_name;
        }

        public String getNeed_cost_money() {
            return need_cost_money;
        }

        public void setNeed_cost_money(String need_cost_money) {
            this.need_cost_money = need_cost_money;
        }

        public String getNow_cost_money() {
            return now_cost_money;
        }

        public void setNow_cost_money(String now_cost_money) {
            this.now_cost_money = now_cost_money;
        }
    }

    /**
     * Holds eighteen string values with no logic between them. The aggregate values (all_count,
     * all_cost, all_pv) are stored separately from the first/second parts, so nothing here keeps
     * them consistent with those parts.
     */
    public static class MapBean implements Cloneable {

        private String user_week_cost;
        private String first_count;
        private String second_count;
        private String all_count;
        private String first_count_week;
        private String second_count_week;
        private String last_week_first;
        private String last_week_second;
        private String all_cost;
        private String first_all_cost;
        private String second_all_cost;
        private String first_week_cost;
        private String second_week_cost;
        private String first_last_week_cost;
        private String second_last_week_cost;
        private String all_pv;
        private String week_pv;
        private String last_week_pv;

        @Override
        public MapBean clone() {
            MapBean model = null;
            try {
                // A field-by-field copy is enough here, since every field is an immutable String.
                model = (MapBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return model;
        }

        public String getUser_week_cost() {
            return user_week_cost;
        }

        public void setUser_week_cost(String user_week_cost) {
            this.user_week_cost = user_week_cost;
        }

        public String getFirst_count() {
            return first_count;
        }

        public void setFirst_count(String first_count) {
            this.first_count = first_count;
        }

        public String getSecond_count() {
            return second_count;
        }

        public void setSecond_count(String second_count) {
            this.second_count = second_count;
        }

        public String getAll_count() {
            return all_count;
        }

        public void setAll_count(String all_count) {
            this.all_count = all_count;
        }

        public String getFirst_count_week() {
            return first_count_week;
        }

        public void setFirst_count_week(String first_count_week) {
            this.first_count_week = first_count_week;
        }

        public String getSecond_count_week() {
            return second_count_week;
        }

        public void setSecond_count_week(String second_count_week) {
            this.second_count_week = second_count_week;
        }

        public String getLast_week_first() {
            return last_week_first;
        }

        public void setLast_week_first(String last_week_first) {
            this.last_week_first = last_week_first;
        }

        public String getLast_week_second() {
            return last_week_second;
        }

        public void setLast_week_second(String last_week_second) {
            this.last_week_second = last_week_second;
        }

        public String getAll_cost() {
            return all_cost;
        }

        public void setAll_cost(String all_cost) {
            this.all_cost = all_cost;
        }

        public String getFirst_all_cost() {
            return first_all_cost;
        }

        public void setFirst_all_cost(String first_all_cost) {
            this.first_all_cost = first_all_cost;
        }

        public String getSecond_all_cost() {
            return second_all_cost;
        }

        public void setSecond_all_cost(String second_all_cost) {
            this.second_all_cost = second_all_cost;
        }

        public String getFirst_week_cost() {
            return first_week_cost;
        }

        public void setFirst_week_cost(String first_week_cost) {
            this.first_week_cost = first_week_cost;
        }

        public String getSecond_week_cost() {
            return second_week_cost;
        }

        public void setSecond_week_cost(String second_week_cost) {
            this.second_week_cost = second_week_cost;
        }

        public String getFirst_last_week_cost() {
            return first_last_week_cost;
        }

        public void setFirst_last_week_cost(String first_last_week_cost) {
            this.first_last_week_cost = first_last_week_cost;
        }

        public String getSecond_last_week_cost() {
            return second_last_week_cost;
        }

        public void setSecond_last_week_cost(String second_last_week_cost) {
            this.second_last_week_cost = second_last_week_cost;
        }

        public String getAll_pv() {
            return all_pv;
        }

        public void setAll_pv(String all_pv) {
            this.all_pv = all_pv;
        }

        public String getWeek_pv() {
            return week_pv;
        }

        public void setWeek_pv(String week_pv) {
            this.week_pv = week_pv;
        }

        public String getLast_week_pv() {
            return last_week_pv;
        }

        public void setLast_week_pv(String last_week_pv) {
            this.last_week_pv = last_week_pv;
        }
    }
}
