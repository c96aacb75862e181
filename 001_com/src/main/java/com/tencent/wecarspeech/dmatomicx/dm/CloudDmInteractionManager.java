/*
 * Sends dialog-management requests to a cloud endpoint and passes the result to an
 * ICloudDmResponse. init stores the ContextInfoContainer and initializes DorlaToHelper, and it
 * must run first, because every request is dropped while the container is null. Each request picks
 * a base URL from mEnv, appends the query string from CloudParamsBuild, and posts the body through
 * DorlaToHelper. Both the success and failure callbacks are tagged with the caller's analyseTextId
 * so concurrent requests can be matched.
 */
package com.tencent.wecarspeech.dmatomicx.dm;

import android.content.Context;

import com.tencent.wecarspeech.dmatomic.dm.CloudParamsBuild;
import com.tencent.wecarspeech.dmatomic.dm.ContextInfoContainer;
import com.tencent.wecarspeech.dmatomic.dm.DorlaToHelper;
import com.tencent.wecarspeech.dmatomic.dm.ICloudDmResponse;
import com.tencent.wecarspeech.dmatomic.utils.DMLogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CloudDmInteractionManager {

    public static final String TAG = "CloudDmInteractionManager";
    public static final String BASE_URL_FORMAL = "https://cp.dm-service.example/dmproxyserver/dm/v1/";

    public static final String BASE_URL_TEST = "https://devcp.dm-service.example/dmproxyserver/dm/v1/";

    public static final String BASE_URL_DEV = "https://devcp.dm-service.example/dmproxyserverdev/v1/";

    public static final int DM_SERVER_TYPE = 1;

    public static final int DM_PROXYSERVER_TYPE = 2;

    /**
     * Selects the base URL in getUrl, where any value other than "test" or "dev" falls back to
     * production.
     */
    public String mEnv = "prod";
    public ContextInfoContainer mContextInfoContainer;

    public void init(ContextInfoContainer contextInfoContainer, Context context) {
        this.mContextInfoContainer = contextInfoContainer;
        //初始化安全合规接口请求类
        DorlaToHelper.getInstance().init();
    }

    public void setNetEnv(String env) {
        this.mEnv = env;
    }

    private String getUrl() {
        String url;
        // A switch on a String throws NullPointerException, so setNetEnv(null) makes every later
        // request fail here.
        switch (mEnv) {
            case "prod":
                url = BASE_URL_FORMAL;
                break;
            case "test":
                url = BASE_URL_TEST;
                break;
            case "dev":
                url = BASE_URL_DEV;
                break;
            default:
                url = BASE_URL_FORMAL;
                break;
        }
        CloudParamsBuild build = CloudParamsBuild.getInstance();
        return url + build.build();
    }

    public void cloudDmRequest(String requestStr, ICloudDmResponse callback) {
        cloudDmRequest(0, DM_SERVER_TYPE, requestStr, callback);
    }

    public void cloudDmRequest(int analyseTextId, int type, String requestStr, ICloudDmResponse callback) {
        // Returns without calling the callback, so the caller gets no result at all if init has
        // not run.
        if (mContextInfoContainer == null) {
            DMLogUtil.e(TAG, " in cloudDmRequest, mContextInfoContainer is not init.!!!");
            return;
        }
        String url = getUrl();
        cloudDmRequestInner(analyseTextId, url, requestStr, callback);
    }

    private void cloudDmRequestInner(int analyseTextId, String url, String requestStr, ICloudDmResponse callback) {
        DMLogUtil.w("KeyStep_" + TAG, " in cloudDmRequest," + url + " , requestStr = " + requestStr);
        try {
            DorlaToHelper.getInstance().getPostResponse(url, requestStr, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DMLogUtil.e(TAG, "onFailure " + e.getMessage());
                    // The failure path reports only the exception message, which may be null.
                    callback.onFail(analyseTextId, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // The okhttp Response is passed on unread, so reading and closing its body is
                    // left to the callback.
                    callback.onResponse(analyseTextId, response);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while issuing the request are only logged, and the callback is not
            // invoked in that case.
            DMLogUtil.e(TAG, e.getMessage(), e);
            e.printStackTrace();
        }
    }

    /**
     * Only DM_PROXYSERVER_TYPE counts as text-to-semantic, and every other value, including
     * DM_SERVER_TYPE, gives false.
     */
    public boolean isTextToSemantic(int type) {
        if (type == DM_PROXYSERVER_TYPE) {
            return true;
        }
        return false;
    }

}
