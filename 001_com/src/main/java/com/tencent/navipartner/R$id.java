package com.tencent.navipartner;

/**
 * Holds the int identifiers for views and tags that are looked up by id. Every field is public
 * static final, so each value is fixed once the class is initialized. No two fields shown share a
 * value, so an id names exactly one entry.
 */
public final class R$id {
  /**
   * Fields with an initializer here are compile-time constants. Code that reads them gets a copy
   * of the number at its own compile time, so changing a value here has no effect on callers until
   * they are recompiled.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  public static final int LOW_BATTERY_REMIND = 2131361806;

  /**
   * NONE and none (further down) are separate fields with separate values. Java names are
   * case-sensitive, so swapping one for the other compiles fine and silently refers to a different
   * id.
   */
  public static final int NONE = 2131361811;

  public static final int NO_DEBUG = 2131361812;

  public static final int PREFERENCE_LOW = 2131361814;

  public static final int PREFERENCE_UP = 2131361815;

  public static final int REMAIN_BATTERY = 2131361818;

  public static final int SHOW_ALL = 2131361822;

  public static final int SHOW_PATH = 2131361823;

  public static final int SHOW_PROGRESS = 2131361824;

  public static final int TOP_END = 2131361828;

  public static final int TOP_START = 2131361829;

  public static final int accelerate = 2131361843;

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

  public static final int account_disclaimers = 2131361877;

  public static final int account_head_qrcode_container = 2131361878;

  public static final int account_loading = 2131361879;

  public static final int account_loading_container = 2131361880;

  public static final int account_loading_img_container = 2131361881;

  public static final int account_loading_tips = 2131361882;

  public static final int account_lock = 2131361883;

  public static final int account_lock_container = 2131361884;

  public static final int account_lock_tips = 2131361885;

  public static final int account_login_container = 2131361886;

  public static final int account_login_status_container = 2131361887;

  public static final int account_logout_btn = 2131361888;

  public static final int account_logout_container = 2131361889;

  public static final int account_qcore_refresh = 2131361890;

  public static final int account_state_loading = 2131361891;

  public static final int account_status_msg = 2131361892;

  public static final int account_status_tip = 2131361893;

  public static final int account_title_container = 2131361894;

  public static final int action0 = 2131361895;

  public static final int action1 = 2131361896;

  public static final int action2 = 2131361897;

  public static final int action_bar = 2131361901;

  public static final int action_bar_activity_content = 2131361902;

  public static final int action_bar_container = 2131361903;

  public static final int action_bar_root = 2131361904;

  public static final int action_bar_spinner = 2131361905;

  public static final int action_bar_subtitle = 2131361906;

  public static final int action_bar_title = 2131361907;

  public static final int action_container = 2131361908;

  public static final int action_context_bar = 2131361909;

  public static final int action_divider = 2131361910;

  public static final int action_image = 2131361911;

  public static final int action_menu_divider = 2131361912;

  public static final int action_menu_presenter = 2131361913;

  public static final int action_mode_bar = 2131361914;

  public static final int action_mode_bar_stub = 2131361915;

  public static final int action_mode_close_button = 2131361916;

  public static final int action_text = 2131361917;

  public static final int actions = 2131361918;

  public static final int activity_chooser_view_content = 2131361920;

  public static final int add = 2131361921;

  public static final int agree_qr_core_mask = 2131361926;

  public static final int alertTitle = 2131361928;

  public static final int aligned = 2131361930;

  public static final int all = 2131361931;

  public static final int animateToEnd = 2131361940;

  public static final int animateToStart = 2131361941;

  public static final int arc = 2131361950;

  public static final int asConfigured = 2131361958;

  public static final int async = 2131361961;

  public static final int auto = 2131361963;

  public static final int autoComplete = 2131361964;

  public static final int autoCompleteToEnd = 2131361965;

  public static final int autoCompleteToStart = 2131361966;

  public static final int back = 2131361977;

  public static final int barrier = 2131361980;

  public static final int baseline = 2131361987;

  public static final int blocking = 2131361993;

  public static final int bottom = 2131361995;

  public static final int bounce = 2131362004;

  public static final int btn_left = 2131362059;

