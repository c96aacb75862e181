/*
 * Every method is native and acts on the layout behind this handle, which
 * AgileLayoutTemplate.createLayout returns. Data and style go in as strings, and results come out
 * as JSON, anim params or marker options.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

import com.tencent.pangu.plog.NativeClassBase;

@Keep
public class AgileLayout extends NativeClassBase {
    public native void setLayoutCallBack(AgileLayoutCallBack callBack);

    public native void reLayout();

    public native void setData(String data);

    public native void setStyle(String style);

    public native String getJsonData();

    public native AgileMarkerAnimParam getAgileMarkerAnimParamByKeyword(String keyword);

    public native  AgileMarkerOption getAgileMarkerOption();
}
