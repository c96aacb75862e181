/*
 * Maps each supported device type to the fixed integer code that value() returns, with 0 meaning
 * not supported.
 */
package com.tencent.wecarnavi.navisdk.business.geotrigger;

/**
 * 设备类型
 */
public enum InsDeviceType {
        NOT_SUPPORT (0),
        GAC_A06 (1),
        GAC_A35 (2),
        GAC_A26(3),
        GAC_A5H_6 (4),
	    GAC_A39(5),
	    CCAG_S311(6);
    private final int mType;

    InsDeviceType(int type) {
        this.mType = type;
    }

    public int value(){
        return mType;
    }
}