  public static final int btn_right = 2131362123;

  public static final int btns_container = 2131362171;

  public static final int buttonPanel = 2131362177;

  /**
   * Blank final, assigned only in the static initializer below. Reads go through the field at run
   * time instead of being copied into calling code.
   */
  public static final int btn_cancel;

  /**
   * This value falls between those of neighbouring fields. Field order here does not follow
   * numeric order, so code must not assume ids increase down the file.
   */
  public static final int btn_ok = 2131362094;

  /**
   * Blank final, like btn_cancel. Its value is set in the static initializer.
   */
  public static final int btn_confirm;

  public static final int camera_bubble_sharp_0 = 2131362182;

  public static final int camera_bubble_sharp_1 = 2131362183;

  public static final int camera_bubble_sharp_2 = 2131362184;

  public static final int camera_bubble_sharp_3 = 2131362185;

  public static final int camera_image_0 = 2131362188;

  public static final int camera_image_1 = 2131362189;

  public static final int camera_image_2 = 2131362190;

  public static final int cancel_action = 2131362194;

  public static final int cancel_button = 2131362195;

  public static final int car_camera_bubble_container = 2131362197;

  public static final int cb_check = 2131362248;

  public static final int center = 2131362294;

  public static final int chain = 2131362300;

  public static final int chains = 2131362301;

  public static final int channel_test_id = 2131362303;

  public static final int checkbox = 2131362321;

  public static final int checked = 2131362322;

  public static final int chip = 2131362324;

  public static final int chip1 = 2131362325;

  public static final int chip2 = 2131362326;

  public static final int chip3 = 2131362327;

  public static final int chip_group = 2131362328;

  public static final int chronometer = 2131362330;

  public static final int circle_center = 2131362332;

  public static final int clear_text = 2131362528;

  public static final int clockwise = 2131362531;

  public static final int close_btn = 2131362533;

  public static final int common_btn_iv = 2131362547;

  public static final int common_btn_tv = 2131362548;

  public static final int common_indicator_view = 2131362549;

  public static final int common_recommend_card_back_iv = 2131362550;

  public static final int common_recommend_card_btn_tv = 2131362551;

  public static final int common_recommend_card_detail_title_tv = 2131362552;

  public static final int common_recommend_card_detail_title_type = 2131362553;

  public static final int common_recommend_card_qrcode = 2131362554;

  public static final int common_recommend_card_tips_tv = 2131362555;

  public static final int common_recommend_icon_iv = 2131362556;

  public static final int common_recommend_title_tv = 2131362557;

  public static final int common_vp2 = 2131362558;

  public static final int confirm_button = 2131362570;

  public static final int container = 2131362573;

  public static final int content = 2131362579;

  public static final int contentPanel = 2131362581;

  public static final int content_msg = 2131362586;

  public static final int contiguous = 2131362589;

  public static final int coordinator = 2131362592;

  public static final int cos = 2131362593;

  public static final int counterclockwise = 2131362594;

  public static final int custom = 2131362601;

  public static final int customPanel = 2131362602;

  public static final int cut = 2131362605;

  public static final int date_picker_actions = 2131362618;

  public static final int decelerate = 2131362622;

  public static final int decelerateAndComplete = 2131362623;

  public static final int decor_content_parent = 2131362627;

  public static final int default_activity_button = 2131362631;

  public static final int deltaRelative = 2131362634;

  public static final int design_bottom_sheet = 2131362637;

  public static final int design_menu_item_action_area = 2131362638;

  public static final int design_menu_item_action_area_stub = 2131362639;

  public static final int design_menu_item_text = 2131362640;

  public static final int design_navigation_view = 2131362641;

  public static final int dialog_button = 2131362645;

  public static final int disclaimers_agree = 2131362653;

  public static final int disclaimers_back = 2131362654;

  public static final int disclaimers_container = 2131362655;

  public static final int disclaimers_loading = 2131362656;

  public static final int disclaimers_loading_container = 2131362657;

  public static final int disclaimers_loading_tips = 2131362658;

  public static final int disclaimers_refresh = 2131362659;

  public static final int disjoint = 2131362660;

  public static final int dragDown = 2131362706;

