/*
 * A sub-resource reached through IXRes.getSubRes, exposing only its local file path.
 */
package com.tencent.navicommon.service.reshub;

public interface IXSubRes {

    String getLocalPath();

}
