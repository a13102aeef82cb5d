/*
 * Community detail page. It holds a joined flag, the community itself (CommBean), a list of
 * organizations (CommOrganBean) and a list of items with only an id and image (CommFoundBean).
 * Every value, including counts and levels, is held as a String.
 */
package com.evvevia.bneco.net.model;

import java.util.List;

public class BBSDetailModel {

    /**
     * joined is a String, not a boolean, so any check on it compares text.
     */
    private String joined;
    /**
     * comm is a single object, while comm_organ and comm_found are lists; each of these may be
     * null if it was never filled.
     */
    private CommBean comm;
    private List<CommOrganBean> comm_organ;
    private List<CommFoundBean> comm_found;

    public String getJoined() {
        return joined;
    }

    public CommBean getComm() {
        return comm;
    }

    public List<CommOrganBean> getComm_organ() {
        return comm_organ;
    }

    public List<CommFoundBean> getComm_found() {
        return comm_found;
    }

    public static class CommBean {

        private String name;
        private String img;
        private String level;
        private String view_count;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getLevel() {
            return level;
        }

        public String getView_count() {
            return view_count;
        }
    }

    public static class CommOrganBean {

        private String id;
        private String name;
        private String img;
        private String introduce;
        private String level;
        /**
         * user_count, like view_count above, is text and must be parsed before any numeric use.
         */
        private String user_count;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getLevel() {
            return level;
        }

        public String getUser_count() {
            return user_count;
        }
    }

    public static class CommFoundBean {

        private String id;
        private String img;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }
}
