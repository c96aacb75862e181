/*
 * Base class for POI share requests: the constructor fills the trace id and the wecar id, and
 * callers set only the package name.
 */
package com.tencent.navibiz.route.raldetro.bean;

import androidx.annotation.Keep;

import com.tencent.navicommon.service.ServiceManager;

/**
 * 独立poi分享出行基类请求
 */
@Keep
public class CommonShareReq {
    private String packageName;
    private String wecarId;
    private String traceId;

    public CommonShareReq() {
        // The trace id is the millisecond clock as text, so two requests built in the same
        // millisecond get the same trace id.
        this.traceId = String.valueOf(System.currentTimeMillis());
        this.wecarId = ServiceManager.getInstance().getPartnerService().getUserInfo().getWecarId();
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getWecarId() {
        return wecarId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
