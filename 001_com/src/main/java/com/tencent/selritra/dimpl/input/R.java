package com.tencent.selritra.dimpl.input;

public final class R {

    public static final class attr {
        public static final int alpha = 2130772024;
        public static final int denominator = 2130772314;
        public static final int fastScrollEnabled = 2130772435;
        public static final int fastScrollHorizontalThumbDrawable = 2130772436;
        public static final int fastScrollHorizontalTrackDrawable = 2130772437;
        public static final int fastScrollVerticalThumbDrawable = 2130772438;
        public static final int fastScrollVerticalTrackDrawable = 2130772439;
        public static final int flex = 2130772441;
        public static final int flex_alignItems = 2130772444;
        public static final int flex_alignSelf = 2130772445;
        public static final int flex_bottom = 2130772446;
        public static final int flex_direction = 2130772447;
        public static final int flex_justifyContent = 2130772448;
        public static final int flex_layoutDirection = 2130772449;
        public static final int flex_left = 2130772450;
        public static final int flex_positionType = 2130772451;
        public static final int flex_right = 2130772452;
        public static final int flex_top = 2130772453;
        public static final int flex_wrap = 2130772454;
        public static final int font = 2130772475;
        public static final int fontProviderAuthority = 2130772477;
        public static final int fontProviderCerts = 2130772478;
        public static final int fontProviderFetchStrategy = 2130772479;
        public static final int fontProviderFetchTimeout = 2130772480;
        public static final int fontProviderPackage = 2130772481;
        public static final int fontProviderQuery = 2130772482;
        public static final int fontStyle = 2130772484;
        public static final int fontVariationSettings = 2130772485;
        public static final int fontWeight = 2130772486;
        public static final int layoutManager = 2130772590;
        public static final int recyclerViewStyle = 2130772912;
        public static final int reverseLayout = 2130772922;
        public static final int spanCount = 2130773017;
        public static final int stackFromEnd = 2130773034;
        public static final int swipeRefreshLayoutProgressSpinnerBackgroundColor = 2130773066;
        public static final int ttcIndex = 2130773209;

        private attr() {
        }
    }

