package com.tencent.jacococos;

public final class R {
    /**
     * Holds view and tag ID constants for the com.tencent.jacococos package, in the form Android
     * resource classes take. Every value shares the high 16 bits 0x7f0a, and the low 16 bits tell the
     * entries apart. In the standard Android ID layout, the top byte is the package (0x7f is the app's
     * own package), the next byte is the resource type, and the low half is the entry index. Because
     * the fields are static final int constants, javac copies their values into any class that reads
     * them at compile time. Editing a value here does not change code that was already compiled
     * against it, so the values must match the resource table the app ships with. The values rise with
     * name order, ASCII order first, so upper-case names come before lower-case ones. A new entry
     * placed in that order keeps the same pattern.
     */
    public static final class id {
        /**
         * Upper-case names such as this one sort before all lower-case names, which is why they head
         * the list with the smallest entry indexes.
         */
        public static final int BOTTOM_END = 0x7f0a0001;
        public static final int BOTTOM_START = 0x7f0a0002;
        public static final int LOW_BATTERY_REMIND = 0x7f0a000e;
        /**
         * NONE and none (0x7f0a0a02) differ only in case. Java treats them as separate fields with
         * separate IDs, so a lookup must use the exact spelling.
         */
        public static final int NONE = 0x7f0a0013;
        public static final int NO_DEBUG = 0x7f0a0014;
        public static final int PREFERENCE_LOW = 0x7f0a0016;
        public static final int PREFERENCE_UP = 0x7f0a0017;
        public static final int REMAIN_BATTERY = 0x7f0a001a;
        public static final int SHOW_ALL = 0x7f0a001e;
        public static final int SHOW_PATH = 0x7f0a001f;
        public static final int SHOW_PROGRESS = 0x7f0a0020;
        public static final int TOP_END = 0x7f0a0024;
        public static final int TOP_START = 0x7f0a0025;
        public static final int accelerate = 0x7f0a0033;
        public static final int accessibility_action_clickable_span = 0x7f0a0034;
        /**
         * The accessibility_custom_action_N names sort as strings, not as numbers, so _10 to _19 fall
         * between _1 and _2. Code that loops over N cannot add N to a base value, because for example
         * _2 is not _1 + 1. Each ID has to be read by its name.
         */
        public static final int accessibility_custom_action_0 = 0x7f0a0035;
        public static final int accessibility_custom_action_1 = 0x7f0a0036;
        public static final int accessibility_custom_action_10 = 0x7f0a0037;
        public static final int accessibility_custom_action_11 = 0x7f0a0038;
        public static final int accessibility_custom_action_12 = 0x7f0a0039;
        public static final int accessibility_custom_action_13 = 0x7f0a003a;
        public static final int accessibility_custom_action_14 = 0x7f0a003b;
        public static final int accessibility_custom_action_15 = 0x7f0a003c;
        public static final int accessibility_custom_action_16 = 0x7f0a003d;
        public static final int accessibility_custom_action_17 = 0x7f0a003e;
        public static final int accessibility_custom_action_18 = 0x7f0a003f;
        public static final int accessibility_custom_action_19 = 0x7f0a0040;
        public static final int accessibility_custom_action_2 = 0x7f0a0041;
        public static final int accessibility_custom_action_20 = 0x7f0a0042;
        public static final int accessibility_custom_action_21 = 0x7f0a0043;
        public static final int accessibility_custom_action_22 = 0x7f0a0044;
        public static final int accessibility_custom_action_23 = 0x7f0a0045;
        public static final int accessibility_custom_action_24 = 0x7f0a0046;
        public static final int accessibility_custom_action_25 = 0x7f0a0047;
        public static final int accessibility_custom_action_26 = 0x7f0a0048;
        public static final int accessibility_custom_action_27 = 0x7f0a0049;
        public static final int accessibility_custom_action_28 = 0x7f0a004a;
        public static final int accessibility_custom_action_29 = 0x7f0a004b;
        public static final int accessibility_custom_action_3 = 0x7f0a004c;
        public static final int accessibility_custom_action_30 = 0x7f0a004d;
        public static final int accessibility_custom_action_31 = 0x7f0a004e;
        public static final int accessibility_custom_action_4 = 0x7f0a004f;
        public static final int accessibility_custom_action_5 = 0x7f0a0050;
        public static final int accessibility_custom_action_6 = 0x7f0a0051;
        public static final int accessibility_custom_action_7 = 0x7f0a0052;
        public static final int accessibility_custom_action_8 = 0x7f0a0053;
        public static final int accessibility_custom_action_9 = 0x7f0a0054;
        public static final int account_disclaimers = 0x7f0a0055;
        public static final int account_head_qrcode_container = 0x7f0a0056;
        public static final int account_loading = 0x7f0a0057;
        public static final int account_loading_container = 0x7f0a0058;
        public static final int account_loading_img_container = 0x7f0a0059;
        public static final int account_loading_tips = 0x7f0a005a;
        public static final int account_lock = 0x7f0a005b;
        public static final int account_lock_container = 0x7f0a005c;
        public static final int account_lock_tips = 0x7f0a005d;
        public static final int account_login_container = 0x7f0a005e;
        public static final int account_login_status_container = 0x7f0a005f;
        public static final int account_logout_btn = 0x7f0a0060;
        public static final int account_logout_container = 0x7f0a0061;
        public static final int account_qcore_refresh = 0x7f0a0062;
        public static final int account_state_loading = 0x7f0a0063;
        public static final int account_status_msg = 0x7f0a0064;
        public static final int account_status_tip = 0x7f0a0065;
        public static final int account_title_container = 0x7f0a0066;
        /**
         * action0, action1 and action2 are consecutive here (0x7f0a0067 to 0x7f0a0069), but nothing in
         * this class guarantees that. Code should not do arithmetic on these IDs.
         */
        public static final int action0 = 0x7f0a0067;
        public static final int action1 = 0x7f0a0068;
        public static final int action2 = 0x7f0a0069;
        public static final int action_bar = 0x7f0a006d;
        public static final int action_bar_activity_content = 0x7f0a006e;
        public static final int action_bar_container = 0x7f0a006f;
        public static final int action_bar_root = 0x7f0a0070;
        public static final int action_bar_spinner = 0x7f0a0071;
        public static final int action_bar_subtitle = 0x7f0a0072;
        public static final int action_bar_title = 0x7f0a0073;
        public static final int action_container = 0x7f0a0074;
        public static final int action_context_bar = 0x7f0a0075;
        public static final int action_divider = 0x7f0a0076;
        public static final int action_image = 0x7f0a0077;
        public static final int action_menu_divider = 0x7f0a0078;
        public static final int action_menu_presenter = 0x7f0a0079;
        public static final int action_mode_bar = 0x7f0a007a;
        public static final int action_mode_bar_stub = 0x7f0a007b;
        public static final int action_mode_close_button = 0x7f0a007c;
        public static final int action_text = 0x7f0a007d;
        public static final int actions = 0x7f0a007e;
        public static final int activity_chooser_view_content = 0x7f0a0080;
        public static final int add = 0x7f0a0081;
        public static final int agree_qr_core_mask = 0x7f0a0086;
        public static final int alertTitle = 0x7f0a0088;
        public static final int aligned = 0x7f0a008a;
        public static final int all = 0x7f0a008b;
        public static final int animateToEnd = 0x7f0a0094;
        public static final int animateToStart = 0x7f0a0095;
        public static final int arc = 0x7f0a009e;
        public static final int asConfigured = 0x7f0a00a6;
        public static final int async = 0x7f0a00a9;
        public static final int auto = 0x7f0a00ab;
        public static final int autoComplete = 0x7f0a00ac;
        public static final int autoCompleteToEnd = 0x7f0a00ad;
        public static final int autoCompleteToStart = 0x7f0a00ae;
        public static final int back = 0x7f0a00b9;
        public static final int barrier = 0x7f0a00bc;
        public static final int baseline = 0x7f0a00c3;
        public static final int blocking = 0x7f0a00c9;
        public static final int bottom = 0x7f0a00cb;
        public static final int bounce = 0x7f0a00d4;
        public static final int btn_cancel = 0x7f0a00ec;
        public static final int btn_left = 0x7f0a010b;
        public static final int btn_ok = 0x7f0a012e;
        public static final int btn_right = 0x7f0a014b;
        public static final int btns_container = 0x7f0a017b;
        public static final int buttonPanel = 0x7f0a0181;
        public static final int camera_bubble_sharp_0 = 0x7f0a0186;
        public static final int camera_bubble_sharp_1 = 0x7f0a0187;
        public static final int camera_bubble_sharp_2 = 0x7f0a0188;
        public static final int camera_bubble_sharp_3 = 0x7f0a0189;
        public static final int camera_image_0 = 0x7f0a018c;
        public static final int camera_image_1 = 0x7f0a018d;
        public static final int camera_image_2 = 0x7f0a018e;
        public static final int cancel_action = 0x7f0a0192;
        public static final int cancel_button = 0x7f0a0193;
        public static final int car_camera_bubble_container = 0x7f0a0195;
        public static final int cb_check = 0x7f0a01c8;
        public static final int center = 0x7f0a01f6;
        public static final int chain = 0x7f0a01fc;
        public static final int chains = 0x7f0a01fd;
        public static final int channel_test_id = 0x7f0a01ff;
        public static final int checkbox = 0x7f0a0211;
        public static final int checked = 0x7f0a0212;
        public static final int chip = 0x7f0a0214;
        public static final int chip1 = 0x7f0a0215;
        public static final int chip2 = 0x7f0a0216;
        public static final int chip3 = 0x7f0a0217;
        public static final int chip_group = 0x7f0a0218;
        public static final int chronometer = 0x7f0a021a;
        public static final int circle_center = 0x7f0a021c;
        public static final int clear_text = 0x7f0a02e0;
        public static final int clockwise = 0x7f0a02e3;
        public static final int close_btn = 0x7f0a02e5;
        public static final int common_btn_iv = 0x7f0a02f3;
        public static final int common_btn_tv = 0x7f0a02f4;
        public static final int common_indicator_view = 0x7f0a02f5;
        public static final int common_recommend_card_back_iv = 0x7f0a02f6;
        public static final int common_recommend_card_btn_tv = 0x7f0a02f7;
        public static final int common_recommend_card_detail_title_tv = 0x7f0a02f8;
        public static final int common_recommend_card_detail_title_type = 0x7f0a02f9;
        public static final int common_recommend_card_qrcode = 0x7f0a02fa;
        public static final int common_recommend_card_tips_tv = 0x7f0a02fb;
        public static final int common_recommend_icon_iv = 0x7f0a02fc;
        public static final int common_recommend_title_tv = 0x7f0a02fd;
        public static final int common_vp2 = 0x7f0a02fe;
        public static final int confirm_button = 0x7f0a030a;
        public static final int container = 0x7f0a030d;
        public static final int content = 0x7f0a0313;
        public static final int contentPanel = 0x7f0a0315;
        public static final int content_msg = 0x7f0a031a;
        public static final int contiguous = 0x7f0a031d;
        public static final int coordinator = 0x7f0a0320;
        public static final int cos = 0x7f0a0321;
        public static final int counterclockwise = 0x7f0a0322;
        public static final int custom = 0x7f0a0329;
        public static final int customPanel = 0x7f0a032a;
        public static final int cut = 0x7f0a032d;
        public static final int date_picker_actions = 0x7f0a033a;
        public static final int decelerate = 0x7f0a033e;
        public static final int decelerateAndComplete = 0x7f0a033f;
        public static final int decor_content_parent = 0x7f0a0343;
        public static final int default_activity_button = 0x7f0a0347;
        public static final int deltaRelative = 0x7f0a034a;
        public static final int design_bottom_sheet = 0x7f0a034d;
        public static final int design_menu_item_action_area = 0x7f0a034e;
        public static final int design_menu_item_action_area_stub = 0x7f0a034f;
        public static final int design_menu_item_text = 0x7f0a0350;
        public static final int design_navigation_view = 0x7f0a0351;
        public static final int dialog_button = 0x7f0a0355;
        public static final int disclaimers_agree = 0x7f0a035d;
        public static final int disclaimers_back = 0x7f0a035e;
        public static final int disclaimers_container = 0x7f0a035f;
        public static final int disclaimers_loading = 0x7f0a0360;
        public static final int disclaimers_loading_container = 0x7f0a0361;
        public static final int disclaimers_loading_tips = 0x7f0a0362;
        public static final int disclaimers_refresh = 0x7f0a0363;
        public static final int disjoint = 0x7f0a0364;
        public static final int dragDown = 0x7f0a0392;
        public static final int dragEnd = 0x7f0a0393;
        public static final int dragLeft = 0x7f0a0394;
        public static final int dragRight = 0x7f0a0395;
        public static final int dragStart = 0x7f0a0396;
        public static final int dragUp = 0x7f0a0397;
        public static final int dropdown_menu = 0x7f0a039b;
        public static final int dynamic_distance = 0x7f0a039e;
        public static final int dynamic_light = 0x7f0a039f;
        public static final int dynamic_light_img = 0x7f0a03a0;
        public static final int dynamic_text = 0x7f0a03a1;
        public static final int easeIn = 0x7f0a03a3;
        public static final int easeInOut = 0x7f0a03a4;
        public static final int easeOut = 0x7f0a03a5;
        public static final int edit_query = 0x7f0a03b3;
        public static final int elastic = 0x7f0a040d;
        public static final int end = 0x7f0a0412;
        public static final int endToStart = 0x7f0a0413;
        public static final int end_padder = 0x7f0a0414;
        public static final int error_iv = 0x7f0a0426;
        public static final int error_ll = 0x7f0a0427;
        public static final int error_tv = 0x7f0a0429;
        public static final int expand_activities_button = 0x7f0a04ed;
        public static final int expanded_menu = 0x7f0a04f1;
        public static final int fade = 0x7f0a04f3;
        public static final int fill = 0x7f0a04ff;
        public static final int filled = 0x7f0a0502;
        public static final int fixed = 0x7f0a0516;
        public static final int fl_web_container = 0x7f0a0542;
        public static final int flip = 0x7f0a054c;
        public static final int floating = 0x7f0a054e;
        public static final int follow_time_tag_divider = 0x7f0a0557;
        public static final int forever = 0x7f0a055e;
        public static final int fragment_container_view_tag = 0x7f0a0564;
        public static final int frame_webview_content = 0x7f0a0567;
        public static final int ghost_view = 0x7f0a056e;
        public static final int ghost_view_holder = 0x7f0a056f;
        public static final int glide_custom_view_target_tag = 0x7f0a0580;
        public static final int gone = 0x7f0a0582;
        public static final int group_divider = 0x7f0a058d;
        public static final int guideline = 0x7f0a05bf;
        public static final int guideline_bottom = 0x7f0a05c1;
        public static final int guideline_close_left = 0x7f0a05c4;
        public static final int guideline_close_right = 0x7f0a05c5;
        public static final int guideline_left = 0x7f0a05c6;
        public static final int guideline_right = 0x7f0a05c9;
        public static final int guideline_rq_bottom = 0x7f0a05ca;
        public static final int guideline_rq_bottom_error = 0x7f0a05cb;
        public static final int guideline_rq_bottom_error_fresh = 0x7f0a05cc;
        public static final int guideline_rq_bottom_success = 0x7f0a05cd;
        public static final int guideline_rq_top = 0x7f0a05ce;
        public static final int guideline_rq_top_error = 0x7f0a05cf;
        public static final int guideline_rq_top_error_fresh = 0x7f0a05d0;
        public static final int guideline_rq_top_success = 0x7f0a05d1;
        public static final int guideline_text_top = 0x7f0a05d2;
        public static final int guideline_title_bottom = 0x7f0a05d3;
        public static final int guideline_title_top = 0x7f0a05d4;
        public static final int header_title = 0x7f0a05e0;
        public static final int home = 0x7f0a05e9;
        public static final int honorRequest = 0x7f0a05ed;
        public static final int icon = 0x7f0a05fd;
        public static final int icon_group = 0x7f0a05fe;
        public static final int id_accident_img = 0x7f0a0604;
        public static final int id_accident_layout = 0x7f0a0605;
        public static final int id_accident_text = 0x7f0a0606;
        public static final int id_companion_bubble_second_layout = 0x7f0a060c;
        public static final int id_inter_spot_speed_camera_layout = 0x7f0a0611;
        public static final int id_inter_spot_speed_text_0 = 0x7f0a0612;
        public static final int id_inter_spot_speed_text_1 = 0x7f0a0613;
        public static final int id_inter_spot_speed_title_text = 0x7f0a0614;
        public static final int id_yaw_notice_back_img = 0x7f0a062a;
        public static final int id_yaw_notice_distance_text = 0x7f0a062b;
        public static final int id_yaw_notice_img = 0x7f0a062c;
        public static final int id_yaw_notice_left_layout = 0x7f0a062d;
        public static final int id_yaw_notice_tips_text = 0x7f0a062e;
        public static final int ignore = 0x7f0a0630;
        public static final int ignoreRequest = 0x7f0a0631;
        public static final int image = 0x7f0a0632;
        public static final int info = 0x7f0a0649;
        public static final int invisible = 0x7f0a0652;
        public static final int inward = 0x7f0a0653;
        public static final int italic = 0x7f0a0655;
        public static final int item_nettest_left = 0x7f0a0663;
        public static final int item_nettest_right = 0x7f0a0664;
        public static final int item_touch_helper_previous_elevation = 0x7f0a0667;
        public static final int iv = 0x7f0a0669;
        public static final int iv_arrow = 0x7f0a0680;
        public static final int iv_back = 0x7f0a068d;
        public static final int iv_bg_qrcode = 0x7f0a0691;
        public static final int iv_check = 0x7f0a06a2;
        public static final int iv_default_user_head = 0x7f0a06b4;
        public static final int iv_difstatus = 0x7f0a06b7;
        public static final int iv_mid_tag = 0x7f0a0721;
        public static final int iv_phone_scan_success = 0x7f0a074e;
        public static final int iv_qrcode_order = 0x7f0a075c;
        public static final int iv_title = 0x7f0a07b9;
        public static final int iv_wechat_pay_loading = 0x7f0a07d8;
        public static final int iv_wechat_pay_qr = 0x7f0a07d9;
        public static final int jumpToEnd = 0x7f0a07e3;
        public static final int jumpToStart = 0x7f0a07e4;
        public static final int labeled = 0x7f0a07f0;
        public static final int layout = 0x7f0a07fe;
        public static final int left = 0x7f0a080d;
        public static final int leftToRight = 0x7f0a080e;
        public static final int left_bottom = 0x7f0a080f;
        public static final int left_top = 0x7f0a0812;
        public static final int line1 = 0x7f0a0815;
        public static final int line3 = 0x7f0a0816;
        public static final int linear = 0x7f0a081f;
        public static final int listMode = 0x7f0a0825;
        public static final int list_item = 0x7f0a0826;
        public static final int ll_dest_eta = 0x7f0a0857;
        public static final int ll_dest_name = 0x7f0a0858;
        public static final int ll_dest_name2 = 0x7f0a0859;
        public static final int ll_left = 0x7f0a088c;
        public static final int ll_right = 0x7f0a08c2;
        public static final int loading_bg = 0x7f0a0904;
        public static final int loading_view = 0x7f0a0907;
        public static final int lock_view = 0x7f0a090f;
        public static final int login_root = 0x7f0a0918;
        public static final int masked = 0x7f0a0944;
        public static final int material_clock_display = 0x7f0a094c;
        public static final int material_clock_face = 0x7f0a094d;
        public static final int material_clock_hand = 0x7f0a094e;
        public static final int material_clock_period_am_button = 0x7f0a094f;
        public static final int material_clock_period_pm_button = 0x7f0a0950;
        public static final int material_clock_period_toggle = 0x7f0a0951;
        public static final int material_hour_text_input = 0x7f0a0952;
        public static final int material_hour_tv = 0x7f0a0953;
        public static final int material_label = 0x7f0a0954;
        public static final int material_minute_text_input = 0x7f0a0955;
        public static final int material_minute_tv = 0x7f0a0956;
        public static final int material_textinput_timepicker = 0x7f0a0957;
        public static final int material_timepicker_cancel_button = 0x7f0a0958;
        public static final int material_timepicker_container = 0x7f0a0959;
        public static final int material_timepicker_edit_text = 0x7f0a095a;
        public static final int material_timepicker_mode_button = 0x7f0a095b;
        public static final int material_timepicker_ok_button = 0x7f0a095c;
        public static final int material_timepicker_view = 0x7f0a095d;
        public static final int material_value_index = 0x7f0a095e;
        public static final int media_actions = 0x7f0a0964;
        public static final int message = 0x7f0a0971;
        public static final int middle = 0x7f0a0976;
        public static final int mini = 0x7f0a0984;
        public static final int mode_black_support_single = 0x7f0a098d;
        public static final int mode_single_color = 0x7f0a098e;
        public static final int mode_state_color = 0x7f0a098f;
        public static final int mode_statelist = 0x7f0a0990;
        public static final int month_grid = 0x7f0a0994;
        public static final int month_navigation_bar = 0x7f0a0995;
        public static final int month_navigation_fragment_toggle = 0x7f0a0996;
        public static final int month_navigation_next = 0x7f0a0997;
        public static final int month_navigation_previous = 0x7f0a0998;
        public static final int month_title = 0x7f0a0999;
        public static final int motion_base = 0x7f0a099c;
        public static final int mtrl_anchor_parent = 0x7f0a099f;
        public static final int mtrl_calendar_day_selector_frame = 0x7f0a09a0;
        public static final int mtrl_calendar_days_of_week = 0x7f0a09a1;
        public static final int mtrl_calendar_frame = 0x7f0a09a2;
        public static final int mtrl_calendar_main_pane = 0x7f0a09a3;
        public static final int mtrl_calendar_months = 0x7f0a09a4;
        public static final int mtrl_calendar_selection_frame = 0x7f0a09a5;
        public static final int mtrl_calendar_text_input_frame = 0x7f0a09a6;
        public static final int mtrl_calendar_year_selector_frame = 0x7f0a09a7;
        public static final int mtrl_card_checked_layer_id = 0x7f0a09a8;
        public static final int mtrl_child_content_container = 0x7f0a09a9;
        public static final int mtrl_internal_children_alpha_tag = 0x7f0a09aa;
        public static final int mtrl_motion_snapshot_view = 0x7f0a09ab;
        public static final int mtrl_picker_fullscreen = 0x7f0a09ac;
        public static final int mtrl_picker_header = 0x7f0a09ad;
        public static final int mtrl_picker_header_selection_text = 0x7f0a09ae;
        public static final int mtrl_picker_header_title_and_selection = 0x7f0a09af;
        public static final int mtrl_picker_header_toggle = 0x7f0a09b0;
        public static final int mtrl_picker_text_input_date = 0x7f0a09b1;
        public static final int mtrl_picker_text_input_range_end = 0x7f0a09b2;
        public static final int mtrl_picker_text_input_range_start = 0x7f0a09b3;
        public static final int mtrl_picker_title_text = 0x7f0a09b4;
        public static final int mtrl_view_tag_bottom_padding = 0x7f0a09b5;
        public static final int multiply = 0x7f0a09bd;
        public static final int navigation_bar_item_icon_view = 0x7f0a09dc;
        public static final int navigation_bar_item_labels_group = 0x7f0a09dd;
        public static final int navigation_bar_item_large_label_view = 0x7f0a09de;
        public static final int navigation_bar_item_small_label_view = 0x7f0a09df;
        public static final int navigation_header_container = 0x7f0a09e0;
        public static final int nettest_dns = 0x7f0a09e3;
        public static final int nettest_infoView = 0x7f0a09e4;
        public static final int nettest_listView = 0x7f0a09e5;
        public static final int nettest_start = 0x7f0a09e6;
        public static final int nettest_toolbar = 0x7f0a09e7;
        public static final int nettest_type = 0x7f0a09e8;
        public static final int next = 0x7f0a09f9;
        /**
         * This is the lower-case twin of NONE. It carries a different value (0x7f0a0a02 against
         * 0x7f0a0013), so the two are never interchangeable.
         */
        public static final int none = 0x7f0a0a02;
        public static final int normal = 0x7f0a0a06;
        public static final int notification_background = 0x7f0a0a09;
        public static final int notification_main_column = 0x7f0a0a0a;
        public static final int notification_main_column_container = 0x7f0a0a0b;
        public static final int off = 0x7f0a0a11;
        public static final int on = 0x7f0a0a18;
        public static final int outline = 0x7f0a0a22;
        public static final int outward = 0x7f0a0a23;
        public static final int packed = 0x7f0a0a26;
        public static final int parallax = 0x7f0a0a32;
        public static final int parent = 0x7f0a0a34;
        public static final int parentPanel = 0x7f0a0a35;
        public static final int parentRelative = 0x7f0a0a36;
        public static final int parent_matrix = 0x7f0a0a37;
        public static final int password_toggle = 0x7f0a0a44;
        public static final int path = 0x7f0a0a45;
        public static final int pathRelative = 0x7f0a0a46;
        public static final int percent = 0x7f0a0a58;
        public static final int pin = 0x7f0a0a5f;
        public static final int position = 0x7f0a0a7d;
        public static final int postLayout = 0x7f0a0a80;
        public static final int progress_circular = 0x7f0a0a8f;
        public static final int progress_horizontal = 0x7f0a0a90;
        public static final int qr_core_mask = 0x7f0a0a9c;
        public static final int qrcode_difstatus_title = 0x7f0a0a9e;
        public static final int qrcode_error_content = 0x7f0a0a9f;
        public static final int qrcode_error_title = 0x7f0a0aa0;
        public static final int qrcore = 0x7f0a0aa1;
        public static final int radio = 0x7f0a0aa6;
        public static final int recommend_card_content_layout = 0x7f0a0ad7;
        public static final int recommend_icon = 0x7f0a0adc;
        public static final int recommend_tag_text = 0x7f0a0ae9;
        public static final int rectangles = 0x7f0a0aec;
        public static final int report_drawn = 0x7f0a0af7;
        public static final int reverseSawtooth = 0x7f0a0b02;
        public static final int right = 0x7f0a0b26;
        public static final int rightToLeft = 0x7f0a0b27;
        public static final int right_bottom = 0x7f0a0b28;
        public static final int right_icon = 0x7f0a0b2b;
        public static final int right_side = 0x7f0a0b2c;
        public static final int right_top = 0x7f0a0b2e;
        public static final int rl_statement_view = 0x7f0a0b3c;
        public static final int road_condition_info_view = 0x7f0a0b3f;
        public static final int root = 0x7f0a0b42;
        public static final int rootContainerView = 0x7f0a0b43;
        public static final int root_common_btn_cl = 0x7f0a0b45;
        public static final int root_container_cl = 0x7f0a0b47;
        public static final int rootview = 0x7f0a0b4a;
        public static final int rounded = 0x7f0a0b50;
        public static final int row_index_key = 0x7f0a0b5d;
        public static final int rsl_root = 0x7f0a0b66;
        public static final int save_non_transition_alpha = 0x7f0a0bb7;
        public static final int save_overlay_view = 0x7f0a0bb8;
        public static final int sawtooth = 0x7f0a0bb9;
        public static final int scale = 0x7f0a0bbb;
        public static final int scan_result = 0x7f0a0bbd;
        public static final int scan_result_container = 0x7f0a0bbe;
        public static final int scan_result_img = 0x7f0a0bbf;
        public static final int scan_result_img_container = 0x7f0a0bc0;
        public static final int scan_result_tips = 0x7f0a0bc1;
        public static final int screen = 0x7f0a0bc6;
        public static final int scrollIndicatorDown = 0x7f0a0bca;
        public static final int scrollIndicatorUp = 0x7f0a0bcb;
        public static final int scrollView = 0x7f0a0bcc;
        public static final int scrollable = 0x7f0a0bce;
        public static final int search_badge = 0x7f0a0bd3;
        public static final int search_bar = 0x7f0a0bd4;
        public static final int search_button = 0x7f0a0bd5;
        public static final int search_close_btn = 0x7f0a0bd6;
        public static final int search_edit_frame = 0x7f0a0bd9;
        public static final int search_go_btn = 0x7f0a0bda;
        public static final int search_mag_icon = 0x7f0a0bdd;
        public static final int search_plate = 0x7f0a0be1;
        public static final int search_src_text = 0x7f0a0be4;
        public static final int search_voice_btn = 0x7f0a0be5;
        public static final int select_dialog_listview = 0x7f0a0c02;
        public static final int selected = 0x7f0a0c05;
        public static final int selection_type = 0x7f0a0c06;
        public static final int shortcut = 0x7f0a0d04;
        public static final int sin = 0x7f0a0d11;
        public static final int slide = 0x7f0a0d17;
        public static final int snackbar_action = 0x7f0a0d1e;
        public static final int snackbar_text = 0x7f0a0d1f;
        public static final int spacer = 0x7f0a0d55;
        public static final int special_effects_controller_view_tag = 0x7f0a0d56;
        public static final int spline = 0x7f0a0d69;
        public static final int split_action_bar = 0x7f0a0d6a;
        public static final int spread = 0x7f0a0d6e;
        public static final int spread_inside = 0x7f0a0d6f;
        public static final int square = 0x7f0a0d71;
        public static final int src_atop = 0x7f0a0d72;
        public static final int src_in = 0x7f0a0d73;
        public static final int src_over = 0x7f0a0d74;
        public static final int standard = 0x7f0a0d75;
        public static final int start = 0x7f0a0d76;
        public static final int startHorizontal = 0x7f0a0d77;
        public static final int startToEnd = 0x7f0a0d78;
        public static final int startVertical = 0x7f0a0d79;
        public static final int staticLayout = 0x7f0a0d7e;
        public static final int staticPostLayout = 0x7f0a0d7f;
        public static final int status_bar_latest_event_content = 0x7f0a0d80;
        public static final int stop = 0x7f0a0d85;
        public static final int stretch = 0x7f0a0d88;
        public static final int submenuarrow = 0x7f0a0d8e;
        public static final int submit_area = 0x7f0a0d8f;
        public static final int switch_account = 0x7f0a0df5;
        public static final int switch_setting_thumb = 0x7f0a0e02;
        public static final int switch_setting_thumb_end = 0x7f0a0e03;
        public static final int switch_setting_thumb_start = 0x7f0a0e04;
        public static final int switch_setting_track = 0x7f0a0e05;
        public static final int tabMode = 0x7f0a0e51;
        public static final int taes_close_btn = 0x7f0a0e5f;
        public static final int taes_rootContainerView = 0x7f0a0e60;
        public static final int tag_accessibility_actions = 0x7f0a0e61;
        public static final int tag_accessibility_clickable_spans = 0x7f0a0e62;
        public static final int tag_accessibility_heading = 0x7f0a0e63;
        public static final int tag_accessibility_pane_title = 0x7f0a0e64;
        public static final int tag_on_apply_window_listener = 0x7f0a0e66;
        public static final int tag_on_receive_content_listener = 0x7f0a0e67;
        public static final int tag_on_receive_content_mime_types = 0x7f0a0e68;
        public static final int tag_screen_reader_focusable = 0x7f0a0e69;
        public static final int tag_state_description = 0x7f0a0e6a;
        public static final int tag_transition_group = 0x7f0a0e6c;
        public static final int tag_unhandled_key_event_manager = 0x7f0a0e6d;
        public static final int tag_unhandled_key_listeners = 0x7f0a0e6e;
        public static final int tag_window_insets_animation_callback = 0x7f0a0e6f;
        public static final int test_checkbox_android_button_tint = 0x7f0a0e71;
        public static final int test_checkbox_app_button_tint = 0x7f0a0e72;
        public static final int test_radiobutton_android_button_tint = 0x7f0a0e74;
        public static final int test_radiobutton_app_button_tint = 0x7f0a0e75;
        public static final int text = 0x7f0a0e76;
        public static final int text2 = 0x7f0a0e77;
        public static final int textSpacerNoButtons = 0x7f0a0e79;
        public static final int textSpacerNoTitle = 0x7f0a0e7a;
        public static final int text_input_end_icon = 0x7f0a0e7f;
        public static final int text_input_error_icon = 0x7f0a0e80;
        public static final int text_input_start_icon = 0x7f0a0e81;
        public static final int textinput_counter = 0x7f0a0e89;
        public static final int textinput_error = 0x7f0a0e8a;
        public static final int textinput_helper_text = 0x7f0a0e8b;
        public static final int textinput_placeholder = 0x7f0a0e8c;
        public static final int textinput_prefix_text = 0x7f0a0e8d;
        public static final int textinput_suffix_text = 0x7f0a0e8e;
        public static final int time = 0x7f0a0e92;
        public static final int time_tag_container = 0x7f0a0e95;
        public static final int title = 0x7f0a0e9e;
        public static final int titleDividerNoCustom = 0x7f0a0e9f;
        public static final int title_template = 0x7f0a0ea4;
        public static final int toast_text = 0x7f0a0ea9;
        public static final int top = 0x7f0a0eac;
        public static final int topPanel = 0x7f0a0ead;
        public static final int touch_outside = 0x7f0a0ebd;
        public static final int transition_current_scene = 0x7f0a0ec2;
        public static final int transition_layout_save = 0x7f0a0ec3;
        public static final int transition_position = 0x7f0a0ec4;
        public static final int transition_scene_layoutid_cache = 0x7f0a0ec5;
        public static final int transition_transform = 0x7f0a0ec6;
        public static final int triangle = 0x7f0a0ecb;
        public static final int tv_agreement = 0x7f0a0f0d;
        public static final int tv_avg_speed = 0x7f0a0f35;
        public static final int tv_avg_speed_tips = 0x7f0a0f36;
        public static final int tv_content = 0x7f0a0fad;
        public static final int tv_dest_eta = 0x7f0a0fcd;
        public static final int tv_dest_name = 0x7f0a0fce;
        public static final int tv_dest_name2 = 0x7f0a0fcf;
        public static final int tv_distance = 0x7f0a0fd5;
        public static final int tv_distance_tips = 0x7f0a0fe1;
        public static final int tv_end_name = 0x7f0a0ff2;
        public static final int tv_login = 0x7f0a1107;
        public static final int tv_max_speed = 0x7f0a112d;
        public static final int tv_max_speed_tips = 0x7f0a112e;
        public static final int tv_msg = 0x7f0a1144;
        public static final int tv_qrcode_content = 0x7f0a11eb;
        public static final int tv_qrcode_order = 0x7f0a11ef;
        public static final int tv_qrcode_title = 0x7f0a11f2;
        public static final int tv_start_name = 0x7f0a12ad;
        public static final int tv_time = 0x7f0a1305;
        public static final int tv_time_tips = 0x7f0a130b;
        public static final int tv_title = 0x7f0a131b;
        public static final int tv_wechat_pay_content_scan_success = 0x7f0a1393;
        public static final int tv_wechat_pay_done_error_title = 0x7f0a1394;
        public static final int tv_wechat_pay_title_scan_success = 0x7f0a1395;
        public static final int unchecked = 0x7f0a13e8;
        public static final int uniform = 0x7f0a13e9;
        public static final int unlabeled = 0x7f0a13ea;
        public static final int up = 0x7f0a13eb;
        public static final int user_head = 0x7f0a1459;
        public static final int user_name = 0x7f0a1460;
        public static final int view_dot_green = 0x7f0a14a1;
        public static final int view_dot_red = 0x7f0a14a3;
        public static final int view_offset_helper = 0x7f0a14d8;
        public static final int view_tree_lifecycle_owner = 0x7f0a1511;
        public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a1512;
        public static final int view_tree_saved_state_registry_owner = 0x7f0a1513;
        public static final int view_tree_view_model_store_owner = 0x7f0a1514;
        public static final int visible = 0x7f0a152d;
        public static final int visible_removing_fragment_view_tag = 0x7f0a152e;
        public static final int withinBounds = 0x7f0a154a;
        public static final int wrap = 0x7f0a154b;
        public static final int wrap_content = 0x7f0a154c;
        public static final int zero_corner_chip = 0x7f0a1553;

