/*
 * Copies resource ids from the generated R class into constants grouped by resource type. The
 * nested classes mirror R's own nested class names, so a caller writes NaviUiResources.string.x
 * where it would otherwise write R.string.x. Each constant holds exactly the value of the R field
 * with the same name and type.
 */
package com.tencent.wecarnavi.naviui;

/**
 * 导航界面使用的资源id，取自R
 */
public final class NaviUiResources {

    /**
     * Private so no instance can be created; every member is a static constant.
     */
    private NaviUiResources() {
    }

    /**
     * Color resource ids, named exactly as in R.color: three text colors and one background color.
     */
    public static final class color {
        public static final int common_text_main_color = R.color.common_text_main_color;
        public static final int common_text_sub_color = R.color.common_text_sub_color;
        public static final int n_common_main_text_color = R.color.n_common_main_text_color;
        public static final int n_maphomemore_content_bg = R.color.n_maphomemore_content_bg;
    }

    /**
     * Dimension resource ids, not pixel sizes; the actual value is resolved from resources where
     * the id is used.
     */
    public static final class dimen {
        public static final int n_common_item_subtitle_textsize = R.dimen.n_common_item_subtitle_textsize;
        public static final int n_offlinedata_listview_item_right_width = R.dimen.n_offlinedata_listview_item_right_width;
    }

    /**
     * Drawable id of a selector, so the drawn image depends on the view's state.
     */
    public static final class drawable {
        public static final int n_offlinedata_bg_delete_selector = R.drawable.n_offlinedata_bg_delete_selector;
    }

    /**
     * View ids; looking one up in a layout that lacks it returns null from findViewById.
     */
    public static final class id {
        public static final int n_offline_data_sub_tip_tv = R.id.n_offline_data_sub_tip_tv;
        public static final int n_offline_data_tip_container = R.id.n_offline_data_tip_container;
        public static final int n_offline_data_tip_tv = R.id.n_offline_data_tip_tv;
        public static final int n_offlinedata_listview = R.id.n_offlinedata_listview;
        public static final int n_tip_iv = R.id.n_tip_iv;
    }

    /**
     * Layout resource id, to be passed wherever an inflater expects a layout.
     */
    public static final class layout {
        public static final int n_setting_offline_data_layout = R.layout.n_setting_offline_data_layout;
    }

    /**
     * String resource ids. Each _for_tas key sits beside a plain key with the same stem, and the
     * ok and cancel keys are button labels.
     */
    public static final class string {
        public static final int ext_has_new_version = R.string.ext_has_new_version;
        public static final int ext_has_new_version_for_tas = R.string.ext_has_new_version_for_tas;
        public static final int ext_update_cancel = R.string.ext_update_cancel;
        public static final int ext_update_ok = R.string.ext_update_ok;
        public static final int ext_update_ok_for_tas = R.string.ext_update_ok_for_tas;
        public static final int n_continue_navi_no = R.string.n_continue_navi_no;
        public static final int n_continue_navi_ok = R.string.n_continue_navi_ok;
        public static final int n_offlinedata_cancel = R.string.n_offlinedata_cancel;
        public static final int n_offlinedata_delete = R.string.n_offlinedata_delete;
        public static final int n_offlinedata_download_fail = R.string.n_offlinedata_download_fail;
        public static final int n_offlinedata_request_fail = R.string.n_offlinedata_request_fail;
        public static final int n_usb_find_new_apk = R.string.n_usb_find_new_apk;
        public static final int setting_offline_data_assist_hint = R.string.setting_offline_data_assist_hint;
        public static final int setting_offline_data_initial_hint = R.string.setting_offline_data_initial_hint;
        public static final int setting_offline_data_initial_sub_hint = R.string.setting_offline_data_initial_sub_hint;
        public static final int setting_offline_data_upan_hint = R.string.setting_offline_data_upan_hint;
        public static final int setting_offline_data_update_hint = R.string.setting_offline_data_update_hint;
    }
}
