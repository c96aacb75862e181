/*
 * Mutable holder for a wecarId and a userId, both null until their setters run. toString quotes
 * each value, so DefaultPartnerService's instance prints as UserInfo{wecarId='DEMO',
 * userId='DEMO'}, and unset ones print as 'null'.
 */
package com.tencent.navicommon.service.partner.bean;

import androidx.annotation.NonNull;

public class UserInfo {
    // wecar id
    private String wecarId;

    // 唯一ID
    private String userId;


    public String getUserId() {
        return userId;
    }

    public String getWecarId() {
        return wecarId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWecarId(String wecarId) {
        this.wecarId = wecarId;
    }

    @NonNull
    @Override
    public String toString() {
        return "UserInfo{" +
                "wecarId='" + wecarId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
