/*
 * Re-exposes resource ids from the R class of this same package, grouped into nested holders by
 * resource kind. Some kinds have more than one holder: DimenRes and Dimen, LayoutRes, Layout and
 * layout, DrawableRes and drawable, IdRes and id, StringRes and string, Styleable and styleable.
 * Apart from QRCodeImageView, which both styleable holders carry, these holders hold different
 * entries, so a caller must name the holder that has the one it wants. R is not imported, so the
 * references bind to this package's R and would break if the class moved to another package.
 */
package com.tencent.wecarnavi.naviui;

/**
 * 导航界面使用的资源id，取自R
 */
public final class AppResources {

    /**
     * Private, so the outer holder is never instantiated; it only carries the nested holders.
     */
    private AppResources() {
    }

    /**
     * Each field copies the matching R field when its holder loads; when R's field is a
     * compile-time constant the copy is one too, so callers compile the number in and must be
     * rebuilt when the resource changes. Ids are assigned per build, so never persist them.
     */
    public static final class AnimRes {
        /**
         * Anim ids go to calls such as AnimationUtils.loadAnimation or overridePendingTransition,
         * which take the id itself.
         */
        public static final int anim_fade_alpha_left = R.anim.anim_fade_alpha_left;
        public static final int anim_fade_alpha_right = R.anim.anim_fade_alpha_right;
    }

    /**
     * Array resource ids; how the entries of the two arrays line up, if at all, is set in the
     * resource files, not here.
     */
    public static final class ArrayRes {
        public static final int sdk_language_id_array = R.array.sdk_language_id_array;
        public static final int sdk_language_id_array_match = R.array.sdk_language_id_array_match;
    }

    /**
     * These are colour resource ids, not ARGB values: resolve them through Resources or
     * ContextCompat.getColor first, since passing one straight to a method that takes a colour,
     * such as TextView.setTextColor(int), paints with the bits of the id.
     */
    public static final class ColorRes {
        public static final int common_text_main_color = R.color.common_text_main_color;
        public static final int common_text_sub_color = R.color.common_text_sub_color;
        public static final int n_common_banner_color = R.color.n_common_banner_color;
        public static final int n_common_edit_text_color = R.color.n_common_edit_text_color;
        public static final int n_common_float_view_bg = R.color.n_common_float_view_bg;
        public static final int n_common_main_text_color = R.color.n_common_main_text_color;
        public static final int n_common_sub_text_color = R.color.n_common_sub_text_color;
        public static final int n_disclaim_policy_view_checkbox_text_color = R.color.n_disclaim_policy_view_checkbox_text_color;
        public static final int n_poidetail_poi_address = R.color.n_poidetail_poi_address;
        public static final int n_poidetail_poi_name = R.color.n_poidetail_poi_name;
        public static final int n_set_team_trip_exit_bg = R.color.n_set_team_trip_exit_bg;
        public static final int n_setting_item_checked_text_color = R.color.n_setting_item_checked_text_color;
        public static final int n_white = R.color.n_white;
        public static final int n_white_50 = R.color.n_white_50;
        /**
         * The road_cond_ colours come in pairs, each with a _night twin; keep a new entry paired
         * the same way so a lookup under either name finds one.
         */
        public static final int road_cond_invalid = R.color.road_cond_invalid;
        public static final int road_cond_invalid_night = R.color.road_cond_invalid_night;
        public static final int road_cond_jam = R.color.road_cond_jam;
        public static final int road_cond_jam_night = R.color.road_cond_jam_night;
        /**
         * Names must match R's field exactly, spelling included; renaming or deleting a resource
         * makes the initializer here fail to compile, which is where a stale reference shows up.
         */
        public static final int road_cond_onstruction = R.color.road_cond_onstruction;
        public static final int road_cond_onstruction_night = R.color.road_cond_onstruction_night;
        public static final int road_cond_slow = R.color.road_cond_slow;
        public static final int road_cond_slow_night = R.color.road_cond_slow_night;
        public static final int road_cond_straightway = R.color.road_cond_straightway;
        public static final int road_cond_straightway_night = R.color.road_cond_straightway_night;
        public static final int sdk_dia_btn_text = R.color.sdk_dia_btn_text;
        public static final int sdk_dia_title_text = R.color.sdk_dia_title_text;
    }