  public static final int dragEnd = 2131362707;

  public static final int dragLeft = 2131362708;

  public static final int dragRight = 2131362709;

  public static final int dragStart = 2131362710;

  public static final int dragUp = 2131362711;

  public static final int dropdown_menu = 2131362715;

  public static final int dump_btn = 2131362716;

  public static final int dynamic_distance = 2131362718;

  public static final int dynamic_light = 2131362719;

  public static final int dynamic_light_img = 2131362720;

  public static final int dynamic_text = 2131362721;

  public static final int easeIn = 2131362723;

  public static final int easeInOut = 2131362724;

  public static final int easeOut = 2131362725;

  public static final int edit_query = 2131362739;

  public static final int elastic = 2131362829;

  public static final int end = 2131362834;

  public static final int endToStart = 2131362835;

  public static final int end_padder = 2131362836;

  public static final int error_iv = 2131362854;

  public static final int error_ll = 2131362855;

  public static final int error_tv = 2131362857;

  public static final int expand_activities_button = 2131363053;

  public static final int expanded_menu = 2131363057;

  public static final int fade = 2131363059;

  public static final int file_name_et = 2131363070;

  public static final int fill = 2131363071;

  public static final int filled = 2131363074;

  public static final int fixed = 2131363094;

  public static final int fl_web_container = 2131363138;

  public static final int flip = 2131363148;

  public static final int floating = 2131363150;

  public static final int follow_time_tag_divider = 2131363159;

  public static final int forever = 2131363166;

  public static final int fragment_container_view_tag = 2131363172;

  public static final int frame_webview_content = 2131363175;

  public static final int ghost_view = 2131363182;

  public static final int ghost_view_holder = 2131363183;

  public static final int glide_custom_view_target_tag = 2131363200;

  public static final int gone = 2131363202;

  public static final int group_divider = 2131363213;

  public static final int guideline = 2131363263;

  public static final int guideline_bottom = 2131363265;

  public static final int guideline_close_left = 2131363268;

  public static final int guideline_close_right = 2131363269;

  public static final int guideline_left = 2131363270;

  public static final int guideline_right = 2131363273;

  public static final int guideline_rq_bottom = 2131363274;

  public static final int guideline_rq_bottom_error = 2131363275;

  public static final int guideline_rq_bottom_error_fresh = 2131363276;

  public static final int guideline_rq_bottom_success = 2131363277;

  public static final int guideline_rq_top = 2131363278;

  public static final int guideline_rq_top_error = 2131363279;

  public static final int guideline_rq_top_error_fresh = 2131363280;

  public static final int guideline_rq_top_success = 2131363281;

  public static final int guideline_text_top = 2131363282;

  public static final int guideline_title_bottom = 2131363283;

  public static final int guideline_title_top = 2131363284;

  public static final int header_title = 2131363296;

  public static final int home = 2131363305;

  public static final int honorRequest = 2131363309;

  public static final int icon = 2131363325;

  public static final int icon_group = 2131363326;

  public static final int id_accident_img = 2131363332;

  public static final int id_accident_layout = 2131363333;

  public static final int id_accident_text = 2131363334;

  public static final int id_companion_bubble_second_layout = 2131363340;

  public static final int id_inter_spot_speed_camera_layout = 2131363345;

  public static final int id_inter_spot_speed_text_0 = 2131363346;

  public static final int id_inter_spot_speed_text_1 = 2131363347;

  public static final int id_inter_spot_speed_title_text = 2131363348;

  public static final int id_yaw_notice_back_img = 2131363370;

  public static final int id_yaw_notice_distance_text = 2131363371;

  public static final int id_yaw_notice_img = 2131363372;

  public static final int id_yaw_notice_left_layout = 2131363373;

  public static final int id_yaw_notice_tips_text = 2131363374;

  public static final int ignore = 2131363376;

  public static final int ignoreRequest = 2131363377;

  public static final int image = 2131363378;

  public static final int info = 2131363401;

  public static final int invisible = 2131363410;

  public static final int inward = 2131363411;

  public static final int italic = 2131363413;

  public static final int item_nettest_left = 2131363427;

  public static final int item_nettest_right = 2131363428;