    public static final class id {
        public static final int SelriTra_VIEW_REUSE_DATA_ID = 2131361831;
        public static final int SelriTra_VIEW_TAG_BEHAVIOR_ID = 2131361832;
        public static final int SelriTra_VIEW_TAG_BORDER_DRAWABLE_ID = 2131361833;
        public static final int SelriTra_VIEW_TAG_BOX_SHADOW_ID = 2131361834;
        public static final int SelriTra_VIEW_TAG_CUSTOM_CLICKABLE = 2131361835;
        public static final int SelriTra_VIEW_TAG_FULLSCREEN_VIEW = 2131361836;
        public static final int SelriTra_VIEW_TAG_WIDGET_ID = 2131361837;
        public static final int SelriTra_VIEW_TAG_YOGA_NODE_ID = 2131361838;
        public static final int absolute = 2131361842;
        public static final int accessibility_action_clickable_span = 2131361844;
        public static final int accessibility_custom_action_0 = 2131361845;
        public static final int accessibility_custom_action_1 = 2131361846;
        public static final int accessibility_custom_action_10 = 2131361847;
        public static final int accessibility_custom_action_11 = 2131361848;
        public static final int accessibility_custom_action_12 = 2131361849;
        public static final int accessibility_custom_action_13 = 2131361850;
        public static final int accessibility_custom_action_14 = 2131361851;
        public static final int accessibility_custom_action_15 = 2131361852;
        public static final int accessibility_custom_action_16 = 2131361853;
        public static final int accessibility_custom_action_17 = 2131361854;
        public static final int accessibility_custom_action_18 = 2131361855;
        public static final int accessibility_custom_action_19 = 2131361856;
        public static final int accessibility_custom_action_2 = 2131361857;
        public static final int accessibility_custom_action_20 = 2131361858;
        public static final int accessibility_custom_action_21 = 2131361859;
        public static final int accessibility_custom_action_22 = 2131361860;
        public static final int accessibility_custom_action_23 = 2131361861;
        public static final int accessibility_custom_action_24 = 2131361862;
        public static final int accessibility_custom_action_25 = 2131361863;
        public static final int accessibility_custom_action_26 = 2131361864;
        public static final int accessibility_custom_action_27 = 2131361865;
        public static final int accessibility_custom_action_28 = 2131361866;
        public static final int accessibility_custom_action_29 = 2131361867;
        public static final int accessibility_custom_action_3 = 2131361868;
        public static final int accessibility_custom_action_30 = 2131361869;
        public static final int accessibility_custom_action_31 = 2131361870;
        public static final int accessibility_custom_action_4 = 2131361871;
        public static final int accessibility_custom_action_5 = 2131361872;
        public static final int accessibility_custom_action_6 = 2131361873;
        public static final int accessibility_custom_action_7 = 2131361874;
        public static final int accessibility_custom_action_8 = 2131361875;
        public static final int accessibility_custom_action_9 = 2131361876;
        public static final int action_container = 2131361908;
        public static final int action_divider = 2131361910;
        public static final int action_image = 2131361911;
        public static final int action_text = 2131361917;
        public static final int actions = 2131361918;
        public static final int async = 2131361961;
        public static final int auto = 2131361963;
        public static final int blocking = 2131361993;
        public static final int camera_layout = 2131362191;
        public static final int camera_root = 2131362192;
        public static final int card_view = 2131362223;
        public static final int center = 2131362294;
        public static final int chronometer = 2131362330;
        public static final int column = 2131362543;
        public static final int columnReverse = 2131362544;
        public static final int component_click_listener = 2131362564;
        public static final int component_focus_change_listener = 2131362565;
        public static final int component_long_click_listener = 2131362566;
        public static final int component_node_info = 2131362567;
        public static final int component_touch_listener = 2131362568;
        public static final int dialog_button = 2131362645;
        public static final int errorView = 2131362853;
        public static final int flexEnd = 2131363144;
        public static final int flexStart = 2131363145;
        public static final int forever = 2131363166;
        public static final int icon = 2131363325;
        public static final int icon_group = 2131363326;
        public static final int info = 2131363401;
        public static final int inherit = 2131363404;
        public static final int italic = 2131363413;
        public static final int item_touch_helper_previous_elevation = 2131363431;
        public static final int ivArrow = 2131363434;
        public static final int ivSuccess = 2131363435;
        public static final int line1 = 2131363861;
        public static final int line3 = 2131363862;
        public static final int loadingView = 2131364099;
        public static final int ltr = 2131364125;
        public static final int normal = 2131364358;
        public static final int notification_background = 2131364361;
        public static final int notification_main_column = 2131364362;
        public static final int notification_main_column_container = 2131364363;
        public static final int nowrap = 2131364365;
        public static final int placeholder = 2131364457;
        public static final int player_current_textview = 2131364458;
        public static final int player_full_button = 2131364459;
        public static final int player_play_button = 2131364460;
        public static final int player_progress_seekbar = 2131364461;
        public static final int player_total_textview = 2131364462;
        public static final int progressBar = 2131364493;
        public static final int progressbar = 2131364497;
        public static final int relative = 2131364596;
        public static final int right_icon = 2131364651;
        public static final int right_side = 2131364652;
        public static final int row = 2131364699;
        public static final int rowReverse = 2131364700;
        public static final int rtl = 2131364713;
        public static final int screen_shot_img = 2131364808;
        public static final int spaceAround = 2131365196;
        public static final int spaceBetween = 2131365197;
        public static final int stretch = 2131365256;
        public static final int surfaceview_preview = 2131365270;
        public static final int tag_accessibility_actions = 2131365473;
        public static final int tag_accessibility_clickable_spans = 2131365474;
        public static final int tag_accessibility_heading = 2131365475;
        public static final int tag_accessibility_pane_title = 2131365476;
        public static final int tag_screen_reader_focusable = 2131365481;
        public static final int tag_transition_group = 2131365484;
        public static final int tag_unhandled_key_event_manager = 2131365485;
        public static final int tag_unhandled_key_listeners = 2131365486;
        public static final int text = 2131365494;
        public static final int text2 = 2131365495;
        public static final int theEndView = 2131365519;
        public static final int time = 2131365522;
        public static final int tip_desc_text = 2131365528;
        public static final int tip_title_text = 2131365529;
        public static final int tips_layout = 2131365531;
        public static final int title = 2131365534;
        public static final int title_bar_layout = 2131365537;
        public static final int title_text = 2131365541;
        public static final int titlebar_name = 2131365543;
        public static final int titlebar_return = 2131365544;
        public static final int tvError = 2131365601;
        public static final int tvRefresh = 2131365602;
        public static final int tvTheEnd = 2131365603;
        public static final int vl_redbox_dismiss_button = 2131367215;
        public static final int vl_redbox_line_separator = 2131367216;
        public static final int vl_redbox_reload_button = 2131367217;
        public static final int vl_redbox_title = 2131367218;
        public static final int wrap = 2131367243;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131233838;
        public static final int notification_bg = 2131233839;
        public static final int notification_bg_low = 2131233840;
        public static final int notification_bg_low_normal = 2131233841;
        public static final int notification_bg_low_pressed = 2131233842;
        public static final int notification_bg_normal = 2131233843;
        public static final int notification_bg_normal_pressed = 2131233844;
        public static final int notification_icon_background = 2131233845;
        public static final int notification_template_icon_bg = 2131233846;
        public static final int notification_template_icon_low_bg = 2131233847;
        public static final int notification_tile_bg = 2131233848;
        public static final int notify_panel_notification_icon_bg = 2131233849;
        public static final int titlebar_return_white = 2131234212;
        public static final int selritra_component_res__btn_default = 2131234318;
        public static final int selritra_component_res__btn_default_normal = 2131234319;
        public static final int selritra_component_res__btn_default_pressed = 2131234320;
        public static final int selritra_component_res__control_icon = 2131234321;
        public static final int selritra_component_res__fullplayer_progress_light = 2131234322;
        public static final int selritra_component_res__fullplayer_progress_point = 2131234323;
        public static final int selritra_component_res__icon_play_big = 2131234324;
        public static final int selritra_component_res__player_ctrl_icon_pause = 2131234325;
        public static final int selritra_component_res__player_ctrl_icon_play = 2131234326;
        public static final int selritra_component_res__player_ctrl_icon_replay = 2131234327;
        public static final int selritra_component_res__player_icon_fullscreen = 2131234328;
        public static final int selritra_component_res__player_thumb = 2131234329;
        public static final int selritra_component_res__player_thumb_ani1 = 2131234330;
        public static final int selritra_component_res__player_thumb_ani2 = 2131234331;
        public static final int selritra_component_res__player_thumb_ani3 = 2131234332;
        public static final int selritra_component_res__player_thumb_ani4 = 2131234333;
        public static final int selritra_component_res__seekbar_style_drawable = 2131234334;
        public static final int selritra_component_res__thumb_1 = 2131234335;
        public static final int selritra_component_res__thumb_2 = 2131234336;
        public static final int selritra_component_res__thumb_3 = 2131234337;
        public static final int selritra_component_res__thumb_4 = 2131234338;
        public static final int selritra_component_res__thumb_5 = 2131234339;
        public static final int selritra_component_res__transparent_clip = 2131234340;
        public static final int vl_redbox_top_border_background = 2131234345;

