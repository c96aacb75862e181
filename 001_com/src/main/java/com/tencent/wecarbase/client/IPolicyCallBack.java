/*
 * Policy result callback that receives only an integer result.
 */
package com.tencent.wecarbase.client;

public interface IPolicyCallBack extends IPolicyBaseCallback {
    void onNotify(int result);
}