    /**
     * Its one entry is not in DimenRes, so code that names DimenRes for it does not compile.
     */
    public static final class Dimen {
        public static final int n_common_item_title_textsize = R.dimen.n_common_item_title_textsize;
    }

    /**
     * Dimension ids resolve through Resources.getDimension or getDimensionPixelSize; the raw int
     * is not a size in pixels.
     */
    public static final class DimenRes {
        public static final int n_common_item_subtitle_textsize = R.dimen.n_common_item_subtitle_textsize;
        public static final int n_offlinedata_listview_item_right_width = R.dimen.n_offlinedata_listview_item_right_width;
        public static final int n_trafficmap_dot_margin_left = R.dimen.n_trafficmap_dot_margin_left;
        public static final int n_trafficmap_dot_width = R.dimen.n_trafficmap_dot_width;
    }

    /**
     * Drawable ids, turned into Drawables through Resources or ContextCompat.getDrawable; names
     * that share a stem, such as n_dot_focused and n_dot_normal, stay adjacent because every
     * holder keeps its fields in ASCII order of name.
     */
    public static final class DrawableRes {
        public static final int btn_collection_poi_selector = R.drawable.btn_collection_poi_selector;
        public static final int btn_guide_poi_selector = R.drawable.btn_guide_poi_selector;
        public static final int geely_logo = R.drawable.geely_logo;
        public static final int ic_launcher = R.drawable.ic_launcher;
        public static final int n_cityselect_background = R.drawable.n_cityselect_background;
        public static final int n_common_btn_disable = R.drawable.n_common_btn_disable;
        public static final int n_common_edit_selector = R.drawable.n_common_edit_selector;
        public static final int n_common_ic_close_selector = R.drawable.n_common_ic_close_selector;
        public static final int n_common_ic_start_navi = R.drawable.n_common_ic_start_navi;
        public static final int n_common_list_item_selector = R.drawable.n_common_list_item_selector;
        public static final int n_common_text_selector = R.drawable.n_common_text_selector;
        public static final int n_dot_focused = R.drawable.n_dot_focused;
        public static final int n_dot_normal = R.drawable.n_dot_normal;
        public static final int n_gps_gnss_bg = R.drawable.n_gps_gnss_bg;
        public static final int n_ic_teamtrip_point = R.drawable.n_ic_teamtrip_point;
        public static final int n_offlinedata_bg_delete_selector = R.drawable.n_offlinedata_bg_delete_selector;
        public static final int n_offlinedata_ic_arrow_expand = R.drawable.n_offlinedata_ic_arrow_expand;
        public static final int n_offlinedata_ic_arrow_fold = R.drawable.n_offlinedata_ic_arrow_fold;
        public static final int n_personal_traffic_car_pos = R.drawable.n_personal_traffic_car_pos;
        public static final int n_poidetail_bg_selector = R.drawable.n_poidetail_bg_selector;
        public static final int n_setting_checkbox_focus = R.drawable.n_setting_checkbox_focus;
        public static final int n_setting_checkbox_normal = R.drawable.n_setting_checkbox_normal;
        public static final int n_setting_icon_jump = R.drawable.n_setting_icon_jump;
        public static final int n_setting_mode_auto_press = R.drawable.n_setting_mode_auto_press;
        public static final int n_setting_mode_auto_selector = R.drawable.n_setting_mode_auto_selector;
        public static final int n_setting_mode_day_press = R.drawable.n_setting_mode_day_press;
        public static final int n_setting_mode_day_selector = R.drawable.n_setting_mode_day_selector;
        public static final int n_setting_mode_night_press_night = R.drawable.n_setting_mode_night_press_night;
        public static final int n_setting_mode_night_selector = R.drawable.n_setting_mode_night_selector;
        public static final int n_team_trip_destination_ic = R.drawable.n_team_trip_destination_ic;
        public static final int n_traffic_car_pos = R.drawable.n_traffic_car_pos;
        public static final int n_wechat_guide_bg = R.drawable.n_wechat_guide_bg;
        public static final int sdk_bg_dialog_first_btn_selector = R.drawable.sdk_bg_dialog_first_btn_selector;
        public static final int sdk_bg_dialog_second_btn_selector = R.drawable.sdk_bg_dialog_second_btn_selector;
        public static final int sdk_bg_dialog_up = R.drawable.sdk_bg_dialog_up;
    }