        private drawable() {
        }
    }

    public static final class string {
        public static final int camera_permission_type1_tips = 2131820688;
        public static final int camera_permission_type2_tips = 2131820689;
        public static final int ok = 2131821643;
        public static final int scan_code = 2131821875;
        public static final int scan_code_tips = 2131821876;
        public static final int status_bar_notification_info_overflow = 2131822947;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886791;
        public static final int TextAppearance_Compat_Notification_Info = 2131886792;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886794;
        public static final int TextAppearance_Compat_Notification_Time = 2131886797;
        public static final int TextAppearance_Compat_Notification_Title = 2131886799;
        public static final int Theme_ActivityDialogStyle = 2131886857;
        public static final int VLRedBoxDialog = 2131886989;
        public static final int Widget_Compat_NotificationActionContainer = 2131887067;
        public static final int Widget_Compat_NotificationActionText = 2131887068;
        public static final int selritra_component_res__icon20 = 2131887220;
        public static final int selritra_component_res__playerTextShadow = 2131887221;
        public static final int selritra_component_res__player_fullsreen_seekbar = 2131887222;

        private style() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427361;

        private integer() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131166324;
        public static final int compat_button_inset_vertical_material = 2131166325;
        public static final int compat_button_padding_horizontal_material = 2131166326;
        public static final int compat_button_padding_vertical_material = 2131166327;
        public static final int compat_control_corner_material = 2131166328;
        public static final int compat_notification_large_icon_max_height = 2131166329;
        public static final int compat_notification_large_icon_max_width = 2131166330;
        public static final int fastscroll_default_thickness = 2131168363;
        public static final int fastscroll_margin = 2131168364;
        public static final int fastscroll_minimum_range = 2131168365;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131168381;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131168382;
        public static final int item_touch_helper_swipe_escape_velocity = 2131168383;
        public static final int notification_action_icon_size = 2131168694;
        public static final int notification_action_text_size = 2131168695;
        public static final int notification_big_circle_margin = 2131168696;
        public static final int notification_content_margin_start = 2131168697;
        public static final int notification_large_icon_height = 2131168698;
        public static final int notification_large_icon_width = 2131168699;
        public static final int notification_main_column_padding_top = 2131168700;
        public static final int notification_media_narrow_margin = 2131168701;
        public static final int notification_right_icon_size = 2131168702;
        public static final int notification_right_side_padding_top = 2131168703;
        public static final int notification_small_icon_background_padding = 2131168704;
        public static final int notification_small_icon_size_as_large = 2131168705;
        public static final int notification_subtext_size = 2131168706;
        public static final int notification_top_pad = 2131168707;
        public static final int notification_top_pad_large_text = 2131168708;
        public static final int selritra_component_res__d20 = 2131169038;
        public static final int selritra_component_res__d34 = 2131169039;
        public static final int selritra_component_res__w24 = 2131169040;
        public static final int selritra_component_res__w32 = 2131169041;

