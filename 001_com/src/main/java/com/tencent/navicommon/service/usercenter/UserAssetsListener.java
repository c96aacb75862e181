/*
 * Callback for asset sync and pull, carrying an int code and a file string.
 */
package com.tencent.navicommon.service.usercenter;

public interface UserAssetsListener {
    void onResult(int code, String file);
}
