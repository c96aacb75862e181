/*
 * Reports which watched packages are installed, with their integration info, to a stat server, and
 * only from the coreService process. start3 starts a dedicated handler thread and posts
 * requestAppAllowList. That step merges a server allow list into packageSet and then posts
 * uploadAppInfo. uploadAppInfo waits for a wecar id, snapshots packageSet and hands signed JSON to
 * postReport, which retries every retryDelay until checkClientAuth accepts the reply;
 * stopReportThread then ends the thread. Each step of this cycle runs as a message on that one
 * thread, so the steps run one after another, and addPackage can start the cycle again.
 */
package com.tencent.taes.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.taes.Log;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.extra.CommonAccountRequest;
import com.tencent.taes.remote.impl.talletec.ElreVikReportClient;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.helper.SignHelper;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInstallReport {
    /**
     * Content type of every body that postReport sends.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    public Context context;
    public IAccountApi accountApi;
    /**
     * Static and reassigned by each constructor, so all instances share the most recently created
     * client; postReport uses it, while requestAppAllowList goes through httpRequest instead.
     */
    public static OkHttpClient httpClient;
    public TaaHttpRequest httpRequest;
    /**
     * handlerThread and handler are created together in start3 and cleared together in
     * stopReportThread, so both are null or both are set; they are null again after a report is
     * accepted.
     */
    public HandlerThread handlerThread;
    public Handler handler;

    /**
     * Packages reported even when the server allow list is empty; the constructor copies them into
     * packageSet.
     */
    public String[] builtinPackages = new String[]{"com.tencent.wecarmusic",
            "com.tencent.wecarmusicp",
            "com.tencent.wecarnews",
            "com.tencent.wecarnavi",
            "com.tencent.wecarspeech",
            "com.tencent.taiscene",
            "com.tencent.wecarflow",
            "com.tencent.wecar",
            "com.tencent.wecarmas",
            "com.tencent.taiservice",
            "com.tencent.taes",
            "com.tencent.mm",
            "com.tencent.wemeet.car",
            "com.tencent.wecar.karaoke",
            "com.tencent.weixiniot"};

    /**
     * Guarded by locking on the set itself in addPackage, requestAppAllowList and uploadAppInfo,
     * since addPackage may run on a caller thread while the others run on the report thread.
     */
    public HashSet<String> packageSet = new HashSet<>();
    /**
     * Milliseconds between retries of every step, so 10000 means each failure waits 10 seconds.
     */
    public long retryDelay = 10000;

    /**
     * Seeds packageSet with the built-in list plus the host app's own package name; nothing
     * removes entries, so that app is always reported.
     */
    public AppInstallReport(Context context) {
        Log.e("AppInstallReport", "AppInstallReport");
        this.context = context;
        httpClient = TaaHttpRequest.getSimpleClient();
        httpRequest = new TaaHttpRequest();
        packageSet.addAll(Arrays.asList(builtinPackages));
        packageSet.add(context.getPackageName());
    }

    public static String getServerBaseUrl() {
        // Values 0, 1 and 2 each select their own base; any other value falls through to the
        // default string.
        int env = CommonAccountRequest.getRequestEnv();
        switch (env) {
            case 0:
                return "https://prod.host.example";
            case 1:
                return "https://staging.host.example";
            case 2:
                return "https://staging.host.example/predist";
            default:
                return "fallback.host.example";
        }
    }

    public void stop() {
        stopReportThread();
    }

    /**
     * Outside a process whose name ends in coreService this returns before storing accountApi, so
     * addPackage will not start a report either. A null accountApi also stops here. A second call
     * reuses a live thread and just posts another allow-list request.
     */
    public void start3(IAccountApi accountApi) {
        String processName = PackageUtils.getProcessName(context);
        if (!processName.endsWith("coreService")) {
            Log.e("AppInstallReport", "UploadAppInfo only on CoreService !");
            return;
        }
        this.accountApi = accountApi;

        if (this.accountApi == null) {
            Log.e("AppInstallReport", "Account Api is Null !");
            return;
        }


        // Building the thread only when both fields are null lets repeated calls share one thread,
        // and builds a new one after stopReportThread has cleared them.
        if (handler == null && handlerThread == null) {
            handlerThread = new HandlerThread("Install_Report_Thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                requestAppAllowList();
            }
        });

    }

    public void addPackage(String packageName) {
        synchronized (packageSet) {
            packageSet.add(packageName);
        }
        // Once start3 has stored an account API, adding a package reruns the whole cycle so the
        // new package reaches the server, restarting the thread if an earlier report had already
        // stopped it.
        if (accountApi != null) {
            start3(accountApi);
        }
    }


    public final void postReport(String url, String path, String request) {
        // Drops every pending message on the report thread, including wecar-id and allow-list
        // retries and any earlier report, so only this report keeps retrying.
        handler.removeCallbacksAndMessages(null);
        // 采用postDelayed方式一直发送，直到发送成功
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(request);
                    // nonce and sKey are read again on every attempt, so a retry after
                    // checkClientAuth has updated the session key signs with the new values.
                    jsonObject.put("nonce", accountApi.getNonce());
                    //使用最新Skey
                    jsonObject.put("sKey", accountApi.getSessionKey());
                    // 端侧是根据完整的参数生成的签名
                    String sig = SignHelper.generateSigForHttpPost(path, jsonObject);
                    // sig is added after signing, so it covers every other field but not itself.
                    jsonObject.put("sig", sig);

                    RequestBody requestBody = RequestBody.create(jsonMediaType, jsonObject.toString());
                    Request httpRequest =
                            new Request.Builder().url(url).post(requestBody).build();
                    Log.e("AppInstallReport", "post:" + url);
                    Call call = httpClient.newCall(httpRequest);
                    Response response = call.execute();
                    if (response.isSuccessful()) {
                        try {
                            String responseBody = response.body().string();
                            // A successful HTTP status is not enough on its own: checkClientAuth
                            // may refresh the session key and ask for another attempt.
                            if (checkClientAuth(responseBody)) {
                                Log.d("AppInstallReport", "Install Report Success !");
                                //如果成功 不再发送
                                stopReportThread();
                                // This return is needed because stopReportThread has just set
                                // handler to null, so the retry lines below would fail.
                                return;
                            }
                        } catch (IOException exception) {
                            Log.e("AppInstallReport", "Request Fail :" + exception.getMessage());
                        }
                    }
                    // Reached only when the reply was not accepted; the response is closed before
                    // the retry.
                    response.close();

                } catch (Exception e) {
                    Log.e("AppInstallReport", "post", e);
                }
                // Removing this runnable first keeps at most one pending copy of it before it
                // reschedules itself.
                handler.removeCallbacks(this);
                handler.postDelayed(this, retryDelay);

            }
        });
    }

    /**
     * 检查是签名过期
     *
     * @param responseBody
     * @return true 请求成功，false 需要重试请求
     */
    public final boolean checkClientAuth(String responseBody) {
        //检查签名是否过期
        try {
            JSONObject resultObj = new JSONObject(responseBody);
            if (resultObj.has("err")) {
                int err = resultObj.getInt("err");
                // Only error 5 with a new sKey causes a retry. For {"err":5,"sKey":"k","nonce":7}
                // the key is updated with k and 7 and false is returned. {"err":5} without sKey,
                // any other err, a missing err or unparseable text all return true and end the
                // retry loop.
                if (err == 5) {
                    if (resultObj.has("sKey")) {
                        String sKey = resultObj.getString("sKey");
                        // A missing nonce throws JSONException here, which is caught; the method
                        // then returns true without updating the session key.
                        long nonce = resultObj.getLong("nonce");
                        Log.e("AppInstallReport", "checkClientAuth nonce:" + nonce);
                        accountApi.updateSessionKey(sKey, nonce);
                        //重试
                        return false;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Sends the same app list a second way, as event appList with the array text under appInfos,
     * through the ElreVikReportClient singleton; nothing here retries this path.
     */
    public final void reportAppInfos(String appInfos) {
        HashMap<String, String> extParam = new HashMap<>();
        extParam.put("appInfos", appInfos);
        ElreVikReportClient.getInstance().report("appList", extParam);
    }

    /**
     * Does nothing once the thread is already stopped. Clearing the queue first means no pending
     * retry outlives the stop, and nulling both fields lets start3 build a fresh thread.
     */
    public final void stopReportThread() {
        if (handler != null && handlerThread != null) {
            handler.removeCallbacksAndMessages(null);
            handlerThread.quitSafely();
            handler = null;
            handlerThread = null;
        }
    }

    public final void requestAppAllowList() {
        try {
            String host = CommonAccountRequest.getRequestBaseURL();
            String url = "https://" + host + "/preferencesync/metadata/load_app_allow_list";
            Response response = httpRequest.getPostResponse(url, "");
            String body = response.body().string();
            Log.d("pullAppAllowList", "body:" + body + " response：" + response.code() + "  url:" + url);
            if (response.isSuccessful()) {
                JSONObject resultObj = new JSONObject(body);
                String data = resultObj.optString("data");
                // An empty or missing data field still counts as success: the upload goes ahead
                // with packageSet as it is.
                if (!TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = jsonObject.optJSONArray("appAllowList");
                    if (jsonArray != null && jsonArray.length() != 0) {
                        synchronized (packageSet) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                packageSet.add(jsonArray.getString(i));
                            }
                        }
                    }
                }
                // The upload is posted rather than called, so it runs as its own message after
                // this one returns.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //请求成功后再上报
                        uploadAppInfo();
                    }
                });
                return;
            }
        } catch (Exception exception) {
            Log.e("AppInstallReport", "Request Fail :" + exception.getMessage());
        }
        // Reached on a failed status or on any exception, including malformed JSON; the whole
        // request repeats after retryDelay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestAppAllowList();
            }
        }, retryDelay);

    }

    public final void uploadAppInfo() {
        WeCarAccount weCarAccount = null;
        if (accountApi != null) {
            weCarAccount = accountApi.getWeCarAccount();
        }
        String wecarId = null;
        if (weCarAccount != null) {
            wecarId = weCarAccount.getWeCarId();
        }
        //账号还未同步成功
        if (TextUtils.isEmpty(wecarId)) {
            // 延迟10秒后再重试
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    uploadAppInfo();
                }
            }, retryDelay);
            return;
        }

        String baseUrl = getServerBaseUrl();
        String appList = "/stat/reportVerBatch";
        String url = baseUrl + appList;
        JSONObject object = new JSONObject();
        try {
            //上报包名与集成TAS的规则
            String[] packageArray;
            // Copied under the lock so that addPackage on another thread cannot change the set
            // while it is turned into an array.
            synchronized (packageSet) {
                packageArray = packageSet.toArray(new String[0]);
            }
            JSONArray jsonArray = PackageUtils.getPackagesAndTAIInfo(context, packageArray);
            // A null result posts nothing and schedules no retry; the cycle stops here until
            // start3 or addPackage runs again.
            if (jsonArray != null) {
                Log.e("AppInstallReport", "uploadAppInfo jsonArray=" + jsonArray);
                object.put("ver", "4");
                object.put("appInfos", jsonArray);
                object.put("wecarid", wecarId);
                object.put("version", "1");
                // postReport clears the report thread's queue and then retries on its own, while
                // reportAppInfos is sent once, right after the first attempt is queued.
                postReport(url, appList, object.toString());
                reportAppInfos(jsonArray.toString());
            }
        } catch (Exception e) {
            Log.e("AppInstallReport", "uploadAppInfo,url=" + url + ",request=" + object, e);
        }
    }


}
