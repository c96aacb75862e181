/*
 * Runs one resumable HTTP download and keeps its unfinished state in a multi-process MMKV store
 * under the task id. start() merges any saved record into the DownloadInfo, reports already
 * finished tasks as complete, and refuses tasks with too many checksum failures or missing
 * parameters. Otherwise it builds a Retrofit service whose OkHttp client carries a
 * DownloadInterceptor made with this object, then starts a progress timer and the request. The
 * request asks for bytes from the saved read length onward, writes the body to the downloading
 * path, and on completion checks SHA-256 before renaming the file to the waiting path.
 * mDownStatus, info and the speed fields are shared between the caller's thread, the timer and the
 * IO-thread callbacks, and events go to a DownloadListener that must be set before start.
 */
package com.tencent.taes.cloudres.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;
import com.tencent.taes.cloudres.download.api.DownloadApi;
import com.tencent.taes.cloudres.log.LogUtils;
import com.tencent.taes.cloudres.tools.FileUtils;
import com.tencent.taes.util.GsonUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.schedulers.Schedulers;

/**
 * 普通RxJava+Retrofit+OkHttp断点续传全局处理管理类
 *
 */

public class DownloadManager implements DownloadProgressListener {

    private static final String TAG = "DownloadManager";
    /**
     * Name of the MMKV store that holds one JSON-serialised DownloadInfo per task id while a
     * download is unfinished.
     */
    private static final String MMKV_ID = "CloudResDownload";

    /**
     * Subscription of the current request, set in onSubscribe; pause() disposes it to cancel the
     * transfer and does nothing while it is still null.
     */
    private Disposable disposable;
    /**
     * Time and read length at the last speed sample; onSubscribe resets both so the first sample
     * after a resume measures only new bytes.
     */
    long lastTimeStamp;
    long lastRead;
    /**
     * Last computed speed in bytes per second, returned unchanged by getSpeed until a full refresh
     * interval has passed.
     */
    long speed;
    /**
     * A task whose persisted SHA error count reaches this value is refused by start() instead of
     * being downloaded again.
     */
    private static final int MAX_SHA_ERROR_COUNT = 5;
    /**
     * Also the minimum gap in milliseconds between speed recalculations in getSpeed.
     */
    protected int mSpeedRefreshUiTime = 1000; //下载进度刷新界面时间
    /**
     * Timer subscription from delayProgress, kept so a new timer can dispose the old one and the
     * timer can stop itself.
     */
    private Disposable mResearchProgress;
    // 状态：0 初始，6 开始，7 暂停，16 下载中，17 完成，18 出错，19 已删除
    private int mDownStatus = 0;

    // 用于更新UI的回调
    protected DownloadListener progressObserver;
    /**
     * Task being downloaded; its readLength, contentLength and isComplete are updated by
     * progress() and read by the timer and saveInfo.
     */
    protected DownloadInfo info;
    /**
     * Retrofit service built on the first start() and reused by later start() and resume() calls.
     */
    protected DownloadApi service;

    private MMKV kv;

