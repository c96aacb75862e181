/*
 * Holds four public string fields and passes its own class name as a string to the
 * ProtocolBaseModel constructor. It has no other logic.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class LineInfoModel  extends ProtocolBaseModel {

    public String arrow;
    public String flag;
    public String property;
    public String recommend;

    public LineInfoModel() {
        super("LineInfoModel");
    }

}
