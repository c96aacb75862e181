/*
 * Collects tracking events, each a stat tag plus a result code, in a bounded in-memory queue and
 * uploads them in batches. trackEvent validates and queues an event. reportEvent snapshots the
 * queue, wraps it with client info and API version "v2" into a JSON request, and posts it through
 * the shared Retrofit client on an IO thread. The snapshotted events are removed only when the
 * server answers with status 0, so a failed upload leaves them queued for a later reportEvent
 * call.
 */
package com.tencent.taes.cloudres.retrofit;

import android.text.TextUtils;

import com.tencent.taes.cloudres.bean.ReportEventReq;
import com.tencent.taes.cloudres.bean.TDFModel;
import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.cloudres.retrofit.api.CloudResApi;
import com.tencent.taes.cloudres.tools.ClientInfoCollector;
import com.tencent.taes.util.GsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.functions.Consumer;

import retrofit2.Retrofit;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ReportEventHandler {
    private static final String TAG = "ReportEventHandler";

    /**
     * Codes passed to trackEvent: one for upgrade, and download outcomes for no space, network,
     * other and wrong-checksum errors and for success.
     */
    public static final String CODE_UPGRADE = "10000";
    public static final String CODE_DOWNLOAD_NO_SPACE_ERROR = "10001";
    public static final String CODE_DOWNLOAD_NETWORK_ERROR = "10002";
    public static final String CODE_DOWNLOAD_OTHER_ERROR = "10003";
    public static final String CODE_DOWNLOAD_WRONG_CHECKSUM_ERROR = "10004";
    public static final String CODE_DOWNLOAD_SUCCESS = "10005";

    /**
     * When the queue is full, addReportEvent drops the oldest event to make room.
     */
    private static final int MAX_EVENT_SIZE = 200; //上报缓存的待上传的数据大小

    /**
     * Concurrent queue, because the success callback removes events on the main thread while
     * trackEvent may run on another caller thread.
     */
    private Queue<ReportEventReq.EventInfoBean> mEventInfos = new ConcurrentLinkedQueue<>();

    public void trackEvent(String statTag, String code) {
        LogUtils.v(TAG, "trackEvent statTag = " + statTag + " code = " + code);
        // An event missing either the tag or the code is dropped without logging an error.
        if (TextUtils.isEmpty(statTag) || TextUtils.isEmpty(code)) {
            return;
        }

        ReportEventReq.EventInfoBean eventInfoBean = new ReportEventReq.EventInfoBean();
        eventInfoBean.setStatTag(statTag);
        eventInfoBean.setEventCode(code);
        addReportEvent(eventInfoBean);
    }

    private void addReportEvent(ReportEventReq.EventInfoBean eventInfo) {
        // Drop-oldest policy: with 200 events queued, the head is polled before the new event is
        // offered, so the size stays at 200.
        if (mEventInfos.size() >= MAX_EVENT_SIZE) {
            mEventInfos.poll();
        }
        mEventInfos.offer(eventInfo);
    }

    private ReportEventReq buildRequestBean(List<ReportEventReq.EventInfoBean> eventInfos) {
        ReportEventReq reportEventReq = new ReportEventReq();

        reportEventReq.setClientInfo(ClientInfoCollector.getClientInfo());
        reportEventReq.setApiVer("v2");
        reportEventReq.setEventInfos(eventInfos);

        return reportEventReq;
    }

    private Observable<TDFModel<String>> createReportEvent(List<ReportEventReq.EventInfoBean> eventInfos) {
        String reqJson = GsonUtils.toJson(buildRequestBean(eventInfos));
        LogUtils.v(TAG, "createReportEvent, reqJson = " + reqJson);

        // Sent with content type application/json; the endpoint itself comes from
        // CloudResApi.reportEvent.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), reqJson);
        // 添加云资源请求接口，所有接口都应该使用统一的Retrofit，使用统一的OkHttpClient，不应该单独创建Retrofit。
        Retrofit retrofit = CloudResRetrofitHelper.getTaaHttpRetrofit();
        CloudResApi api = retrofit.create(CloudResApi.class);

        return api.reportEvent(body);
    }


    public void reportEvent() {
        // Snapshot taken before the request, which fixes the batch this upload sends and later
        // removes.
        final List<ReportEventReq.EventInfoBean> eventInfos = new ArrayList<>(mEventInfos);
        if (eventInfos.isEmpty()) {
            LogUtils.v(TAG, "reportEvent cancel, event list is empty");
            return;
        }

        // The request runs on the IO scheduler. doOnNext turns a null response or a non-zero
        // status into an error, so onError runs instead of onNext and the events stay queued.
        createReportEvent(eventInfos).subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<TDFModel<String>>() {
                    @Override
                    public void accept(TDFModel<String> rsp) throws Exception {
                        if (rsp == null) {
                            LogUtils.v(TAG, "CheckResUpgradeRsp = null");
                            throw new Exception("CheckResUpgradeRsp is null");
                        }
                        if (0 != rsp.getStatus()) {
                            throw new Exception("CheckResUpgradeRsp.getStatus = " + rsp.getStatus() + "msg = " + rsp.getMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TDFModel<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TDFModel<String> rsp) {
                        LogUtils.v(TAG, "reportEvent success, result = " + rsp.getMessage());
                        // Removes the snapshotted events from the queue, matched by equals; events
                        // tracked after the snapshot stay for the next call.
                        mEventInfos.removeAll(eventInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, with no retry here. The events remain queued
                        // until a later reportEvent succeeds or the 200-event cap pushes them out.
                        LogUtils.e(TAG, "reportEvent error, " + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
