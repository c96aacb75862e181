/*
 * Collects event records into a shared request body and posts it as JSON to a reporting endpoint.
 * init fills the client identity and picks the URL; until then the URL is empty and events only
 * pile up. Each addEvent, addEvents or flush resets the retry budget and queues sendRequest on a
 * worker thread. sendRequest snapshots the body, posts it asynchronously, and on a successful
 * response removes just the events it sent. Failures queue more attempts until the budget runs
 * out. All access to the event list synchronizes on this instance.
 */
package com.tencent.sota.eventupload;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.utils.JsonUtils;
import com.tencent.sota.utils.PackageUtil;
import com.tencent.sota.utils.ThreadUtils2;
import com.tencent.sota.utils.UpdateItemUtils;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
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

public class SotaEventUploadImpl implements SotaEventUpload {
    public final static MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    public final SotaEventRequestBean requestBean = new SotaEventRequestBean();
    public volatile String uploadUrl = "";
    /**
     * Remaining retries; reset to 3 by uploadNow and by every response, lowered by each failure.
     */
    public volatile int retryCount = 3;
    /**
     * Overwritten by each sendRequest, so it refers to the most recently enqueued call.
     */
    public volatile Call currentCall;


    public final void resetRetryCount() {
        retryCount = 3;
    }

    public final void decrementRetryCount() {
        // Floors at 0, which is the value that stops triggerUpload.
        if (retryCount > 0) {
            retryCount--;
        }
    }

    /**
     * 上传数据
     */
    public final void uploadNow() {
        // A new event or flush always starts a fresh budget, even if an earlier failure chain had
        // used it up.
        resetRetryCount();
        if (!TextUtils.isEmpty(uploadUrl)) {
            ThreadUtils2.execute(this::sendRequest);
        }
    }

    public final synchronized void triggerUpload() {
        // Called only from the failure callback; unlike uploadNow it leaves the count as is, so a
        // failure chain can end.
        if (retryCount > 0 && !TextUtils.isEmpty(uploadUrl)) {
            ThreadUtils2.execute(this::sendRequest);
        }
    }


    @Override
    public void init(@NonNull Application application, boolean isRelease, @NonNull String channel, @NonNull String wecarId, @NonNull String deviceId, @NonNull String userId) {
        SotaEventRequestBean.ClientInfoBean clientInfoBean = requestBean.clientInfo;

        clientInfoBean.wecarId = wecarId;
        clientInfoBean.deviceId = deviceId;
        clientInfoBean.userId = userId;
        clientInfoBean.channel = channel;

        String packageName = application.getPackageName();
        PackageInfo packageInfo = PackageUtil.getPackageInfo(application, packageName);

        clientInfoBean.pkgName = packageName;
        // Without package info the version fields fall back to an empty string and 0.
        clientInfoBean.pkgVer = packageInfo == null ? "" : packageInfo.versionName;
        clientInfoBean.pkgVerCode = packageInfo == null ? 0 : packageInfo.versionCode;

        String host = isRelease ? "https://gw.sota.example" : "https://devgw.sota.example";
        uploadUrl = host + "/sota/v2/reportEvent";
    }

    @Override
    public synchronized void flush() {
        // No-op when nothing is pending, which avoids posting an empty list.
        if (requestBean.eventList.isEmpty()) {
            return;
        }
        uploadNow();
    }

    @Override
    public synchronized void addEvents(List<SotaUpdateItemBean> items, String eventFlag) {
        Collection<SotaEventBean> eventBeans = new ArrayList<>(items.size());
        for (SotaUpdateItemBean item : items) {
            // Null entries are skipped, so the event count can be lower than items.size().
            if (item == null) {
                continue;
            }
            eventBeans.add(new SotaEventBean(item.statTag, eventFlag));
        }

        // 过多的会被删除
        requestBean.eventList.addAll(eventBeans);
        uploadNow();
    }

    @Override
    public synchronized void addEvent(SotaUpdateItemBean item, String eventFlag) {
        if (item == null) {
            return;
        }
        SotaEventBean eventBean = new SotaEventBean(item.statTag, eventFlag);
        requestBean.eventList.add(eventBean);
        uploadNow();
    }

    public final synchronized void sendRequest() {

        // The JSON and the copy of sent events are taken under the same lock. This keeps the later
        // removal matched to exactly what was posted, and events added afterwards stay queued.
        final String json = JsonUtils.toJson(requestBean);
        final List<SotaEventBean> sentEvents = new ArrayList<>(requestBean.eventList);
        Map<String, String> headers = UpdateItemUtils.buildSignedHeaders(json, requestBean.clientInfo.deviceId);
        headers.put("X-TAI-WecarId", requestBean.clientInfo.wecarId);
        // A fresh random id per attempt, including retries of the same events.
        headers.put("X-TAI-SeqId", UUID.randomUUID().toString());

        SotaLogUtil.e("SOTA_EVENT_UPLOAD", "Request Url: " + uploadUrl + " Head:" + headers + " Boby: " + json);
        try {
            Request.Builder builder = new Request.Builder()
                    .url(uploadUrl)
                    .post(RequestBody.create(MEDIA_TYPE_JSON, json));
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            Request request = builder.build();
            currentCall = HttpRequestManager.getInstance().getClient().newCall(request);
            currentCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    SotaLogUtil.e("SOTA_EVENT_UPLOAD", "SotaEventUploadImpl.onFailure: ", e);
                    // Trace from 3: each failure queues a retry while the count is above 0 and
                    // then lowers it, so after three retries the count is 0 and a fourth failure
                    // queues nothing.
                    triggerUpload();
                    decrementRetryCount();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        SotaLogUtil.d("SOTA_EVENT_UPLOAD", "SotaEventUploadImpl.onResponse: Event Upload Success" );
                        // Only the events sent in this request are removed, and only when the
                        // response is successful.
                        if (response.isSuccessful()) {
                            // Locks the outer instance because the list is shared with the add
                            // methods.
                            synchronized (SotaEventUploadImpl.this) {
                                requestBean.eventList.removeAll(sentEvents);
                            }
                        }
                        // A non-successful response also resets the budget without retrying; its
                        // events remain and go out with the next upload.
                        resetRetryCount();
                    } finally {
                        response.close();
                    }
                }
            });

        } catch (Exception e) {
            // Errors while building or enqueuing the request are only logged; no retry is
            // scheduled from here.
            SotaLogUtil.e("SOTA_EVENT_UPLOAD", "SotaEventUploadImpl.executeRequest: ", e);
        }


    }
}