  public static final int item_touch_helper_previous_elevation = 2131363431;

  public static final int iv = 2131363433;

  public static final int iv_arrow = 2131363456;

  public static final int iv_back = 2131363469;

  public static final int iv_bg_qrcode = 2131363473;

  public static final int iv_check = 2131363490;

  public static final int iv_close = 2131363493;

  public static final int iv_default_user_head = 2131363508;

  public static final int iv_difstatus = 2131363511;

  public static final int iv_mid_tag = 2131363617;

  public static final int iv_phone_scan_success = 2131363662;

  public static final int iv_qrcode_order = 2131363676;

  public static final int iv_title = 2131363769;

  public static final int iv_wechat_pay_loading = 2131363800;

  public static final int iv_wechat_pay_qr = 2131363801;

  public static final int jumpToEnd = 2131363811;

  public static final int jumpToStart = 2131363812;

  public static final int labeled = 2131363824;

  public static final int layout = 2131363838;

  public static final int left = 2131363853;

  public static final int leftToRight = 2131363854;

  public static final int left_bottom = 2131363855;

  public static final int left_top = 2131363858;

  public static final int line1 = 2131363861;

  public static final int line3 = 2131363862;

  public static final int linear = 2131363871;

  public static final int listMode = 2131363877;

  public static final int list_item = 2131363878;

  public static final int ll_dest_eta = 2131363927;

  public static final int ll_dest_name = 2131363928;

  public static final int ll_dest_name2 = 2131363929;

  public static final int ll_left = 2131363980;

  public static final int ll_right = 2131364034;

  public static final int loading_bg = 2131364100;

  public static final int loading_view = 2131364103;

  public static final int lock_view = 2131364111;

  public static final int login_root = 2131364120;

  public static final int masked = 2131364164;

  public static final int material_clock_display = 2131364172;

  public static final int material_clock_face = 2131364173;

  public static final int material_clock_hand = 2131364174;

  public static final int material_clock_period_am_button = 2131364175;

  public static final int material_clock_period_pm_button = 2131364176;

  public static final int material_clock_period_toggle = 2131364177;

  public static final int material_hour_text_input = 2131364178;

  public static final int material_hour_tv = 2131364179;

  public static final int material_label = 2131364180;

  public static final int material_minute_text_input = 2131364181;

  public static final int material_minute_tv = 2131364182;

  public static final int material_textinput_timepicker = 2131364183;

  public static final int material_timepicker_cancel_button = 2131364184;

  public static final int material_timepicker_container = 2131364185;

  public static final int material_timepicker_edit_text = 2131364186;

  public static final int material_timepicker_mode_button = 2131364187;

  public static final int material_timepicker_ok_button = 2131364188;

  public static final int material_timepicker_view = 2131364189;

  public static final int material_value_index = 2131364190;

  public static final int media_actions = 2131364196;

  public static final int message = 2131364209;

  public static final int middle = 2131364214;

  public static final int mini = 2131364228;

  public static final int mode_black_support_single = 2131364237;

  public static final int mode_single_color = 2131364238;

  public static final int mode_state_color = 2131364239;

  public static final int mode_statelist = 2131364240;

  public static final int month_grid = 2131364244;

  public static final int month_navigation_bar = 2131364245;

  public static final int month_navigation_fragment_toggle = 2131364246;

  public static final int month_navigation_next = 2131364247;

  public static final int month_navigation_previous = 2131364248;

  public static final int month_title = 2131364249;

  public static final int motion_base = 2131364252;

  public static final int mtrl_anchor_parent = 2131364255;

  public static final int mtrl_calendar_day_selector_frame = 2131364256;

  public static final int mtrl_calendar_days_of_week = 2131364257;

  public static final int mtrl_calendar_frame = 2131364258;

  public static final int mtrl_calendar_main_pane = 2131364259;

  public static final int mtrl_calendar_months = 2131364260;

  public static final int mtrl_calendar_selection_frame = 2131364261;

  public static final int mtrl_calendar_text_input_frame = 2131364262;

  public static final int mtrl_calendar_year_selector_frame = 2131364263;

  public static final int mtrl_card_checked_layer_id = 2131364264;

