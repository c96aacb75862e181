/*
 * Resource loader: load reports through an IXResCallback, while get returns an IXRes directly.
 */
package com.tencent.navicommon.service.reshub;

public interface IXResHub {

    void load(String resId, IXResCallback callback);

    IXRes get(String resId, boolean flag);
}
