/*
 * Names the event ids, parameter keys and parameter values for reporting events such as navigation
 * and cruise start and completion, track sync status, coupon and activity notices, and trip
 * totals. EVENT_ID_ fields name an event, REPORT_KEY_ fields name one of its parameters, and
 * REPORT_VALUE_ and MSG_TYPE_ fields are values for those keys. Which key belongs to which event
 * is left to the code that reports, not fixed here. The class is final and holds only compile-time
 * constants, which are copied into each class that uses them.
 */
package com.tencent.navicommon.common;

public final class EventReportType {
	public static final String EVENT_ID_NAVIGATION_START = "navigation_start";
	public static final String EVENT_ID_NAVIGATION_COMPLETE = "navigation_complete";

	public static final String REPORT_KEY_SYNC_STATUS = "sync_status";
	public static final String REPORT_KEY_NAV_ID = "nav_id";
	public static final String REPORT_KEY_IS_TRACK_SYNC_ON = "is_track_sync_on";

	public static final String EVENT_ID_LONG_LINK_CONNECT = "long_link_connect";
	public static final String EVENT_ID_TRACK_SYNC_STATUS = "track_sync_status";

	/**
	 * Sync state is reported as the strings off and on rather than as a boolean, so a receiver
	 * must compare these exact strings.
	 */
	public static final String REPORT_VALUE_SYNC_OFF = "off";
	public static final String REPORT_VALUE_SYNC_ON = "on";

	public static final String EVENT_ID_CRUISE_START = "cruise_start";
	public static final String EVENT_ID_CRUISE_COMPLETE = "cruise_complete";
	public static final String REPORT_KEY_CRUISE_ID = "cruise_id";
	public static final String REPORT_KEY_END_REASON = "end_reason";

	/**
	 * 消息上报key/value
	 */
	public static final String EVENT_ID_COUPON_NOTIFY_SHOW = "coupon_notify_show";
	public static final String EVENT_ID_COUPON_NOTIFY_CLICK = "coupon_notify_click";
	
	public static final String MSG_TYPE_COUPON= "coupon";
	public static final String MSG_TYPE_ACTIVITY= "activity";
	
	public static final String REPORT_KEY_ENTRY_NAME = "entry_name";
	public static final String REPORT_VALUE_PERIOD_MONTHLY = "monthly";
	public static final String REPORT_VALUE_PERIOD_SEASONAL = "seasonal";
	
	public static final String REPORT_KEY_REPORT_SOURCE = "report_source";
	/**
	 * The POSITION values entry, message_box and popup are the same strings as the REFER values
	 * further down, so either set produces an identical reported value.
	 */
	public static final String REPORT_VALUE_POSITION_ENTRY = "entry";
	public static final String REPORT_VALUE_POSITION_MESSAGE_BOX = "message_box";
	public static final String REPORT_VALUE_POSITION_POPUP = "popup";
	
	public static final String REPORT_KEY_NOTIFY_TYPE = "notify_type";
	
	//新版上报key/value
	public static final String REPORT_KEY_BUTTON_NAME = "button_name";
	public static final String REPORT_KEY_REFER = "refer";
	public static final String REPORT_KEY_SHOW_SCENE = "show_scene";
	
	public static final String REPORT_VALUE_BTN_PARTICIPATE ="participate";
	public static final String REPORT_VALUE_BTN_CLOSE="close";
	public static final String REPORT_VALUE_BTN_VIEW_COUPON="view_coupon";
	public static final String REPORT_VALUE_BTN_VIEW_DETAIL="view_detail";
	public static final String REPORT_VALUE_REFER_POPUP="popup";
	public static final String REPORT_VALUE_REFER_ENTRY="entry";
	public static final String REPORT_VALUE_REFER_MESSAGE_BOX="message_box";
	public static final String REPORT_VALUE_REFER_PUSH="push";
	public static final String REPORT_VALUE_ENTRY_PROFILE_CENTER="profile_center";
	
	//行程数据上报字段
	public static final String REPORT_KEY_NAV_DURATION_MIN="nav_duration_min";
	public static final String REPORT_KEY_NAV_DISTANCE_KM="nav_distance_km";
	public static final String REPORT_KEY_CRUISE_KM="cruise_km";
	
	//运营活动相关
	public static final String EVENT_ID_ACTIVITY_PAGE_VIEW="activity_page_view"; //活动页面浏览事件
	public static final String EVENT_ID_ACTIVITY_EXPOSURE="activity_exposure"; //活动曝光事件
	public static final String EVENT_ID_ACTIVITY_CLICK="activity_click"; //活动点击事件
	
	public static final String REPORT_KEY_GUIDE_SHOWN="guide_shown"; // 引导页是否展示
	public static final String REPORT_KEY_ACTIVITY_ID="activity_id"; //活动id
	public static final String REPORT_KEY_PAGE_NAME="page_name"; //page页面名称
}
