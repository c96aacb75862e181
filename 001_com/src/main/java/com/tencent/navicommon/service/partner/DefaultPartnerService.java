/*
 * Fallback INaviPartnerService in which lifecycle, monitoring, reporting and mini app calls have
 * empty bodies, boolean methods return false, and getPushManager and getCosFunctionManager return
 * null. User info is a fresh object with wecarId and userId both set to "DEMO", while the ASR and
 * version-update getters build a new default manager on every call. Nothing is held between calls,
 * so methods may be called in any order, including before init.
 */
package com.tencent.navicommon.service.partner;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.service.adapter.base.IPushManager;
import com.tencent.navicommon.service.asr.DefaultAudioASRManager;
import com.tencent.navicommon.service.asr.IAudioASRManager;
import com.tencent.navicommon.service.partner.bean.UserInfo;
import com.tencent.navicommon.service.partner.cos.ICosFunctionManager;
import com.tencent.navicommon.service.partner.versionupdate.DefaultVersionUpdateManager;
import com.tencent.navicommon.service.partner.versionupdate.IVersionUpdateManager;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DefaultPartnerService implements INaviPartnerService {

    @Override
    public void init(Context context) {

    }

    @Override
    public IPushManager getPushManager() {
        // Callers must null-check the result, since no push manager exists here.
        return null;
    }

    @Override
    public void unInitPushManager() {

    }

    /**
     * The callback is never invoked, so a caller waiting on it gets neither success nor failure.
     */
    @Override
    public void launchWMPFMiniApp(@NonNull @NotNull Context context, @NotNull String appId,
                                  String miniAppUserName, IResultCallback<Void> callback) {

    }

    @Override
    public boolean isWeChatAlive() {
        return false;
    }

    @Override
    public boolean launchWeChatShareMiniProgram(Context context, String appId, String userName, String path, String token) {
        return false;
    }

    @Override
    public void closeWMPFMiniApp() {
    }

    @Override
    public boolean isFirstOpenWechatIfNoLogin(Context context) {
        return false;
    }

    /**
     * A null callback is skipped; otherwise onSuccess runs synchronously on the calling thread
     * before this method returns, and no other callback method is called.
     */
    @Override
    public void getUserInfo(IResultCallback<UserInfo> callback) {
        if (callback != null){
            UserInfo info = new UserInfo();
            info.setWecarId("DEMO");
            info.setUserId("DEMO");
            callback.onSuccess(info);
        }
    }

    /**
     * Builds a new instance per call, so a caller that edits the returned object does not change
     * later results.
     */
    @Override
    public UserInfo getUserInfo() {
        UserInfo info = new UserInfo();
        info.setWecarId("DEMO");
        info.setUserId("DEMO");
        return info;
    }

    @Override
    public void initBuglyAndVelleVel(Context context, String buildTime, String mapSdkVersion, int id,
                                     String hostId, boolean session, boolean enable,
                                     boolean crashEnable){

    }

    @Override
    public void updateBuglyDeviceId(Context context, String hostId) {
    }

    @Override
    public void reportException(Thread thread, Throwable e, String bugId, byte[] bugLog) {
    }

    /**
     * Each call yields a distinct DefaultAudioASRManager, and unInitAudioASRManager releases
     * nothing.
     */
    @Override
    public IAudioASRManager getAudioASRManager(Context context) {
        return new DefaultAudioASRManager();
    }

    @Override
    public void unInitAudioASRManager(Context context){
    }

    @Override
    public IAudioASRManager getAIVoiceASRManager(Context context) {
        return new DefaultAudioASRManager();
    }

    @Override
    public void initAppLaunchMonitor(Application application){

    }

    @Override
    public void startMemoryLeakMonitor(String path){

    }

    @Override
    public IVersionUpdateManager getVersionUpdateManager() {
        return new DefaultVersionUpdateManager();
    }

    /**
     * Returns null, so COS upload and download are unavailable with this implementation.
     */
    @Override
    public ICosFunctionManager getCosFunctionManager() {
        return null;
    }

    @Override
    public void initDataReport(Context context, String versionName, String versionCode) {

    }

    @Override
    public void onEventReport(boolean realtime, String eventId, Map<String, String> props) {

    }
}
