/*
 * Uploads local files to a cloud object storage bucket using temporary credentials. When no
 * credential info is held, upload fetches it from a gateway, builds a storage service from it and
 * then starts the transfer; later uploads reuse that service. Results reach the caller through
 * UploadListener. A failed transfer clears the info, so the next upload fetches it again. The
 * cosInfo field is shared by caller, io and transfer-callback threads and is changed under the
 * manager's monitor.
 */
package com.tencent.taes.cos;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.taeslog.AppInfo;
import com.tencent.taeslog.CosInfo;
import com.tencent.taeslog.CosInfoReq;
import com.tencent.taeslog.CosInfoResp;
import com.tencent.taes.cloudres.bean.TDFModel;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.taes.Log;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.SingleObserver;
import com.tencent.taes.util.network.RetrofitFactory;

import java.io.File;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;

/**
 * Cos文件上传管理类
 */
public class CosUploadManager {

    private static final String TAG = "CosUploadManager";

    /**
     * Holder class: the single instance is built when this class is first initialized on the first
     * getInstance call, so the constructor's context lookup runs at that moment.
     */
    public static class Singleton {
        private static CosUploadManager sInstance = new CosUploadManager();

        private Singleton() {}
    }

    public static CosUploadManager getInstance() {
        return Singleton.sInstance;
    }

    /**
     * Hands the SDK one fixed set of session credentials for the life of the service built around
     * it. Fresh credentials come only from a new service built in initCosXmlService.
     */
    public static class CredentialProvider implements QCloudCredentialProvider {

        private SessionQCloudCredentials credentials;

        public CredentialProvider(SessionQCloudCredentials credentials) {
            this.credentials = credentials;
        }

        //返回构造时传入的临时密钥
        @Override
        public QCloudCredentials getCredentials() {
            return credentials;
        }

        @Override
        public void refresh() {

        }
    }

    private AppInfo appInfo;
    /**
     * Credential and bucket info from the last successful fetch; null means the next upload must
     * fetch first.
     */
    private CosInfo cosInfo;
    private CosXmlService cosXmlService;
    private String taskId;

    /**
     * 36 hours in seconds (60 × 60 × 36 = 129600), used both as the duration asked of the server
     * and as the local credential lifetime.
     */
    private static final int DURATION = 60 * 60 * 36;

    private CosUploadManager() {
        appInfo = new AppInfo();
        appInfo.setVersion(PackageUtils.getAppVersionName(ApplicationHelper.getContext()));//取应用版本号
    }

    /**
     * Runs inside the map step, so a thrown exception reaches the subscriber's onError instead of
     * onNext. The envelope status and data are checked first, then the inner error code.
     */
    private static CosInfo parseCosInfo(TDFModel tdfModel) throws Exception {
        if (tdfModel.getStatus() != 0 || tdfModel.getData() == null) {
            throw new RuntimeException(tdfModel.getMessage());
        }
        CosInfoResp cosInfoResp = (CosInfoResp) tdfModel.getData();
        if (cosInfoResp.getErrCode() != 0) {
            throw new RuntimeException(cosInfoResp.getErrMsg());
        }
        return cosInfoResp.getCosInfo();
    }

    private Observable<CosInfo> getCosInfo() {
        return RetrofitFactory.getTaaGsonRetrofit("https://gateway.example/")
                .create(CosServer.class).getCosInfo(getRequestBody())
                .map(tdfModel -> parseCosInfo(tdfModel));
    }

    private RequestBody getRequestBody() {
        CosInfoReq cosInfoReq = new CosInfoReq();
        cosInfoReq.setDuration(DURATION);
        cosInfoReq.setAppInfo(appInfo);
        // serializeNulls keeps unset fields as explicit JSON nulls, for example appInfo fields
        // when init has not been called.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(cosInfoReq);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");//数据类型为json格式，
        return RequestBody.create(mediaType, json);
    }