        private dimen() {
        }
    }

    public static final class color {
        public static final int androidx_core_ripple_material_light = 2131099701;
        public static final int androidx_core_secondary_text_default_material_light = 2131099702;
        public static final int notification_action_color_filter = 2131100457;
        public static final int notification_icon_bg_color = 2131100458;
        public static final int rectview_color = 2131100568;
        public static final int ripple_material_light = 2131100571;
        public static final int secondary_text_default_material_light = 2131100599;
        public static final int selritra_component_res__cb1 = 2131101322;
        public static final int selritra_component_res__color_progress = 2131101323;
        public static final int selritra_component_res__color_progress_ready = 2131101324;
        public static final int selritra_component_res__player_color_progress_bg = 2131101325;

        private color() {
        }
    }

    public static final class mipmap {
        public static final int selritra_component_res__qq_refresh_success = 2131624050;
        public static final int selritra_component_res__twitter_pull_arrow = 2131624051;
        public static final int selritra_component_res__twitter_pull_arrow_white = 2131624052;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int camerascan = 2131558494;
        public static final int custom_dialog = 2131558503;
        public static final int litho_scroll_view = 2131559055;
        public static final int notification_action = 2131559155;
        public static final int notification_action_tombstone = 2131559156;
        public static final int notification_template_custom_big = 2131559163;
        public static final int notification_template_icon_group = 2131559164;
        public static final int notification_template_part_chronometer = 2131559168;
        public static final int notification_template_part_time = 2131559169;
        public static final int selritra_component_res__layout_irecyclerview_classic_refresh_header_view = 2131559264;
        public static final int selritra_component_res__layout_irecyclerview_load_more_footer = 2131559265;
        public static final int selritra_component_res__layout_irecyclerview_load_more_footer_error_view = 2131559266;
        public static final int selritra_component_res__layout_irecyclerview_load_more_footer_loading_view = 2131559267;
        public static final int selritra_component_res__layout_irecyclerview_load_more_footer_the_end_view = 2131559268;
        public static final int selritra_component_res__layout_irecyclerview_load_more_footer_view = 2131559269;
        public static final int selritra_component_res__layout_player_controller = 2131559270;
        public static final int vl_activity_tdf_preview = 2131559387;
        public static final int vl_redbox_view = 2131559388;

        private layout() {
        }
    }
}