    /**
     * View ids for findViewById within an inflated layout; the lookup returns null when the tree
     * in use holds no view with that id, so a constant only finds a view in layouts that declare
     * it. Touching one holder's field loads only that holder, not its siblings, unless the value
     * is a compile-time constant.
     */
    public static final class IdRes {
        public static final int auto_lightnavi_layout = R.id.auto_lightnavi_layout;
        public static final int auto_lightnavi_tip_tv = R.id.auto_lightnavi_tip_tv;
        public static final int auto_lightnavi_tv = R.id.auto_lightnavi_tv;
        public static final int btn_one_layout = R.id.btn_one_layout;
        public static final int btn_one_tv = R.id.btn_one_tv;
        public static final int btn_second_layout = R.id.btn_second_layout;
        public static final int btn_second_tv = R.id.btn_second_tv;
        public static final int content_left_gesture = R.id.content_left_gesture;
        public static final int content_right_gesture = R.id.content_right_gesture;
        public static final int gesture_left_g_iv = R.id.gesture_left_g_iv;
        public static final int gesture_left_iv = R.id.gesture_left_iv;
        public static final int gesture_right_g_iv = R.id.gesture_right_g_iv;
        public static final int gesture_right_iv = R.id.gesture_right_iv;
        public static final int message = R.id.message;
        public static final int message_layout = R.id.message_layout;
        public static final int n_about_layout = R.id.n_about_layout;
        public static final int n_about_tv = R.id.n_about_tv;
        public static final int n_autoupdate_divider = R.id.n_autoupdate_divider;
        public static final int n_autoupdate_layout = R.id.n_autoupdate_layout;
        public static final int n_autoupdate_switch = R.id.n_autoupdate_switch;
        public static final int n_autoupdate_tv = R.id.n_autoupdate_tv;
        public static final int n_banner_layout = R.id.n_banner_layout;
        public static final int n_btn_exit = R.id.n_btn_exit;
        public static final int n_btn_set_1 = R.id.n_btn_set_1;
        public static final int n_car_pos_iv = R.id.n_car_pos_iv;
        public static final int n_disclaimer_content = R.id.n_disclaimer_content;
        public static final int n_distance_tv = R.id.n_distance_tv;
        public static final int n_feedback_layout = R.id.n_feedback_layout;
        public static final int n_feedback_switch = R.id.n_feedback_switch;
        public static final int n_feedback_text = R.id.n_feedback_text;
        public static final int n_font_layer_pic = R.id.n_font_layer_pic;
        public static final int n_go_navi_layout = R.id.n_go_navi_layout;
        public static final int n_gps_banner_back_iv = R.id.n_gps_banner_back_iv;
        public static final int n_gps_banner_back_tv = R.id.n_gps_banner_back_tv;
        public static final int n_gps_banner_layout = R.id.n_gps_banner_layout;
        public static final int n_gps_content = R.id.n_gps_content;
        public static final int n_gps_gnss_layout = R.id.n_gps_gnss_layout;
        public static final int n_gps_main_layout = R.id.n_gps_main_layout;
        public static final int n_gps_sinal_view = R.id.n_gps_sinal_view;
        public static final int n_gps_sky_view = R.id.n_gps_sky_view;
        public static final int n_home_pop_location_tv = R.id.n_home_pop_location_tv;
        public static final int n_home_pop_navidata = R.id.n_home_pop_navidata;
        public static final int n_home_pop_navidata_tv = R.id.n_home_pop_navidata_tv;
        public static final int n_home_pop_navidata_tv_new = R.id.n_home_pop_navidata_tv_new;
        public static final int n_home_pop_setting = R.id.n_home_pop_setting;
        public static final int n_home_pop_setting_tv = R.id.n_home_pop_setting_tv;
        public static final int n_home_pop_team_trip_iv = R.id.n_home_pop_team_trip_iv;
        public static final int n_home_pop_traffic = R.id.n_home_pop_traffic;
        public static final int n_home_pop_traffic_tv = R.id.n_home_pop_traffic_tv;
        public static final int n_home_pop_wechat_tv = R.id.n_home_pop_wechat_tv;
        public static final int n_home_pop_weixin = R.id.n_home_pop_weixin;
        public static final int n_ic_guide = R.id.n_ic_guide;
        public static final int n_ic_like = R.id.n_ic_like;
        public static final int n_icon_new = R.id.n_icon_new;
        public static final int n_include_trafficmap_title = R.id.n_include_trafficmap_title;
        public static final int n_item_tv_address = R.id.n_item_tv_address;
        public static final int n_item_tv_name = R.id.n_item_tv_name;
        public static final int n_iv_close = R.id.n_iv_close;
        public static final int n_iv_marker = R.id.n_iv_marker;
        public static final int n_layout_like = R.id.n_layout_like;
        public static final int n_layout_set = R.id.n_layout_set;
        public static final int n_main_more_layout = R.id.n_main_more_layout;
        public static final int n_map_imageview = R.id.n_map_imageview;
        public static final int n_map_pos_btn = R.id.n_map_pos_btn;
        public static final int n_maphome_content_gesture = R.id.n_maphome_content_gesture;
        public static final int n_maphome_content_view_container = R.id.n_maphome_content_view_container;
        public static final int n_maphome_data_tip_layout = R.id.n_maphome_data_tip_layout;
        public static final int n_maphome_disclaim_policy_container = R.id.n_maphome_disclaim_policy_container;
        public static final int n_maphome_logo_iv = R.id.n_maphome_logo_iv;
        public static final int n_maphome_main_back_iv = R.id.n_maphome_main_back_iv;
        public static final int n_maphome_more_content_navidata = R.id.n_maphome_more_content_navidata;
        public static final int n_maphome_more_content_setting = R.id.n_maphome_more_content_setting;
        public static final int n_maphome_more_content_team_trip = R.id.n_maphome_more_content_team_trip;
        public static final int n_maphome_more_content_traffic = R.id.n_maphome_more_content_traffic;
        public static final int n_maphome_more_content_wechat = R.id.n_maphome_more_content_wechat;
        public static final int n_maphome_more_new_pushpoi = R.id.n_maphome_more_new_pushpoi;
        public static final int n_maphome_updating_data = R.id.n_maphome_updating_data;
        public static final int n_maphome_wechat_guide_iv = R.id.n_maphome_wechat_guide_iv;
        public static final int n_maphome_wechat_guide_light = R.id.n_maphome_wechat_guide_light;
        public static final int n_maphome_wechat_guide_title = R.id.n_maphome_wechat_guide_title;
        public static final int n_maphome_wechat_guide_tv = R.id.n_maphome_wechat_guide_tv;
        public static final int n_ok = R.id.n_ok;
        public static final int n_personal_map_cancel_btn = R.id.n_personal_map_cancel_btn;
        public static final int n_personal_map_first_tv = R.id.n_personal_map_first_tv;
        public static final int n_personal_map_iv = R.id.n_personal_map_iv;
        public static final int n_personal_map_second_tv = R.id.n_personal_map_second_tv;
        public static final int n_personal_map_third_tv = R.id.n_personal_map_third_tv;
        public static final int n_poi_bind_like = R.id.n_poi_bind_like;
        public static final int n_poi_bind_type = R.id.n_poi_bind_type;
        public static final int n_pop_name_iv = R.id.n_pop_name_iv;
        public static final int n_routeplan_and_search_layout = R.id.n_routeplan_and_search_layout;
        public static final int n_routeplan_and_search_offline_cb = R.id.n_routeplan_and_search_offline_cb;
        public static final int n_routeplan_and_search_online_cb = R.id.n_routeplan_and_search_online_cb;
        public static final int n_routeplan_and_search_tv = R.id.n_routeplan_and_search_tv;
        public static final int n_setting_about_right_icon = R.id.n_setting_about_right_icon;
        public static final int n_setting_mode_auto = R.id.n_setting_mode_auto;
        public static final int n_setting_mode_day = R.id.n_setting_mode_day;
        public static final int n_setting_mode_night = R.id.n_setting_mode_night;
        public static final int n_setting_other_feedback_tip_tv = R.id.n_setting_other_feedback_tip_tv;
        public static final int n_setting_simple_traffic_right_icon = R.id.n_setting_simple_traffic_right_icon;
        public static final int n_setting_team_trip_title_tv = R.id.n_setting_team_trip_title_tv;
        public static final int n_simple_traffic_layout = R.id.n_simple_traffic_layout;
        public static final int n_simple_traffic_tv = R.id.n_simple_traffic_tv;
        public static final int n_style_layout = R.id.n_style_layout;
        public static final int n_style_mode_tips_tv = R.id.n_style_mode_tips_tv;
        public static final int n_taffic_map_back_icon = R.id.n_taffic_map_back_icon;
        public static final int n_team_trip_destination_address = R.id.n_team_trip_destination_address;
        public static final int n_team_trip_destination_container = R.id.n_team_trip_destination_container;
        public static final int n_team_trip_destination_iv = R.id.n_team_trip_destination_iv;
        public static final int n_team_trip_destination_name = R.id.n_team_trip_destination_name;
        public static final int n_team_trip_grid_view = R.id.n_team_trip_grid_view;
        public static final int n_team_trip_scroll_container = R.id.n_team_trip_scroll_container;
        public static final int n_team_trip_scroll_exit_layout = R.id.n_team_trip_scroll_exit_layout;
        public static final int n_team_trip_scroll_exit_tv = R.id.n_team_trip_scroll_exit_tv;
        public static final int n_team_trip_setting_exit_layout = R.id.n_team_trip_setting_exit_layout;
        public static final int n_team_trip_setting_exit_tv = R.id.n_team_trip_setting_exit_tv;
        public static final int n_team_trip_setting_expand_iv = R.id.n_team_trip_setting_expand_iv;
        public static final int n_team_trip_setting_invite_title = R.id.n_team_trip_setting_invite_title;
        public static final int n_team_trip_setting_invite_tv = R.id.n_team_trip_setting_invite_tv;
        public static final int n_team_trip_setting_target = R.id.n_team_trip_setting_target;
        public static final int n_textRefreshTime = R.id.n_textRefreshTime;
        public static final int n_traffic_layout = R.id.n_traffic_layout;
        public static final int n_traffic_switch = R.id.n_traffic_switch;
        public static final int n_traffic_tv = R.id.n_traffic_tv;
        public static final int n_traffic_view_container = R.id.n_traffic_view_container;
        public static final int n_trafficmap_dots_layout = R.id.n_trafficmap_dots_layout;
        public static final int n_trafficmap_title = R.id.n_trafficmap_title;
        public static final int n_tv_like = R.id.n_tv_like;
        public static final int n_tv_number = R.id.n_tv_number;
        public static final int n_tv_set = R.id.n_tv_set;
        public static final int n_user_feedback_center_layout = R.id.n_user_feedback_center_layout;
        public static final int n_user_feedback_center_tv = R.id.n_user_feedback_center_tv;
        public static final int n_user_feedback_right_icon = R.id.n_user_feedback_right_icon;
        /**
         * ASCII order puts n_viewPager before n_view_checkBox, since 'P' (0x50) sorts below '_'
         * (0x5F); keep that order when inserting so entries stay easy to find.
         */
        public static final int n_viewPager = R.id.n_viewPager;
        public static final int n_view_checkBox = R.id.n_view_checkBox;
        public static final int nomore_cb = R.id.nomore_cb;
        public static final int open_trace_layout = R.id.open_trace_layout;
        public static final int open_trace_switch = R.id.open_trace_switch;
        public static final int open_trace_tip_tv = R.id.open_trace_tip_tv;
        public static final int open_trace_tv = R.id.open_trace_tv;
        public static final int show_lightnavi_entrance_switch = R.id.show_lightnavi_entrance_switch;
        public static final int title_left_tip_tv = R.id.title_left_tip_tv;
        public static final int title_right_tip_tv = R.id.title_right_tip_tv;
    }

