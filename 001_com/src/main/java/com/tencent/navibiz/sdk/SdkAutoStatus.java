/*
 * Enumerates status events reported by the SDK, each tied to a fixed int code from 1 to 74, and
 * lets callers find a constant by code and attach a JSON string to it. findByValue only looks a
 * constant up. The two getJsonAutoStatus overloads either look a constant up or take one directly,
 * then write its json field. json is mutable state on the shared enum constant, so each write
 * replaces what an earlier call stored for that status, and every holder of the constant sees the
 * newest value.
 */
package com.tencent.navibiz.sdk;

/**
 * SDK状态码
 */
public enum SdkAutoStatus {
    /**
     * 进入路线页面
     */
    ROUTE_VIEW_IN(1),
    /**
     * 退出路线页面
     */
    ROUTE_VIEW_OUT(2),
    /**
     * app启动
     */
    APP_START(3),
    /**
     * app启动完毕
     */
    APP_START_FINISH(4),
    /**
     * app进入前台
     */
    APP_FOREGROUND(5),
    /**
     * app进入后台
     */
    APP_BACKGROUND(6),
    /**
     * 路线规划开始
     */
    ROUTE_START(7),
    /**
     * 路线规划成功
     */
    ROUTE_SUCCESS(8),
    /**
     * 路线规划失败
     */
    ROUTE_FAILED(9),
    /**
     * 导航开始
     */
    NAVIGATION_START(10),
    /**
     * 导航结束
     */
    NAVIGATION_STOP(11),
    /**
     * 到达目的地
     */
    ARRIVE_DESTINATION(12),
    /**
     * 地图缩小
     */
    ZOOM_OUT(13),
    /**
     * 地图放大
     */
    ZOOM_IN(14),
    /**
     * 放大到最大级
     */
    ZOOM_MAX(15),
    /**
     * 缩小到最小级
     */
    ZOOM_MIN(16),
    /**
     * 开启实时路况
     */
    REAL_TIME_TRAFFIC_ON(17),
    /**
     * 关闭实时路况
     */
    REAL_TIME_TRAFFIC_OFF(18),
    /**
     * 2D模式-正北
     */
    NORTH_UP_2D(19),
    /**
     * 切换3D（车头朝上）
     */
    CAR_UP_3D(20),
    /**
     * 进入巡航模式
     */
    CRUISE_START(21),
    /**
     * 退出巡航模式
     */
    CRUISE_STOP(22),
    /**
     * 切换至白天模式
     */
    SWITCH_DAY_MODE(23),
    /**
     * 切换至黑夜模式
     */
    SWITCH_NIGHT_MODE(24),
    /**
     * app退出
     */
    APP_EXIT(25),
    /**
     * 语音播报开始
     */
    TTS_PLAY_START(26),
    /**
     * 语音播报结束
     */
    TTS_PLAY_STOP(27),
    /**
     * 仪表盘Mapview创建
     */
    DASHBORAD_MAPVIEW_CREATED(28),
    /**
     * 仪表盘Mapview销毁
     */
    DASHBOARD_MAPVIEW_DESTROYED(29),
    /**
     * 打开路线总览
     */
    OPEN_OVERVIEW(30),
    /**
     * 关闭路线总览
     */
    CLOSE_OVERVIEW(31),
    /**
     * 盘古SDK初始化结束
     */
    PANGU_INIT_FINISH(32),
    /**
     * 展示路口大图
     */
    JUNCTION_MAP_SHOW(33),
    /**
     * 路口大图消失
     */
    JUNCTION_MAP_HIDE(34),
    /**
     * 到达途经点
     */
    ARRIVAL_VIA(35),
    /**
     * 到达终点
     */
    ARRIVAL_REACHED(36),
    /**
     * 地图加载完成
     */
    MAP_LOAD_FINISH(37),
    /**
     * 进入通勤导航
     */
    ENTER_COMMUTE_NAVI(38),
    /**
     * 退出通勤导航
     */
    EXIT_COMMUTE_NAVI(39),
    /**
     * 通勤转导航
     */
    COMMUTE_TO_NAVI(40),
    /**
     * POI详情页进入前台
     */
    POI_DETAIL_RESUME(41),
    /**
     * POI详情页退出前台
     */
    POI_DETAIL_PAUSE(42),
    /**
     * 搜索结果页进入前台
     */
    SEARCH_RESULT_RESUME(43),
    /**
     * 搜索结果页退出前台
     */
    SEARCH_RESULT_PAUSE(44),
    /**
     * 搜索结果页数据变化
     */
    SEARCH_RESULT_PAGE_DATA_CHANGE(45),
    /**
     * 搜索结果页列表滚动
     */
    SEARCH_RESULT_LIST_SCROLL(46),
    /**
     * 路线列表规划成功
     */
    ROUTE_LIST_CALCULATE_SUCCESS(47),
    /**
     * 选中路线
     */
    ROUTE_SELECT(48),
    /**
     * 路线展示完成
     */
    ROUTE_SHOW_FINISH(49),
    /**
     * 搜索POI展示完成
     */
    SEARCH_POI_SHOW_FINISH(50),
    /**
     * 搜索城市展示完成
     */
    SEARCH_CITY_SHOW_FINISH(51),
    /**
     * 2D模式-车头朝上
     */
    CAR_UP_2D(52),
    /**
     * 地图视图
     */
    MAP_VIEW_MODE_PAGE(53),
    /**
     * 导航视图
     */
    NAVI_VIEW_MODE_PAGE(54),
    /**
     * 其他视图
     */
    OTHER_VIEW_MODE_PAGE(55),
    /**
     * 进入收藏列表
     */
    FAVORITE_LIST_VIEW_IN(56),
    /**
     * 退出收藏列表
     */
    FAVORITE_LIST_VIEW_OUT(57),
    /**
     * 路线列表的路线搜索页进入
     */
    ROUTE_LIST_ROUTE_SEARCH_IN(58),
    /**
     * 路线列表的路线搜索页退出
     */
    ROUTE_LIST_ROUTE_SEARCH_OUT(59),
    /**
     * 导航态发起的路线搜索页面进入前台
     */
    NAVI_ROUTE_SEARCH_IN(60),
    /**
     * 导航态发起的路线搜索页面退出前台
     */
    NAVI_ROUTE_SEARCH_OUT(61),
    /**
     * 自定义联想搜索页显示
     */
    CUSTOMIE_SUGGEST_SEARCH_IN(62),
    /**
     * 自定义联想搜索页退出
     */
    CUSTOMIE_SUGGEST_SEARCH_OUT(63),
    /**
     * 高架图标按钮出现
     */
    NAVI_ELEVATOR_BUTTON_SHOW(64),
    /**
     * 高架下图标按钮出现
     */
    NAVI_UNDER_ELEVATOR_BUTTON_SHOW(65),
    /**
     * 高架按钮消失
     */
    NAVI_OVER_PASS_BUTTON_HIDE(66),
    /**
     * 主辅路图标按钮出现->主路
     */
    NAVI_MAIN_ROAD_BUTTON_SHOW(67),
    /**
     * 主辅路图标按钮出现->辅路
     */
    NAVI_SECOND_ROAD_BUTTON_SHOW(68),
    /**
     * 主辅路图标按钮消失
     */
    NAVI_ROAD_BUTTON_HIDE(69),
    /**
     * 掉头图标按钮出现
     */
    NAVI_REVERSE_DIRECTION_BUTTON_SHOW(70),
    /**
     * 掉头图标按钮消失
     */
    NAVI_REVERSE_DIRECTION_BUTTON_HIDE(71),
    /**
     * 地图比例尺
     */
    MAP_SCALE_LEVEL(72),
    /**
     * 地图定位状态信息
     */
    MAP_LOCATION_STATUS_INFO(73),
    /**
     * 导航红绿灯信息
     */
    MAP_NAVI_TRAFFIC_LIGHT_INFO(74);

