/*
 * Defines the fixed catalogue of user actions reported for tracking, each pairing a numeric event
 * code with a human-readable Chinese label. Codes fall into bands: 0–15 for general map-screen
 * controls such as zoom and settings buttons, 1000–1170 for dialogs, pages and settings, and
 * 5000–5013 for generic map gestures and taps. Callers pick a constant and read its type and
 * description; buildOperation can replace a constant's label before it is reported.
 */
package com.tencent.navicommon.common;

/**
 * 后续新增元素时，记得在对应的功能模块做对应元素的打点即可
 */
public enum UserOperation {

    // 其他打点
    GLOBAL_SHADOW(0, "全局阴影"),
    GPS_SIGNAL_CLICK(1, "GPS详情"),
    RETURN_CAR_POSITION(2, "回车位"),
    SWITCH_CAR_HEAD_MODE(3, "车头模式"),
    LAYER_SETTING(4, "图层设置"),
    MAIN_SETTING(5, "设置"),
    SCALE_ADD(6, "放大"),
    SCALE_REDUCE(7, "缩小"),
    FEEDBACK(8, "反馈"),
    PHONE_TO_CAR(9, "手车互联"),
    USER_CENTER(10, "个人中心"),
    FREQUENT_POI_LIST(11, "常用地点"),
    ENTER_SEARCH(12, "搜索"),
    PARALLEL_SWITCH(13, "平行导航"),
    RANGE_ON_MAP_BTN(14, "可达圈"),
    CRUISE_TTS_MODE_BTN(15, "巡航TTS"),
    // 弹窗打点
    FLOATING_WINDOW_CLICK(1000, "导航悬浮窗"),
    LOGIN_PROTOCOL_AGREE(1001, "同意登录协议"),
    LOGIN_PROTOCOL_DENY(1002, "不同意登录协议"),
    LOGIN_PROTOCOL_DETAIL(1003, "登录协议详情"),
    // 主界面打点
    HISTORY_TO_ROUTE(1004, "历史目的地"),
    RECOMMEND_CARD(1005, "推荐卡片"),
    ENTER_HOME(1006, "家入口"),
    ENTER_COMPANY(1007, "公司入口"),
    ENTER_COMMUTE(1008, "通勤卡片"),
    BROWSE_IMAGE(1009, "浏览图片"),
    ENTER_SUBPOI(1010, "子POI"),
    ENTER_MINIAPP(1011, "小程序"),
    POI_MARKER(1012, "POI Marker"),
    RUN_ACTION(1013, "执行操作"),
    VIA_POINT(1014, "途经点"),
    FAVORITE(1015, "收藏"),
    // POI详情打点
    ENTER_POI_DETAIL(1016, "POI详情"),
    CHANGE_DESTINATION(1017, "变更目的地"),
    ENTER_CONCISE_NAVI(1018, "熟路导航"),
    ENTER_NAVI_OPERATION(1019, "导航操作态"),
    // 算路结果打点
    CONTINUE_NAVI(1020, "继续导航"),
    MORE_FUNCTION(1021, "更多"),
    // 其他打点
    MAP_LONG_PRESS(1023, "地图长按"),
    BACK(1024, "返回"),
    // 页面打点
    ENTER_NAVI(1026, "开始导航"),
    EXIT_NAVI(1027, "退出导航"),
    ENTER_ROUTE_DETAIL(1028, "路线详情"),
    ENTER_ROUTE_EXPLAIN_SCENE(1029, "路线解释性"),
    WEATHER(1030, "天气"),
    CHARGING_ROUTE(1031, "充电路线"),
    ROUTE_PREFERENCE(1032, "路线偏好"),
    ROUTE_SELECTED(1033, "路线选择"),
    ACCEPT_RECOMMEND_STATION(1034, "接受推荐充电站"),
    REJECT_RECOMMEND_STATION(1035, "拒绝推荐充电站"),
    ENTER_HIGHWAY_INFO_DETAIL(1036, "高速信息详情"),
    ACCEPT_ARRIVAL_TIPS(1037, "到达提醒"),
    ACCEPT_RECOMMEND_ROUTE(1038, "接受推荐路线"),
    REJECT_RECOMMEND_ROUTE(1039, "拒绝推荐路线"),
    SWITCH_MAP_MODE(1040, "切换地图模式"),
    SWITCH_OVERVIEW_STATUS(1041, "切换全览状态"),
    ENTER_FREQUENT_POI_EDIT(1043, "编辑常用地点"),
    SEARCH_NEAR_BY_CATEGORY(1044, "周边搜"),
    ENTER_FAVORITE_MANAGER(1045, "收藏管理页"),
    ENTER_RECEIVE_POI_MANAGER(1046, "收藏管理页"),
    ENTER_NEAR_BY_MANAGER(1047, "周边搜入口"),
    PICK_OFFLINE_CITY(1048, "选择城市"),
    RESET_INPUT_TEXT(1049, "重置输入框"),
    POI_SELECTED(1050, "选择POI"),
    SUB_POI_SELECTED(1051, "选择子POI"),
    PULL_DOWN_TO_REFRESH(1052, "下拉刷新"),
    PULL_UP_TO_REFRESH(1053, "上拉刷新"),
    ENTER_SUG_RESULT_LIST(1054, "sug搜"),
    FRAGMENT_SHADOW_CLICK(1055, "Fragment阴影"),
    ENTER_SEARCH_RESULT_LIST(1056, "检索列表"),
    ENTER_VIA_POINT_MANAGER(1057, "途经点管理页"),
    DELETE_HISTORY_POI(1058, "删除历史POI"),
    DELETE_ALL_HISTORY_POI(1059, "清空历史POI"),
    DIALOG_CONFIRM(1060, "确认"),
    DIALOG_CANCEL(1061, "取消"),
    SELECT_POINT_FROM_MAP(1062, "底图选点"),
    ADD_VIA_POINT(1064, "添加途经点"),
    DELETE_VIA_POINT(1065, "删除途经点"),
    RESORT_VIA_POINT(1066, "调整途经点顺序"),
    DELETE_FAVORITE_POI(1067, "删除收藏POI"),
    SWITCH_FAVORITE_LIST(1068, "切换收藏视图"),
    ENTER_TRAVEL_MANAGER(1069, "行程管理页"),
    /**
     * Numbered 1168 although declared here, so it sits between 1167 and 1169 by code. Declaration
     * order therefore differs from code order, and ordinal() or values() order cannot stand in for
     * type.
     */
    SWITCH_FAVORITE_ROUTE(1168, "切换收藏路线页"),
    ENTER_LOGIN_PAGE(1070, "登录页"),
    QUERY_QR_CODE(1071, "刷新二维码"),
    REFRESH_ROUTE(1072, "刷新路线"),
    GUIDE_TTS_MODE(1073, "导航TTS模式"),
    ROUTE_SHARING(1074, "路线分享"),
    NAVI_SETTING(1075, "导航设置"),
    GUIDE_TTS_SETTING(1076, "导航TTS设置"),
    CAR_PLATE_SETTING(1078, "车牌设置"),
    RESET_CAR_PLATE(1079, "重置车牌"),
    EDIT_CAR_PLATE(1080, "编辑车牌"),
    SWITCH_CRUISE_SETTING(1081, "巡航设置"),
    AVOID_LIMIT_SETTING(1082, "避开限行设置"),
    SWITCH_ROUTE_PREFERENCE(1083, "切换路线偏好"),
    SELECT_TTS_PACKAGE(1084, "选择TTS包"),
    CRUISE_TTS_SETTING(1085, "巡航TTS设置"),
    CREATE_CUSTOMIZED_TTS_PACKAGE(1086, "创建自定义TTS包"),
    QUERY_CUSTOMIZED_TTS_PACKAGE(1087, "查询自定义TTS包"),
    MIXTURE_VOICE_MODE(1088, "混音模式"),
    VOLUME_CHANGED(1089, "音量调整"),
    MAP_SETTING(1090, "地图设置"),
    DAY_NIGHT_MODE(1091, "昼夜模式"),
    TRAFFIC_ENABLE(1092, "路况开关"),
    ZOOM_BTN_ENABLE(1093, "缩放按钮开关"),
    SELECT_LOCATOR_PACKAGE(1094, "选择车标资源包"),
    DOWNLOAD_LOCATOR_PACKAGE(1095, "下载车标资源包"),
    OTHER_SETTING(1096, "其他设置"),
    NAVI_FLOATING_WINDOW_ENABLE(1097, "导航悬浮窗开关"),
    FEEDBACK_ENTRY(1098, "反馈入口"),
    CLEAR_CACHE(1099, "清除缓存"),
    ABOUT_SETTING(1100, "关于页"),
    CHECK_UPDATE(1101, "检查更新"),
    SERVICE_PROTOCOL(1102, "服务协议"),
    THIRD_PARTY_SDK_INFO(1103, "第三方SDK信息"),
    MAP_REVIEW_INSPECTION(1104, "审图号"),
    NEW_ENERGY_SETTING(1105, "新能源设置"),
    SET_LOW_POWER_TIPS_PERCENT(1106, "低电量提醒百分比设置"),
    LOW_POWER_TIPS_ENABLE(1107, "低电量提醒开关"),
    RANGE_ON_MAP_ENABLE(1108, "可达圈开关"),
    RANGE_ON_MAP_MODE(1109, "可达圈模式"),
    CHARGE_INTERVAL_PREFERENCE(1111, "充电间隔偏好"),
    CHARGE_ROUTE_PLAN_PREFERENCE(1112, "充电路线规划偏好"),
    QUICK_CHARGE_FIRST_ENABLE(1113, "快充优先开关"),
    QUICK_CHARGE_FIRST_MODE(1114, "快充模式"),
    SET_CHARGE_LIMIT_REMAIN_POWER(1115, "进站剩余电量"),
    SET_CHARGE_LIMIT_UP(1116, "充电上限"),
    SET_CHARGE_LIMIT_DOWN(1117, "放电下限"),
    CHARGE_STATION_PREFERENCE(1118, "充电站偏好"),
    OFFLINE_DATA_MANAGER(1119, "离线数据管理"),
    DEBUG_SETTING(1120, "调试设置"),
    LANE_LEVEL_GUIDE_ENABLE(1121, "车道级导航开关"),
    SWITCH_TO_NAVI_MODE(1122, "切换到导航模式"),
    SELECT_ALL_CHARGE_STATION(1123, "全选充电站"),
    SHOW_EDIT_CONFIRM_DIALOG(1124, "显示编辑确认对话框"),
    SELECT_MY_LOCATION(1125, "选择我的位置"),
    REQUEST_ROAD_CLOSURE_DETAIL(1126, "请求封路详情"),
    WECHAT_LOCATION_SHARE_ENABLE(1127, "打开微信位置分享"),
    WECHAT_LOCATION_SHARE_DISABLE(1128, "关闭微信位置分享"),
    TRIGGER_ROUTE_PLAN(1129, "触发路线规划"),
    SKIP_THIS_STEP(1130, "跳过"),
    LOAD_LINK_URL(1131, "加载链接"),
    DELETE_OFFLINE_DATA(1132, "删除离线数据"),
    DOWNLOAD_OFFLINE_DATA(1133, "下载离线数据"),
    ENTER_FEEDBACK_LIST(1134, "进入反馈列表"),
    COMMIT_FEEDBACK(1135, "提交反馈"),
    SELECT_FEEDBACK_TAG(1136, "选择反馈标签"),
    TRY_LISTENING_TTS(1137, "试听TTS"),
    LOGIN_ENTRY(1138, "登录入口"),
    LOGIN_OUT(1139, "退出登录"),
    SWITCH_LOGIN_MODE(1140, "切换登录方式"),
    WECHAT_LINK_ENTRY(1141, "微信互联入口"),
    HAND_CAR_LINK_ENTRY(1142, "手车互联入口"),
    HISTORY_JOURNEY_ENTRY(1143, "历史行程入口"),
    SHARE_MESSAGE_ENTRY(1144, "分享消息入口"),
    ENTER_TRAVEL_DETAIL(1145, "进入行程详情"),
    DELETE_TRAVEL(1146, "删除行程"),
    SWITCH_TRAVEL_VIEW_MODE(1147, "切换行程视图模式"),
    SWITCH_TRAVEL_ROUTE_MODE(1148, "切换行程路线模式"),
    ENTER_JOURNEY_DETAIL(1149, "进入历史行程详情"),
    DELETE_HISTORY_JOURNEY(1150, "删除历史行程"),
    ENTER_JOURNEY_SETTING(1151, "进入历史行程设置"),
    RECORD_JOURNEY_ENABLE(1152, "开启行程记录"),
    SELECT_RECOMMEND_PARK(1153, "选择推荐停车点"),
    DELETE_MESSAGE(1154, "删除消息"),
    USER_INFO_LIST_DETAIL(1155, "个人信息清单"),
    CLOSE_NOTICE_DIALOG(1156, "关闭通知框"),
    LOW_POWER_SEARCH_NEARBY(1157, "低电量搜索周边"),
    BROWSE_MESSAGE(1158, "查看消息"),
    TEAM_MEET(1159, "组队列表入口"),
    ENTER_ROUTE_PLAN(1160, "进入路线规划"),
    DELETE_FAVORITE_ROUTE(1161, "删除收藏路线"),
    EDIT_FAVORITE_ROUTE(1162, "编辑收藏路线"),
    ENTER_FEEDBACK_CATEGORY(1163, "进入反馈分类"),
    ENTER_FEEDBACK_DETAIL(1164, "进入反馈详情"),