  public static final int mtrl_child_content_container = 2131364265;

  public static final int mtrl_internal_children_alpha_tag = 2131364266;

  public static final int mtrl_motion_snapshot_view = 2131364267;

  public static final int mtrl_picker_fullscreen = 2131364268;

  public static final int mtrl_picker_header = 2131364269;

  public static final int mtrl_picker_header_selection_text = 2131364270;

  public static final int mtrl_picker_header_title_and_selection = 2131364271;

  public static final int mtrl_picker_header_toggle = 2131364272;

  public static final int mtrl_picker_text_input_date = 2131364273;

  public static final int mtrl_picker_text_input_range_end = 2131364274;

  public static final int mtrl_picker_text_input_range_start = 2131364275;

  public static final int mtrl_picker_title_text = 2131364276;

  public static final int mtrl_view_tag_bottom_padding = 2131364277;

  public static final int multiply = 2131364285;

  public static final int navigation_bar_item_icon_view = 2131364316;

  public static final int navigation_bar_item_labels_group = 2131364317;

  public static final int navigation_bar_item_large_label_view = 2131364318;

  public static final int navigation_bar_item_small_label_view = 2131364319;

  public static final int navigation_header_container = 2131364320;

  public static final int nettest_dns = 2131364323;

  public static final int nettest_infoView = 2131364324;

  public static final int nettest_listView = 2131364325;

  public static final int nettest_start = 2131364326;

  public static final int nettest_toolbar = 2131364327;

  public static final int nettest_type = 2131364328;

  public static final int next = 2131364345;

  public static final int none = 2131364354;

  public static final int normal = 2131364358;

  public static final int notification_background = 2131364361;

  public static final int notification_main_column = 2131364362;

  public static final int notification_main_column_container = 2131364363;

  public static final int off = 2131364369;

  public static final int on = 2131364376;

  public static final int outline = 2131364386;

  public static final int outward = 2131364387;

  public static final int packed = 2131364390;

  public static final int parallax = 2131364402;

  public static final int parent = 2131364404;

  public static final int parentPanel = 2131364405;

  public static final int parentRelative = 2131364406;

  public static final int parent_matrix = 2131364407;

  public static final int password_toggle = 2131364420;

  public static final int path = 2131364421;

  public static final int pathRelative = 2131364422;

  public static final int percent = 2131364440;

  public static final int pin = 2131364447;

  public static final int position = 2131364477;

  public static final int postLayout = 2131364480;

  public static final int progress_circular = 2131364495;

  public static final int progress_horizontal = 2131364496;

  public static final int qr_core_mask = 2131364508;

  public static final int qrcode_difstatus_title = 2131364510;

  public static final int qrcode_error_content = 2131364511;

  public static final int qrcode_error_title = 2131364512;

  public static final int qrcore = 2131364513;

  public static final int radio = 2131364518;

  public static final int recommend_card_content_layout = 2131364567;

  public static final int recommend_icon = 2131364572;

  public static final int recommend_tag_text = 2131364585;

  public static final int rectangles = 2131364588;

  /**
   * Blank final. Its value is set in the static initializer below.
   */
  public static final int recyclerview_update_content;

  public static final int report_drawn = 2131364599;

  public static final int reverseSawtooth = 2131364610;

  public static final int right = 2131364646;

  public static final int rightToLeft = 2131364647;

  public static final int right_bottom = 2131364648;

  public static final int right_icon = 2131364651;

  public static final int right_side = 2131364652;

  public static final int right_top = 2131364654;

  public static final int rl_statement_view = 2131364668;

  public static final int road_condition_info_view = 2131364671;

  public static final int root = 2131364674;

  public static final int rootContainerView = 2131364675;

  public static final int root_common_btn_cl = 2131364677;

  public static final int root_container_cl = 2131364679;

  public static final int rootview = 2131364682;

  public static final int rounded = 2131364688;

  public static final int row_index_key = 2131364701;

  public static final int rsl_root = 2131364710;

  public static final int save_non_transition_alpha = 2131364791;

  public static final int save_overlay_view = 2131364792;

  public static final int sawtooth = 2131364793;

  public static final int scale = 2131364795;

  public static final int scan_result = 2131364797;