        /**
         * A private constructor with no body keeps the class from being instantiated. It only exists
         * to hold constants, and being final it also cannot be subclassed.
         */
        private id() {
        }
    }

    /**
     * Holds string resource ids; each value must match the entry of the same name in the resource
     * table packaged with the app, or a lookup returns a different string or fails to find one.
     */
    public static final class string {
        /**
         * Private so the holder, which has only static constants, is never instantiated.
         */
        private string() {
        }

        /**
         * Ids follow the 0xPPTTEEEE resource layout: 2131820560 is 0x7F110010, so package 0x7F, type
         * 0x11 (the type shared by every id in this class) and entry 0x0010. These are compile-time
         * constants, so callers copy the number into their own bytecode; changing a value here does
         * not reach callers until they are recompiled.
         */
        public static final int PAL_BOOT_COMPLETE = 2131820560;
        /**
         * 2131820560 + 27 = 2131820587, entry 0x002B; each id is the type base plus its entry index.
         */
        public static final int stringResourceId = 2131820587;
        /**
         * Declarations run alphabetically, and the values rise with them, so a new name belongs at its
         * sorted place with a value between its neighbours.
         */
        public static final int abc_action_bar_home_description = 2131820589;
        public static final int abc_action_bar_up_description = 2131820590;
        public static final int abc_action_menu_overflow_description = 2131820591;
        public static final int abc_action_mode_done = 2131820592;
        public static final int abc_activity_chooser_view_see_all = 2131820593;
        public static final int abc_activitychooserview_choose_application = 2131820594;
        public static final int abc_capital_off = 2131820595;
        public static final int abc_capital_on = 2131820596;
        public static final int abc_menu_alt_shortcut_label = 2131820597;
        public static final int abc_menu_ctrl_shortcut_label = 2131820598;
        public static final int abc_menu_delete_shortcut_label = 2131820599;
        public static final int abc_menu_enter_shortcut_label = 2131820600;
        public static final int abc_menu_function_shortcut_label = 2131820601;
        public static final int abc_menu_meta_shortcut_label = 2131820602;
        public static final int abc_menu_shift_shortcut_label = 2131820603;
        public static final int abc_menu_space_shortcut_label = 2131820604;
        public static final int abc_menu_sym_shortcut_label = 2131820605;
        public static final int abc_prepend_shortcut_label = 2131820606;
        public static final int abc_search_hint = 2131820607;
        public static final int abc_searchview_description_clear = 2131820608;
        public static final int abc_searchview_description_query = 2131820609;
        public static final int abc_searchview_description_search = 2131820610;
        public static final int abc_searchview_description_submit = 2131820611;
        public static final int abc_searchview_description_voice = 2131820612;
        public static final int abc_shareactionprovider_share_with = 2131820613;
        public static final int abc_shareactionprovider_share_with_application = 2131820614;
        public static final int abc_toolbar_collapse_description = 2131820615;
        /**
         * Ids jump here and in later places (2131820615 to 2131820616 is contiguous, but 2131820635 to
         * 2131820639 is not); the skipped entry numbers belong to strings not declared in this class,
         * so they must not be reused for new names.
         */
        public static final int account_delete = 2131820616;
        public static final int account_delete_phone_auth = 2131820617;
        public static final int account_disclaimers_agree = 2131820618;
        public static final int account_disclaimers_statement_0 = 2131820619;
        public static final int account_disclaimers_statement_1 = 2131820620;
        public static final int account_disclaimers_statement_2 = 2131820621;
        public static final int account_disclaimers_tips = 2131820622;
        public static final int account_loading = 2131820623;
        public static final int account_lock_tips = 2131820624;
        public static final int account_login_fail = 2131820625;
        public static final int account_login_qrcore = 2131820626;
        public static final int account_login_success = 2131820627;
        public static final int account_logout = 2131820628;
        public static final int account_logout_fail = 2131820629;
        public static final int account_logout_success = 2131820630;
        public static final int account_name_fail = 2131820631;
        public static final int account_phone_auth = 2131820632;
        public static final int account_renewal_success = 2131820633;
        public static final int account_scan_qrcore_success = 2131820634;
        public static final int account_switch = 2131820635;
        /**
         * The gap from 2131820635 to 2131820639 leaves entries 2131820636 to 2131820638 unused by this
         * class.
         */
        public static final int adapter_tts_audio_deng = 2131820639;
        public static final int adapter_tts_audio_ding = 2131820640;
        public static final int adapter_tts_audio_dong = 2131820641;
        public static final int adapter_tts_audio_light_deng = 2131820642;
        public static final int adapter_tts_audio_ling = 2131820643;
        public static final int adapter_tts_audio_weng = 2131820644;
        /**
         * A jump of 30 ids separates this entry from the previous one.
         */
        public static final int androidx_startup = 2131820674;
        public static final int app_name = 2131820675;
        public static final int appbar_scrolling_view_behavior = 2131820679;
        public static final int bottom_sheet_behavior = 2131820683;
        public static final int bottomsheet_action_expand_halfway = 2131820684;
        public static final int character_counter_content_description = 2131820700;
        public static final int character_counter_overflowed_content_description = 2131820701;
        public static final int character_counter_pattern = 2131820702;
        public static final int charging_along_the_way = 2131820704;
        public static final int charging_time = 2131820705;
        public static final int charging_times_index = 2131820706;
        public static final int chip_text = 2131820707;
        public static final int clear_text_end_icon_content_description = 2131820708;
        public static final int collect_fragment_tab_dest_text = 2131820717;
        public static final int collect_fragment_tab_travel_text = 2131820718;
        public static final int collect_fragment_travel_page_no_available_net_work_page_tips = 2131820719;
        public static final int collect_fragment_travel_page_qr_code_tips = 2131820720;
        public static final int collect_fragment_travel_page_qr_code_title = 2131820721;
        public static final int collect_fragment_travel_page_step_1_tips = 2131820722;
        public static final int collect_fragment_travel_page_step_1_title = 2131820723;
        public static final int collect_fragment_travel_page_step_2_tips = 2131820724;
        public static final int collect_fragment_travel_page_step_2_title = 2131820725;
        public static final int collect_fragment_travel_page_step_3_tips = 2131820726;
        public static final int collect_fragment_travel_page_step_3_title = 2131820727;
        public static final int common_journey_ave_speed = 2131820728;
        public static final int common_journey_ave_speed_km_per_hour_unit = 2131820729;
        public static final int common_journey_distance = 2131820730;
        public static final int common_journey_distance_km_unit = 2131820731;
        public static final int common_journey_max_speed = 2131820732;
        public static final int common_journey_time = 2131820733;
        public static final int common_journey_time_hour_unit = 2131820734;
        public static final int common_journey_time_minute_unit = 2131820735;
        public static final int common_tip_loading = 2131820736;
        public static final int common_tip_position = 2131820737;
        public static final int common_tip_route_calc = 2131820738;
        public static final int common_tip_search = 2131820739;
        public static final int data_sync_title_text = 2131820756;
        public static final int dialog_authorization_travel_route_content_text_1 = 2131820761;
        public static final int dialog_authorization_travel_route_content_text_2 = 2131820762;
        public static final int dialog_authorization_travel_route_content_text_3 = 2131820763;
        public static final int dialog_authorization_travel_route_content_text_4 = 2131820764;
        public static final int dialog_authorization_travel_route_content_text_5 = 2131820765;
        public static final int dialog_authorization_travel_route_content_text_6 = 2131820766;
        public static final int dialog_authorization_travel_route_content_text_7 = 2131820767;
        public static final int dialog_authorization_travel_route_title_text = 2131820768;
        public static final int dialog_button_argree_authorization_text = 2131820772;
        public static final int dialog_button_argree_sync_text = 2131820773;
        public static final int dialog_button_disargree_authorization_text = 2131820774;
        public static final int dialog_button_disargree_sync_text = 2131820775;
        public static final int dialog_cancel = 2131820776;
        public static final int dialog_check_synchronous_travel_text = 2131820777;
        public static final int dialog_comfirm = 2131820778;
        public static final int dialog_go_setting = 2131820779;
        public static final int dialog_synchronous_travel_route_context_text_1 = 2131820786;
        public static final int dialog_synchronous_travel_route_context_text_2 = 2131820787;
        public static final int dialog_synchronous_travel_route_context_text_3 = 2131820788;
        public static final int dialog_synchronous_travel_route_context_text_4 = 2131820789;
        public static final int dialog_synchronous_travel_route_title_text = 2131820790;
        public static final int dialog_title = 2131820791;
        /**
         * A large jump (2131820791 to 2131821129) means many string entries in this type have no
         * constant in this class.
         */
        public static final int error_icon_content_description = 2131821129;
        public static final int exposed_dropdown_menu_content_description = 2131821138;
        public static final int fab_transformation_scrim_behavior = 2131821139;
        public static final int fab_transformation_sheet_behavior = 2131821140;
        public static final int favorite_route_sync_failed_tips = 2131821150;
        public static final int get_qr_code_err_tips = 2131821177;
        public static final int hand_car_link_fragment_data_sync_tips_text = 2131821186;
        public static final int hand_car_link_fragment_navi_link_tips_text = 2131821187;
        public static final int hand_car_link_fragment_non_inductive_connection_tips_text = 2131821188;
        public static final int hide_bottom_view_on_scroll_behavior = 2131821198;
        public static final int icon_content_description = 2131821202;
        public static final int item_view_role_description = 2131821204;
        public static final int login_tips_campaign_title_suffix_text = 2131821256;
        public static final int login_tips_campaign_title_text = 2131821257;
        public static final int low_power_marker_text = 2131821259;
        public static final int main_activity_user_login_strong_tips_campaign_text = 2131821295;
        public static final int main_activity_user_login_strong_tips_step_1_text = 2131821297;
        public static final int main_activity_user_login_strong_tips_step_2_text = 2131821298;
        public static final int main_activity_user_login_strong_tips_step_3_text = 2131821299;
        public static final int main_activity_user_login_strong_tips_step_4_text = 2131821300;
        public static final int main_activity_user_login_week_login_btn_text = 2131821301;
        public static final int main_activity_user_login_week_tips_card_detail_text = 2131821302;
        public static final int main_activity_user_login_week_tips_card_tips_text = 2131821303;
        public static final int main_activity_user_login_week_tips_card_title_text = 2131821304;
        public static final int material_clock_display_divider = 2131821319;
        public static final int material_clock_toggle_content_description = 2131821320;
        public static final int material_hour_selection = 2131821321;
        public static final int material_hour_suffix = 2131821322;
        public static final int material_minute_selection = 2131821323;
        public static final int material_minute_suffix = 2131821324;
        public static final int material_motion_easing_accelerated = 2131821325;
        public static final int material_motion_easing_decelerated = 2131821326;
        public static final int material_motion_easing_emphasized = 2131821327;
        public static final int material_motion_easing_linear = 2131821328;
        public static final int material_motion_easing_standard = 2131821329;
        public static final int material_slider_range_end = 2131821330;
        public static final int material_slider_range_start = 2131821331;
        public static final int material_timepicker_am = 2131821332;
        public static final int material_timepicker_clock_mode_description = 2131821333;
        public static final int material_timepicker_hour = 2131821334;
        public static final int material_timepicker_minute = 2131821335;
        public static final int material_timepicker_pm = 2131821336;
        public static final int material_timepicker_select_time = 2131821337;
        public static final int material_timepicker_text_input_mode_description = 2131821338;
        public static final int mobile_route_reduce_incomplete_tips = 2131821350;
        public static final int mobile_route_sync_failed_tips = 2131821351;
        public static final int mobile_route_sync_tips_car = 2131821352;
        public static final int mobile_route_sync_tips_motorcycle = 2131821353;
        public static final int mobile_route_sync_warning_car = 2131821354;
        public static final int mobile_route_sync_warning_motorcycle = 2131821355;
        public static final int mtrl_badge_numberless_content_description = 2131821358;
        public static final int mtrl_chip_close_icon_content_description = 2131821359;
        public static final int mtrl_exceed_max_badge_number_content_description = 2131821360;
        public static final int mtrl_exceed_max_badge_number_suffix = 2131821361;
        public static final int mtrl_picker_a11y_next_month = 2131821362;
        public static final int mtrl_picker_a11y_prev_month = 2131821363;
        public static final int mtrl_picker_announce_current_selection = 2131821364;
        public static final int mtrl_picker_cancel = 2131821365;
        public static final int mtrl_picker_confirm = 2131821366;
        public static final int mtrl_picker_date_header_selected = 2131821367;
        public static final int mtrl_picker_date_header_title = 2131821368;
        public static final int mtrl_picker_date_header_unselected = 2131821369;
        public static final int mtrl_picker_day_of_week_column_header = 2131821370;
        public static final int mtrl_picker_invalid_format = 2131821371;
        public static final int mtrl_picker_invalid_format_example = 2131821372;
        public static final int mtrl_picker_invalid_format_use = 2131821373;
        public static final int mtrl_picker_invalid_range = 2131821374;
        public static final int mtrl_picker_navigate_to_year_description = 2131821375;
        public static final int mtrl_picker_out_of_range = 2131821376;
        public static final int mtrl_picker_range_header_only_end_selected = 2131821377;
        public static final int mtrl_picker_range_header_only_start_selected = 2131821378;
        public static final int mtrl_picker_range_header_selected = 2131821379;
        public static final int mtrl_picker_range_header_title = 2131821380;
        public static final int mtrl_picker_range_header_unselected = 2131821381;
        public static final int mtrl_picker_save = 2131821382;
        public static final int mtrl_picker_text_input_date_hint = 2131821383;
        public static final int mtrl_picker_text_input_date_range_end_hint = 2131821384;
        public static final int mtrl_picker_text_input_date_range_start_hint = 2131821385;
        public static final int mtrl_picker_text_input_day_abbr = 2131821386;
        public static final int mtrl_picker_text_input_month_abbr = 2131821387;
        public static final int mtrl_picker_text_input_year_abbr = 2131821388;
        public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821389;
        public static final int mtrl_picker_toggle_to_day_selection = 2131821390;
        public static final int mtrl_picker_toggle_to_text_input_mode = 2131821391;
        public static final int mtrl_picker_toggle_to_year_selection = 2131821392;
        /**
         * Another large gap, from 2131821392 to 2131821609.
         */
        public static final int navi_link_title_text = 2131821609;
        public static final int new_energy_tips = 2131821616;
        public static final int new_energy_tips_1 = 2131821617;
        public static final int new_energy_tips_2 = 2131821618;
        public static final int new_energy_tips_3 = 2131821619;
        public static final int no_charging_required = 2131821628;
        public static final int non_inductive_connection_title_text = 2131821630;
        public static final int notification_dialog_cancel = 2131821633;
        public static final int notification_dialog_ok = 2131821634;
        public static final int notification_dialog_title = 2131821635;
        public static final int offline_calculate_data_not_exist = 2131821637;
        public static final int offline_calculate_failed = 2131821638;
        public static final int offline_calculate_terminal_2_close = 2131821639;
        public static final int order_tip = 2131821649;
        /**
         * The _en and _zh_tw names are separate entries with their own ids, not alternate qualifiers
         * of the base entry; each needs its own lookup.
         */
        public static final int pangu_fendaren_end_point = 2131821654;
        public static final int pangu_fendaren_end_point_en = 2131821655;
        public static final int pangu_fendaren_end_point_zh_tw = 2131821656;
        /**
         * These entries sort as text, so 10, 100, 110 and 120 come before 15; the ids follow that text
         * order, not numeric speed order.
         */
        public static final int pangu_fendaren_speed_10 = 2131821657;
        public static final int pangu_fendaren_speed_100 = 2131821658;
        public static final int pangu_fendaren_speed_110 = 2131821659;
        public static final int pangu_fendaren_speed_120 = 2131821660;
        public static final int pangu_fendaren_speed_15 = 2131821661;
        public static final int pangu_fendaren_speed_20 = 2131821662;
        public static final int pangu_fendaren_speed_25 = 2131821663;
        public static final int pangu_fendaren_speed_30 = 2131821664;
        public static final int pangu_fendaren_speed_35 = 2131821665;
        public static final int pangu_fendaren_speed_40 = 2131821666;
        public static final int pangu_fendaren_speed_45 = 2131821667;
        public static final int pangu_fendaren_speed_50 = 2131821668;
        public static final int pangu_fendaren_speed_55 = 2131821669;
        public static final int pangu_fendaren_speed_60 = 2131821670;
        public static final int pangu_fendaren_speed_65 = 2131821671;
        public static final int pangu_fendaren_speed_70 = 2131821672;
        public static final int pangu_fendaren_speed_75 = 2131821673;
        public static final int pangu_fendaren_speed_80 = 2131821674;
        public static final int pangu_fendaren_speed_85 = 2131821675;
        public static final int pangu_fendaren_speed_90 = 2131821676;
        public static final int pangu_fendaren_speed_95 = 2131821677;
        public static final int pangu_fendaren_spot_speed_title = 2131821678;
        public static final int pangu_fendaren_spot_speed_title_en = 2131821679;
        public static final int pangu_fendaren_spot_speed_title_zh_tw = 2131821680;
        public static final int pangu_fendaren_start_point = 2131821681;
        public static final int pangu_fendaren_start_point_en = 2131821682;
        public static final int pangu_fendaren_start_point_zh_tw = 2131821683;
        public static final int park_walk_time_minute = 2131821698;
        public static final int password_toggle_content_description = 2131821773;
        public static final int path_password_eye = 2131821774;
        public static final int path_password_eye_mask_strike_through = 2131821775;
        public static final int path_password_eye_mask_visible = 2131821776;
        public static final int path_password_strike_through = 2131821777;
        public static final int phone_auth_disclaimers_agree = 2131821781;
        public static final int phone_auth_qrcore = 2131821782;
        public static final int phone_auth_timeout = 2131821783;
        public static final int push_app_name = 2131821813;
        public static final int receive_location_share_list_fragment_login_but_no_data_tips_text = 2131821825;
        public static final int request_trip_option_fail = 2131821829;
        public static final int request_trip_option_success = 2131821830;
        public static final int road_trip_detail_dest_text = 2131821839;
        public static final int road_trip_detail_route_text = 2131821844;
        public static final int road_trip_detail_satellite_map_text = 2131821845;
        public static final int road_trip_detail_standard_map_text = 2131821846;
        public static final int road_trip_list_page_item_summarize_content = 2131821847;
        public static final int road_trip_recommend_overview_btn = 2131821848;
        public static final int road_trip_recommend_poi_btn = 2131821849;
        public static final int road_trip_recommend_title = 2131821850;
        public static final int rqcode_refresh_again = 2131821868;
        public static final int rqcode_refresh_again_seconds = 2131821869;
        public static final int scan_success = 2131821877;
        public static final int scan_success_tip = 2131821878;
        public static final int search_menu_title = 2131821908;
        public static final int setting_no_network_tips = 2131822205;
        /**
         * The jump from 2131822205 to 2131822945 skips 739 entries.
         */
        public static final int station_distance = 2131822945;
        public static final int station_distance_gap = 2131822946;
        public static final int status_bar_notification_info_overflow = 2131822947;
        public static final int traceport_app_name = 2131823022;
        public static final int trip_sync_title_text = 2131823023;
        public static final int user_wx_login_btn_text = 2131823219;
        public static final int user_wx_login_policy_text = 2131823220;
        public static final int usercenter_group_data_err = 2131823221;
        public static final int webview_load_error = 2131823235;
        public static final int wechar_pay_success = 2131823238;
        public static final int wechat_pay = 2131823239;
        public static final int wechat_pay_error = 2131823240;
        public static final int wechat_paying = 2131823241;
    }

    /**
     * Holds XML resource ids; as with the string ids, each value must match the resource table
     * packaged with the app.
     */
    public static final class xml {
        private xml() {
        }

        /**
         * 2132017157 is 0x7F140005: package 0x7F, type 0x14, entry 0x0005.
         */
        public static final int standalone_badge = 2132017157;
        public static final int standalone_badge_gravity_bottom_end = 2132017158;
        public static final int standalone_badge_gravity_bottom_start = 2132017159;
        public static final int standalone_badge_gravity_top_start = 2132017160;
        public static final int standalone_badge_offset = 2132017161;
    }
}
