/*
 * Receives load progress as a float, then the outcome with either the resource or an error.
 */
package com.tencent.navicommon.service.reshub;

public interface IXResCallback {

    void onProgress(float progress);

    void onComplete(boolean isSuccess, IXRes res, IXResLoadError error);

}
