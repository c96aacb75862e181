/*
 * Plain mutable holder of the user id, session id, token and application info that identify the
 * app user.
 */
package com.tencent.tsdm.common;

import com.tencent.map.longlinksdk.entity.ApplicationInfo;

public class AppUserInfo {
    public String userId;
    public String sessionId;
    public String token;
    public ApplicationInfo applicationInfo;

    public AppUserInfo(String userId, String sessionId, String token, ApplicationInfo applicationInfo) {
        this.userId = userId;
        this.sessionId = sessionId;
        this.token = token;
        this.applicationInfo = applicationInfo;
    }

    /**
     * Defaults the strings to empty rather than null but leaves applicationInfo null, so callers
     * must still null-check it.
     */
    public AppUserInfo() {
        this.userId = "";
        this.sessionId = "";
        this.token = "";
        this.applicationInfo = null;
    }
}
