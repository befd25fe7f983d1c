package com.example.loadingimagelib;

public final class R {
    public static final class attr {
        public static final int bGradient = 2130772039;
        public static final int bg_alpha = 2130772136;
        public static final int bg_transparent = 2130772135;
        public static final int circleColor = 2130772040;
        public static final int circleWidth = 2130772041;
        public static final int radiusMD = 2130772042;
    }

    public static final class string {
        public static final int app_name = 2131099650;
    }

    public static final class styleable {
        public static final int[] MaterialCircleView = { 2130772039, 2130772040, 2130772041, 2130772042 };
        public static final int MaterialCircleView_bGradient = 0;
        public static final int MaterialCircleView_circleColor = 1;
        public static final int MaterialCircleView_circleWidth = 2;
        public static final int MaterialCircleView_radiusMD = 3;
        public static final int[] UniversalLoadingView = { 2130772135, 2130772136 };
        public static final int UniversalLoadingView_bg_alpha = 1;
        public static final int UniversalLoadingView_bg_transparent = 0;
    }
}
