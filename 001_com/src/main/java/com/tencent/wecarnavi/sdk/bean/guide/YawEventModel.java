/*
 * Holds one int event code and defines four named codes for it, passing its class name to the
 * ProtocolBaseModel constructor.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class YawEventModel extends ProtocolBaseModel {

    public static final int TYPE_INVALID = -1;
    public static final int TYPE_ERROR = 0x01;
    public static final int TYPE_START = 0x02;
    public static final int TYPE_END = 0x03;

    public YawEventModel() {
        super("YawEventModel");
    }

    /**
     * A new instance holds 0, which matches none of the TYPE_ constants, until a caller assigns
     * one.
     */
    public int eventType;
}
