/*
 * Re-exports selected R resource IDs under nested classes named after the R resource types, so
 * code can reference them through NaviResourceIds. Each constant takes the value of the R field
 * with the same name. If a resource is renamed or removed in R, this class stops compiling until
 * the matching line is updated.
 */
package com.tencent.wecarnavi.auto;

/**
 * 主界面使用的资源id，取自R
 */
public final class NaviResourceIds {

    /**
     * Private so that the class is used only through its static constants.
     */
    private NaviResourceIds() {
    }

    /**
     * Colour resource IDs, each mirroring the R.color entry of the same name.
     */
    public static final class color {
        public static final int n_color_tip_text = R.color.n_color_tip_text;
        public static final int n_notify_view_bg = R.color.n_notify_view_bg;
        public static final int n_select_poi_name_color = R.color.n_select_poi_name_color;
        public static final int n_status_text_color = R.color.n_status_text_color;
    }

    /**
     * Dimension resource IDs, each mirroring the R.dimen entry of the same name.
     */
    public static final class dimen {
        public static final int n_common_map_btn_margin = R.dimen.n_common_map_btn_margin;
        public static final int n_common_map_margin_vertical = R.dimen.n_common_map_margin_vertical;
    }

    /**
     * Drawable resource IDs. Most use the n_ prefix, but ic_feedback and pushpoi_ic_location come
     * from the same R.drawable table.
     */
    public static final class drawable {
        public static final int ic_feedback = R.drawable.ic_feedback;
        public static final int n_bg_toast = R.drawable.n_bg_toast;
        public static final int n_ic_satellite = R.drawable.n_ic_satellite;
        public static final int n_ic_sig_syncing = R.drawable.n_ic_sig_syncing;
        public static final int n_status_bar_ic_selector = R.drawable.n_status_bar_ic_selector;
        public static final int pushpoi_ic_location = R.drawable.pushpoi_ic_location;
    }

    /**
     * View IDs. Besides the a_ and n_ prefixed names, the plain address and title IDs are also
     * taken from R.id as they stand.
     */
    public static final class id {
        public static final int a_nofity_remote_view = R.id.a_nofity_remote_view;
        public static final int a_status_bar_count_stat = R.id.a_status_bar_count_stat;
        public static final int a_status_bar_layout_stat = R.id.a_status_bar_layout_stat;
        public static final int a_status_bar_sync_iv = R.id.a_status_bar_sync_iv;
        public static final int a_status_bar_sync_layout = R.id.a_status_bar_sync_layout;
        public static final int a_status_bar_sync_tv = R.id.a_status_bar_sync_tv;
        public static final int a_status_bar_time = R.id.a_status_bar_time;
        public static final int a_view_notify_tip_title = R.id.a_view_notify_tip_title;
        public static final int address = R.id.address;
        public static final int n_app_icon = R.id.n_app_icon;
        public static final int n_btn_cancel = R.id.n_btn_cancel;
        public static final int n_btn_go = R.id.n_btn_go;
        public static final int n_status_bar_feedback = R.id.n_status_bar_feedback;
        public static final int n_status_bar_network = R.id.n_status_bar_network;
        public static final int n_status_bar_satellite = R.id.n_status_bar_satellite;
        public static final int n_status_bar_volume = R.id.n_status_bar_volume;
        public static final int n_volume_add_iv = R.id.n_volume_add_iv;
        public static final int n_volume_close_iv = R.id.n_volume_close_iv;
        public static final int n_volume_minus_iv = R.id.n_volume_minus_iv;
        public static final int n_volume_size_iv = R.id.n_volume_size_iv;
        public static final int title = R.id.title;
    }

    /**
     * Layout resource IDs, each mirroring the R.layout entry of the same name.
     */
    public static final class layout {
        public static final int a_view_notify = R.layout.a_view_notify;
        public static final int a_view_notify_tip = R.layout.a_view_notify_tip;
        public static final int a_view_status_bar = R.layout.a_view_status_bar;
        public static final int n_volume_layout_main = R.layout.n_volume_layout_main;
    }

    /**
     * String resource IDs. Only tips 2, 4 and 5 of the n_push_tts_tip series are exported here.
     */
    public static final class string {
        public static final int app_name = R.string.app_name;
        public static final int n_push_tts_tip2 = R.string.n_push_tts_tip2;
        public static final int n_push_tts_tip4 = R.string.n_push_tts_tip4;
        public static final int n_push_tts_tip5 = R.string.n_push_tts_tip5;
    }
}
