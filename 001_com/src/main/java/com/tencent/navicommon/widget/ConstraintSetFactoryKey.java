/*
 * Integer keys for business scenes, passed to the adaptation layer as its first parameter. They
 * name button positions on route, navigation, commute and cruise pages, plus orientation variants,
 * the scale ruler and entry buttons. The annotation is kept only in source, so it marks int
 * parameters and adds nothing at runtime. The constants are compile-time ints inlined at each use.
 */
package com.tencent.navicommon.widget;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 业务场景常量，用于适配层第一参数值
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ConstraintSetFactoryKey {
	int ROUTE_PAGE_BTN_RIGHT_OF_CARD = 0;
	int ROUTE_PAGE_BTN_BELOW_CARD = 1;
	int NAVI_PAGE_BTN_POSITION = 2;
	int COMMUTE_PAGE_BTN_POSITION = 3;
	int NAVI_PAGE_SHARE_BTN_POSITION = 4;
	int LOCATION_TIME_LANDSCAPE = 5;
	int LOCATION_TIME_PORTRAIT = 6;
	int NAVI_PAGE_VERTICAL_BTN_POSITION = 7;
	int COMMUTE_PAGE_VERTICAL_BTN_POSITION = 8;
	int ROUTE_PAGE_BTN_BELOW_CARD_PORTRAIT = 9;
	int CRUISE_BTN_POSITION_LANDSCAPE = 10;
	int CRUISE_BTN_POSITION_PORTRAIT = 11;
	int AUTOMATIC_DRIVE_BTN_POSITION = 12;
	int SWITCH_BTN_VERTICAL_SCREEN = 13;
	int SWITCH_BTN_LANDSCAPE_SCREEN = 14;
	int NAVI_PAGE_VERTICAL_COMMUTE_BTN_POSITION = 15;
	int ROUTE_PAGE_BTN_TOP_OF_CARD_PORTRAIT = 16;
	int HEADING_MODE_LANDSCAPE = 17;            // 横屏朝向模式按钮
	int HEADING_MODE_PORTRAIT = 18;             // 竖屏朝向模式按钮
	int NAVI_PAGE_BTN_BELOW_CARD = 19;
	int SCALE_RULER_POSITION = 20;
	int NAVI_PAGE_COMMUTE_BTN_POSITION = 21;
	int ENTRY_IN_BTN_POSITION = 22;
	int ENTRY_OUT_BTN_POSITION = 23;
	int ENTRY_MULTI_BTN_ONE_THIRD_ONE_HALF_POSITION = 24;
	int ENTRY_MULTI_BTN_TWO_THIRD_POSITION = 25;

	/**
	 * Values 26 to 31 are not assigned and this group starts at 32, so a new key must not reuse a
	 * number already listed.
	 */
	int REC_LIST_AVOID_TTS_BTN_IN_VERTICAL = 32;
	int REC_LIST_DO_NOT_AVOID_TTS_BTN_IN_VERTICAL = 33;
	int REC_LIST_DO_NOT_AVOID_TTS_BTN_IN_LANDSCAPE = 34;
	int MAP_SWITCH_AND_ROUTE_SWITCH_IN_ROAD_TRIP_LANDSCAPE_SCENE = 35;
	int MAP_SWITCH_AND_ROUTE_SWITCH_IN_ROAD_TRIP_PORTRAIT_SCENE = 36;
	int NAVI_PAGE_VERTICAL_BTN_POSITION_IN_POI = 37;

	int OVERVIEW_BTN_VERTICAL_SCREEN = 38;
	int OVERVIEW_BTN_LANDSCAPE_SCREEN = 39;
}
