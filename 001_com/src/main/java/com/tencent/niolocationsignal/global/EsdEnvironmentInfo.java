/*
 * Holds one decoded EsdEnvironment protobuf message with the frame timestamp given to the
 * constructor; GlobalLocManager builds it and leaves the message null when parsing fails.
 */
package com.tencent.niolocationsignal.global;

import nio.ad.messages.EsdEnvironmentOuterClass.EsdEnvironment;

public class EsdEnvironmentInfo extends EsdInfoBase {
    private static final String TAG = "EsdEnvironmentInfo";

    private EsdEnvironment mEsdEnvironment; //对应二进制数据

    public EsdEnvironmentInfo(long timeStamp) {
        super(timeStamp);
    }

    public EsdEnvironment getEsdEnvironment() {
        return mEsdEnvironment;
    }

    public void setEsdEnvironment(EsdEnvironment esdEnvironment) {
        this.mEsdEnvironment = esdEnvironment;
    }
}
