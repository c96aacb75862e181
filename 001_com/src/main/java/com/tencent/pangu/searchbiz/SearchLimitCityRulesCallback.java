/*
 * Abstract receiver for limit-city rules, pairing LimitCityRulesParam with LimitRulesResult. Only
 * onResult must be implemented; onCanceled is an empty default.
 */
package com.tencent.pangu.searchbiz;

import com.tencent.pangu.mapbase.CallbackBase;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class SearchLimitCityRulesCallback extends NativeClassBase implements CallbackBase<LimitCityRulesParam,
        LimitRulesResult> {

    public SearchLimitCityRulesCallback() {
        // Calls the native nativeNew first, so it runs ahead of subclass initialisation.
        nativeNew();
    }

    @Override
    public native void nativeNew();

    public abstract void onResult(ReturnMessage errCode, int method, LimitCityRulesParam param,
                                  LimitRulesResult result);

    public void onCanceled(int method, boolean isAutoCallback, ReturnMessage param) {

    }

}
