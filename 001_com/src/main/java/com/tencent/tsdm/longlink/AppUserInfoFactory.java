/*
 * Builds an AppUserInfo from plain strings in two steps: it first assembles the SDK's
 * ApplicationInfo, then wraps it together with the user id, session id and user name. Fixed
 * constants fill the app type, brand name and idfa positions, so callers cannot set those values.
 */
package com.tencent.tsdm.longlink;

import com.tencent.map.longlinksdk.entity.ApplicationInfo;
import com.tencent.tsdm.common.AppUserInfo;

import java.util.HashMap;

public class AppUserInfoFactory {

    private static final String APP_TYPE = "2";
    private static final String BRAND_NAME = "车图";
    private static final String DEFAULT_IDFA = "idfa_value";

    public static AppUserInfo create(String userId,
                                     String sessionId,
                                     String userName,
                                     String appId,
                                     String appKey,
                                     String userAgent,
                                     String appVersion,
                                     String sysVersion,
                                     String systemInfo,
                                     String commuVersion,
                                     String deviceId,
                                     String equipMacInfo,
                                     boolean logEnable) {
        // The constructor takes appVersion in two positions and systemInfo in two others, and
        // every call gets its own new empty HashMap for the map argument.
        ApplicationInfo applicationInfo = new ApplicationInfo(
                appId,
                appKey,
                APP_TYPE,
                userAgent,
                appVersion,
                sysVersion,
                BRAND_NAME,
                systemInfo,
                appVersion,
                commuVersion,
                deviceId,
                new HashMap<>(),
                systemInfo,
                DEFAULT_IDFA,
                equipMacInfo,
                logEnable);
        return new AppUserInfo(userId, sessionId, userName,
                applicationInfo);
    }
}
