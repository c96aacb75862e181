/*
 * Checks a server for app and plugin updates and reports the result to a callback. startCheck
 * wraps its arguments in a CheckRequest and hands it to ThreadUtils2. run builds a JSON body of
 * device ids and package versions, adds signed headers, and enqueues a POST on the shared OkHttp
 * client with a ResponseHandler. On HTTP 200 the handler verifies the signature over the raw body,
 * parses it, and reports either an update list or an error. Error codes are -4 when building or
 * enqueuing fails, -2 for network, read and non-200 failures, and -1 for bad signature, parse
 * errors or non-zero status.
 */
package update.check;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.sota.bean.SotaDisplayStyleBean;
import com.tencent.sota.bean.SotaPluginRequestBean;
import com.tencent.sota.bean.SotaPluginResponseBean;
import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.utils.JsonUtils;
import com.tencent.sota.utils.PackageUtil;
import com.tencent.sota.utils.ThreadUtils2;
import com.tencent.sota.utils.UpdateItemUtils;
import com.tencent.sota.utils.apm.SotaAPMUtils;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import sota.update.HttpRequestManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateManagerImpl implements UpdateManager {

    /**
     * Parsed once; its charset makes the string body encode as UTF-8.
     */
    public static final MediaType JSON_MEDIA_TYPE =
            MediaType.parse("application/json; charset=utf-8");

    /**
     * This is replaced on each startCheck with a request built from that call's arguments and
     * callback.
     */
    @Nullable public volatile CheckRequest request;

    public static MediaType jsonMediaType() {
        return JSON_MEDIA_TYPE;
    }

    public static boolean hasNoUpgrade(SotaPluginResponseBean response) {
        return isEmptyUpgradeList(response);
    }

    /**
     * response must not be null. A missing data block, a missing or empty list, or a null first
     * element all mean no upgrade, so [null, item] counts as empty.
     */
    public static boolean isEmptyUpgradeList(SotaPluginResponseBean response) {
        return response.data == null || response.data.upgradeList == null
                || response.data.upgradeList.isEmpty() || response.data.upgradeList.get(0) == null;
    }

    @Override
    public void startCheck(@NonNull Application application, @NonNull UpdateCallback callback,
            boolean isProduction, @NonNull String channel, @NonNull String deviceId,
            @NonNull String appKey, @NonNull String userId, @NonNull List<String> pluginPkgNames) {
        // Each call builds its own request, so every caller gets its own result.
        CheckRequest newRequest = new CheckRequest(application, deviceId, channel, isProduction,
                appKey, userId, pluginPkgNames, callback);
        // Only the latest request is kept, so onDestroy cancels just that one; earlier requests
        // still deliver to their own callbacks.
        request = newRequest;
        ThreadUtils2.execute(newRequest);
    }

    @Override
    public void onDestroy() {
        if (request != null) {
            request.cancel();
        }
    }

    public static final class CheckRequest implements Runnable {
        public final Application appContext;
        public final UpdateCallback listener;
        public final String appKey;
        public final Callback responseCallback;
        public final String deviceId;
        public final String userId;
        public final String channel;
        public final boolean isProduction;
        public final List<String> pluginPkgNames;

        /**
         * Written by run once the call exists and read by cancel from another thread, hence
         * volatile; null until then.
         */
        public volatile Call call;

        public CheckRequest(Application application, String deviceId, String channel,
                boolean isProduction, String appKey, String userId, List<String> pluginPkgNames,
                UpdateCallback listener) {
            this.appContext = application;
            this.deviceId = deviceId;
            this.channel = channel;
            this.isProduction = isProduction;
            this.appKey = appKey;
            this.userId = userId;
            this.listener = listener;
            this.pluginPkgNames = pluginPkgNames;
            // Each request owns its handler, so replies go to the callback passed with that
            // startCheck.
            this.responseCallback = new ResponseHandler(application, listener);
        }

        @NonNull
        public final SotaPluginRequestBean buildRequestBody() {
            SotaPluginRequestBean requestEntity = new SotaPluginRequestBean();
            SotaPluginRequestBean.ClientInfoBean clientInfoBean = requestEntity.clientInfo;

            clientInfoBean.deviceId = deviceId;
            // The device id fills both deviceId and wecarId.
            clientInfoBean.wecarId = deviceId;
            clientInfoBean.userId = userId;
            clientInfoBean.channel = channel;
            clientInfoBean.pkgName = appContext.getPackageName();
            final PackageInfo myPackageInfo =
                    PackageUtil.getPackageInfo(appContext, appContext.getPackageName());
            // If the app's own package info cannot be read, the version is sent as "" and 0.
            clientInfoBean.pkgVer = myPackageInfo != null ? myPackageInfo.versionName : "";
            clientInfoBean.pkgVerCode = myPackageInfo != null ? myPackageInfo.versionCode : 0;
            Map<String, PackageInfo> pkgInfo =
                    PackageUtil.getPackageInfoMap(appContext, pluginPkgNames);
            for (String pluginPkgName : pluginPkgNames) {
                PackageInfo pkgInfo2 = pkgInfo.get(pluginPkgName);
                String pkgVer = pkgInfo2 != null ? pkgInfo2.versionName : "";
                int pkgVerCode = pkgInfo2 != null ? pkgInfo2.versionCode : 0;
                // Plugins without a version name are left out of the request rather than sent with
                // empty versions.
                if (!TextUtils.isEmpty(pkgVer)) {
                    SotaPluginRequestBean.PluginsBean pluginsBean =
                            new SotaPluginRequestBean.PluginsBean(pluginPkgName, pkgVer,
                                    pkgVerCode);
                    requestEntity.plugins.add(pluginsBean);
                }
            }

            return requestEntity;
        }

        public void cancel() {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }

        @Override
        public void run() {
            // The body is serialized once, and that one string is both signed into the headers and
            // sent. This keeps the signature describing exactly the bytes posted.
            String boby = JsonUtils.toJson(buildRequestBody());
            String internalUrl =
                    isProduction ? "https://gateway.example" : "https://dev-gateway.example";
            String url = internalUrl + "/sota/v2/checkApkUpgrade";
            Map<String, String> head = UpdateItemUtils.buildSignedHeaders(boby, appKey);
            head.put("X-TAI-WecarId", deviceId);
            // A fresh random sequence id for each request.
            head.put("X-TAI-SeqId", UUID.randomUUID().toString());
            SotaLogUtil.e("SOTA_TAES", "Request Url: " + url + " Head:" + head + " Boby: "
                    + boby);
            try {
                Request.Builder builder = new Request.Builder().url(url).post(
                        RequestBody.create(jsonMediaType(), boby));
                for (Map.Entry<String, String> entry : head.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
                Request request = builder.build();
                // The call is stored before enqueue so cancel can reach it.
                call = HttpRequestManager.getInstance().getClient().newCall(request);
                call.enqueue(responseCallback);
            } catch (Exception e) {
                SotaLogUtil.e("SOTA_TAES", "OkHttpClient.enqueue: ", e);
                // Building or enqueuing failures are reported here as -4, on this thread, instead
                // of through the response handler.
                listener.onError(-4, e.getMessage());
            }
        }
    }

    public static class ResponseHandler implements Callback {
        public final UpdateCallback callback;
        public final Application appContext;

        public ResponseHandler(Application appContext, UpdateCallback callback) {
            this.appContext = appContext;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            String message = e.getMessage();
            SotaLogUtil.d("SOTA_TAES", "onFailure: " + message);
            // Network failures, including a cancelled call, arrive here and are reported as -2.
            callback.onError(-2, message);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final ResponseBody body = response.body();
            String data;
            try {
                // The body can be read only once; this text is both checked against the signature
                // and parsed.
                data = body != null ? body.string() : "";
            } catch (IOException e) {
                SotaLogUtil.d("SOTA_TAES", "onResponse read failed: " + e.getMessage());
                callback.onError(-2, e.getMessage());
                return;
            }
            final int code = response.code();
            SotaLogUtil.e("SOTA_TAES", "onResponse: " + code + " data:" + data);
            SotaAPMUtils.endResourceMonitor("sota", "sota_check_Update", "sota_get_data_net");
            // Any non-200 status is reported as -2 with the raw body as the message.
            if (HttpURLConnection.HTTP_OK == code) {
                String sign = response.header("X-TAI-RESP-SIGN");
                // The signature header covers the raw body text, so it is checked before parsing;
                // a missing header fails the check and gives -1.
                if (!SignatureVerifier.verifyHeader(sign, data)) {
                    callback.onError(-1, "onResponse: HeadCheck err!");
                    return;
                }
                SotaPluginResponseBean sotaCheckApkUpdateResBean = null;
                try {
                    sotaCheckApkUpdateResBean =
                            JsonUtils.fromJson(data, SotaPluginResponseBean.class);
                } catch (Exception e) {
                    SotaLogUtil.e("SOTA_TAES", "onResponse: GsonUtils err:", e);
                    callback.onError(-1, "onResponse: GsonUtils err!");
                    return;
                }
                if (sotaCheckApkUpdateResBean != null
                        && sotaCheckApkUpdateResBean.status == 0) {
                    if (hasNoUpgrade(sotaCheckApkUpdateResBean)) {
                        // An empty result still reports success: code 200, an empty display style
                        // and an empty list.
                        callback.onUpdateList(HttpURLConnection.HTTP_OK,
                                SotaDisplayStyleBean.createEmptyBean(), Collections.emptyList());
                    } else {
                        // 请求成功 解析数据 更新本地远程数据状态
                        sotaCheckApkUpdateResBean.refreshUpdateListStatus(appContext);
                        callback.onUpdateList(HttpURLConnection.HTTP_OK,
                                sotaCheckApkUpdateResBean.data.displayStyle,
                                sotaCheckApkUpdateResBean.data.upgradeList);
                    }
                } else {
                    // A null bean or non-zero status passes the raw body text as the error
                    // message.
                    callback.onError(-1, data);
                }
            } else {
                callback.onError(-2, data);
            }
        }
    }
}
