/*
 * Backs the TTS voice management screen. It exposes LiveData streams for the user-created voice
 * config, the downloaded theme voices, the chosen voice id, tab visibility and toast text, and it
 * routes screen actions to the settings model, DownloadTtsManager and ServiceManager services.
 * User-created voices arrive through fetchUserCreatedTts or reloadUserCreatedTts into
 * configInfoLiveData. removeVoiceInfo and refreshUserCreatedList edit that object in place, repost
 * it and persist it through saveUserCreatedConfig. A cloud delete ends in onDeleteVoiceResult, and
 * the deleting flag blocks a second request while one is pending.
 */
package com.tencent.navibiz.setting.tts;

import android.text.TextUtils;

import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.VoiceUserCreatedConfigInfo;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.tsdm.usercenter.customvoice.DeleteVoiceReq;
import com.tencent.tsdm.usercenter.customvoice.VoiceData;

import java.util.ArrayList;
import java.util.List;

import tts.DownloadTtsManager;
import voice.TtsConfig2;

/**
 * <p>TTS语音管理页面ViewModel层
 */
public class MineTTSSquareViewModel extends BaseViewModel {
    private final String TAG = "MineTTSSquareViewModel";
    /**
     * Holds the user-created voice config. removeVoiceInfo and refreshUserCreatedList mutate the
     * object read from here, or the model's cached config when this is empty, and then post it
     * back.
     */
    public UnPeekLiveData<VoiceUserCreatedConfigInfo> configInfoLiveData = createUnPeekLiveData();
    public UnPeekLiveData<List<ThemeTtsBean>> themeTtsLiveData = createUnPeekLiveData();
    public UnPeekLiveData<Integer> visibilityLiveData = createUnPeekLiveData();
    public UnPeekLiveData<Resource<String>> messageLiveData = createUnPeekLiveData();
    public UnPeekLiveData<Resource<String>> selectedVoiceLiveData = createUnPeekLiveData();
    /**
     * Assigned once in the constructor from the SettingTtsModel singleton. Most methods null-check
     * it and log instead of throwing; chooseTts uses it directly.
     */
    public UserCreatedTTSView model;
    // 用于在主线程投递拉取云端数据的任务
    public UIHandler uiHandler = new UIHandler();
    /**
     * One Runnable instance is kept in a field, so the object posted by reloadUserCreatedTts is
     * the same object onCleared removes.
     */
    public Runnable reloadRunnable = this::fetchUserCreatedTts;
    // 删除进行中标志，防止重复点击
    public volatile boolean deleting = false;

    public MineTTSSquareViewModel() {
        model = SettingTtsModel.getInstance();
    }

    /**
     * <p>校验网络，无网时发出 toast 并返回 false。
     */
    public final boolean ensureNetworkAvailable() {
        if (!isNetworkAvailable()) {
            // The toast text travels as the success payload of a Resource. Callers only return on
            // false, because the user has already been told.
            messageLiveData.postValue(Resource.success("网络不可用, 请稍后重试"));
            return false;
        }
        return true;
    }

    public void refreshChosenVoice() {
        if (model == null) {
            TLog.e(TAG, "mModel is null");
            return;
        }
        model.refreshVoiceList();
    }

    /**
     * <p>删除自创语音: 云端优先, 云端删不掉(且网络正常)才本地降级.
     */
    public void deleteUserCreatedTts(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo voiceInfo, Runnable onDeleteSuccess) {
        if (voiceInfo == null || voiceInfo.getVoiceData() == null) {
            TLog.e(TAG, "deleteUserCreatedVoiceCloud: voiceInfo is null");
            messageLiveData.postValue(Resource.success("删除失败，数据异常"));
            return;
        }
        // Set before the cloud request and cleared in onDeleteVoiceResult, so taps made while a
        // request is pending are dropped without a toast.
        if (deleting) {
            TLog.w(TAG, "deleteUserCreatedVoiceCloud: 删除中，忽略重复点击");
            return;
        }
        if (!ensureNetworkAvailable()) {
            TLog.e(TAG, "deleteUserCreatedVoiceCloud: 网络不可用");
            return;
        }
        // The login info is a JSON string. Empty means no user is logged in; otherwise it is
        // parsed only to get the userId for the request.
        String lastLoginUserInfo = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().getUserLoginInfo();
        if (TextUtils.isEmpty(lastLoginUserInfo)) {
            TLog.e(TAG, "deleteUserCreatedVoiceCloud: 未登录");
            messageLiveData.postValue(Resource.success("请先登录"));
            return;
        }
        UserAccountInfo userAccountInfo = GsonUtils.fromJson(lastLoginUserInfo, UserAccountInfo.class);
        VoiceData voiceData = voiceInfo.getVoiceData();
        DeleteVoiceReq deleteVoiceReq = new DeleteVoiceReq();
        deleteVoiceReq.voiceId = voiceData.voiceId;
        deleteVoiceReq.userId = userAccountInfo.userId;
        // Raised only after every early return has passed, so a rejected tap never leaves the flag
        // stuck on.
        deleting = true;
        TLog.d(TAG, "deleteUserCreatedVoiceCloud: 开始云端删除 voiceId=" + deleteVoiceReq.voiceId + ", userId=" + deleteVoiceReq.userId);
        ServiceManager.getInstance().getUserCenterService().deleteVoiceTask(deleteVoiceReq, (requestMessage) ->
                onDeleteVoiceResult(deleteVoiceReq, voiceInfo, onDeleteSuccess, requestMessage));
    }