    /**
     * Its one entry is in neither LayoutRes nor the lower-case layout holder, so it is found only
     * under this name.
     */
    public static final class Layout {
        public static final int paging_listview_loading_view = R.layout.paging_listview_loading_view;
    }

    /**
     * Layout ids, passed to LayoutInflater.inflate or setContentView to build a view tree.
     */
    public static final class LayoutRes {
        public static final int empty = R.layout.empty;
        public static final int gesture_alert_dialog = R.layout.gesture_alert_dialog;
        public static final int n_activity_gps = R.layout.n_activity_gps;
        public static final int n_dialog_continue_navi = R.layout.n_dialog_continue_navi;
        public static final int n_dislaimer_layout_laucher = R.layout.n_dislaimer_layout_laucher;
        public static final int n_include_trafficmap = R.layout.n_include_trafficmap;
        public static final int n_maphome_content_main = R.layout.n_maphome_content_main;
        public static final int n_maphome_layout_main = R.layout.n_maphome_layout_main;
        public static final int n_maphome_wechat_guide_layout = R.layout.n_maphome_wechat_guide_layout;
        public static final int n_poiresult_viewpager_item = R.layout.n_poiresult_viewpager_item;
        public static final int n_setting_other_layout = R.layout.n_setting_other_layout;
        public static final int n_setting_team_trip_main = R.layout.n_setting_team_trip_main;
        public static final int n_team_trip_setting_destination_content = R.layout.n_team_trip_setting_destination_content;
        public static final int n_traffic_view_main = R.layout.n_traffic_view_main;
        public static final int n_trafficmap_fragment_layout = R.layout.n_trafficmap_fragment_layout;
    }

