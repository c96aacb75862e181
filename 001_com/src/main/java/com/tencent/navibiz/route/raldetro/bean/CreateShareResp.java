/*
 * Response to creating a POI share: it adds a share id and the wxPath and wxUsername values to the
 * inherited error code and info, and callers read them through getters.
 */
package com.tencent.navibiz.route.raldetro.bean;

import androidx.annotation.Keep;

/**
 * 独立poi创建分享出行响应
 */
@Keep
public class CreateShareResp extends CommonShareResp {

    private String shareId;
    public String wxPath;
    public String wxUsername;
    private String wxCodeUrl;

    public String getShareId() {
        return shareId;
    }

    public String getWxPath() {
        return wxPath;
    }

    public String getWxUsername() {
        return wxUsername;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }

    public void setWxUsername(String wxUsername) {
        this.wxUsername = wxUsername;
    }

    /**
     * Prints only the share id, leaving out the inherited err and info and the wx fields.
     */
    @Override
    public String toString() {
        return "CreateShareResp{" +
                "shareId='" + shareId + '\'' +
                '}';
    }
}
