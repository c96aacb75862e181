/*
 * Forwards text and picture requests to a replaceable INetWork chosen through setNetWork. The
 * default implementation ignores every request and never calls back, so callers get no result
 * until a real implementation is set.
 */
package com.tencent.wecar.tts.client.net;

import java.util.Map;

public class TtsNetWork {

    public static INetWork sNetWork = new INetWork() {
        @Override
        public void request(String url, Map<String, String> params, INetWorkCallBack netWorkCallBack) {
            
        }

        @Override
        public void requestPicture(String url, INetWorkPicCallBack picCallBack) {

        }
    };

    public static void request(String url, Map<String, String> params, INetWorkCallBack requestCallBack) {
        sNetWork.request(url, params, requestCallBack);
    }

    public static void requestPicture(String url, INetWorkPicCallBack picCallBack) {
        sNetWork.requestPicture(url, picCallBack);
    }

    public static void setNetWork(INetWork netWork) {
        sNetWork = netWork;
    }
}