    /**
     * String ids, resolved through Resources.getString or TextView.setText(int); concatenating one
     * into text yields its digits rather than the string.
     */
    public static final class StringRes {
        /**
         * aLink1 and aLink2 sort before adrr_ because ASCII capitals come before lower-case
         * letters.
         */
        public static final int aLink1 = R.string.aLink1;
        public static final int aLink2 = R.string.aLink2;
        public static final int adrr_detail_searching = R.string.adrr_detail_searching;
        public static final int adrr_searching = R.string.adrr_searching;
        public static final int ext_has_new_version = R.string.ext_has_new_version;
        public static final int ext_has_new_version_for_tas = R.string.ext_has_new_version_for_tas;
        public static final int ext_update_cancel = R.string.ext_update_cancel;
        public static final int ext_update_ok = R.string.ext_update_ok;
        public static final int ext_update_ok_for_tas = R.string.ext_update_ok_for_tas;
        public static final int n_btn_delete_teamtrip_point = R.string.n_btn_delete_teamtrip_point;
        public static final int n_btn_favorite = R.string.n_btn_favorite;
        public static final int n_btn_set_dest = R.string.n_btn_set_dest;
        public static final int n_btn_set_home = R.string.n_btn_set_home;
        public static final int n_btn_set_office = R.string.n_btn_set_office;
        public static final int n_btn_set_pass = R.string.n_btn_set_pass;
        public static final int n_btn_set_start = R.string.n_btn_set_start;
        public static final int n_btn_set_teamtrip_point = R.string.n_btn_set_teamtrip_point;
        public static final int n_btn_unfavorite = R.string.n_btn_unfavorite;
        public static final int n_continue_navi_no = R.string.n_continue_navi_no;
        public static final int n_continue_navi_ok = R.string.n_continue_navi_ok;
        public static final int n_continue_navi_tip = R.string.n_continue_navi_tip;
        public static final int n_maphome_go_company = R.string.n_maphome_go_company;
        public static final int n_maphome_go_home = R.string.n_maphome_go_home;
        public static final int n_offlinedata_delete = R.string.n_offlinedata_delete;
        public static final int n_poidetail_distance_constant = R.string.n_poidetail_distance_constant;
        public static final int n_team_trip_exit = R.string.n_team_trip_exit;
        public static final int n_team_trip_exit_tip = R.string.n_team_trip_exit_tip;
        public static final int n_team_trip_setting_member_count = R.string.n_team_trip_setting_member_count;
        public static final int n_team_trip_setting_title = R.string.n_team_trip_setting_title;
        public static final int n_team_trip_wait = R.string.n_team_trip_wait;
        public static final int n_text_cancel = R.string.n_text_cancel;
        public static final int n_text_sure = R.string.n_text_sure;
        public static final int n_usb_find_new_apk = R.string.n_usb_find_new_apk;
        public static final int routeplan_loading = R.string.routeplan_loading;
        public static final int sdk_cancel = R.string.sdk_cancel;
        public static final int sdk_download_tips_sdcard_error = R.string.sdk_download_tips_sdcard_error;
        public static final int sdk_download_tips_sdcard_full = R.string.sdk_download_tips_sdcard_full;
        public static final int sdk_ok = R.string.sdk_ok;
        public static final int sdk_voice_data_download_network_disconnect = R.string.sdk_voice_data_download_network_disconnect;
        public static final int setting_open_trace_dialog_cancel = R.string.setting_open_trace_dialog_cancel;
        public static final int setting_open_trace_dialog_msg = R.string.setting_open_trace_dialog_msg;
        public static final int setting_open_trace_dialog_ok = R.string.setting_open_trace_dialog_ok;
        public static final int setting_open_trace_tip = R.string.setting_open_trace_tip;
        public static final int setting_open_trace_tip_2 = R.string.setting_open_trace_tip_2;
        public static final int traffic_request_fail = R.string.traffic_request_fail;
        public static final int traffic_view_go = R.string.traffic_view_go;
    }

