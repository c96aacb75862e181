/*
 * Collects the partner-supplied capabilities the app reaches through one IProvider: push, mini app
 * launch and close, user identity, crash reporting setup, exception reports, speech recognition
 * managers, launch and memory-leak monitoring, version updates, COS file transfer and event
 * reporting. DefaultPartnerService implements it with empty bodies and null, false or fixed
 * results.
 */
package com.tencent.navicommon.service.partner;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.service.IProvider;
import com.tencent.navicommon.service.adapter.base.IPushManager;
import com.tencent.navicommon.service.asr.IAudioASRManager;
import com.tencent.navicommon.service.partner.bean.UserInfo;
import com.tencent.navicommon.service.partner.cos.ICosFunctionManager;
import com.tencent.navicommon.service.partner.versionupdate.IVersionUpdateManager;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * <p>Description: 合作方行为接口 的抽象 </p>
 */
public interface INaviPartnerService extends IProvider {
    IPushManager getPushManager();

    void unInitPushManager();

    /**
     * context and appId carry non-null annotations; miniAppUserName and callback may be null as
     * far as the signature says.
     */
    void launchWMPFMiniApp(@NonNull Context context, @NotNull String appId, String miniAppUserName, IResultCallback<Void> callback);

    void closeWMPFMiniApp();

    boolean isWeChatAlive();

    boolean launchWeChatShareMiniProgram(Context context, String wechatSharedMiniProgramAppId,
                                         String userName, String miniProgramPagePath, String appId);

    boolean isFirstOpenWechatIfNoLogin(Context context);

    /**
     * The same identity is offered two ways: through a callback here, and returned directly by the
     * no-argument overload below.
     */
    void getUserInfo(IResultCallback<UserInfo> callback);

    UserInfo getUserInfo();

    void initBuglyAndVelleVel(Context context, String betaPgyUrl, String bugIdWECAR, int channel,
                              String bugIdNavi, boolean debug, boolean report, boolean enable);

    void updateBuglyDeviceId(Context context, String deviceId);

    void reportException(Thread t, Throwable e, String bugId, byte[] bugLog);

    IAudioASRManager getAudioASRManager(Context context);

    void unInitAudioASRManager(Context context);

    IAudioASRManager getAIVoiceASRManager(Context context);

    void initAppLaunchMonitor(Application application);

    void startMemoryLeakMonitor(String path);

    IVersionUpdateManager getVersionUpdateManager();

    /**
     * The default implementation returns null here, so callers cannot assume a manager is present.
     */
    ICosFunctionManager getCosFunctionManager();

    void initDataReport(Context context, String versionName, String versionCode);

    void onEventReport(boolean realtime, String eventId, Map<String, String> props);
}
