/*
 * Periodically uploads per-module log statistics. An RxJava interval ticks every uploadPeriod
 * seconds on the IO scheduler, and each tick turns the shared req plus the DataSource map into a
 * JSON body, posts it through a Retrofit service and logs the parsed response. init fills the
 * identity fields of req and then starts or stops depending on the period already stored. start
 * stores a new period and replaces any running subscription, and stop disposes it. uploadTask is
 * written from observer callbacks, including onError on a worker thread, and is read by start and
 * stop.
 */
package com.tencent.taeslog;

import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;

public class UploadStatisticsUtil {

  public static final String TAG = "UploadStatisticsUtil";

  /**
   * A single request object is reused for every upload; each tick overwrites its app, device and
   * statistics fields before serializing it.
   */
  public WecarLogStatisticsReq req = new WecarLogStatisticsReq();
  public DataSource dataSource;
  public volatile Disposable uploadTask;
  /**
   * Seconds between uploads; it stays 0 until start is called, so init on its own calls stop
   * rather than starting.
   */
  public long uploadPeriod;
  public boolean test = false;
  public Gson gson;
  public TaesLog log;

  public interface DataSource {

    Map<String, StatisticsInfo> getStatisticsInfo();
  }

  public UploadStatisticsUtil() {
    log = TaesLog.getLog("TaesLog", "Statistic");
    gson = new GsonBuilder().setPrettyPrinting().create();
  }

  public void setDataSource(DataSource dataSource) {
    this.dataSource = dataSource;
  }

  public void setWecarId(String wecarId) {
    req.setWecarId(wecarId);
  }

  public void setUserId(String userId) {
    req.setUserId(userId);
  }

  public void setDeviceId(String deviceId) {
    req.setDeviceId(deviceId);
  }

  public void setChannel(String channel) {
    req.setChannel(channel);
  }

  public void setTest(boolean test) {
    this.test = test;
  }

  public void init(String wecarId, String channel, String deviceId, String userId) {
    req.setChannel(channel);
    req.setWecarId(wecarId);
    req.setUserId(userId);
    req.setDeviceId(deviceId);

    log.e(TAG, "init: {"
        + "wecarId: " + wecarId
        + " userId: " + userId
        + " channel: " + channel
        + " deviceId: " + deviceId
        + "}");

    // A period of 0 or less, the default before any start, stops uploading instead of starting it.
    if (uploadPeriod > 0) {
      start(uploadPeriod);
    } else {
      stop();
    }
  }

  public void start(long uploadPeriod) {
    if (req == null) {
      log.e(TAG, "start: not init");
      return;
    }
    this.uploadPeriod = uploadPeriod;

    // Disposing the old interval first keeps only one periodic upload alive, so start can be
    // called again to change the period.
    if (uploadTask != null) {
      log.e(TAG, "openUpload: restart");
      stop();
    }
    log.e(TAG, "start: period: " + this.uploadPeriod);

    upload();
  }

  public void stop() {
    if (uploadTask == null) {
      log.e(TAG, "stop: not running");
      return;
    }
    uploadTask.dispose();
    uploadTask = null;
    log.e(TAG, "stop: done");
  }

  private void upload() {
    // interval waits one full period before its first tick: a period of 60 sends the first upload
    // after 60 seconds, not immediately.
    Observable.interval(uploadPeriod, TimeUnit.SECONDS)
        .map(this::createRequestBody)
        .flatMap(this::requestUpload)
        .subscribeOn(Schedulers.io())
        .subscribe(new SingleObserver<TDFModel<WecarLogStatisticsRsp>>() {
          @Override
          public void onSubscribe(Disposable d) {
            uploadTask = d;
          }

          @Override
          public void onNext(TDFModel<WecarLogStatisticsRsp> model) {
            log.d(TAG, "upload response:\n" + gson.toJson(model));
            // A failed transport-level model logs its message, while a successful one with a
            // nonzero errCode logs the server's errMsg.
            if (model.isSuccess()) {
              if (model.getData().getErrCode() == 0) {
                log.d(TAG, "upload success");
              } else {
                log.e(TAG, "upload fail:" + model.getData().getErrMsg());
              }
            } else {
              log.e(TAG, "upload fail:" + model.getMessage());
            }
          }

          @Override
          public void onError(Throwable e) {
            log.e(TAG, "upload onError", e);
            // The replacement subscription starts a fresh interval, so the next attempt comes one
            // full period after the failure.
            uploadTask = null;
            // resubscribe so periodic uploads continue after a failure
            upload();
          }
        });
  }

  private Observable<TDFModel<WecarLogStatisticsRsp>> requestUpload(RequestBody body) {
    // The test flag is passed to the factory to choose the Retrofit instance, and a new service
    // proxy is created on every tick.
    return RetrofitFactory.getInstance()
        .get(test)
        .create(Server.class)
        .upload(body);
  }

  /**
   * The tick count from interval is ignored; every body is rebuilt from the current state.
   */
  private RequestBody createRequestBody(Long tick) {
    return getReq();
  }

  private RequestBody getReq() {
    req.setPackageName(TaesLogAppInfoHelper.sPkgName);
    req.setVersionCode(String.valueOf(TaesLogAppInfoHelper.sVersionCode));
    req.setVersionName(TaesLogAppInfoHelper.sVersionName);
    req.setDeviceModel(Build.BRAND + " " + Build.MODEL);

    List<LogStatisticsInfo> infoList = new ArrayList<>();
    // dataSource must be set before the first tick; a null source or map throws inside map and
    // ends in onError, which resubscribes.
    Map<String, StatisticsInfo> map = dataSource.getStatisticsInfo();
    // One timestamp is taken per upload, so every entry in the same request carries the same
    // value.
    long timestamp = System.currentTimeMillis();
    // Map keys are used only for lookup; module and function come from the StatisticsInfo values
    // themselves.
    for (String key : map.keySet()) {
      LogStatisticsInfo info = new LogStatisticsInfo();
      info.setModule(map.get(key).getModule());
      info.setFunction(map.get(key).getFunction());
      info.setBytes(map.get(key).getBytes());
      info.setLines(map.get(key).getLines());
      info.setTimeStamp(timestamp);
      infoList.add(info);
    }
    req.setLogStatisticsInfoList(infoList);

    String json = gson.toJson(req);
    log.d(TAG, "upload request:\n" + json);
    return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
  }

}