    /**
     * Handles three outcomes. If the cloud succeeds (errorCode 0), the entry is removed locally.
     * If the cloud fails while the network is up, e.g. errorCode 5, the entry is still removed
     * locally. If the cloud fails with no network, a toast is posted and the entry is kept. A null
     * message counts as failure and is logged as -1 or "null".
     */
    private void onDeleteVoiceResult(DeleteVoiceReq deleteVoiceReq, VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo voiceInfo, Runnable onDeleteSuccess, ReturnMessage requestMessage) {
        deleting = false;
        // errorCode==0 视为云端删除成功
        boolean cloudOk = requestMessage != null && requestMessage.errorCode == 0;
        if (cloudOk) {
            TLog.d(TAG, "deleteUserCreatedVoiceCloud: 云端删除成功 voiceId=" + deleteVoiceReq.voiceId);
        } else {
            TLog.w(TAG, "deleteUserCreatedVoiceCloud: 云端删除失败 voiceId=" + deleteVoiceReq.voiceId + ", errorCode=" + (requestMessage == null ? "null" : requestMessage.errorCode) + ", 仍继续本地删除");
        }
        // 不过度解释错误码: 仅靠"网络通不通"分流，网络正常一律降级本地删除
        if (!cloudOk && ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            TLog.w(TAG, "deleteUserCreatedVoiceCloud: 云端删除失败但网络正常 voiceId=" + deleteVoiceReq.voiceId + ", errorCode=" + (requestMessage == null ? -1 : requestMessage.errorCode) + ", 判定为云端已不存在,降级本地删除");
        } else if (!cloudOk) {
            TLog.w(TAG, "deleteUserCreatedVoiceCloud: 云端删除失败且当前无网络 voiceId=" + deleteVoiceReq.voiceId + ", errorCode=" + (requestMessage == null ? -1 : requestMessage.errorCode) + ", 保留本地资源");
            messageLiveData.postValue(Resource.success("网络不可用, 请稍后重试"));
            return;
        }
        // 云端成功或网络可用：本地移除（云端失败时作为降级兜底）
        removeVoiceInfo(voiceInfo);
        // Runs only after a local removal, so the no-network branch never triggers the caller's
        // success action.
        if (onDeleteSuccess != null) {
            onDeleteSuccess.run();
        }
    }

    /**
     * <p>保存主题语音，若为当前选中的语音则通知刷新
     */
    public void deleteTts(ThemeTtsBean data, int themeType) {
        if (data == null) {
            TLog.e(TAG, "data is null");
            return;
        }
        // The theme is saved before the model check, so it is persisted even when no model is
        // available to compare the current voice.
        DownloadTtsManager.getInstance().saveTheme(data);
        if (model == null) {
            TLog.e(TAG, "mModel is null");
            return;
        }
        String lastSpeakerId = model.getCurrentVoiceId();
        // Posts the id only when the saved theme is the voice currently in use, so the selection
        // UI refreshes only in that case.
        if (lastSpeakerId != null && TextUtils.equals(lastSpeakerId, data.voiceId)) {
            selectedVoiceLiveData.postValue(Resource.success(lastSpeakerId));
        }
    }

