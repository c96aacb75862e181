/*
 * Request to end a share. It adds a stop type set by the caller and a share type that defaults to
 * 1 to the trace id and wecar id from the base class.
 */
package com.tencent.navibiz.route.raldetro.bean;

import androidx.annotation.Keep;

/**
 * 结束分享请求
 */
@Keep
public class StopShareRequestBean extends CommonShareReq {
    /**
     * 停止类型
     */
    private int stopType;

    private int shareType = 1;

    public int getShareType() {
        return shareType;
    }

    public int getStopType() {
        return stopType;
    }


    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setStopType(int stopType) {
        this.stopType = stopType;
    }
}
