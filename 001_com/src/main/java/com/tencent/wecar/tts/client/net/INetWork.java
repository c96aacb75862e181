/*
 * Network access the host supplies: a request with parameters that answers with text, and a
 * picture fetch that answers with bytes.
 */
package com.tencent.wecar.tts.client.net;

import java.util.Map;

/**
 * 宿主注入的网络请求
 */
public interface INetWork {
    void request(String url, Map<String, String> params, INetWorkCallBack netWorkCallBack);

    void requestPicture(String url, INetWorkPicCallBack picCallBack);
}
