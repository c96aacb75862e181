/*
 * Sends dialog-management requests to a cloud service as JSON POSTs and reports each outcome
 * through an ICloudDmResponse callback. init stores the context container and builds the shared
 * HTTP client in DorlaToHelper. cloudDmRequest does nothing until that container is set; once it
 * is, it builds the URL from the environment chosen by setNetEnv plus the CloudParamsBuild
 * parameters and hands the call to cloudDmRequestInner. The caller's analyseTextId comes back
 * unchanged in each callback, so replies can be matched to their requests.
 */
package com.tencent.wecarspeech.dmatomic.dm;

import android.content.Context;

import com.tencent.wecarspeech.dmatomic.utils.DMLogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 请求云端 request-url
 */
public class CloudDmInteractionManager {

    private static final String TAG = "CloudDmInteractionManager";
    private static final String BASE_URL_FORMAL = "https://api.example/dmproxyserver/dm/v1/";
    private static final String BASE_URL_TEST = "https://dev-api.example/dmproxyserver/dm/v1/";
    private static final String BASE_URL_DEV = "https://dev-api.example/dmproxyserverdev/v1/"; // 开发环境用
    /**
     * Read by getUrl: "test" and "dev" select their own base URLs, and any other value, including
     * this default, selects the formal URL.
     */
    private String mEnv = "prod";

    public static final int DM_SERVER_TYPE = 1; // 请求云端dm服务类型
    public static final int DM_PROXYSERVER_TYPE = 2; // 请求云端dm服务类型代理

    private ContextInfoContainer mContextInfoContainer;

    /**
     * The send is asynchronous: onFail or onResponse runs later on an OkHttp worker thread, not on
     * the caller's thread. If building or enqueuing the request throws at once, for example when
     * the request builder rejects the URL, onFail is called immediately on the calling thread, and
     * the message may be null.
     */
    private void cloudDmRequestInner(final int analyseTextId, final String url, final String requestStr,
                                     final ICloudDmResponse callback) {
        DMLogUtil.e(TAG, " in cloudDmRequest," + url + " , requestStr = " + requestStr);
        try {
            DorlaToHelper.getInstance().getPostResponse(url, requestStr, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DMLogUtil.e(TAG, "onFailure " + e.getMessage());
                    callback.onFail(analyseTextId, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The raw Response is passed on unread, so the receiver must read and close
                    // its body.
                    callback.onResponse(analyseTextId, response);
                }
            });
        } catch (Exception e) {
            callback.onFail(analyseTextId, e.getMessage());
            DMLogUtil.e(TAG, e.getMessage(), e);
            e.printStackTrace();
        }
    }

    private String getUrl() {
        String url = BASE_URL_FORMAL;
        // Switching on a null String throws NullPointerException, so setNetEnv must not be given
        // null.
        switch (mEnv) {
            case "test":
                url = BASE_URL_TEST;
                break;
            case "dev":
                url = BASE_URL_DEV;
                break;
            default:
                url = BASE_URL_FORMAL;
        }
        return url + CloudParamsBuild.getInstance().build();
    }

    public void cloudDmRequest(String requestStr, ICloudDmResponse response) {
        // A plain request uses text id 0 and the DM server type, which the documented default
        // gives for calls that are not text analysis.
        cloudDmRequest(0, DM_SERVER_TYPE, requestStr, response);
    }

    /**
     * Must run before any request; DorlaToHelper creates its HTTP client here, and cloudDmRequest
     * returns early while the container is unset.
     */
    public void init(ContextInfoContainer containerInfo, Context context) {
        mContextInfoContainer = containerInfo;
        DorlaToHelper.getInstance().init();
    }

    /**
     * 是否是text to semantic请求
     *
     * @param dmServerType 服务类型
     * @return 是或否
     */
    public boolean isTextToSemantic(int dmServerType) {
        return dmServerType == DM_PROXYSERVER_TYPE;
    }

    public void setNetEnv(String env) {
        mEnv = env;
    }

    /**
     * 请求云端 request-url
     *
     * @param analyseTextId 文本ID,在分析文本时使用，其他情况传0
     * @param dmServerType  dm服务类型,dm或者dm代理
     * @param requestStr    请求内容
     * @param response      回调对象
     */
    public void cloudDmRequest(final int analyseTextId, int dmServerType, String requestStr,
                               final ICloudDmResponse response) {

        // No callback fires on this path, so a caller waiting for onFail before init gets nothing.
        if (mContextInfoContainer == null) {
            DMLogUtil.e(TAG, " in cloudDmRequest, mContextInfoContainer is not init.!!!");
            return;
        }
        String url = getUrl();
        cloudDmRequestInner(analyseTextId, url, requestStr, response);
    }
}
