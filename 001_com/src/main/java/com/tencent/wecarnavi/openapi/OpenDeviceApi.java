/*
 * Setters and lifecycle hooks a host platform calls to configure navigation: storage path, device
 * and MAC identifiers, audio stream types, volume, mirror screen and session keys, each forwarded
 * to the matching manager or static config. onSystemSuspend and onSystemWakeup cooperate through
 * the preference acc_off_is_navi in "AccChangedCache": suspend records whether the app was in the
 * foreground, and wakeup, if the flag is set, clears it and starts MainActivity with a
 * continue-navigation URI. Suspend also reports the active map's request counts to statistics.
 */
package com.tencent.wecarnavi.openapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapView;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapViewManager;
import com.tencent.wecarbase.SdkManager;
import com.tencent.wecarbase.callback.UniqueIdCallback;
import com.tencent.wecarbase.cloud.SessionKeyStore;
import com.tencent.wecarbase.cloud.SignatureUtils;
import com.tencent.wecarbase.trace.TraceManager;
import com.tencent.wecarnavi.MainActivity;
import com.tencent.wecarnavi.NaviApplication;
import com.tencent.wecarnavi.asr.AsrManager;
import com.tencent.wecarnavi.asr.NaviStatusSender;
import com.tencent.wecarnavi.feedback.FeedbackRecorder;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.NaviConfig;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.volume.VolumeManager;
import com.tencent.wecarnavi.navisdk.common.database.DatabaseConfig;
import com.tencent.wecarnavi.navisdk.common.database.DatabaseManager;
import com.tencent.wecarnavi.navisdk.fastui.mirror.MirrorScreenConfig;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.StorageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.StreamTypeConfig;
import com.tencent.wecarnavi.navisdk.utils.common.path.PathManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OpenDeviceApi {

    public static final String TAG = OpenDeviceApi.class.getSimpleName();

    public void setPrivateDataStoragePath(String path) {
        PathManager.getInstance().setStoragePath(AppUtils.getContext(), path);

        // A fresh DatabaseConfig replaces the one held by DatabaseManager, so databases follow the
        // same path as PathManager.
        DatabaseConfig db = new DatabaseConfig(AppUtils.getContext());
        db.setStoragePath(path);
        DatabaseManager.setConfig(db);

        //支持平台动态设置私有数据文件夹的存储路径
        NaviConfig.privateDataPath = path;
    }

    public String getAppSdcardPath() {
        return StorageUtils.getAppSdcardPath();
    }

    public String getAppOfflineDataPath() {
        return StorageUtils.getAppOfflineDataPath();
    }

    public void setDeviceId(String deviceId) {
        // Null or empty ids are ignored, so the previously set id stays in effect.
        if (!TextUtils.isEmpty(deviceId)) {
            PackageUtils.setDeviceId(deviceId);
        }
    }

    public void setWifiMacAddr(String macAddr) {
        // The same address goes to both PackageUtils classes: as extra info in the navigation one
        // and as the custom MAC in the base one.
        PackageUtils.setExtraInfo(macAddr);
        com.tencent.wecarbase.utils.PackageUtils.setCustomMacAddress(macAddr);
    }

    public void setNetworkSettingOnClickListener(View.OnClickListener listener) {
        NetworkUtils.getInstance().setNetworkSettingClickListener(listener);
    }

    public void onSystemSuspend() {
        final SharedPreferences.Editor edit = NaviApplication.getInstance().getSharedPreferences("AccChangedCache", 0).edit();
        if (NaviApplication.isForeground()) {
            edit.putBoolean("acc_off_is_navi", true);
        } else {
            edit.putBoolean("acc_off_is_navi", false);
        }
        // commit writes synchronously, so the flag is stored before collectActionDB runs and
        // before this method returns.
        edit.commit();
        collectActionDB();
    }

    @Deprecated
    public void setUniqueId(String key, String value) {
        // Both key and value must be non-empty, or nothing is stored.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            PackageUtils.putExtra(key, value);
        }
    }

    public void setUniqueIds(Map<String, String> uids) {
        PackageUtils.putExtras(uids);
    }

    public void enableWifiScanControl() {
        TraceManager.getInstance().enableWifiScanControl();
    }

    public void onSystemWakeup() {
        final SharedPreferences sharedPreferences = NaviApplication.getInstance().getSharedPreferences("AccChangedCache", 0);
        // Defaults to false, so a wakeup with no recorded suspend starts nothing.
        final boolean naviOn = sharedPreferences.getBoolean("acc_off_is_navi", false);
        final Intent intent2 = new Intent(NaviApplication.getInstance(), MainActivity.class);
        if (naviOn) {
            // Cleared before launching, so a second wakeup does not start the activity again.
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("acc_off_is_navi", false);
            edit.commit();
            intent2.setData(Uri.parse("Tnavi://continueNavi?showTip=true"));
            intent2.setAction("com.tencent.wecar.navi.intentapi");
            // Required when starting an activity from the application context rather than from an
            // Activity.
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NaviApplication.getInstance().startActivity(intent2);
        }
    }

    public void setBaseKeepAlive(boolean keepAlive) {
        SdkManager.getInstance().setKeepAlive(keepAlive);
    }

    private void collectActionDB() {
        Bundle request;
        int demSyncAllRequestCount;
        int demSyncAllRequestFailCount;
        HashMap<String, String> map;
        MapView activeMapView = MapViewManager.getInstance().getActiveMapView();
        // Nothing is reported unless there is an active map view and its map returns a statistics
        // bundle.
        if (activeMapView != null && (request = activeMapView.getMap().getRequestStatistics()) != null) {
            map = new HashMap<String, String>();
            demSyncAllRequestCount = request.getInt("request_count", 0);
            demSyncAllRequestFailCount = request.getInt("request_fail_count", 0);
            // The same map is reused and the second put replaces count. Example: request_count 12
            // and request_fail_count 3 report "12" under "1131", then "3" under "1132".
            map.put("count", String.valueOf(demSyncAllRequestCount));
            NaviSdk.getStatistics().report("dia", "1131", map);
            map.put("count", String.valueOf(demSyncAllRequestFailCount));
            NaviSdk.getStatistics().report("dia", "1132", map);
        }
    }

    public String generateSigForHttpPost(String url, JSONObject object) {
        return SignatureUtils.generateSig(url, object);
    }

    public void UpdateSessionKey(String sKey, long nonce) {
        // Only the nonce is logged; GetSessionKey logs whether the key is empty, never the key
        // itself.
        Logger2.debug(TAG, " updateSessionKey nonce = " + nonce);
        SessionKeyStore.getInstance().updateSessionKey(sKey, nonce);
    }

    public String GetSessionKey() {
        String sKey = SessionKeyStore.getInstance().getSessionKey();
        Logger2.debug(TAG, " GetSessionKey sKey empty = " + TextUtils.isEmpty(sKey));
        return sKey;
    }

    public long GetNonce() {
        long nonce = SessionKeyStore.getInstance().getNonce();
        Logger2.debug(TAG, "GetNonce nonce= " + nonce);
        return nonce;
    }

    public void setNaviStatusBroadCastSender(NaviStatusSender sender) {
        // A null sender is ignored, so the sender set before stays in effect.
        if (null != sender) {
            AsrManager.getInstance().setNaviStatusSender(sender);
        }
    }

    public void setStreamType(int streamType) {
        Logger2.debug(TAG, "navigation tts stream type = " + streamType);
        StreamTypeConfig.setNaviStreamType(streamType);
    }

    public void setFeedbackStreamType(int streamType) {
        Logger2.debug(TAG, "feedback tts stream type = " + streamType);
        StreamTypeConfig.setFeedbackStreamType(streamType);
    }

    public void setRecordStreamType(int streamType) {
        Logger2.debug(TAG, "record stream type = " + streamType);
        StreamTypeConfig.setRecordStreamType(streamType);
    }

    public void setAudioRecorderThreshold(short thd) {
        FeedbackRecorder.setThreshold(thd);
    }

    public void setAudioManagerType(int type) {
        Logger2.debug(TAG, "audioManager type = " + type);
        VolumeManager.getInstance().setAudioManagerType(type);
    }

    public void setVolumeStepNum(int num) {
        Logger2.debug(TAG, "volume step num = " + num);
        VolumeManager.getInstance().setVolumeStepNum(num);
    }

    public void setUniqueIdCallback(UniqueIdCallback callback) {
        PackageUtils.setStatsReporter(callback);
    }

    public void setMirrorFullScreenSupport(int ratio, int slide) {
        // The flag is set even when ratio or slide is not positive; then MirrorScreenConfig keeps
        // its current values, e.g. (0, 5) changes only the flag.
        NaviConfig.mirrorFullScreenSupport = true;
        if (ratio > 0 && slide > 0) {
            MirrorScreenConfig.getInstance().setRatio(ratio);
            MirrorScreenConfig.getInstance().setSlide(slide);
        }
    }

    public void setTunnelSpeakOn(boolean isPlaySpeak) {
        NaviSdk.getSettingApi().setTunnelSpeakOn(isPlaySpeak);
    }
}
