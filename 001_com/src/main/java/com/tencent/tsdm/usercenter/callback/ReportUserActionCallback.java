/*
 * Abstract callback for reporting user actions: construction calls native nativeNew, and
 * onReportUserActionResult takes a ReturnMessage and a ReportUserActionRsp.
 */
package com.tencent.tsdm.usercenter.callback;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.group.ReportUserActionRsp;

/**
 * 上报用户行为回调
 */
public abstract class ReportUserActionCallback extends NativeClassBase {
    public ReportUserActionCallback() {
        nativeNew();
    }

    /**
     * Overrides the base declaration as native, so its body comes from a loaded native library.
     */
    @Override
    public native void nativeNew();
    public abstract void onReportUserActionResult(ReturnMessage msg, ReportUserActionRsp response);
}