    /**
     * QRCodeImageView is R's own attribute array, not a copy: final fixes only the reference, so
     * writing an element would change the array for every reader. The int fields after it are
     * indices into that array, read from the TypedArray that obtainStyledAttributes returns for
     * it; use these named indices rather than literal positions, since R sets the order.
     */
    public static final class Styleable {
        public static final int[] QRCodeImageView = R.styleable.QRCodeImageView;
        /**
         * For example, typedArray.getDimensionPixelSize(QRCodeImageView_android_layout_height, 0)
         * reads layout_height from the attribute set; call recycle on the TypedArray once done.
         */
        public static final int QRCodeImageView_android_layout_height = R.styleable.QRCodeImageView_android_layout_height;
        public static final int QRCodeImageView_android_layout_width = R.styleable.QRCodeImageView_android_layout_width;
        public static final int QRCodeImageView_android_padding = R.styleable.QRCodeImageView_android_padding;
        public static final int QRCodeImageView_qrcode_background = R.styleable.QRCodeImageView_qrcode_background;
        public static final int QRCodeImageView_qrcode_content = R.styleable.QRCodeImageView_qrcode_content;
        public static final int QRCodeImageView_qrcode_foreground = R.styleable.QRCodeImageView_qrcode_foreground;
    }

    /**
     * Lower-case holder named like R's own inner class; its drawables are not in DrawableRes, so
     * code must name this holder to reach them.
     */
    public static final class drawable {
        public static final int n_common_btn_bg_lightnavi = R.drawable.n_common_btn_bg_lightnavi;
        public static final int n_common_btn_bg_lightnavi_corner = R.drawable.n_common_btn_bg_lightnavi_corner;
        public static final int n_common_btn_mass_overview = R.drawable.n_common_btn_mass_overview;
        public static final int n_maphome_ic_traffic_off = R.drawable.n_maphome_ic_traffic_off;
        public static final int n_maphome_ic_traffic_on = R.drawable.n_maphome_ic_traffic_on;
        public static final int sdk_ic_overview_selected = R.drawable.sdk_ic_overview_selected;
        public static final int sdk_rg_mainslave_bg_selector = R.drawable.sdk_rg_mainslave_bg_selector;
    }