    /**
     * Null results are only logged, so the LiveData keeps its previous value.
     */
    private void onUserCreatedConfigLoaded(VoiceUserCreatedConfigInfo voiceUserCreatedConfigInfo) {
        if (voiceUserCreatedConfigInfo != null) {
            configInfoLiveData.postValue(voiceUserCreatedConfigInfo);
        } else {
            TLog.e(TAG, "data is null");
        }
    }

    /**
     * <p>加载自创语音数据
     */
    public void fetchUserCreatedTts() {
        if (!ensureNetworkAvailable()) {
            return;
        }
        if (model == null) {
            TLog.e(TAG, "mModel is null");
            return;
        }
        // The result comes back through onUserCreatedConfigLoaded; nothing is posted here.
        model.loadCustomVoiceConfig(this::onUserCreatedConfigLoaded);
    }

    /**
     * <p>强制重新加载自创音色列表
     * <p>无网时走缓存，有网时拉取云端
     */
    public void reloadUserCreatedTts() {
        if (model == null) {
            TLog.e(TAG, "mModel is null");
            return;
        }
        if (!ensureNetworkAvailable()) {
            // Offline, the model's cached config is shown. If there is none, an empty config with
            // itemCount 0 is posted so observers still get a value. ensureNetworkAvailable has
            // already posted the toast.
            VoiceUserCreatedConfigInfo cached = model.getCustomVoiceConfig();
            if (cached == null) {
                cached = new VoiceUserCreatedConfigInfo();
                cached.itemCount = 0;
            }
            configInfoLiveData.postValue(cached);
            TLog.w(TAG, "forceReloadUserCreatedConfigInfo: 无网络,走缓存");
            return;
        }
        TLog.d(TAG, "forceReloadUserCreatedConfigInfo: 引擎切换等场景强制拉云端");
        // The posted task runs fetchUserCreatedTts, which checks the network again, so a
        // connection lost before it runs yields a toast and no load.
        uiHandler.post(reloadRunnable);
    }

    /**
     * Each getter returns the matching public field under another name; both give the same
     * LiveData instance.
     */
    public UnPeekLiveData<Integer> getCurrentTabLiveData() {
        return visibilityLiveData;
    }

    public UnPeekLiveData<Resource<String>> getChosenVoiceIdLiveData() {
        return selectedVoiceLiveData;
    }

    public UnPeekLiveData<List<ThemeTtsBean>> getDownloadedTtsLiveData() {
        return themeTtsLiveData;
    }

    public UnPeekLiveData<Resource<String>> getToastLiveData() {
        return this.messageLiveData;
    }

    public UnPeekLiveData<VoiceUserCreatedConfigInfo> getUserCreatedConfigLiveData() {
        return configInfoLiveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // 清理 UIHandler 上的待办任务
        uiHandler.removeCallbacks(reloadRunnable);
    }

    /**
     * 网络是否可用
     *
     * @return true 可用，false 不可用
     */
    public final boolean isNetworkAvailable() {
        return ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
    }

    /**
     * 是否已经登录
     *
     * @return true 已登录，false 未登录
     */
    public boolean isLoggedIn() {
        return ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().isLoginStatus();
    }

    /**
     * 应用 Tts 配置
     */
    public void applyUserCreatedVoice(String displayName, String themeColor, String audioUrl) {
        if (model == null) {
            TLog.e(TAG, "mModel is null");
            return;
        }
        // Only name, color and test-audio URL are set on the new config before it goes to the
        // model.
        TtsConfig2 config = new TtsConfig2();
        config.name = displayName;
        config.color = themeColor;
        config.audioTestUrl = audioUrl;
        model.setTtsConfig(config);
    }

    /**
     * 传入主题TTS列表数据
     *
     * @param themeTTsList 主题TTS
     */
    public void updateDownloadedList(List<ThemeTtsBean> themeTTsList) {
        // A null list is swapped for an empty one, so observers never receive null.
        if (themeTTsList == null) {
            themeTTsList = new ArrayList<>();
        }
        List<ThemeTtsBean> itemList = themeTTsList;

        themeTtsLiveData.postValue(itemList);
    }

