/*
 * Builds and runs one feedback upload to COS storage. A Builder gathers the time window, paths and
 * callbacks, build() fixes them into a manager, and startUpload() picks a route by upload type.
 * Log uploads first zip the log root through ZipUtil on an RxJava IO thread and then upload the
 * archive. Image and other uploads send one existing file directly. Every route ends in doUpload,
 * which hands the file to the partner COS function manager and relays progress, success and
 * failure to the AudioDownloadCallback listeners, and status changes to EventBus as
 * UserFeedbackItem2 events.
 */
package app.feedback.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.navibiz.userfeedback.enumpack.CosUploadType;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackListNotifyStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.IDeviceManager;
import com.tencent.navicommon.service.partner.cos.ICosFunctionManager;
import com.tencent.taes.cos.CosUploadManager;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taeslog.UploadConfig;

import app.util.AppUtils2;
import app.userfeedback.model.UserFeedbackItem2;
import app.navi.adapter.NaviInitializer;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadCosManager {

  private static final String LOG_TAG = "UploadCosManager";

  public String zipFilePath;
  /**
   * Filled from the constructor argument by addAll, so later additions to the caller's list do not
   * reach this manager; for non-image uploads a non-empty list takes precedence over dummyPath.
   */
  public CopyOnWriteArrayList<String> filePaths = new CopyOnWriteArrayList<>();
  /**
   * Single file to upload for non-log types; it is used when the type is IMG or when filePaths is
   * empty.
   */
  public final String dummyPath;
  public final String subDir;
  /**
   * Centre of the launch window passed to ZipUtil, in milliseconds; the Builder supplies its
   * timeOffset here.
   */
  public long extraTime = Long.MIN_VALUE;
  /**
   * Also the source of taskId, which is its decimal string, so two managers built with the same
   * log time share a task id.
   */
  public long logTime = Long.MIN_VALUE;
  /**
   * Half-width of the launch window in minutes; the Builder passes its minutesRange here.
   */
  public int timeRange = 24;
  public final UploadConfig config;
  public boolean skipCompress;
  public String platformPath;
  public String taskId;
  public CosUploadType uploadType;
  public CopyOnWriteArrayList<AudioDownloadCallback> listeners;
  /**
   * Stays null when the partner service is missing, and doUpload then fails every upload through
   * onUploadError.
   */
  public ICosFunctionManager cosFunctionManager;
  /**
   * Handle on the zip-then-upload chain started by zipLogs; only log uploads set it, so
   * cancelUpload does nothing for other types.
   */
  public io.reactivex.disposables.Disposable subscription;

  public UploadCosManager(UploadConfig config, CosUploadType type, String filePath,
      CopyOnWriteArrayList<String> filePaths, String platformPath, String subDir, long logTime,
      long extraTime, int timeRange, boolean skipCompress,
      CopyOnWriteArrayList<AudioDownloadCallback> listeners) {
    this.uploadType = type;
    this.config = config;
    this.dummyPath = filePath;
    this.filePaths.clear();
    if (filePaths != null && filePaths.size() > 0) {
      this.filePaths.addAll(filePaths);
    }
    this.subDir = subDir;
    this.logTime = logTime;
    this.extraTime = extraTime;
    this.timeRange = timeRange;
    this.platformPath = platformPath;
    this.listeners = listeners;
    this.skipCompress = skipCompress;
    if (ServiceManager.getInstance().getPartnerService() != null) {
      this.cosFunctionManager = ServiceManager.getInstance().getPartnerService()
          .getCosFunctionManager();
    }
  }

  public static Builder newBuilder(String wecarInfo, String channel) {
    return new Builder(wecarInfo, channel);
  }

  /**
   * Disposing the subscription fires ZipUtil's dispose hook, which stops compression at its next
   * check and deletes the partial archive.
   */
  public void cancelUpload() {
    if (this.subscription != null && !this.subscription.isDisposed()) {
      this.subscription.dispose();
    }
  }

  public void clearListeners() {
    if (this.listeners != null) {
      this.listeners.clear();
    }
  }

  /**
   * Example: platformPath P and subDir S give /wecarLogs/P/S/, to which doUpload appends the local
   * file name.
   */
  public final String buildCosDirectory() {
    return "/wecarLogs/" + this.platformPath + "/" + this.subDir + "/";
  }

  /**
   * Produces a fixed prefix, then wecarId, then today's date as yyyy-MM-dd, joined by the platform
   * file separator, so the COS folder changes with the calendar day on which the Builder is
   * created.
   */
  public static String getPlatformPath(String wecarId) {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    String format = formatter.format(new Date());
    String path = "智驾地图" + File.separator + wecarId + File.separator + format;
    TLog.d(LOG_TAG, "getCosPlatformPath path =" + path);
    return path;
  }

  /**
   * Failure path shared by the upload routes: it notifies each listener, then posts UPLOAD_FAILED
   * with progress 0 and the current taskId; e may be null and is passed to listeners as is.
   */
  public final void onUploadError(Exception e) {
    TLog.w(LOG_TAG,
        "[UserFB] cos onError: taskId=" + this.taskId + ", uploadType=" + this.uploadType
            + ", msg=" + (e == null ? "null" : e.getMessage()));

    if (this.listeners != null && this.listeners.size() > 0) {
      for (AudioDownloadCallback callback : this.listeners) {
        callback.onError(e);
      }
    }
    postStatus(UserFeedbackListNotifyStatus.UPLOAD_FAILED, false, taskId, 0);
  }

  /**
   * Only publishes to the default EventBus; the first parameter is whatever status the caller
   * wants posted, not only failures.
   */
  public final void postStatus(UserFeedbackListNotifyStatus uploadFailed, boolean readable,
      String taskId, int process) {
    EventBus.getDefault().post(new UserFeedbackItem2(uploadFailed, readable, process, taskId));
  }

  /**
   * Forwards progress to listeners only; unlike the success and failure paths it posts no EventBus
   * event. An empty taskId, as before startUpload runs, drops the update.
   */
  public final void updateStatus(String taskId, int process) {
    if (TextUtils.isEmpty(taskId)) {
      TLog.e(LOG_TAG, "[UserFB] updateUserFBStatus. taskId is invalid");
      return;
    }
    if (this.listeners == null) {
      TLog.e(LOG_TAG, "[UserFB] updateUserFBStatus. scoutUploadListeners is  null");
      return;
    }

    for (AudioDownloadCallback callback : this.listeners) {
      callback.onProgress(process);
    }
  }

  public void startUpload() {
    final UploadConfig uploadConfig = this.config;
    // The task id must be set before any route starts, because the callbacks and status events
    // read it.
    taskId = String.valueOf(logTime);
    if (uploadType == CosUploadType.LOG) {
      zipLogs(uploadConfig, listeners);
    } else {
      // 文件上传
      boolean isImg = uploadType == CosUploadType.IMG;
      String tag = isImg ? "uploadIMG" : "uploadAudio";
      String path = dummyPath;
      // Non-image types with a non-empty filePaths list go through doUpload with that list; images
      // always use dummyPath, even when filePaths is filled.
      if (!isImg && this.filePaths != null && this.filePaths.size() > 0) {
        doUpload(AppUtils2.getAppContext(), null, this.filePaths, listeners);
      } else {
        if (path == null) {
          onUploadError(new Exception("tag : " + tag + "file not exits"));
        } else {
          TLog.d(LOG_TAG, "[UploadCos] tag : " + tag + " upload task id: " + taskId);
          // Initialises the shared CosUploadManager with this config before the single-file
          // upload, as zipLogs does for logs.
          CosUploadManager.getInstance()
              .init(uploadConfig.getWecarId(), uploadConfig.getChannel(),
                  uploadConfig.getAppName(), this.subDir);
          File zipFile = new File(path);
          if (zipFile.exists()) {
            uploadFile(AppUtils2.getAppContext(), zipFile, listeners);
          } else {
            onUploadError(new Exception("tag : " + tag + "file not exits"));
          }
        }
      }
    }
  }

  /**
   * onNext target of the zip observable, so it runs on the IO thread with the archive that ZipUtil
   * produced.
   */
  private void uploadZip(File zipFile) throws Exception {
    uploadFile(AppUtils2.getAppContext(), zipFile, listeners);
  }

  /**
   * Error target of the zip observable: it logs and notifies listeners, but unlike onUploadError
   * it posts no EventBus status.
   */
  public static void onCompressFailed(CopyOnWriteArrayList<AudioDownloadCallback> listener,
      Throwable throwable)
      throws Exception {
    TLog.e(LOG_TAG, "压缩失败", throwable);
    if (listener != null && listener.size() > 0) {
      for (AudioDownloadCallback callback : listener) {
        callback.onError(throwable);
      }
    }
  }

  public final void uploadFile(final Context context, final File file,
      CopyOnWriteArrayList<AudioDownloadCallback> audioListener) {
    doUpload(context, file, null, audioListener);
  }

  /**
   * Exactly one file is sent: file when given, otherwise the first path of fileLists; the whole
   * list is only echoed back to listeners on success. Results arrive later through the COS task
   * listeners, not as a return value.
   */
  public final void doUpload(final Context context, final File file,
      final CopyOnWriteArrayList<String> fileLists,
      CopyOnWriteArrayList<AudioDownloadCallback> listener) {
    String filePath = null;
    if (file == null && fileLists != null && fileLists.size() > 0) {
      filePath = fileLists.get(0);
    }
    final File localFile = file == null ? new File(filePath) : file;
    if (!localFile.exists()) {
      TLog.e(LOG_TAG, " file is not exit");
      onUploadError(new Exception("file is not exit"));
      return;
    }
    TLog.e(LOG_TAG, "文件保存到：" + localFile.getAbsolutePath() + "，上传后自动删除");
    if (this.cosFunctionManager == null) {
      TLog.e(LOG_TAG, "mCosFunctionManager == null");
      onUploadError(new Exception("mCosFunctionManager == null"));
      return;
    }
    try {
      TLog.i(LOG_TAG, "task id :  " + this.taskId + " , uploadType " + this.uploadType);
      // The remote key is the COS directory plus the local file name, so two files with the same
      // name, day and subDir map to the same key.
      final String cosPath = buildCosDirectory() + localFile.getName();
      COSXMLTask cosxmlUploadTask = this.cosFunctionManager
          .upload(1, cosPath, localFile.getAbsolutePath(), null);
      if (null == cosxmlUploadTask) {
        TLog.e(LOG_TAG, "cosxmlUploadTask == null");
        onUploadError(new Exception("cosxmlUploadTask == null"));
        return;
      }
      // Progress callbacks go through updateProgress, which turns byte counts into a whole
      // percentage.
      cosxmlUploadTask.setCosXmlProgressListener(this::updateProgress);
      cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
        @Override
        public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException exception,
            CosXmlServiceException serviceException) {
          String err = "onFail: client  Exception: "
              + (null != exception ? " code: " + exception.errorCode + ", msg : " + exception
              .getMessage() : "")
              + ", service Exception: "
              + (null != serviceException ? " code: " + serviceException.getErrorCode()
              + ", msg : " + serviceException.getMessage() : "");
          TLog.e(LOG_TAG, "上传失败：" + err);
          // Client and service errors are folded into one message and sent through the shared
          // failure path.
          reportError(UploadCosManager.this, new Exception(err));
        }

        @Override
        public void onSuccess(CosXmlRequest request, CosXmlResult result) {
          TLog.d(LOG_TAG,
              "onSuccess：" + getTaskId(UploadCosManager.this) + ", result:"
                  + result.printResult() + ", cosUrl : " + cosPath + ", mUploadType : "
                  + getUploadType(
                  UploadCosManager.this));
          // The success status carries a fixed progress value, 70 for logs and 30 for images;
          // other types post no success event and only reach the listeners.
          if (getUploadType(UploadCosManager.this) == CosUploadType.LOG) {
            notifyStatus(UploadCosManager.this, UserFeedbackListNotifyStatus.UPLOAD_SUCCESS, false,
                getTaskId(UploadCosManager.this), 70);
          } else if (getUploadType(UploadCosManager.this) == CosUploadType.IMG) {
            notifyStatus(UploadCosManager.this, UserFeedbackListNotifyStatus.UPLOAD_SUCCESS, false,
                getTaskId(UploadCosManager.this), 30);
          }
          // Copies the path list into a plain ArrayList for onComplete3; it stays empty for
          // single-file uploads.
          ArrayList<String> filePathOut = new ArrayList<>();
          if (null != fileLists && fileLists.size() > 0) {
            for (int i = 0; i < fileLists.size(); i++) {
              String filePath = fileLists.get(i);
              filePathOut.add(filePath);
            }
          }
          if (listener != null && listener.size() > 0) {
            for (AudioDownloadCallback callback : listener) {
              callback.onComplete3(localFile, result.accessUrl, filePathOut,
                  getTaskId(UploadCosManager.this));
            }
          } else {
            TLog.e(LOG_TAG, "upload success, but has no UploadCosListener to deal log");
          }

        }

      });
    } catch (Exception e) {
      // Exceptions thrown while starting the task reach listeners directly, without the
      // UPLOAD_FAILED event that onUploadError would post.
      TLog.e(LOG_TAG, "上传失败：" + e.getMessage());
      if (listener != null && listener.size() > 0) {
        for (AudioDownloadCallback callback : listener) {
          callback.onError(e);
        }
      }
    }
  }

  /**
   * Static accessors let the anonymous result listener read this manager's fields.
   */
  public static String getTaskId(UploadCosManager manager) {
    return manager.taskId;
  }

  public static CosUploadType getUploadType(UploadCosManager manager) {
    return manager.uploadType;
  }

  public static void notifyStatus(UploadCosManager manager, UserFeedbackListNotifyStatus status,
      boolean readable, String taskId, int process) {
    manager.postStatus(status, readable, taskId, process);
  }

  public static void reportError(UploadCosManager manager, Exception e) {
    manager.onUploadError(e);
  }

  /**
   * The archive is named wecarId, underscore, end time string, .zip in the app's external cache
   * dir; an older archive with that name is overwritten when ZipUtil opens it.
   */
  @SuppressLint("CheckResult")
  public final void zipLogs(final UploadConfig uploadConfig,
      CopyOnWriteArrayList<AudioDownloadCallback> listeners) {
    CosUploadManager.getInstance()
        .init(uploadConfig.getWecarId(), uploadConfig.getChannel(), uploadConfig.getAppName(),
            this.subDir);
    String zipFileName = uploadConfig.getWecarId() + "_" + uploadConfig.getEndTimeStr();
    zipFilePath = AppUtils2.getAppContext().getExternalCacheDir() + "/" +
        zipFileName + ".zip";
    // The launch window is extraTime plus or minus timeRange minutes; with the default 24 that is
    // plus or minus 1,440,000 ms.
    ZipUtil zipUtil = new ZipUtil()
        .setStartTime(uploadConfig.getStartTime())
        .setEndTime(uploadConfig.getEndTime())
        .setLaunchEndTime(extraTime + timeRange * 60 * 1000)
        .setLaunchStartTime(extraTime - timeRange * 60 * 1000)
        .setEncrypt(skipCompress)
        .setZipPath(zipFilePath);
    // Only the navigation root log folder is collected, with its entries prefixed by feedback.
    zipUtil.addFolder(NaviInitializer.getRootLogPath(), "feedback/");
    // Compression and the following upload call run on an IO scheduler thread; the Disposable is
    // kept so that cancelUpload can stop the chain.
    subscription = zipUtil.createObservable()
        .subscribeOn(Schedulers.io())
        .subscribe(
            this::uploadZip,
            e -> onCompressFailed(listeners, e));
  }

  /**
   * Example: 512 of 2048 bytes gives 25.0, reported as 25; fractions are truncated, not rounded.
   */
  private void updateProgress(long progress, long total) {
    Float progressValue = new Float((float) progress / total * 100);
    updateStatus(this.taskId, progressValue.intValue());
  }

  /**
   * Defaults to a LOG upload whose window covers the last hoursRange hours up to creation time;
   * setLogTime and setMinutesRange each replace that window, so the one called last wins.
   */
  public static class Builder {
    public long logTime;
    public long timeOffset;
    public CosUploadType uploadType;
    public CopyOnWriteArrayList<String> filePaths;
    public String filePath;
    public String platformPath;
    public int hoursRange = 24;
    public int minutesRange = 24;
    public String subDir;
    public UploadConfig config;
    public CopyOnWriteArrayList<AudioDownloadCallback> listeners = new CopyOnWriteArrayList<>();
    public boolean skipCompress = false;

    /**
     * The second argument becomes subDir. Channel and device id come from the adapter service's
     * device manager, and the config's app name is set to the dated platform path.
     */
    public Builder(String wecarInfo, String subDir) {
      uploadType = CosUploadType.LOG;
      filePaths = new CopyOnWriteArrayList<>();
      IDeviceManager deviceManager = ServiceManager.getInstance().getAdapterService()
          .getDeviceManager();
      String channel = deviceManager.getChannelInfo().getChannel();
      String deviceId = deviceManager.getDeviceInfo().getDeviceId();
      this.config = new UploadConfig(wecarInfo, channel, deviceId);
      this.platformPath = getPlatformPath(wecarInfo);
      this.subDir = subDir;
      this.config.setAppName(this.platformPath);
      this.config.setPkgName(ContextHolder.getContext().getPackageName());
      this.config.setAppVer(PackageUtils.getAppVersionName(ContextHolder.getContext()));
      long l = System.currentTimeMillis();
      this.logTime = l;
      this.config.setTime(l - hoursRange * 60 * 60 * 1000L, l);
    }

    public Builder setFilePath(String filePath) {
      this.filePath = filePath;
      return this;
    }

    public Builder setFilePaths(List<String> filePaths) {
      this.filePaths.clear();
      this.filePaths.addAll(filePaths);
      return this;
    }

    /**
     * Moves the window to hoursRange hours either side of time; with the default 24 that is time
     * minus 86,400,000 ms to time plus 86,400,000 ms. A later setMinutesRange centres on this new
     * log time.
     */
    public Builder setLogTime(long time) {
      TLog.d(LOG_TAG, "setLogTime" + time);
      this.logTime = time;
      this.config.setTime(time - hoursRange * 60 * 60 * 1000L,
          time + hoursRange * 60 * 60 * 1000L);
      return this;
    }

    public Builder setUploadType(CosUploadType type) {
      this.uploadType = type;
      return this;
    }

    /**
     * The window becomes minutesRange minutes before logTime to one minute after it; for example 5
     * gives logTime minus 300,000 to logTime plus 60,000. minutesRange also becomes the manager's
     * timeRange for the launch window.
     */
    public Builder setMinutesRange(int minutesRange) {
      this.minutesRange = minutesRange;
      this.config.setTime(logTime - minutesRange * 60 * 1000L,
          logTime + 60 * 1000L);
      return this;
    }

    /**
     * Becomes the manager's extraTime, the centre of the launch window.
     */
    public Builder setTimeOffset(long timeOffset) {
      this.timeOffset = timeOffset;
      return this;
    }

    /**
     * A callback already present is ignored, so each listener is called once per event.
     */
    public Builder addListener(AudioDownloadCallback l) {
      if (!listeners.contains(l)) {
        listeners.add(l);
      }
      return this;
    }

    /**
     * timeOffset is passed as extraTime and minutesRange as timeRange; hoursRange is not passed
     * on.
     */
    public UploadCosManager build() {
      return new UploadCosManager(this.config, this.uploadType, this.filePath, this.filePaths,
          this.platformPath, this.subDir, this.logTime, this.timeOffset, this.minutesRange,
          this.skipCompress, this.listeners);
    }

  }

}