    /**
     * Lower-case counterpart of IdRes with its own entries; values from both holders are plain
     * R.id values and mix freely in findViewById.
     */
    public static final class id {
        public static final int btn_startNavi = R.id.btn_startNavi;
        public static final int n_continue_lightnavi_btn = R.id.n_continue_lightnavi_btn;
        public static final int n_lightNaviExit = R.id.n_lightNaviExit;
        public static final int n_lightNavi_home_btn = R.id.n_lightNavi_home_btn;
        public static final int n_lightNavi_mass_btn = R.id.n_lightNavi_mass_btn;
        public static final int n_lightNavi_traffic_btn = R.id.n_lightNavi_traffic_btn;
        public static final int n_lightRoute_desc = R.id.n_lightRoute_desc;
        public static final int n_lightRoute_time = R.id.n_lightRoute_time;
        public static final int n_lightRoute_top_layout = R.id.n_lightRoute_top_layout;
        /**
         * n_lightNavi_ and n_lightnavi_ differ only in case; Java names are case-sensitive, so
         * each must be written exactly as R has it.
         */
        public static final int n_lightnavi_mainslave_btn = R.id.n_lightnavi_mainslave_btn;
        public static final int n_lightnavi_scale_view = R.id.n_lightnavi_scale_view;
    }