    /**
     * Private so instances come from create(); the store is opened in multi-process mode, so every
     * process of the app sees the same records.
     */
    private DownloadManager(DownloadInfo info) {
        this.info = info;
        kv = MMKV.mmkvWithID(MMKV_ID, MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * 只用几种情况：
     * 1：之前做了下载，下载信息还保留在数据库中
     * 2：本地文件还以文件状态存在
     */
    private DownloadInfo checkDownloadInfo(DownloadInfo info) {
        // Without a saved record the caller's info is used as it is, so its own readLength decides
        // where the range request starts.
        DownloadInfo dbInfo = findDownloadInfoById(info.getId());
        if (dbInfo == null) {
            LogUtils.v(TAG, "checkDownloadInfo dbInfo is null, input info = " + GsonUtils.toJson(info));
            return info;
        }
        // The SHA error count is carried over whenever a record exists, so start() can enforce
        // MAX_SHA_ERROR_COUNT across restarts.
        info.setShaErrorCount(dbInfo.getShaErrorCount());

        // A partial file takes priority: its saved lengths are restored so the request continues
        // from readLength. Example: a saved readLength of 4096 makes download() ask for
        // bytes=4096-.
        if (FileUtils.fileExist(dbInfo.getDownloadingPath())) {
            info.setIsComplete(false);
            info.setContentLength(dbInfo.getContentLength());
            info.setReadLength(dbInfo.getReadLength());
            info.setLocalPath(dbInfo.getLocalPath());
            LogUtils.v(TAG, "checkDownloadInfo dbInfo, info = " + GsonUtils.toJson(info));
            return info;
        }

        // No partial file but a file at the waiting path: the task is marked complete, and start()
        // reports it finished without any request.
        if (FileUtils.fileExist(dbInfo.getWaitingPath())) {
            info.setIsComplete(true);
            info.setContentLength(dbInfo.getContentLength());
            info.setReadLength(dbInfo.getReadLength());
            info.setLocalPath(dbInfo.getLocalPath());
            LogUtils.v(TAG, "checkDownloadInfo dbInfo, info = " + GsonUtils.toJson(info));
            return info;
        }
        // A record exists but neither file does: the saved lengths are ignored and only the SHA
        // error count survives.
        info.setIsComplete(false);
        LogUtils.v(TAG, "checkDownloadInfo final info = " + GsonUtils.toJson(info));
        return info;
    }

    /**
     * Each call builds a separate manager; DownloadManagerService keeps one per task id.
     */
    public static DownloadManager create(DownloadInfo info) {
        return new DownloadManager(info);
    }

    private DownloadInfo findDownloadInfoById(String id) {
        // The empty default marks a missing record, which makes this return null.
        String infoStr = kv.decodeString(id, "");
        if (TextUtils.isEmpty(infoStr)) {
            return null;
        }
        return GsonUtils.fromJson(infoStr, DownloadInfo.class);
    }

    /**
     * 延迟刷新更新进度条
     */
    public void delayProgress() {

        // Polls once per mSpeedRefreshUiTime while the status is 16; the first poll in any status
        // other than 6 or 16 disposes this timer, so progress and saving stop after pause, error
        // or completion.
        if (null != mResearchProgress) {
            // Disposing any earlier timer means resume() or a repeated start() never leaves two
            // timers polling.
            mResearchProgress.dispose();
        }
        // interval emits on RxJava's computation scheduler; observeOn moves the callback to an IO
        // thread, where saveInfo's MMKV write runs.
        mResearchProgress = Observable.interval(mSpeedRefreshUiTime,
                TimeUnit.MILLISECONDS).observeOn(Schedulers.io()).
                subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Status 16 is set only by progress(), so nothing is reported until bytes
                        // arrive; status 6 means subscribed with no data yet, and the timer keeps
                        // waiting.
                        if (mDownStatus == 16) {
                            if (null != progressObserver) {
                                getSpeed();
                                progressObserver.progress(info.getReadLength(),
                                        info.getContentLength(), info.getIsComplete(), info, speed);
                                // Persisting on each tick keeps the stored readLength at most one
                                // interval behind, which is what checkDownloadInfo restores after
                                // a restart.
                                saveInfo();
                            }
                        } else if (mDownStatus != 6) { //取消延时
                            if (null != mResearchProgress) {
                                mResearchProgress.dispose();
                            }
                        }

                    }
                });
    }

    public void delete() {
        // A second delete is ignored, so listeners get one delete event per manager.
        if (mDownStatus == 19) {
            return;
        }
        // pause() cancels the request and saves the record before the record and file are removed;
        // it does nothing when already paused or never subscribed.
        pause();
        deleteDownInfo();
        FileUtils.deleteFile(info.getLocalPath());
        mDownStatus = 19;
        // Called without a null check, so a listener must have been set.
        progressObserver.delete(info);
    }

    public void deleteDownInfo() {
        LogUtils.v(TAG, "delete downloadinfo");
        // Removing the record makes the next checkDownloadInfo treat the task as new.
        kv.remove(info.getId());
    }

    /**
     * 开始下载
     */
    public void download() {
        LogUtils.v(TAG, "info：" + info + " service = " + service);
        // The Range header starts at the current readLength, so a fresh task asks for bytes=0- and
        // a resumed one only for the missing tail; the full URL is passed besides the base URL set
        // in start().
        service.download("bytes=" + info.getReadLength() + "-", info.getUrl())//断点续传请求范围
                .retryWhen(new RetryWhenNetworkException())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, DownloadInfo>() {
                    @Override
                    public DownloadInfo apply(@NonNull ResponseBody responseBody) throws Exception {
                        // The body is written inside map on the IO thread, so this step lasts as
                        // long as the transfer itself.
                        FileUtils.writeCache(responseBody, new File(info.getDownloadingPath()), info);
                        return info;
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Observer<DownloadInfo>() {
                    //运行在IO线程
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Runs when the request is subscribed, before any data: status 6 keeps the
                        // timer alive, and the speed baseline starts from the bytes already read.
                        disposable = d;
                        mDownStatus = 6;
                        lastTimeStamp = System.currentTimeMillis();
                        lastRead = info.getReadLength();
                        progressObserver.start(info);
                    }

                    /**
                     * 接收下载的file
                     * @param downloadInfo
                     */
                    @Override
                    public void onNext(@NonNull DownloadInfo downloadInfo) {
                        LogUtils.v(TAG, "onNext：" + downloadInfo);
                    }

                    /**
                     * 下载完成，执行sha操作
                     */
                    @Override
                    public void onComplete() {
                        LogUtils.e(TAG, "onComplete info = " + info.getName() + " type = " + info.getType());
                        // A missing file is only logged; validateFile then decides the outcome.
                        if (!FileUtils.fileExist(info.getDownloadingPath())) {
                            LogUtils.e(TAG, "onComplete file not found = " + info.getName());
                        }
                        boolean validationflag = FileUtils.validateFile(info.getSha256(), new File(info.getDownloadingPath()));

                        LogUtils.v(TAG, "downloading url = " + info.getName() + " " + info.getUrl());
                        // Checksum failure: the count is raised, readLength reset to 0 and saved,
                        // so the next start requests the whole file again and gives up once
                        // MAX_SHA_ERROR_COUNT failures are stored.
                        if (!validationflag) {
                            LogUtils.e(TAG, "onError：wrong sha256 " + info.getName());
                            info.setShaErrorCount(info.getShaErrorCount() + 1);
                            info.setReadLength(0);
                            info.setIsComplete(false);
                            saveInfo();
                            if (FileUtils.fileExist(info.getDownloadingPath())) {
                                FileUtils.deleteFile(info.getDownloadingPath());
                            }
                            mDownStatus = 18;
                            progressObserver.error(info, "wrong checksum", 10001);
                        } else {
                            LogUtils.e(TAG, "onSuccess：" + info.getName());
                            // An older file at the waiting path is removed first so the rename can
                            // take its place.
                            if (FileUtils.fileExist(info.getWaitingPath())) {
                                FileUtils.deleteFile(info.getWaitingPath());
                            }
                            FileUtils.renameFile(info.getDownloadingPath(), info.getWaitingPath());
                            // The record is dropped before complete is reported, and
                            // setIsComplete(true) runs only after the listener has been called.
                            deleteDownInfo();
                            mDownStatus = 17;
                            if (null != progressObserver) {
                                progressObserver.complete(info);
                            }
                            info.setIsComplete(true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.e(TAG, "onError：" + e.getMessage(), e);
                        // Saving keeps the bytes counted so far, so a later resume or start
                        // continues from there.
                        saveInfo();
                        mDownStatus = 18;
                        int errorId;
                        // Connection, timeout and HTTP status failures report 10003; anything
                        // else, such as an exception thrown while writing the file in map, reports
                        // 10004.
                        if (e instanceof ConnectException ||
                                e instanceof SocketTimeoutException ||
                                e instanceof TimeoutException ||
                                e instanceof HttpException) {
                            errorId = 10003;
                        } else {
                            errorId = 10004;
                        }
                        progressObserver.error(info, e.getMessage(), errorId);
                    }
                });
    }

    public DownloadInfo getDownloadInfo() {
        return info;
    }

    public long getSpeed() {
        // Recalculates only after at least mSpeedRefreshUiTime ms have passed; otherwise the
        // cached value is returned.
        long tempMark = System.currentTimeMillis();
        if (tempMark - lastTimeStamp < mSpeedRefreshUiTime) {
            return this.speed;
        }
        // Elapsed time is cut to whole seconds before dividing: 2500 bytes over 1500 ms gives 2500
        // / 1 = 2500 bytes per second.
        long speed = (info.getReadLength() - lastRead) / ((tempMark - lastTimeStamp) / 1000);
        LogUtils.v(TAG, "瞬时下载量：" + (info.getReadLength() - lastRead) + "；speed：" + speed);
        // Moving the baseline makes the next value cover only the following interval.
        lastTimeStamp = tempMark;
        lastRead = info.getReadLength();
        this.speed = speed;
        return speed;
    }

    /**
     * 暂停下载
     */
    public void pause() {
        // Repeated pauses are ignored so the listener sees one pause event.
        if (mDownStatus == 7) {
            return;
        }
        // Without a subscription nothing is cancelled, and status and listener stay unchanged.
        if (disposable != null) {
            disposable.dispose();
            // Saving after disposal stores the last readLength from progress(), which resume()
            // then uses as the range start.
            saveInfo();
            mDownStatus = 7;
            progressObserver.pause(info);
        }
    }

    /**
     * Receives byte counts for the current response as a DownloadProgressListener; status 16 marks
     * data as flowing for the timer.
     */
    @Override
    public void progress(long readLength, long length, boolean isComplete) {
        // A stored total larger than the reported length means this response is a range, so the
        // skipped prefix is added back. Example: total 1000, resumed at 400, response length 600
        // and 100 bytes read give readLength 500.
        if (info.getContentLength() > length) {
            readLength += (info.getContentLength() - length);
        } else {
            // Otherwise the reported length becomes the total, which is how a fresh download
            // learns its size.
            info.setContentLength(length);
        }
        info.setReadLength(readLength);
        info.setIsComplete(isComplete);
        mDownStatus = 16;

    }

    public void resume() {

        // Only a paused task resumes; the record is not re-read, so the request continues from the
        // in-memory readLength with the existing service.
        if (mDownStatus != 7) {
            return;
        }
        delayProgress();
        download();

    }

    public void saveInfo() {
        // Finished tasks are never written, so a record removed on success is not recreated.
        if (info.getIsComplete() == false) {
            LogUtils.v(TAG, "save info " + info.getId());
            kv.encode(info.getId(), GsonUtils.toJson(info));
        }
    }

    public void setProgressListener(DownloadListener progressObserver) {
        this.progressObserver = progressObserver;
    }

    public void start() {

        // Subscribed or downloading tasks are not started twice.
        if (mDownStatus == 16 || mDownStatus == 6) {
            LogUtils.v(TAG, "正在下载中，请勿重复添加");
            return;
        }
        this.info = checkDownloadInfo(info);
        if (info.getIsComplete()) {
            mDownStatus = 17;
            if (null != progressObserver) {
                progressObserver.complete(info);
            }
            return;
        }

        // Refuses tasks whose persisted checksum failures have reached the limit, reporting 10001
        // like a single failed check.
        if (info.getShaErrorCount() >= MAX_SHA_ERROR_COUNT) {
            LogUtils.e(TAG, "sha256 error more than " + MAX_SHA_ERROR_COUNT + " times, give up this download task " + GsonUtils.toJson(info));
            mDownStatus = 18;
            if (null != progressObserver) {
                progressObserver.error(info, "wrong checksum", 10001);
            }
            return;
        }

        // Name, URL and SHA-256 are all required; the hash is what onComplete validates against.
        if (TextUtils.isEmpty(info.getName())
                || TextUtils.isEmpty(info.getUrl())
                || TextUtils.isEmpty(info.getSha256())) {
            if (null != progressObserver) {
                progressObserver.error(info, "error, empty params", 10004);
            }
            return;
        }
        //拦截器
        DownloadInterceptor interceptor = new DownloadInterceptor(this);

        //OKHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Only the connect timeout is set; the interceptor is built with this manager, which
        // implements DownloadProgressListener.
        builder.connectTimeout(8, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);

        //Retrofit实例化
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(UrlUtils.getBasUrl(info.getUrl()))
                .build();
        //创建接口实例
        if (service == null) {
            // The service is created on the first start and reused afterwards; info gets a
            // reference either way.
            service = retrofit.create(DownloadApi.class);
            info.setService(service);
        } else {
            info.setService(service);
        }

        //开启刷新功能
        delayProgress();
        // The timer is started before the request, so progress is polled from the first interval.
        download();

    }
}
