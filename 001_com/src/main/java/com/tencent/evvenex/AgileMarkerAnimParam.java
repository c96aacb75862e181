/*
 * Native animation parameters, fetched from AgileLayout by keyword and passed to AgileMarker; the
 * nested callback reports a path when an animation stops.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

import com.tencent.pangu.plog.NativeClassBase;

@Keep
public class AgileMarkerAnimParam extends NativeClassBase {

    public native boolean isAvailable();

    public native void setAnimCallBack(AgileMarkerAnimParamCallBack callBack);

    public native String getSerializeString();

    @Keep
    public interface AgileMarkerAnimParamCallBack {
        void onAnimStop(String fpath);
    }
}
