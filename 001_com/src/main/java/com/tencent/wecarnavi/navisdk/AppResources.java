/*
 * Exposes R drawable and raw resource IDs for navigation SDK drawing under two nested classes.
 * Each constant takes the value of the R field with the same name, so renaming a resource breaks
 * compilation here until the matching line is updated. Drawables come in day and night variants,
 * and most raw files come as a _2x file paired with a base file.
 */
package com.tencent.wecarnavi.navisdk;

/**
 * 导航 SDK 绘制使用的资源id，取自R
 */
public final class AppResources {

    /**
     * Private so that the class is used only through its static constants.
     */
    private AppResources() {
    }

    /**
     * Twenty-four IDs: four road-sign kinds, each with a day and a _night variant, followed by
     * bubble backgrounds for eight directions, each in day and night.
     */
    public static final class DrawableResources {
        public static final int sdk_map_national_highway_sign = R.drawable.sdk_map_national_highway_sign;
        public static final int sdk_map_province_highway_sign = R.drawable.sdk_map_province_highway_sign;
        public static final int sdk_map_national_road_sign = R.drawable.sdk_map_national_road_sign;
        public static final int sdk_map_province_road_sign = R.drawable.sdk_map_province_road_sign;
        public static final int sdk_map_national_highway_sign_night = R.drawable.sdk_map_national_highway_sign_night;
        public static final int sdk_map_province_highway_sign_night = R.drawable.sdk_map_province_highway_sign_night;
        public static final int sdk_map_national_road_sign_night = R.drawable.sdk_map_national_road_sign_night;
        public static final int sdk_map_province_road_sign_night = R.drawable.sdk_map_province_road_sign_night;
        /**
         * Bubble IDs are listed in day/night pairs, one pair per direction: down, left, right, up,
         * then the four corners.
         */
        public static final int sdk_map_bubble_day_down = R.drawable.sdk_map_bubble_day_down;
        public static final int sdk_map_bubble_night_down = R.drawable.sdk_map_bubble_night_down;
        public static final int sdk_map_bubble_day_left = R.drawable.sdk_map_bubble_day_left;
        public static final int sdk_map_bubble_night_left = R.drawable.sdk_map_bubble_night_left;
        public static final int sdk_map_bubble_day_right = R.drawable.sdk_map_bubble_day_right;
        public static final int sdk_map_bubble_night_right = R.drawable.sdk_map_bubble_night_right;
        public static final int sdk_map_bubble_day_up = R.drawable.sdk_map_bubble_day_up;
        public static final int sdk_map_bubble_night_up = R.drawable.sdk_map_bubble_night_up;
        public static final int sdk_map_bubble_day_righttop = R.drawable.sdk_map_bubble_day_righttop;
        public static final int sdk_map_bubble_night_righttop = R.drawable.sdk_map_bubble_night_righttop;
        public static final int sdk_map_bubble_day_lefttop = R.drawable.sdk_map_bubble_day_lefttop;
        public static final int sdk_map_bubble_night_lefttop = R.drawable.sdk_map_bubble_night_lefttop;
        public static final int sdk_map_bubble_day_leftbottom = R.drawable.sdk_map_bubble_day_leftbottom;
        public static final int sdk_map_bubble_night_leftbottom = R.drawable.sdk_map_bubble_night_leftbottom;
        public static final int sdk_map_bubble_day_rightbottom = R.drawable.sdk_map_bubble_day_rightbottom;
        public static final int sdk_map_bubble_night_rightbottom = R.drawable.sdk_map_bubble_night_rightbottom;
    }

    /**
     * Thirteen raw resources. Five of them are _2x and base pairs, the colour texture has a plain
     * and a selected variant, and route_arrow_texture stands alone.
     */
    public static final class RawResources {
        public static final int sdk_map_poi_icon_file_2x = R.raw.sdk_map_poi_icon_file_2x;
        public static final int sdk_map_poi_icon_file = R.raw.sdk_map_poi_icon_file;
        public static final int sdk_map_poi_icon_file_nav_2x = R.raw.sdk_map_poi_icon_file_nav_2x;
        public static final int sdk_map_poi_icon_file_nav = R.raw.sdk_map_poi_icon_file_nav;
        public static final int color_texture_selected = R.raw.color_texture_selected;
        public static final int color_texture = R.raw.color_texture;
        public static final int start_point_in_map_2x = R.raw.start_point_in_map_2x;
        public static final int start_point_in_map = R.raw.start_point_in_map;
        public static final int end_point_in_map_2x = R.raw.end_point_in_map_2x;
        public static final int end_point_in_map = R.raw.end_point_in_map;
        public static final int sdk_map_navi_marker_location_2x = R.raw.sdk_map_navi_marker_location_2x;
        public static final int sdk_map_navi_marker_location = R.raw.sdk_map_navi_marker_location;
        /**
         * route_arrow_texture is the only raw entry with neither a _2x nor a selected counterpart.
         */
        public static final int route_arrow_texture = R.raw.route_arrow_texture;
    }
}
