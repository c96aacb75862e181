package com.tencent.taes.inforeport;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.taes.Log;
import com.tencent.taeslog.CosFileName;
import com.tencent.taes.cos.CosUploadManager;
import com.tencent.taes.cos.UploadListener;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.DebugInfo;
import com.tencent.taes.remote.api.account.bean.LoginStatus;
import com.tencent.taes.remote.api.account.bean.LoginUser;
import com.tencent.taes.remote.api.account.bean.Model;
import com.tencent.taes.remote.api.account.bean.UserInfo;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.GsonProvider;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.SingleObserver;
import com.tencent.taes.util.TAESToastUtils;
import com.tencent.taes.util.ThreadPool;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

/**
 * Collects app version and account details into one JSON object, writes it to a cache file and
 * uploads that file. One instance accumulates sections across calls, so keys written by put() and
 * by earlier reports stay in the report.
 */
@Keep
public class InfoReport {
    private final static String TAG = "InfoReport";
    private JSONObject jsonObject = new JSONObject();
    private String wecarId, appName, channel, taskId, deviceId, userId;
    private boolean mShowToast;

    /**
     * Registers a listener instead of reading the account at once. The fields and the "账号信息"
     * section are filled only when the Account component reports success, which may be after the
     * report file is already written.
     */
    private void initAccountInfo() {
        TAESFrameworkManager.getInstance().registerCompLoadListener("Account", new TAESCommonListener() {
            @Override
            public void onFail(int errorCode, String message) {
                Log.e(TAG, "TAESCommonListener onFail errorCode:" + errorCode + " msg:" + message);
            }

            @Override
            public void onSuccess() {
                APIResult<IAccountApi> result = TAESFrameworkManager.getInstance().getApi("Account", IAccountApi.class, null);
                // Any missing link (failed result, null API, null account, unparsable debug info,
                // null wecarId result) leaves the account section out silently, with no log entry.
                if (result != null && result.isSuccess() && result.data != null) {
                    if (result.data.getWeCarAccount() != null) {
                        wecarId = result.data.getWeCarAccount().getWeCarId();
                        DebugInfo debugInfo = GsonUtils.fromJson(result.data.getAccountDebugInfo(), DebugInfo.class);
                        if (debugInfo == null) {
                            return;
                        }

                        Model wecarIdResult = debugInfo.getWecarIdResult();
                        if (wecarIdResult != null) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("wecarId", wecarId);
                                json.put("wecarId注册状态", wecarIdResult.getErrorCode());
                                json.put("wecarId注册信息", wecarIdResult.getInfo());
                            } catch (JSONException e) {
                            }
                            // userAccount always gets one of four texts: user details, logged in
                            // without details, not logged in, or lookup failed.
                            String userAccount;
                            String accountStatus = debugInfo.getUserAccount();
                            UserInfo userInfo = null;
                            LoginStatus loginStatus = null;
                            if (accountStatus != null) {
                                LoginUser loginUser = GsonProvider.getInstance().fromJson(accountStatus, LoginUser.class);
                                if (loginUser != null) {
                                    loginStatus = loginUser.getLoginStatus();
                                    userInfo = loginUser.getUserInfo();
                                }
                            }
                            if (loginStatus != null) {
                                if (loginStatus.hasLoginUser()) {
                                    if (userInfo != null) {
                                        String nickName = userInfo.getNickname();
                                        // userId is set only here, so file names built before a
                                        // logged-in user is seen carry whatever userId held
                                        // before.
                                        userId = userInfo.getUserid();
                                        userAccount = "nickName: " + nickName + ", userId = " + userId;
                                    } else {
                                        userAccount = "账号登录但无详细信息";
                                    }
                                } else {
                                    userAccount = "用户未登录";
                                }
                            } else {
                                userAccount = "获取用户信息失败";
                            }
                            channel = result.data.getWeCarAccount().getChannel();
                            deviceId = TAESPalHelper.getInstance().getDeviceId();
                            try {
                                json.put("userAccount", userAccount);
                                json.put("appAuthStatus", debugInfo.getAppAuthStatus());
                                json.put("accountEnv", debugInfo.getAccountEnv());
                                json.put("weChatAuthString", debugInfo.getWeChatAuthString());
                                json.put("palStatus", debugInfo.getPalStatus());
                                // A null getPalVersion() leaves the palVersion key out of the
                                // section.
                                json.put("palVersion", debugInfo.getPalVersion() == null ? null : debugInfo.getPalVersion().toString());
                                json.put("palChannel", debugInfo.getPalChannel());
                                json.put("palDeviceId", debugInfo.getPalDeviceId());
                                json.put("palVin", debugInfo.getPalVin());
                                jsonObject.put("账号信息", json);
                            } catch (JSONException e) {
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Throws if the package lookup fails. collectReportFile then stops before any file is written
     * or uploaded.
     */
    private void initVersionInfo() throws Exception {
        PackageInfo pInfo = ContextHolder.getContext().getPackageManager().getPackageInfo(ContextHolder.getContext().getPackageName(), 0);
        JSONObject json = new JSONObject();
        json.put("VersionName", pInfo.versionName);
        json.put("VersionCode", pInfo.versionCode);
        json.put("TaesVersion", TAESFrameworkManager.getInstance().getTAESVersion());
        json.put("型号", Build.BRAND + " " + Build.MODEL);
        jsonObject.put("版本信息", json);
    }

    private void uploadToCos(File file) {
        // Uses whatever wecarId and channel hold at this moment. They may still be null if the
        // account listener has not run yet.
        CosUploadManager.getInstance().init(wecarId, channel, appName, taskId);
        CosUploadManager.getInstance().upload(ContextHolder.getContext(), file, new UploadListener() {
            @Override
            public void onProgress(float v) {
                // Turns a fraction into a percent and keeps one decimal digit by cutting the text,
                // for example 0.4567 gives "45.67" and then "45.6". Exponent form such as "1.0E-4"
                // is first written out in plain decimal so the cut keeps the right digits.
                String s = new BigDecimal(String.valueOf(v * 100f)).toPlainString();
                Log.e(TAG, "上传进度：" + s.substring(0, s.indexOf(".") + 2) + "%");
            }

            @Override
            public void onError(Throwable ex) {
                Log.e(TAG, "上传失败：", ex);
            }

            @Override
            public void onSuccess(File tmp) {
                Log.e(TAG, "上传成功：" + file.getName());
                // Removes the temporary file handed back by the uploader. The file written in
                // writeToFile is not deleted here.
                tmp.delete();
                // The toast is posted to the UI thread because this callback may arrive on a
                // worker thread. Clearing mShowToast afterwards means at most one toast per
                // request.
                if(mShowToast)ThreadPool.runUITask(this::showUploadSuccessToast);
            }

            private void showUploadSuccessToast() {
                TAESToastUtils.show(ContextHolder.getContext(),"SDK 版本信息收集成功！",Toast.LENGTH_SHORT);
                mShowToast = false;
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private File writeToFile() throws IOException {
        CosFileName fileName = new CosFileName.Builder().taskId(taskId).key0("VerInfo").channel(channel).wecarId(wecarId).userId(userId).deviceId(deviceId).pkgName(ContextHolder.getContext().getPackageName()).appVer(PackageUtils.getAppVersionName(ContextHolder.getContext())).build();

        File file = new File(ContextHolder.getContext().getExternalCacheDir().getAbsolutePath() + "/info/" + fileName + ".txt");
        file.getParentFile().mkdirs();
        file.createNewFile();

        FileOutputStream fOut = new FileOutputStream(file);
        OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
        BufferedWriter writer = new BufferedWriter(myOutWriter);

        // Writes toString(), which is the JSON text passed through GsonUtils.toJson as a string,
        // not the raw JSONObject text.
        try {
            writer.write(toString());
            writer.flush();
        } finally {
            writer.close();
        }
        return file;
    }

    /**
     * Adds or replaces a top-level section under key. A JSONException is swallowed, so a rejected
     * key leaves the report unchanged.
     */
    public void put(String key, JSONObject object) {
        try {
            jsonObject.put(key, object);
        } catch (JSONException ignored) {
        }
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void report() {
        report(false);
    }

    /**
     * Collection, writing and upload run on the IO scheduler, so this returns at once. The
     * showToast flag is stored on the instance, so a later call overwrites it for any upload still
     * running.
     */
    public void report(boolean showToast) {
        mShowToast = showToast;
        Observable.create(this::collectReportFile)
                .doOnNext(this::uploadToCos)
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<File>() {
                    @Override
                    public void onNext(File file) {
                    }
                });
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    @NonNull
    public String toString() {
        return GsonUtils.toJson(jsonObject.toString());
    }

    /**
     * Order matters: version info first, because its exception aborts the chain. The account
     * listener is only registered here, and its data may arrive too late for this file.
     */
    private void collectReportFile(ObservableEmitter<File> emitter) throws Exception {
        initVersionInfo();
        initAccountInfo();
        emitter.onNext(writeToFile());
    }
}
