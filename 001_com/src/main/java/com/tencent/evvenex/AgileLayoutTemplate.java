/*
 * Native template handle: create takes a map engine handle, loadByFile reads a template by path
 * and name, and createLayout returns an AgileLayout.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

import com.tencent.pangu.plog.NativeClassBase;

@Keep
public class AgileLayoutTemplate extends NativeClassBase {
    //底层加载模板

    public static native AgileLayoutTemplate create(long mapEngineHandler);

    public native boolean loadByFile(String path,String name);

    public native AgileLayout createLayout();
}