  public static final int scan_result_container = 2131364798;

  public static final int scan_result_img = 2131364799;

  public static final int scan_result_img_container = 2131364800;

  public static final int scan_result_tips = 2131364801;

  public static final int screen = 2131364806;

  public static final int scrollIndicatorDown = 2131364810;

  public static final int scrollIndicatorUp = 2131364811;

  public static final int scrollView = 2131364812;

  public static final int scrollable = 2131364814;

  public static final int search_badge = 2131364819;

  public static final int search_bar = 2131364820;

  public static final int search_button = 2131364821;

  public static final int search_close_btn = 2131364822;

  public static final int search_edit_frame = 2131364825;

  public static final int search_go_btn = 2131364826;

  public static final int search_mag_icon = 2131364829;

  public static final int search_plate = 2131364833;

  public static final int search_src_text = 2131364836;

  public static final int search_voice_btn = 2131364837;

  public static final int select_dialog_listview = 2131364866;

  public static final int selected = 2131364869;

  public static final int selection_type = 2131364870;

  public static final int shortcut = 2131365124;

  public static final int sin = 2131365137;

  public static final int slide = 2131365143;

  public static final int snackbar_action = 2131365150;

  public static final int snackbar_text = 2131365151;

  public static final int spacer = 2131365205;

  public static final int special_effects_controller_view_tag = 2131365206;

  public static final int spline = 2131365225;

  public static final int split_action_bar = 2131365226;

  public static final int spread = 2131365230;

  public static final int spread_inside = 2131365231;

  public static final int square = 2131365233;

  public static final int src_atop = 2131365234;

  public static final int src_in = 2131365235;

  public static final int src_over = 2131365236;

  public static final int standard = 2131365237;

  public static final int start = 2131365238;

  public static final int startHorizontal = 2131365239;

  public static final int startToEnd = 2131365240;

  public static final int startVertical = 2131365241;

  public static final int start_print_log_btn = 2131365242;

  public static final int staticLayout = 2131365246;

  public static final int staticPostLayout = 2131365247;

  public static final int status_bar_latest_event_content = 2131365248;

  public static final int stop = 2131365253;

  public static final int stop_print_log_btn = 2131365254;

  public static final int stretch = 2131365256;

  public static final int submenuarrow = 2131365262;

  public static final int submit_area = 2131365263;

  public static final int switch_account = 2131365365;

  public static final int switch_setting_thumb = 2131365378;

  public static final int switch_setting_thumb_end = 2131365379;

  public static final int switch_setting_thumb_start = 2131365380;

  public static final int switch_setting_track = 2131365381;

  public static final int tabMode = 2131365457;

  public static final int taes_close_btn = 2131365471;

  public static final int taes_rootContainerView = 2131365472;

  public static final int tag_accessibility_actions = 2131365473;

  public static final int tag_accessibility_clickable_spans = 2131365474;

  public static final int tag_accessibility_heading = 2131365475;

  public static final int tag_accessibility_pane_title = 2131365476;

  public static final int tag_on_apply_window_listener = 2131365478;

  public static final int tag_on_receive_content_listener = 2131365479;

  public static final int tag_on_receive_content_mime_types = 2131365480;

  public static final int tag_screen_reader_focusable = 2131365481;

  public static final int tag_state_description = 2131365482;

  public static final int tag_transition_group = 2131365484;

  public static final int tag_unhandled_key_event_manager = 2131365485;

  public static final int tag_unhandled_key_listeners = 2131365486;

  public static final int tag_window_insets_animation_callback = 2131365487;

  public static final int test_checkbox_android_button_tint = 2131365489;

  public static final int test_checkbox_app_button_tint = 2131365490;

  public static final int test_radiobutton_android_button_tint = 2131365492;

  public static final int test_radiobutton_app_button_tint = 2131365493;

  public static final int text = 2131365494;

  public static final int text2 = 2131365495;

  public static final int textSpacerNoButtons = 2131365497;

  public static final int textSpacerNoTitle = 2131365498;

  public static final int text_input_end_icon = 2131365503;

  public static final int text_input_error_icon = 2131365504;

  public static final int text_input_start_icon = 2131365505;