    /**
     * The quick in-navigation feedback entry, cancel and finish actions take consecutive codes
     * 1165 to 1167.
     */
    ENTER_FEEDBACK_QUICK_IN_NAVI(1165, "进入行中快速反馈"),
    ENTER_FEEDBACK_QUICK_IN_NAVI_CANCEL(1166, "快速反馈取消"),
    ENTER_FEEDBACK_QUICK_IN_NAVI_FINISH(1167, "快速反馈完成"),

    OFF_ROAD_MAP_ENTRY(1169, "越野地图入口"),
    WELFARE_CAMPAIGN_ENTRY(1170, "福利活动入口"),

    // 公共事件打点
    POI_CLICK(5000, "底图POI"),
    /**
     * The generic interaction band starts at 5000. Codes 5003 and 5004 are absent, so SINGLE_TAP
     * at 5002 is followed by LONG_PRESS at 5005.
     */
    OVERLAY_CLICK(5001, "底图Overlay"),
    SINGLE_TAP(5002, "单击"),
    LONG_PRESS(5005, "长按"),
    DOUBLE_TAP(5006, "双击"),
    TWO_FINGER_TAP(5007, "双指点击"),
    TWO_FINGER_VERTICAL(5008, "双指上下滑动"),
    MAP_CLICK(5009, "地图点击"),
    MAP_ROTATE(5010, "地图旋转"),
    MAP_ZOOM(5011, "地图缩放"),
    MAP_OPERATE(5012, "地图操作"),
    SWITCH_SYSTEM_BAR(5013, "用户切换系统栏"),
    /**
     * Ends the constant list so the fields and constructors can follow; new constants go before
     * this line, each with a code and a label.
     */
    ;

    /**
     * The numeric event code sent with tracking. It is final, so it stays fixed for each constant
     * for the life of the process.
     */
    public final int type;
    /**
     * The label for the operation. It is not final, and each enum constant is a single shared
     * instance, so a change made through buildOperation is seen by every later reader of that
     * constant until the next change.
     */
    public String description;

    /**
     * Leaves description null until buildOperation sets it. Every constant listed above uses the
     * two-argument constructor instead.
     */
    UserOperation(int type) {
        this.type = type;
    }

    /**
     * Overwrites the label on the given constant itself and returns that same constant, so no new
     * object is made. For example, buildOperation(BACK, x) makes BACK.description equal x
     * everywhere. A null op throws NullPointerException.
     */
    public static UserOperation buildOperation(UserOperation op, String description) {
        op.description = description;
        return op;
    }

    /**
     * Used by each listed constant to set both its code and its label when the class loads.
     */
    UserOperation(int type, String description) {
        this.type = type;
        this.description = description;
    }
}