    /**
     * Its one entry is in neither Layout nor LayoutRes.
     */
    public static final class layout {
        public static final int n_lightnavi_fragment_main = R.layout.n_lightnavi_fragment_main;
    }

    /**
     * String ids kept apart from StringRes; resolve them the same way before showing them.
     */
    public static final class string {
        /**
         * The double underscore is part of R's name and must be kept as is.
         */
        public static final int n_lightnavi__dest_arrive = R.string.n_lightnavi__dest_arrive;
        public static final int n_lightnavi__dest_arrive_company = R.string.n_lightnavi__dest_arrive_company;
        public static final int n_lightnavi__dest_arrive_home = R.string.n_lightnavi__dest_arrive_home;
        public static final int n_maphome_traffic_not_net_tips = R.string.n_maphome_traffic_not_net_tips;
        public static final int sdk_rg_backward_ok = R.string.sdk_rg_backward_ok;
        public static final int sdk_rg_close_light_navi = R.string.sdk_rg_close_light_navi;
        public static final int sdk_rg_in_main_road = R.string.sdk_rg_in_main_road;
        public static final int sdk_rg_in_slave_road = R.string.sdk_rg_in_slave_road;
        public static final int sdk_rg_on_viaduct = R.string.sdk_rg_on_viaduct;
        public static final int sdk_rg_under_viaduct = R.string.sdk_rg_under_viaduct;
        public static final int sdk_rp_dialog_yawing_fail = R.string.sdk_rp_dialog_yawing_fail;
        public static final int sdk_rp_dialog_yawing_network_weak = R.string.sdk_rp_dialog_yawing_network_weak;
        public static final int sdk_rp_dialog_yawing_no_network = R.string.sdk_rp_dialog_yawing_no_network;
        public static final int sdk_rp_progress_dialog_yawing = R.string.sdk_rp_progress_dialog_yawing;
        public static final int sdk_rp_yawing_retry = R.string.sdk_rp_yawing_retry;
    }

    /**
     * Carries only the attribute array, the same R reference as Styleable.QRCodeImageView; the
     * index constants for it are in Styleable.
     */
    public static final class styleable {
        public static final int[] QRCodeImageView = R.styleable.QRCodeImageView;
    }
}
