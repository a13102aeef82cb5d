package com.xw.repo.xedittext;

public final class R {
    public static final class attr {

        public static final int x_customizeMarkerEnable = 2130969378;

        public static final int x_disableEmoji = 2130969379;

        public static final int x_iOSStyleEnable = 2130969380;

        public static final int x_separator = 2130969381;

        public static final int x_showMarkerTime = 2130969382;
    }

    public static final class drawable {

        public static final int x_ic_clear = 2131231504;
    }

    public static final class id {

        public static final int after_input = 2131296303;

        public static final int always = 2131296316;

        public static final int before_input = 2131296335;
    }

    public static final class string {

        public static final int app_name = 2131689625;
    }

    public static final class styleable {

        public static final int[] XEditText = new int[]{2130969378, 2130969379, 2130969380, 2130969381, 2130969382};

        public static final int XEditText_x_customizeMarkerEnable = 0;

        public static final int XEditText_x_disableEmoji = 1;

        public static final int XEditText_x_iOSStyleEnable = 2;

        public static final int XEditText_x_separator = 3;

        public static final int XEditText_x_showMarkerTime = 4;
    }
}
