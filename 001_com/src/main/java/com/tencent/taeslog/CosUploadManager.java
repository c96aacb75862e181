/*
 * Uploads a file to object storage using short-lived credentials fetched from a server. upload()
 * first checks for cached cosInfo. If there is none, it posts a JSON request carrying the app info
 * and a 36-hour duration, maps the reply to a CosInfo or an error, and builds a CosXmlService from
 * it. innerUpload() then starts a transfer task and forwards progress, success and failure to the
 * UploadListener. The credentials and the current task are shared process-wide through the
 * singleton, and a failed transfer drops cosInfo so the next upload fetches fresh credentials.
 */
package com.tencent.taeslog;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;

public class CosUploadManager {

    public static final String TAG = "CosUploadManager";

    public static final String WEIXINIOT_PKG = "com.tencent.weixiniot";

    /**
     * Requested credential lifetime in seconds: 36 * 3600 = 129600.
     */
    public static final int DURATION = 36 * 3600;//36小时

    public CosXmlService cosXmlService;

    public CosInfo cosInfo;

    public AppInfo appInfo;

    /**
     * Most recent task started by innerUpload; pause, resume and cancel act on it, and it is
     * cleared only when that same task finishes.
     */
    public COSXMLUploadTask mCosxmlUploadTask;

    public TaesLog taesLog;

    /**
     * Holder class, so sInstance is created when getInstance first touches it.
     */
    public static class Singleton {
        public static CosUploadManager sInstance = new CosUploadManager();
    }

    public static CosUploadManager getInstance() {
        return Singleton.sInstance;
    }

    /**
     * The version is read from TaesLogAppInfoHelper.sVersionName once, when the singleton is
     * built, so a later change to that field is not picked up.
     */
    private CosUploadManager() {
        taesLog = TaesLog.getLog(Log.TAG, "Upload");
        appInfo = new AppInfo();
        appInfo.setVersion(TaesLogAppInfoHelper.sVersionName);
    }

    /**
     * Keeps the fetched CosInfo for the bucket and root dir used in innerUpload. The five CosInfo
     * values are passed in this order to SessionQCloudCredentials, and the provider hands back
     * that same object on every request; HTTPS is on.
     */
    private void initCosXmlService(Context context, CosInfo cosInfo) {
        this.cosInfo = cosInfo;
        String appid = cosInfo.getTempAssessKey();
        String secretId = cosInfo.getTempSecretKey();
        String secretKey = cosInfo.getTempToken();
        long keyDuration = cosInfo.getStartTime();
        long keyTime = cosInfo.getExpiredTime();
        SessionQCloudCredentials credentials = new SessionQCloudCredentials(appid, secretId, secretKey,
                keyDuration, keyTime);
        CredentialProvider cosCredentialProvider = new CredentialProvider(credentials);
        CosXmlServiceConfig cosXmlServiceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(cosInfo.getReginName())
                .isHttps(true)//开启Https 请求
                .builder();
        cosXmlService = new CosXmlService(
                context,
                cosXmlServiceConfig,
                cosCredentialProvider);
    }

    /**
     * Only copies three fields into the shared appInfo; it must run before the first credential
     * request, since getRequestBody serializes appInfo as it is at that moment.
     */
    public void init(UploadConfig uploadConfig) {
        appInfo.setWecarId(uploadConfig.getWecarId());
        appInfo.setChannelId(uploadConfig.getChannel());
        appInfo.setAppName(uploadConfig.getAppName());
    }