    private void initCosXmlService(Context context, CosInfo cosInfo) {
        this.cosInfo = cosInfo;
        String secretId = cosInfo.getTempAssessKey();
        String secretKey = cosInfo.getTempSecretKey();
        String sessionToken = cosInfo.getTempToken();
        // Window in seconds: a begin time of 1000 gives an expiry of 130600.
        long beginTime = System.currentTimeMillis() / 1000;
        long expireDate = beginTime + DURATION;

        SessionQCloudCredentials credential = new SessionQCloudCredentials(secretId, secretKey,
                sessionToken, beginTime, expireDate);
        CredentialProvider credentialProvider = new CredentialProvider(credential);
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(cosInfo.getReginName())
                .isHttps(true) // 使用 HTTPS 请求
                .builder();
        cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
    }

    /**
     * Starts one transfer with the current service and cosInfo, so both must be set and the caller
     * must hold the monitor. A new TransferManager is made for each file.
     */
    private void innerUpload(final File file, final UploadListener listener) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
        // Key is rootDir/appName/taskId/fileName; root "logs", app "nav" and an empty taskId give
        // "logs/nav/0/trace.txt".
        String cosPath = cosInfo.getRootDir() + "/" + appInfo.getAppName() + "/" +
                (TextUtils.isEmpty(taskId) ? "0" : taskId) + "/"
                + file.getName();
        COSXMLTask cosxmlTask = transferManager.upload(cosInfo.getBucketName(), cosPath,
                file.getAbsolutePath(), null);

        cosxmlTask.setCosXmlProgressListener((complete, target) -> {
            notifyProgress(listener, complete, target);
        });
        // On success the file is reported, and on failure the client exception if present, else
        // the service exception; onCompleted follows in both cases and ends each attempt.
        cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                listener.onSuccess(file);
                listener.onCompleted();
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception,
                               CosXmlServiceException serviceException) {
                if (exception != null) {
                    listener.onError(exception);
                } else if (serviceException != null) {
                    listener.onError(serviceException);
                }
                // Clearing under the monitor makes the next upload fetch new credentials and
                // rebuild the service.
                synchronized (CosUploadManager.this) {
                    cosInfo = null;
                }
                listener.onCompleted();
            }
        });
    }

    /**
     * Sets the values used in later credential requests and object keys; call it before upload,
     * which reads them without checks.
     */
    public void init(String wecarId, String channelId, String appName, String taskId) {
        appInfo.setWecarId(wecarId);
        appInfo.setChannelId(channelId);
        appInfo.setAppName(appName);
        this.taskId = taskId;
    }

    /**
     * If no cosInfo is held, the fetch is subscribed on the io scheduler and this returns at once;
     * the upload then starts from onNext. A fetch failure leaves cosInfo null, so the next call
     * fetches again.
     */
    public synchronized void upload(final Context context, final File file, final UploadListener listener) {
        if (cosInfo == null) {
            Log.e(TAG, "从服务器获取密钥...");
            getCosInfo().subscribeOn(Schedulers.io()).subscribe(new SingleObserver<CosInfo>() {

                @Override
                public void onError(Throwable e) {
                    listener.onError(e);
                    listener.onCompleted();
                }

                @Override
                public void onNext(CosInfo cosInfo) {
                    Log.e(TAG, "密钥获取成功，初始化Cos实例...");
                    // Re-enters the monitor because onNext runs on the io thread after upload has
                    // returned and released it.
                    synchronized (CosUploadManager.this) {
                        initCosXmlService(context, cosInfo);
                        innerUpload(file, listener);
                    }
                }
            });
        } else {
            innerUpload(file, listener);
        }
    }

    private static void notifyProgress(final UploadListener listener,
                                       final long complete, final long target) {
        // Both counts are widened to double before dividing, so 512 of 2048 bytes gives 0.25
        // instead of an integer 0.
        listener.onProgress((float) ((double) complete / (double) target));
    }
}
