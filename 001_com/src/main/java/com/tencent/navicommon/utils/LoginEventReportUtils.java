/*
 * Maps the class name of the screen that started a login to the numeric source string used in
 * login event reports. The page-name constants are the recognised inputs, and empty or unknown
 * names become "-1".
 */
package com.tencent.navicommon.utils;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;

/**
 * 登录事件上报工具类，用于将入口来源统一转换成上报定义的来源
 */
public class LoginEventReportUtils {
    private static final String TAG = "LoginEventReportUtils";

    public static final String EVENT_LOGIN_FROM_USER_CENTER = "UserCenterFragment";
    public static final String EVENT_LOGIN_FROM_STRONG_TIPS = "UserLoginStrongTipsFragment";
    public static final String EVENT_LOGIN_FROM_RECOMMEND_CARD = "RecommendCardAdapter";
    public static final String EVENT_LOGIN_FROM_TRAVEL_LIST = "TravelListFragment";
    public static final String EVENT_LOGIN_FROM_HANDCAR_LINK = "HandCarLinkFragment";

    public static String transformFromPage(String fromPage) {
        TLog.d(TAG, "transformFromPage " + fromPage);
        TLog.d("LoginViewModel", "transformFromPage " + fromPage);
        String from = null;
        // Checked before the switch, because switching on a null String would throw
        // NullPointerException.
        if (TextUtils.isEmpty(fromPage)) {
            return "-1";
        }

        // A String switch compares with equals, so "RecommendCardAdapter" gives "2";
        // EVENT_LOGIN_FROM_TRAVEL_LIST has no case here, so it reaches default and yields "-1".
        switch (fromPage) {
            case EVENT_LOGIN_FROM_STRONG_TIPS:
                from = "1";
                break;
            case EVENT_LOGIN_FROM_RECOMMEND_CARD:
                from = "2";
                break;

            case EVENT_LOGIN_FROM_USER_CENTER:
                from = "0";
                break;
            case EVENT_LOGIN_FROM_HANDCAR_LINK:
                from = "3";
                break;
            default:
                TLog.w("LoginViewModel", "transformFromPage 未知来源");
                from = "-1";
                break;
        }
        return from;
    }
}
