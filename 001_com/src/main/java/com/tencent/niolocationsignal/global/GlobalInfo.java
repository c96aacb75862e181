/*
 * Wraps one parsed GlobalLocalization message with its frame timestamp; GlobalLocManager creates
 * it, and the message stays null if the bytes failed to parse.
 */
package com.tencent.niolocationsignal.global;

import nio.ad.messages.GlobalLocalizationOuterClass.GlobalLocalization;

/**
 * 对应someip二进制数据
 */
public class GlobalInfo extends EsdInfoBase {

    private GlobalLocalization globalLocalization;

    public GlobalInfo(long timeStamp) {
        super(timeStamp);
    }

    public GlobalLocalization getGlobalLocalization() {
        return globalLocalization;
    }

    public void setGlobalLocalization(GlobalLocalization globalLocalization) {
        this.globalLocalization = globalLocalization;
    }
}