    /**
     * <p>本地移除音色条目(云端删除成功后也调用)
     */
    public final void removeVoiceInfo(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo voiceInfo) {
        // The LiveData value is preferred; the model's cache is used only when nothing has been
        // posted yet.
        VoiceUserCreatedConfigInfo voiceUserCreatedConfigInfo = configInfoLiveData.getValue();
        if (voiceUserCreatedConfigInfo == null) {
            if (model != null) {
                voiceUserCreatedConfigInfo = model.getCustomVoiceConfig();
            }
        }
        if (voiceUserCreatedConfigInfo == null) {
            return;
        }
        List<VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo> voiceList = voiceUserCreatedConfigInfo.getVoiceInfos();
        if (voiceList == null) {
            return;
        }
        String speakerId = voiceInfo.getSpeakerId();
        int size = voiceList.size();
        // Only the first entry with a matching speaker id is removed. The break ends the loop
        // right after the removal, so the size read before the loop is never used past the
        // shortened list.
        for (int i = 0; i < size; i++) {
            VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo vo = voiceList.get(i);
            if (vo == null) {
                continue;
            }
            if (TextUtils.equals(vo.getSpeakerId(), speakerId)) {
                voiceList.remove(i);
                break;
            }
        }
        // itemCount is resynced from the list, so it also corrects a stale count even when no
        // entry matched.
        voiceUserCreatedConfigInfo.itemCount = voiceList.size();
        // If the removed voice was the chosen one, the choice is cleared to null here.
        // refreshUserCreatedList uses "" instead.
        if (TextUtils.equals(voiceUserCreatedConfigInfo.getChoosedId(), speakerId)) {
            voiceUserCreatedConfigInfo.setChoosedId(null);
        }
        configInfoLiveData.postValue(voiceUserCreatedConfigInfo);
        // The list is posted first and then persisted to the model, so the screen and the stored
        // config hold the same edited object.
        saveUserCreatedConfig(voiceUserCreatedConfigInfo);
    }

    public void refreshUserCreatedList() {
        VoiceUserCreatedConfigInfo voiceUserCreatedConfigInfo = configInfoLiveData.getValue();
        if (voiceUserCreatedConfigInfo == null) {
            if (model != null) {
                voiceUserCreatedConfigInfo = model.getCustomVoiceConfig();
            }
        }
        if (voiceUserCreatedConfigInfo == null) {
            TLog.e(TAG, "voiceUserCreatedConfigInfo is null");
            return;
        }
        // The selection is cleared in two places: the config-level id and each entry's chosen
        // flag. Null entries in the list are not skipped here.
        voiceUserCreatedConfigInfo.setChoosedId("");
        List<VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo> voiceInfos = voiceUserCreatedConfigInfo.getVoiceInfos();
        if (voiceInfos != null && !voiceInfos.isEmpty()) {
            for (VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo info : voiceInfos) {
                info.setChosen(false);
            }
        }
        configInfoLiveData.postValue(voiceUserCreatedConfigInfo);
        saveUserCreatedConfig(voiceUserCreatedConfigInfo);
    }

    /**
     * 保存选择的声音
     */
    public void chooseTts(ThemeTtsBean data) {
        TLog.d(TAG, "saveChosenVoiceItem  data.voiceName=" + data.voiceName);
        // 切换音色前清理 XfReplication payload
        ServiceManager.getInstance().getAdapterService().getTtsManager().clearXfReplicationPayload();
        model.saveVoiceIdAndName(data.voiceId, data.voiceName);
        // Preset voices go through the system default speaker; all others are set by id, name and
        // voiceType, with false as the third argument.
        if (data.isPresetVoice) { //系统默认音色
            setDefaultSpeaker();
        } else {
            //设置音色
            DownloadTtsManager.setTtsSpeaker(data.voiceId, data.voiceName, false, data.voiceType);
        }
        // The confirmation is spoken after the speaker change, e.g. a voice named A is announced
        // as "A设置成功".
        DownloadTtsManager.speakText(data.voiceName + "设置成功");
    }

    /**
     * 设置系统默认说话人
     */
    public final void setDefaultSpeaker() {
        ServiceManager.getInstance().getAdapterService().getTtsManager().setDefaultSpeaker();
    }

    /**
     * 保存当前设置为默认设置
     *
     * @param userCreatedConfigInfo userCreatedConfigInfo
     */
    public void saveUserCreatedConfig(VoiceUserCreatedConfigInfo userCreatedConfigInfo) {
        if (userCreatedConfigInfo == null) {
            TLog.e(TAG, "userCreatedConfigInfo is null");
            return;
        }
        if (model == null) {
            TLog.e(TAG, "mModel is null");
            return;
        }
        // Hands the edited config to the model, which is the store that removeVoiceInfo,
        // refreshUserCreatedList and reloadUserCreatedTts read from through getCustomVoiceConfig.
        model.setCustomVoiceConfig(userCreatedConfigInfo);
    }

}