    /**
     * Code matched by the lookups; the codes are distinct, so a lookup matches at most one
     * constant.
     */
    public final int value;
    /**
     * Extra JSON payload; null until a getJsonAutoStatus call sets it, and findByValue neither
     * reads nor clears it.
     */
    public String json;

    SdkAutoStatus(int value) {
        this.value = value;
    }

    /**
     * 按状态值查找状态
     */
    public static SdkAutoStatus findByValue(int value) {
        // Linear scan over values(), which builds a fresh array on each call; with 74 constants a
        // lookup does at most 74 comparisons.
        for (SdkAutoStatus p : values()) {
            if (p.value == value) {
                return p;
            }
        }
        // No constant carries this code, for example 0 or 75, so the caller gets null and must
        // check for it.
        return null;
    }

    /**
     * 按状态值查找状态，并设置json
     */
    public static SdkAutoStatus getJsonAutoStatus(int value, String json) {
        for (SdkAutoStatus p : values()) {
            if (p.value == value) {
                // Writes onto the shared constant itself, so getJsonAutoStatus(8, a) followed by
                // getJsonAutoStatus(8, b) leaves ROUTE_SUCCESS.json equal to b for every holder.
                p.json = json;
                return p;
            }
        }
        // Unknown code: nothing is written and null is returned.
        return null;
    }

    /**
     * 给状态设置json
     */
    public static SdkAutoStatus getJsonAutoStatus(SdkAutoStatus sdkAutoStatus, String json) {
        // The argument is dereferenced without a check, so passing null throws
        // NullPointerException; otherwise the same constant is returned after its json is
        // replaced.
        sdkAutoStatus.json = json;
        return sdkAutoStatus;
    }
}
