/*
 * Describes entering or leaving a tunnel or ramp using the TYPE_ and ACTION_ constants, plus an
 * extra-info JSON string that is kept unparsed.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class EntranceAndExitModel extends ProtocolBaseModel {

    public static final int TYPE_TUNNEL = 0;   // 隧道
    public static final int TYPE_RAMP = 1;     // 匝道

    public static final int ACTION_ENTER = 0;  // 进入
    public static final int ACTION_EXIT = 1;   // 驶出

    /**
     * Both ints default to 0, which reads as TYPE_TUNNEL and ACTION_ENTER. The setters accept any
     * int without checking it against the constants.
     */
    private int mType;                         // 类别：隧道/匝道
    private int mAction;
    private String mExtraInfoJsonStr;

    public EntranceAndExitModel() {
        super("EntranceAndExitModel");
    }

    public int getAction() {
        return mAction;
    }

    public String getExtraInfoJsonStr() {
        return mExtraInfoJsonStr;
    }

    public int getType() {
        return mType;
    }

    public void setAction(int action) {
        this.mAction = action;
    }

    public void setExtraInfoJsonStr(String extraInfoJsonStr) {
        this.mExtraInfoJsonStr = extraInfoJsonStr;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
