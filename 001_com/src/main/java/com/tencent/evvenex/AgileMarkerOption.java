/*
 * Native marker options obtained from AgileLayout and passed to AgileMarker; they can be checked
 * for validity and serialized to a string.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

import com.tencent.pangu.plog.NativeClassBase;

@Keep
public class AgileMarkerOption extends NativeClassBase {

    public native boolean isValid();

    public native String getSerializeString();
}