  public static final int textinput_counter = 2131365513;

  public static final int textinput_error = 2131365514;

  public static final int textinput_helper_text = 2131365515;

  public static final int textinput_placeholder = 2131365516;

  public static final int textinput_prefix_text = 2131365517;

  public static final int textinput_suffix_text = 2131365518;

  public static final int time = 2131365522;

  public static final int time_tag_container = 2131365525;

  public static final int title = 2131365534;

  public static final int titleDividerNoCustom = 2131365535;

  public static final int title_template = 2131365540;

  public static final int toast_text = 2131365545;

  public static final int top = 2131365548;

  public static final int topPanel = 2131365549;

  public static final int touch_outside = 2131365565;

  public static final int transition_current_scene = 2131365570;

  public static final int transition_layout_save = 2131365571;

  public static final int transition_position = 2131365572;

  public static final int transition_scene_layoutid_cache = 2131365573;

  public static final int transition_transform = 2131365574;

  public static final int triangle = 2131365579;

  /**
   * This field and the next three, up to txtv_title, are blank finals assigned in the static
   * initializer.
   */
  public static final int txtv_new_version;

  public static final int txtv_new_version_size;

  public static final int txtv_note;

  public static final int txtv_title;

  public static final int tv_agreement = 2131365645;

  public static final int tv_avg_speed = 2131365685;

  public static final int tv_avg_speed_tips = 2131365686;

  public static final int tv_content = 2131365805;

  public static final int tv_dest_eta = 2131365837;

  public static final int tv_dest_name = 2131365838;

  public static final int tv_dest_name2 = 2131365839;

  public static final int tv_distance = 2131365845;

  public static final int tv_distance_tips = 2131365857;

  public static final int tv_end_name = 2131365874;

  public static final int tv_login = 2131366151;

  public static final int tv_max_speed = 2131366189;

  public static final int tv_max_speed_tips = 2131366190;

  public static final int tv_msg = 2131366212;

  public static final int tv_qrcode_content = 2131366379;

  public static final int tv_qrcode_order = 2131366383;

  public static final int tv_qrcode_title = 2131366386;

  public static final int tv_start_name = 2131366573;

  public static final int tv_time = 2131366661;

  public static final int tv_time_tips = 2131366667;

  public static final int tv_title = 2131366683;

  public static final int tv_wechat_pay_content_scan_success = 2131366803;

  public static final int tv_wechat_pay_done_error_title = 2131366804;

  public static final int tv_wechat_pay_title_scan_success = 2131366805;

  public static final int unchecked = 2131366888;

  public static final int uniform = 2131366889;

  public static final int unlabeled = 2131366890;

  public static final int up = 2131366891;

  public static final int user_head = 2131367001;

  public static final int user_name = 2131367008;

  public static final int view_dot_green = 2131367073;

  public static final int view_dot_red = 2131367075;

  public static final int view_offset_helper = 2131367128;

  public static final int view_tree_lifecycle_owner = 2131367185;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131367186;

  public static final int view_tree_saved_state_registry_owner = 2131367187;

  public static final int view_tree_view_model_store_owner = 2131367188;

  public static final int viewgroup_release_notes = 2131367204;

  public static final int visible = 2131367213;

  public static final int visible_removing_fragment_view_tag = 2131367214;

  public static final int withinBounds = 2131367242;

  public static final int wrap = 2131367243;

  public static final int wrap_content = 2131367244;

  public static final int zero_corner_chip = 2131367251;

  static {
    // These seven fields are assigned here rather than at their declarations, so they are not
    // compile-time constants. javac will not inline them into other classes, and they cannot be
    // used as case labels in a switch statement. Moving an assignment back onto its declaration
    // makes the field a constant again, and any caller compiled against it will keep the old value
    // until that caller is rebuilt.
    btn_cancel = 2131362028;
    btn_confirm = 2131362033;
    recyclerview_update_content = 2131364593;
    txtv_new_version = 2131366843;
    txtv_new_version_size = 2131366844;
    txtv_note = 2131366845;
    txtv_title = 2131366846;
  }

  /**
   * The private constructor prevents instances. The class exists only to hold static values.
   */
  private R$id() {}
}
