/*
 * Groups a credits summary: top-level credit and flag strings, a user block, and a model block
 * that nests two name/content pairs. Reaching the pairs runs getModel, then getLevelIntro or
 * getBirthday, then getName or getContent. Any link in that chain is null when its part was never
 * filled, so each step needs a check.
 */
package com.evvevia.bneco.net.model;

public class MyCreditsModel {

    private String credits;
    private String is_data_full;
    private String is_check_in;
    private UserInfoBean userInfo;
    private ModelBean model;

    public String getCredits() {
        return credits;
    }

    public String getIs_data_full() {
        return is_data_full;
    }

    public String getIs_check_in() {
        return is_check_in;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public ModelBean getModel() {
        return model;
    }

    /**
     * Has its own credit field next to the outer credits; the two are separate strings and nothing
     * here keeps them equal.
     */
    public static class UserInfoBean {

        private String head_pic;
        private String nick;
        private String level;
        private String credit;

        public String getHead_pic() {
            return head_pic;
        }

        public String getNick() {
            return nick;
        }

        public String getLevel() {
            return level;
        }

        public String getCredit() {
            return credit;
        }
    }

    public static class ModelBean {

        private LevelIntroBean levelIntro;
        private BirthdayBean birthday;

        public LevelIntroBean getLevelIntro() {
            return levelIntro;
        }

        public BirthdayBean getBirthday() {
            return birthday;
        }

        public static class LevelIntroBean {

            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Same fields as LevelIntroBean but a distinct type, so neither can stand in for the
         * other.
         */
        public static class BirthdayBean {

            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