    private RequestBody getRequestBody() {
        CosInfoReq cosInfoReq = new CosInfoReq();
        cosInfoReq.setDuration(DURATION);
        cosInfoReq.setAppInfo(appInfo);
        // serializeNulls keeps null fields in the JSON, so app info that was never set is sent as
        // explicit nulls rather than missing keys.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(cosInfoReq);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Credentials are returned only when the outer status is 0 with data present and the inner
     * errCode is 0; otherwise a RuntimeException carries the server's message, and Rx delivers it
     * to the subscriber's onError instead of onNext.
     */
    private Observable<CosInfo> getCosInfo(boolean isTest) {
        return RetrofitFactory.getInstance()
                .get(isTest)
                .create(Server.class)
                .getCosInfo(getRequestBody())
                .map(model -> {
                    if (model.getStatus() == 0 && model.getData() != null) {
                        CosInfoResp cosInfoResp = model.getData();
                        if (cosInfoResp.getErrCode() == 0) {
                            return cosInfoResp.getCosInfo();
                        } else {
                            throw new RuntimeException(cosInfoResp.getErrMsg());
                        }
                    } else {
                        throw new RuntimeException(model.getMessage());
                    }
                });
    }

    /**
     * Relies on cosXmlService and cosInfo having been set by initCosXmlService, then registers the
     * new task as the current one.
     */
    private void innerUpload(Context context, String taskId, File file, final UploadListener uploadListener) {
        TransferConfig.Builder build = new TransferConfig.Builder();
        // For the WEIXINIOT_PKG host package, copies split at 10 MB and uploads at 5 MB; every
        // other package keeps the TransferConfig defaults.
        if (isWeiXinIotApp(context)) {
            build.setDividsionForCopy(10 * 1024 * 1024)
                    .setSliceSizeForCopy(10 * 1024 * 1024)
                    .setDivisionForUpload(5 * 1024 * 1024)
                    .setSliceSizeForUpload(5 * 1024 * 1024);
        }
        TransferConfig transferConfig = build.build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        // Object key layout: rootDir "logs", app "demo", taskId "t1" and file "a.log" give
        // "logs/demo/t1/a.log".
        String cosPath = cosInfo.getRootDir() + "/" + appInfo.getAppName() + "/" + taskId + "/" + file.getName();
        COSXMLUploadTask cosxmlUploadTask = transferManager.upload(cosInfo.getBucketName(), cosPath, file.getAbsolutePath(), null);

        // Reports a fraction from 0 to 1, e.g. 512 of 2048 bytes gives 0.25.
        cosxmlUploadTask.setCosXmlProgressListener((progress, max) -> uploadListener.onProgress((float) ((double) progress / (double) max))
        );
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                uploadListener.onSuccess(file);
                uploadListener.onCompleted();
                // A newer upload may already have replaced the field; the identity check keeps
                // this callback from clearing that newer task.
                if (mCosxmlUploadTask == cosxmlUploadTask) {
                    mCosxmlUploadTask = null;
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                // Only one exception is forwarded, the client one first; onCompleted follows in
                // every case.
                if (exception != null) {
                    uploadListener.onError(exception);
                } else if (serviceException != null) {
                    uploadListener.onError(serviceException);
                }
                // Dropping the credentials makes the next upload() fetch new ones instead of
                // reusing possibly expired ones.
                cosInfo = null;
                uploadListener.onCompleted();
                if (mCosxmlUploadTask == cosxmlUploadTask) {
                    mCosxmlUploadTask = null;
                }
            }
        });
        mCosxmlUploadTask = cosxmlUploadTask;
    }

    public void upload(Context context, String taskId, File file, final UploadListener uploadListener, boolean isTest) {
        if (cosInfo == null) {
            taesLog.e(TAG, "从服务器获取密钥...");
            // The request runs on an RxJava IO thread and no observeOn is set, so onNext, and the
            // service setup and transfer start it triggers, run there too. On error the listener
            // gets onError but not onCompleted.
            getCosInfo(isTest).subscribeOn(Schedulers.io())
                    .subscribe(new SingleObserver<CosInfo>() {
                        @Override
                        public void onNext(CosInfo cosInfo) {
                            taesLog.e(TAG, "密钥获取成功，初始化Cos实例...");
                            initCosXmlService(context, cosInfo);
                            innerUpload(context, taskId, file, uploadListener);
                        }

                        @Override
                        public void onError(Throwable e) {
                            uploadListener.onError(e);
                        }
                    });
        } else {
            innerUpload(context, taskId, file, uploadListener);
        }
    }

    public void pauseUploadTask() {
        if (mCosxmlUploadTask != null) {
            mCosxmlUploadTask.pause();
        }
    }

    public void resumeUploadTask() {
        if (mCosxmlUploadTask != null) {
            mCosxmlUploadTask.resume();
        }
    }

    public void cancelUploadTask() {
        if (mCosxmlUploadTask != null) {
            mCosxmlUploadTask.cancel();
        }
    }

    /**
     * A null context is treated as the empty package name, so it never matches.
     */
    private boolean isWeiXinIotApp(Context context) {
        String packageName = context == null ? "" : context.getPackageName();
        return WEIXINIOT_PKG.equals(packageName);
    }

    /**
     * Returns the fixed credentials given at construction and refresh does nothing, so new
     * credentials only arrive through a new CosXmlService built by initCosXmlService.
     */
    public static class CredentialProvider implements QCloudCredentialProvider {
        public SessionQCloudCredentials credentials;

        public CredentialProvider(SessionQCloudCredentials credentials) {
            this.credentials = credentials;
        }

        @Override
        public QCloudCredentials getCredentials() {
            return credentials;
        }

        @Override
        public void refresh() {

        }
    }
}
