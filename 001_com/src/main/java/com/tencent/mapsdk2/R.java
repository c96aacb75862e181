package com.tencent.mapsdk2;

/**
 * 资源生成的类
 */
public final class R {
    private R() {}

    public static final class drawable {
        public static final int green = 2131231847;
        public static final int ic_bg_round_left_bottom_mapsdk = 2131231924;
        public static final int ic_bg_round_left_top_mapsdk = 2131231926;
        public static final int ic_bg_round_mapsdk = 2131231928;
        public static final int ic_bg_round_right_bottom_mapsdk = 2131231930;
        public static final int ic_bg_round_right_top_mapsdk = 2131231932;

        private drawable() {}
    }

    public static final class dimen {
        public static final int camera_sharp_padding = 2131166299;

        private dimen() {}
    }

    public static final class layout {
        public static final int safety_camera_layout = 2131559189;

        private layout() {}
    }

    public static final class id {
        public static final int camera_bubble_sharp_0 = 2131362182;
        public static final int camera_bubble_sharp_1 = 2131362183;
        public static final int camera_bubble_sharp_2 = 2131362184;
        public static final int camera_bubble_sharp_3 = 2131362185;
        public static final int camera_image_0 = 2131362188;
        public static final int camera_image_1 = 2131362189;
        public static final int camera_image_2 = 2131362190;
        public static final int car_camera_bubble_container = 2131362197;

        private id() {}
    }

    public static final class attr {
        public static final int density = 2130772315;
        public static final int hostEnv = 2130772514;

        private attr() {}
    }

    public static final class styleable {
        public static final int tencent_options_density = 0;
        public static final int tencent_options_hostEnv = 1;
        public static final int[] tencent_options = new int[] { 2130772315, 2130772514 };

        private styleable() {}
    }
}
