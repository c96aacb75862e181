package com.tencent.pangu.offlinedata;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

/**
 * Called once per requestNaviVoiceList with the result code and the list.
 */
public abstract class NaviVoiceListener extends NativeClassBase {
    public abstract void onResult(ReturnMessage returnMessage, NaviVoiceList naviVoiceList);

    @Override
    public native void nativeNew();
}
