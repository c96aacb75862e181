/*
 * Builds the voice-package list for the TTS settings screen and keeps the user's self-created
 * voices in sync, through one lazily created singleton. loadThemeTtsList moves to the thread pool
 * and fetches the remote voice list when the network is up, falling back to the cached response.
 * It turns the list into ThemeTtsBean rows (a basic header and default voice, then a header and
 * items per group), fills each row's download state from files on disk and the saved download
 * queue, marks the chosen voice and posts the result to the UI handler. loadCustomVoiceConfig
 * queries the user centre, merges the answer with locally downloaded voices in parseVoiceResult,
 * checks their files, caches the result per engine and posts it. The themeBeans and
 * userCreatedConfig fields are shared between these paths: the default voice is restored
 * automatically only after a theme list has been loaded. The remaining interface methods read or
 * write single VoiceSettings entries.
 */
package com.tencent.navibiz.setting.tts;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.setting.SimpleTtsBean;
import com.tencent.navibiz.bean.setting.TResultCallBack;
import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navibiz.bean.setting.VoiceDataEnum;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.ITtsManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.service.adapter.bean.VoiceUserCreatedConfigInfo;
import com.tencent.navicommon.service.adapter.constant.TtsEngineType;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.offlinedata.NaviVoiceList;
import com.tencent.pangu.offlinedata.NaviVoiceListener;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taes.util.task.UIHandler;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.offlinedata.OfflineDataService;
import com.tencent.tsdm.usercenter.customvoice.VoiceData;
import com.tencent.tsdm.usercenter.customvoice.VoiceResult;
import com.tencent.tsdm.usercenter.customvoice.VoiceTaskReq;

import app.util.AppUtils2;
import app.util.EventReportManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tts.DownloadTtsManager;
import tts.TtsPathUtils;

import voice.TtsConfig2;

public class SettingTtsModel implements UserCreatedTTSView {
    /**
     * Returned by isPaused, set by setPaused and cleared by onContinueNavi; volatile because
     * callers on different threads may touch it.
     */
    public volatile boolean naviVoicePaused;
    /**
     * Written only by setOverview in this class.
     */
    public volatile boolean naviOverview;

    private static final String TAG = "SettingTTSModel";

    /**
     * Every callback that leaves this model through loadThemeTtsList or onVoiceTaskResult is
     * delivered through this handler's post.
     */
    private UIHandler uiHandler = new UIHandler();
    /**
     * Replaced by getCustomVoiceConfig (which may set it to null), parseVoiceResult (never null
     * afterwards) and setCustomVoiceConfig (a deep copy); markDownloadedVoices relies on
     * parseVoiceResult having run first.
     */
    public VoiceUserCreatedConfigInfo userCreatedConfig;


    /**
     * Stays true until the first loadThemeTtsList result arrives, whether or not that result is
     * null. It is passed as the hasNetwork flag, so waiting queue entries are shown as paused only
     * on that first build.
     */
    private volatile boolean firstLoad = true;
    /**
     * Copy of the last non-null list from loadThemeTtsList; markDownloadedVoices restores the
     * preset voice only once this is set.
     */
    private List<ThemeTtsBean> themeBeans;

    /**
     * Holder idiom: the JVM initialises the nested class, and so creates the instance, once and on
     * first use of getInstance.
     */
    public static class InstanceHolder {
        public static SettingTtsModel instance = new SettingTtsModel();
    }

    public static SettingTtsModel getInstance() {
        return SettingTtsModel.InstanceHolder.instance;
    }

    private SettingTtsModel(){

    }
    //从网络加载数据
    @WorkerThread
    public void requestNaviVoiceList2(TResultCallBack<NaviVoiceList> callback) {
        // Asks OfflineDataService for the voice list under a fixed key and reports the request
        // time as an event. A successful response is cached in VoiceSettings. The callback runs on
        // the thread pool and gets either the list or null on any failure; a null callback is
        // skipped.
        long start = System.currentTimeMillis();
        final String  voiceKey = "PanGu";
        TLog.e(TAG, "voiceKey=" + voiceKey);
        OfflineDataService service = TSDM.getInstance().getService(OfflineDataService.class);
        service.requestNaviVoiceList(voiceKey, new NaviVoiceListener() {
            @Override
            public void onResult(ReturnMessage msg, NaviVoiceList realVoiceList) {
                EventReportManager.getInstance().onPanguRequestEvent("ar_navi_settings_request_navi_voice", "voiceKey=" + voiceKey, msg, System.currentTimeMillis() - start);
                TLog.e(TAG, "currentThread=" + Thread.currentThread());
                TLog.e(TAG, "realVoiceList is null?" + (realVoiceList == null));
                TLog.e(TAG, "realVoiceList  msg=", msg);
                // Only a response with error code 0 and a non-null list is cached, so a failed
                // request leaves the earlier cache for the fallbacks in
                // tryLoadAllVoiceDataForAdapter. A response with a null groupList is still cached
                // here, but the callback below receives null for it.
                if (realVoiceList != null && msg != null && msg.errorCode == 0) {
                    SettingManager.VoiceSettings.setCachedSpeakerListData(realVoiceList);
                }
                TLog.e(TAG, "msg=", msg);
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // A null result tells tryLoadAllVoiceDataForAdapter to fall back to
                            // the cached list.
                            if (msg == null || msg.errorCode != 0 || realVoiceList == null || realVoiceList.groupList == null) {
                                //加载失败
                                callback.onGetData(null);
                            } else {
                                callback.onGetData(realVoiceList);
                            }
                        }
                    }
                });

            }
        });
    }


    /**
     * Reads back the same setting that setVoiceListVisible writes.
     */
    @Override
    public boolean hasCustomVoice() {
        return SettingManager.VoiceSettings.isCruiseSpeakModeCamera();
    }

    /**
     * The lambda in onVoiceTaskResult calls this later, so the callback gets userCreatedConfig as
     * it stands when the post runs, not when it was scheduled; engineType is used only for the
     * log.
     */
    private void notifyUserCreatedVoiceData(TResultCallBack callback, int engineType) {
        if (callback != null) {
            TLog.d(TAG, "loadAllUserCreatedVoiceData callback, engineType=" + engineType);
            callback.onGetData(userCreatedConfig);
        }
    }

    /**
     * Rebuilds userCreatedConfig from the cloud result plus any cached entries whose files are on
     * disk. Only voices whose source type matches the current engine are kept (1 when the engine
     * is XF_HD, 0 otherwise). Example: the engine is not XF_HD, the cloud returns A (type 0) and B
     * (type 1), and C (type 0) is downloaded locally but absent from the cloud. A is kept, B is
     * dropped and C is appended, giving itemCount 2.
     */
    private void parseVoiceResult(VoiceResult voiceResult) {
        TLog.d(TAG, "parseVoiceResult");
        VoiceUserCreatedConfigInfo localConfig = getCustomVoiceConfig();
        List<VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo> localDownloadedList = new ArrayList<>();
        if (localConfig != null && localConfig.getVoiceInfos() != null) {
            for (VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo info : localConfig.getVoiceInfos()) {
                if (info == null || info.getVoiceData() == null) {
                    continue;
                }
                if (isVoiceFileExists(info)) {
                    localDownloadedList.add(info);
                }
            }
        }
        userCreatedConfig = localConfig;
        // There is no per-engine cache and no legacy cache, so a fresh config is started.
        if (userCreatedConfig == null) {
            TLog.d(TAG, "new VoiceUserCreatedConfigInfo()");
            userCreatedConfig = new VoiceUserCreatedConfigInfo();
        }
        userCreatedConfig.getVoiceInfos().clear();
        int chosenEngineType = ServiceManager.getInstance().getAdapterService().getTtsManager().getChosenEngineType();
        int expectedVoiceSourceType = chosenEngineType == TtsEngineType.XF_HD.getValue() ? 1 : 0;
        Set<String> cloudSpeakerIdSet = new HashSet<>();
        // With no cloud data the speaker-id set stays empty, so every downloaded local entry of
        // the matching type survives below.
        if (voiceResult == null || voiceResult.voiceDataList == null) {
            TLog.d(TAG, "voiceResult or voiceDataList is null, cloudSpeakerIdSet is empty");
        } else {
            TLog.d(TAG, "parseVoiceResult chosenEngineType=" + chosenEngineType + ", expectedVoiceSourceType=" + expectedVoiceSourceType
                    + ", totalFromCloud=" + voiceResult.voiceDataList.size());
            for (int i = 0; i < voiceResult.voiceDataList.size(); i++) {
                VoiceData voiceData = voiceResult.voiceDataList.get(i);
                if (voiceData.voiceSourceType != expectedVoiceSourceType) {
                    TLog.d(TAG, "filter out: voiceId=" + voiceData.voiceId + ", voiceSourceType=" + voiceData.voiceSourceType);
                    continue;
                }
                VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo voiceUserCreatedInfo = new VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo();
                voiceUserCreatedInfo.setVoiceData(voiceData);
                userCreatedConfig.getVoiceInfos().add(voiceUserCreatedInfo);
                // Speaker ids taken from the cloud are collected so that the local pass below does
                // not add the same voice twice.
                cloudSpeakerIdSet.add(voiceUserCreatedInfo.getSpeakerId());
                TLog.d(TAG, "keep from cloud: id=" + voiceData.voiceId + ", voiceSourceType=" + voiceData.voiceSourceType);
            }
        }
        for (VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo info : localDownloadedList) {
            VoiceData vd = info.getVoiceData();
            // Local entries are filtered by the same source type as the cloud entries.
            if (vd == null || vd.voiceSourceType != expectedVoiceSourceType) {
                continue;
            }
            String speakerId = info.getSpeakerId();
            if (cloudSpeakerIdSet.contains(speakerId)) {
                continue;
            }
            TLog.d(TAG, "keep from local (cloud deleted but local downloaded): id=" + vd.voiceId + ", speakerId=" + speakerId);
            // Both flags are cleared because markDownloadedVoices recomputes them from the files
            // straight after this method.
            info.setDownloaded(false);
            info.setChosen(false);
            userCreatedConfig.getVoiceInfos().add(info);
        }
        userCreatedConfig.itemCount = userCreatedConfig.getVoiceInfos().size();
        TLog.d(TAG, "parseVoiceResult done, finalCount=" + userCreatedConfig.itemCount + ", cloudCount=" + cloudSpeakerIdSet.size()
                + ", localOnlyDownloadedKept=" + (userCreatedConfig.itemCount - cloudSpeakerIdSet.size()));
    }

    @Override
    public void setLoading(boolean loading) {
        // Writes the setting that isUsingCustomVoice reads back.
        SettingManager.VoiceSettings.setCruiseBackstageSpeak(loading);
    }

    /**
     * The order matters. Parsing guarantees a non-null userCreatedConfig for markDownloadedVoices,
     * and the config is cached only after its downloaded and chosen flags are set. The result
     * reaches the caller on the UI handler.
     */
    private void onVoiceTaskResult(TResultCallBack callback, VoiceResult voiceResult) {
        parseVoiceResult(voiceResult);
        markDownloadedVoices();
        int engineType = getCurrentEngineType().getValue();
        SettingManager.VoiceSettings.setCachedVoiceUserCreatedResponse(userCreatedConfig, engineType);
        uiHandler.post(() -> notifyUserCreatedVoiceData(callback, engineType));
    }

    /**
     * Sets the downloaded flag on each user-created voice whose file exists, and the chosen flag
     * on the downloaded voice whose speaker id equals the current voice id. The file is looked up
     * with findSpeakerFile when the resolved engine value is 0; otherwise it is built from that
     * engine's resource directory and file name.
     */
    private void markDownloadedVoices() {
        String choosedId = getCurrentVoiceId();
        userCreatedConfig.setChoosedId(choosedId);
        boolean isChoosedExist = false;
        for (VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo uci : userCreatedConfig.getVoiceInfos()) {
            uci.setDownloaded(false);
            uci.setChosen(false);
            int voiceType = resolveEngineType(uci.getVoiceData());
            File voiceFile;
            if (voiceType == 0) {
                voiceFile = TtsPathUtils.findSpeakerFile(uci.getSpeakerId());
            } else {
                voiceFile = new File(TtsPathUtils.getResourceDir(voiceType), TtsPathUtils.getSpeakerFileName(uci.getSpeakerId(), voiceType));
            }
            if (voiceFile != null && voiceFile.exists() && voiceFile.isFile()) {
                uci.setDownloaded(true);
                TLog.d(TAG, "语音资源存在:" + uci.getSpeakerId() + " voiceType=" + voiceType);
                if (choosedId.equals(uci.getSpeakerId())) {
                    TLog.d(TAG, "被选中的id:" + uci.getSpeakerId());
                    uci.setChosen(true);
                    isChoosedExist = true;
                }
            }
        }
        // The first boolean logged is the negation of isChoosedExist, i.e. whether the chosen
        // voice is missing.
        TLog.d(TAG, "语音资源存在:" + !isChoosedExist + " " + isAutoRestoreEnabled() + "  " + (themeBeans != null));
        //选中的语音文件不存在时，恢复到默认语音包
        if (!isChoosedExist && isAutoRestoreEnabled() && themeBeans != null) {
            deleteVoiceFiles(choosedId);
            restorePresetVoice(themeBeans);
            DownloadTtsManager.speakText("已恢复默认语音包");
        }
    }

    /**
     * Removes both possible files for the id: the one findSpeakerFile locates and the one named
     * for engine value 1 in its resource directory. The delete result is only logged, so a failed
     * delete goes unnoticed.
     */
    private void deleteVoiceFiles(String choosedId) {
        File file = TtsPathUtils.findSpeakerFile(choosedId);
        if (file != null && file.exists() && file.isFile()) {
            TLog.d(TAG, "delete xf irf result=" + file.delete() + " path=" + file.getAbsolutePath());
        }
        File zpFile = new File(TtsPathUtils.getResourceDir(1), TtsPathUtils.getSpeakerFileName(choosedId, 1));
        if (zpFile.exists() && zpFile.isFile()) {
            TLog.d(TAG, "delete zp trf result=" + zpFile.delete() + " path=" + zpFile.getAbsolutePath());
        }
    }

    /**
     * The user-centre callback thread runs onVoiceTaskResult directly; only the final notification
     * is moved to the UI thread.
     */
    private void queryVoiceTask2(VoiceTaskReq req, TResultCallBack<VoiceUserCreatedConfigInfo> callback) {
        ServiceManager.getInstance().getUserCenterService().queryVoiceTask(req, (voiceResult) -> {
            onVoiceTaskResult(callback, voiceResult);
        });
    }



    /**
     * When auto-restore is on, nothing is marked as chosen. Otherwise the voice item whose voiceId
     * equals the stored current id is marked. If the id is empty or matches no item,
     * restorePresetVoice marks the preset voice and saves it as current. Example: current id "x"
     * is absent from the list, so the preset is chosen and its id and name are written to
     * settings.
     */
    private void markChosenVoice(List<ThemeTtsBean> data) {
        if (isAutoRestoreEnabled()) {
            for (ThemeTtsBean themeTtsBean : data) {
                themeTtsBean.isChosen = false;
            }
        } else {
            String choosedId = getCurrentVoiceId();
            if (!TextUtils.isEmpty(choosedId)) {
                boolean isExist = false;
                for (ThemeTtsBean bean : data) {
                    if (!bean.isVoiceItem() || bean.voiceId == null || !bean.voiceId.equals(choosedId)) {
                        bean.isChosen = false;
                    } else {
                        isExist = true;

                        bean.isChosen = true;
                    }
                }
                if (!isExist) {
                    restorePresetVoice(data);
                }
            } else {
                restorePresetVoice(data);
            }
        }

    }

    /**
     * Appends to result, and returns result itself: for each group with at least one entry, a
     * header row and then one bean per non-null item. Groups that are null or empty get no header.
     */
    @WorkerThread
    private List<ThemeTtsBean> fillThemeGroups(@NonNull List<ThemeTtsBean> result, @NonNull NaviVoiceList naviList, @Nullable List<SimpleTtsBean> downloadStateList, boolean hasNetwork) {
        for (NaviVoiceList.NaviVoiceGroup voiceGroup : naviList.groupList) {
            if (voiceGroup == null || voiceGroup.voiceList == null || voiceGroup.voiceList.size() == 0) {
                continue;
            }
            result.add(new ThemeTtsBean(voiceGroup.groupName));
            for (NaviVoiceList.NaviVoiceItem voiceItem : voiceGroup.voiceList) {
                if (voiceItem == null) {
                    continue;
                }
                // The id comes from the item's URL, not from a field of the item, and may be null
                // when parsing fails.
                String voiceId = getRealVoiceId(voiceItem);

                ThemeTtsBean ttsBean = new ThemeTtsBean(voiceId, voiceItem.title, voiceItem.voiceBackgroundImage, voiceItem.voiceSize, false);
                ttsBean.category = voiceGroup.groupName;
                ttsBean.voiceMd5 = voiceItem.voiceMd5;
                ttsBean.voiceSize = voiceItem.voiceSize;
                ttsBean.voiceUrl = voiceItem.voiceUrl;
                ttsBean.introduceUrl = voiceItem.introduceUrl;
                ttsBean.isPresetVoice = false;
                ttsBean.voiceType = voiceItem.voiceType;
                // The background resource is looked up by the derived id, so a null id falls to
                // whatever findBgResIdByVoiceId returns for it.
                ttsBean.bgResId = VoiceDataEnum.findBgResIdByVoiceId(ttsBean.voiceId);

                fillVoiceItemDownloadState(ttsBean, downloadStateList, hasNetwork);
                result.add(ttsBean);
            }
        }
        return result;
    }


    /**
     * Derives a voice id from the item's URL. For voiceType 0 it is the last path segment without
     * its final extension: ".../abc.zip" gives "abc", and ".../.zip" stays whole because dotIndex
     * must be above 0. For other types it is the text between the first two underscores after the
     * last slash: ".../pkg_abc_v2.zip" gives "abc". A null URL or a missing second underscore
     * throws inside the try, and null is returned.
     */
    public static String getRealVoiceId(NaviVoiceList.NaviVoiceItem voiceItem) {
        String result = null;
        if (voiceItem.voiceType == 0) {
            String url = voiceItem.voiceUrl;
            try {
                String filename = url.substring(url.lastIndexOf("/") + 1);
                int dotIndex = filename.lastIndexOf(".");
                if (dotIndex > 0) {
                    filename = filename.substring(0, dotIndex);
                }
                TLog.d(TAG, "getRealVoiceId: XF voice, VCN from zip filename=" + filename);
                return filename;
            } catch (Exception e) {
                TLog.e(TAG, "getRealVoiceId: XF voice parse error", e);
                return null;
            }
        }
        String url = voiceItem.voiceUrl;
        try {
            int start = url.indexOf("_", url.lastIndexOf("/")) + 1;
            int end = url.indexOf("_", start);
            result = url.substring(start, end);
        } catch (Exception e) {
            e.printStackTrace();
            TLog.e(TAG, "getRealVoiceId", e);
        }
        return result;
    }


    /**
     * 填充语音下载状态
     *
     * @param voiceData          ThemeTtsBean
     * @param queue              保存的语音包下载队列
     * @param hasNetwork         为true时，下载中或等待中的语音包显示为暂停
     */
    @WorkerThread
    public void fillVoiceItemDownloadState(@NonNull ThemeTtsBean voiceData, @Nullable List<SimpleTtsBean> queue, boolean hasNetwork) {
        // Sets downloadState and downloadProgress from the file and the queue. A missing file
        // gives 1 unless the queue holds 5 or 3. An existing zipped file (voiceType 0) gives 2
        // without any check. Other files give 2 only when both size and MD5 match; otherwise the
        // state is partial and the progress is the file's share of voiceSize. Example: a
        // 500000-byte file with voiceSize 2000000 gives progress 25.
        boolean isZipped = voiceData.voiceType == 0;

        File downloadFile;
        if (isZipped) {
            downloadFile = TtsPathUtils.findSpeakerFile(String.valueOf(voiceData.voiceId));
        } else {
            downloadFile = TtsPathUtils.getSpeakerFile(String.valueOf(voiceData.voiceId), voiceData.voiceType);
        }
        TLog.d(TAG, "fillVoiceItemDownloadState data.name=" + voiceData.voiceName + ", voiceType=" + voiceData.voiceType + ", file=" + downloadFile);
        TLog.d(TAG, "fillVoiceItemDownloadState  data.downloadState=" + voiceData.getDownloadStateStr());
        if (downloadFile == null || !downloadFile.exists() || !downloadFile.isFile()) {
            TLog.d(TAG, "fillVoiceItemDownloadState file not exists");
            SimpleTtsBean simpleTtsBean = findDownloadState(queue, voiceData.voiceId);
            if (simpleTtsBean == null) {
                //不在下载列表里面，使用默认状态
                voiceData.downloadState = 1;
                voiceData.downloadProgress = 0;
            } else {
                if (simpleTtsBean.getDownloadState() == 5) {
                    TLog.d(TAG, "fillVoiceItemDownloadState  DOWNLOAD_WAITING state name=" + voiceData.voiceName);
                    // When hasNetwork is false the queued state is copied as is.
                    voiceData.downloadState = hasNetwork ? 3 : simpleTtsBean.downloadState;
                } else if (simpleTtsBean.getDownloadState() == 3) {
                    TLog.d(TAG, "fillVoiceItemDownloadState  DOWNLOAD_PAUSED state name=" + voiceData.voiceName);
                    voiceData.downloadState = 3;
                } else {
                    TLog.d(TAG, "fillVoiceItemDownloadState  NOT_DOWNLOADED state name=" + voiceData.voiceName);
                    voiceData.downloadState = 1;
                }
                voiceData.downloadProgress = 0;
            }
        } else {
            TLog.d(TAG, "fillVoiceItemDownloadState file exists");
            if (isZipped) {
                voiceData.downloadState = 2;
                voiceData.downloadProgress = 100;
            } else {
                //校验大小和md5以确定当前是否已经下载完成
                String md5 = FileUtil.getFileMD5ToString(downloadFile);
                // Computed in float, and guarded so that a voiceSize of 0 gives 0 instead of
                // dividing by zero.
                int downloadProgress = voiceData.voiceSize > 0 ? (int) ((float) downloadFile.length() * 100.0F / (float) voiceData.voiceSize) : 0;
                if (downloadFile.length() == voiceData.voiceSize && md5.equals(voiceData.voiceMd5)) {
                    TLog.d(TAG, "fillVoiceItemDownloadState  md5 equals");
                    voiceData.downloadState = 2;
                    voiceData.downloadProgress = 100;
                } else {
                    SimpleTtsBean simpleTtsBean = findDownloadState(queue, voiceData.voiceId);
                    if (simpleTtsBean == null) {
                        TLog.d(TAG, "fillVoiceItemDownloadState not found in downloadStateList. name=" + voiceData.voiceName);
                        // A partial file with no queue entry is shown with state 3 and its real
                        // progress.
                        voiceData.downloadState = 3;
                        voiceData.downloadProgress = downloadProgress;
                    } else {
                        if (simpleTtsBean.getDownloadState() == 4) {
                            // A queued state of 4 is shown as 3 while hasNetwork is true; any
                            // other queued state is copied unchanged.
                            voiceData.downloadState = hasNetwork ? 3 : simpleTtsBean.downloadState;
                        } else {
                            voiceData.downloadState = simpleTtsBean.downloadState;
                        }
                        voiceData.downloadProgress = downloadProgress;
                    }
                }
            }
        }
    }


    /**
     * The default voice bean is always reported with state 2, with no file check, and its size
     * comes from getDefaultVoiceResSize.
     */
    public ThemeTtsBean createDefaultVoiceBean() {
        ThemeTtsBean defaultDataBean = new ThemeTtsBean(VoiceDataEnum.DEFAULT_VOICE, getDefaultVoiceResSize(), true);
        defaultDataBean.downloadState = 2;
        defaultDataBean.category = AppUtils2.getAppContext().getString(R.string.tts_type_basic);
        return defaultDataBean;
    }

    private long getDefaultVoiceResSize() {
        // If the "view_config" entry is unavailable, a built-in byte size is returned instead.
        ViewConfigInfo layoutConfData = (ViewConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo("view_config", ViewConfigInfo.class);
        if (layoutConfData != null) {
            return layoutConfData.defaultVoiceResSize;
        } else {
            return 3941856L;
        }
    }

    /**
     * 是否自动恢复默认语音包
     */
    public boolean isAutoRestoreEnabled() {
        // When this is true, markChosenVoice marks nothing and markDownloadedVoices may switch
        // back to the preset voice.
        return SettingManager.VoiceSettings.isSpeakerType();
    }

    private TtsEngineType getCurrentEngineType() {
        // Every engine value other than XF_HD is treated as ZHIPING_CLASSIC.
        int type = ServiceManager.getInstance().getAdapterService().getTtsManager().getChosenEngineType();
        if (type != TtsEngineType.XF_HD.getValue()) {
            return TtsEngineType.ZHIPING_CLASSIC;
        }
        return TtsEngineType.XF_HD;
    }


    private int resolveEngineType(VoiceData voiceData) {
        // Source type 0 maps to ZHIPING_CLASSIC; null data and every other source type map to
        // XF_HD.
        if (voiceData != null && voiceData.voiceSourceType == 0) {
            return TtsEngineType.ZHIPING_CLASSIC.getValue();
        }
        return TtsEngineType.XF_HD.getValue();
    }

    /**
     * Linear search returning the first entry whose voiceId equals voiceId; returns null for a
     * null list, a null id or no match.
     */
    public SimpleTtsBean findDownloadState(@Nullable List<SimpleTtsBean> ttsList, String voiceId) {
        if (ttsList == null || voiceId == null) {
            return null;
        }
        for (int i = 0; i < ttsList.size(); i++) {
            SimpleTtsBean simpleTtsBean = ttsList.get(i);
            if (simpleTtsBean.voiceId != null && simpleTtsBean.voiceId.equals(voiceId)) {
                return simpleTtsBean;
            }
        }
        return null;
    }


    /**
     * Every list built by buildThemeTtsListFromVoices starts with these two rows: the basic header
     * and the default voice.
     */
    private List<ThemeTtsBean> createBasicVoiceList() {
        List<ThemeTtsBean> list = new ArrayList<>();
        String basic = AppUtils2.getAppContext().getString(R.string.tts_type_basic);
        list.add(new ThemeTtsBean(basic));
        list.add(createDefaultVoiceBean());
        return list;
    }

    /**
     * Uses the same file lookup as markDownloadedVoices: findSpeakerFile for engine value 0,
     * otherwise the resource directory with the type-specific file name.
     */
    private boolean isVoiceFileExists(VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo info) {
        if (info == null || info.getVoiceData() == null) {
            return false;
        }
        int voiceType = resolveEngineType(info.getVoiceData());
        File file;
        if (voiceType == 0) {
            file = TtsPathUtils.findSpeakerFile(info.getSpeakerId());
        } else {
            file = new File(TtsPathUtils.getResourceDir(voiceType), TtsPathUtils.getSpeakerFileName(info.getSpeakerId(), voiceType));
        }
        return file != null && file.exists() && file.isFile();
    }

    public boolean isVoicePackChangeSupported2() {
        // Read from the app feature configuration.
        return AppFeatureConfigManager.getInstance().getConfigInfo().isVoicePackChangeSupported();
    }

    private NaviVoiceList getAssetVoiceListRaw() {
        // Reads the same cached response as getSavedVoiceList.
        return SettingManager.VoiceSettings.getCachedVoiceListResponse();
    }

    private NaviVoiceList getSavedVoiceList() {
        return SettingManager.VoiceSettings.getCachedVoiceListResponse();
    }


    @Override
    public void setVoiceListVisible(boolean isShow) {
        // Stored in the setting that hasCustomVoice returns.
        SettingManager.VoiceSettings.setCruiseSpeakModeCamera(isShow);
    }

    /**
     * Builds the full list: base rows, then group rows with download state from the saved queue,
     * then chosen marking. The marking step can call restorePresetVoice, which writes the current
     * voice to settings and resets the TTS speaker.
     */
    private List<ThemeTtsBean> buildThemeTtsListFromVoices(boolean hasNetwork, @NonNull NaviVoiceList voiceList) {
        List<ThemeTtsBean> result = createBasicVoiceList();
        List<SimpleTtsBean> savedTtsQueue = SettingManager.VoiceSettings.getCachedSpeakerDataQueue();
        TLog.d(TAG, "savedTtsQueue=", savedTtsQueue);
        fillThemeGroups(result, voiceList, savedTtsQueue, hasNetwork);
        markChosenVoice(result);
        return result;
    }

    @Override
    public int getCurrentVoiceType() {
        // Returns the navi speak-mode setting.
        return SettingManager.VoiceSettings.getNaviSpeakMode();
    }

    @Override
    public void loadCustomVoiceConfig(TResultCallBack<VoiceUserCreatedConfigInfo> cb) {
        // Offline, or without stored login info, the method returns without ever calling cb.
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            return;
        }
        VoiceTaskReq request = new VoiceTaskReq();
        String loginInfo = ServiceManager.getInstance().getUserCenterService().getUserInfoRepository().getUserLoginInfo();
        if (TextUtils.isEmpty(loginInfo)) {
            TLog.e(TAG, "没有拿到账号id");
            return;
        }
        // The login info is a JSON string parsed into UserAccountInfo; only its userId is sent
        // with the request.
        UserAccountInfo userAccountInfo = GsonUtils.fromJson(loginInfo, UserAccountInfo.class);
        TLog.d(TAG, "userid=" + userAccountInfo.userId);
        request.userId = userAccountInfo.userId;
        queryVoiceTask2(request, cb);
    }

    @Override
    public VoiceUserCreatedConfigInfo getCustomVoiceConfig() {
        // Tries the cache for the current engine first, then the older engine-independent cache.
        // The field is overwritten even when both are empty and info is null.
        int engineType = getCurrentEngineType().getValue();
        VoiceUserCreatedConfigInfo info = SettingManager.VoiceSettings.getCachedVoiceUserCreatedResponseByEngine(engineType);
        if (info == null) {
            info = SettingManager.VoiceSettings.getCachedUserCreatedVoiceListResponse();
            TLog.d(TAG, "getLocalUserCreatedVoiceData: engine=" + engineType + ", fallback 旧版通用缓存 hit=" + (info != null));
        } else {
            TLog.d(TAG, "getLocalUserCreatedVoiceData: engine=" + engineType + ", from sp");
        }
        userCreatedConfig = info;
        return info;
    }

    @Override
    public void setCustomVoiceConfig(VoiceUserCreatedConfigInfo cfg) {
        // Stored as a Gson deep copy, so later changes to cfg by the caller do not reach the
        // field, and cached under the current engine.
        userCreatedConfig = GsonUtils.deepCopy(cfg, VoiceUserCreatedConfigInfo.class);
        int engineType = getCurrentEngineType().getValue();
        SettingManager.VoiceSettings.setCachedVoiceUserCreatedResponse(userCreatedConfig, engineType);
    }

    /**
     * Marks each preset voice item as chosen and clears every other row. For each preset item it
     * saves an id: the TTS manager's default id for XF_HD, the bean's own id otherwise.
     * setDefaultSpeaker runs once after the loop. Rows from fillThemeGroups have isPresetVoice set
     * to false, so only beans created elsewhere can be chosen here.
     */
    private void restorePresetVoice(List<ThemeTtsBean> data) {
        ITtsManager ttsManager = ServiceManager.getInstance().getAdapterService().getTtsManager();
        int chosenEngineType = getCurrentEngineType() == TtsEngineType.XF_HD ? 1 : 0;
        for (ThemeTtsBean bean : data) {
            if (!bean.isVoiceItem() || !bean.isPresetVoice) {
                bean.isChosen = false;
            } else {
                bean.isChosen = true;
                if (chosenEngineType != 0) {
                    saveVoiceIdAndName(ttsManager.getDefaultVoiceId(), bean.voiceName);
                } else {
                    saveVoiceIdAndName(bean.voiceId, bean.voiceName);
                }
            }

        }
        ttsManager.setDefaultSpeaker();
    }


    @Override
    public boolean isDownloadingAny() {
        // Reads back the setting written by setShowCustomVoiceEntry.
        return SettingManager.VoiceSettings.isCruiseSpeakModeRoadCondition();
    }

    @Override
    public void refreshVoiceList() {
        // Clears the chosen voice info that getCurrentTtsConfig returns and setTtsConfig sets.
        SettingManager.VoiceSettings.setChosenVoiceInfo(null);
    }

    @Override
    public TtsConfig2 getCurrentTtsConfig() {
        return SettingManager.VoiceSettings.getChosenVoiceInfo();
    }

    @Override
    public void setVoiceSwitchChecked(boolean voiceSwitchChecked) {
        // Stored in the setting that isVoiceListLoaded reads.
        SettingManager.VoiceSettings.setCruiseSpeakModeSafeTip(voiceSwitchChecked);
    }

    @Override
    public void setShowCustomVoiceEntry(boolean showCustomVoiceEntry) {
        SettingManager.VoiceSettings.setCruiseSpeakModeRoadCondition(showCustomVoiceEntry);
    }

    @Override
    public void saveVoiceId(String id) {
        // The id is saved through the TTS introduce-URL setter.
        SettingManager.VoiceSettings.setTtsIntroduceUrl(id);
    }

    @Override
    public void saveVoiceIdAndName(String voiceId, String voiceName) {
        // The id is saved with a false flag.
        SettingManager.VoiceSettings.setSpeakerVoiceIdAndType2(voiceId, false);
        SettingManager.VoiceSettings.setSpeakerVoiceName2(voiceName);
        // Reloads userCreatedConfig from the cache and clears its chosen id in memory only; the
        // cleared value is not written back to the cache here.
        if (getCustomVoiceConfig() != null) {
            userCreatedConfig.setChoosedId("");

        }

    }

    @Override
    public String getCurrentVoiceId() {
        // Used both as the chosen id for user-created voices and for theme voice items.
        return SettingManager.VoiceSettings.getSpeakerVoiceId();
    }

    @Override
    public boolean isVoiceListLoaded() {
        // Reads back the setting written by setVoiceSwitchChecked.
        return SettingManager.VoiceSettings.isCruiseSpeakModeSafeTip();
    }

    @Override
    public void setTtsConfig(TtsConfig2 config) {
        SettingManager.VoiceSettings.setChosenVoiceInfo(config);
    }

    @Override
    public String getVoiceTitle(boolean isTtsChanged) {
        // The title text comes from the backstage-speak summary setting for the given flag.
        return SettingManager.VoiceSettings.getCruiseBackstageSpeakSummary(isTtsChanged);
    }

    @Override
    public boolean isUsingCustomVoice() {
        // Reads back the setting written by setLoading.
        return SettingManager.VoiceSettings.isCruiseBackstageSpeak();
    }

    /**
     * Online, the callback runs on the pool thread used by requestNaviVoiceList2 and falls back to
     * the cache when the request fails. Offline, getThemeTtsList runs at once on the calling
     * thread. In both cases cb receives null when no list is available.
     */
    @WorkerThread
    private void tryLoadAllVoiceDataForAdapter(boolean hasNetwork, TResultCallBack<List<ThemeTtsBean>> cb) {
        TLog.e(TAG, "tryLoadAllVoiceDataForAdapter begin");
        long start = System.currentTimeMillis();
        if (ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            requestNaviVoiceList2(new TResultCallBack<NaviVoiceList>() {
                @Override
                public void onGetData(NaviVoiceList result) {
                    TLog.e(TAG, "tryLoadAllVoiceDataForAdapter onGetData cost=" + (System.currentTimeMillis() - start) + "ms");
                    NaviVoiceList voiceList = null;
                    if (result != null) {
                        TLog.e(TAG, "voiceList != null " + result.toString());
                        voiceList = result;
                    } else {
                        TLog.e(TAG, "tryLoadAllVoiceDataForAdapter will load sp");
                        voiceList = getSavedVoiceList();
                        if (voiceList == null) {
                            TLog.e(TAG, "tryLoadAllVoiceDataForAdapter will load assets");
                            voiceList = getAssetVoiceListRaw();
                        }
                    }
                    TLog.e(TAG, "tryLoadAllVoiceDataForAdapter end. total cost=" + (System.currentTimeMillis() - start) + "ms");
                    if (cb != null) {
                        List<ThemeTtsBean> themeTtsBeans = null;
                        if (voiceList != null) {
                            // The flag passed through here is the firstLoad value handed in by
                            // loadThemeTtsList.
                            themeTtsBeans = buildThemeTtsListFromVoices(hasNetwork, voiceList);
                        }
                        if (themeTtsBeans == null) {
                            TLog.w(TAG, "themeTtsBeans is null, voiceList=" + (voiceList != null ? "not null" : "null"));
                        }
                        cb.onGetData(themeTtsBeans);
                    }
                }
            });

        } else {
            TLog.d(TAG, "tryLoadAllVoiceDataForAdapter no network, loading local data");
            List<ThemeTtsBean> themeTtsBeans = this.getThemeTtsList();
            if (themeTtsBeans == null) {
                TLog.e(TAG, "tryLoadAllVoiceDataForAdapter local data is null");
            }

            if (cb != null) {
                cb.onGetData(themeTtsBeans);
            }
        }
    }


    @Override
    public List<ThemeTtsBean> getThemeTtsList() {
        // Uses only cached data, never the network, and passes firstLoad as the hasNetwork flag;
        // returns null when nothing is cached.
        TLog.e(TAG, "tryLoadAllVoiceDataForAdapter no network will load sp");
        NaviVoiceList voiceList = this.getSavedVoiceList();
        if (voiceList == null) {
            TLog.e(TAG, "tryLoadAllVoiceDataForAdapter will load assets");
            voiceList = this.getAssetVoiceListRaw();
        }

        if (voiceList != null) {
            return buildThemeTtsListFromVoices(firstLoad, voiceList);
        }
        return null;
    }

    @Override
    public void loadThemeTtsList(TResultCallBack<List<ThemeTtsBean>> cb) {
        // Does its work on the thread pool and hands the result to cb on the UI handler.
        long start = System.currentTimeMillis();
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                tryLoadAllVoiceDataForAdapter(firstLoad, new TResultCallBack<List<ThemeTtsBean>>() {
                    @Override
                    public void onGetData(List<ThemeTtsBean> data) {
                        TLog.e(TAG, "loadAllVoiceData cost=" + (System.currentTimeMillis() - start) + "ms");
                        // Cleared even when the data is null, so later builds no longer show
                        // waiting queue entries as paused.
                        firstLoad = false;
                        if (data != null) {
                            // A new list holding the same bean objects that cb receives, so
                            // restorePresetVoice in markDownloadedVoices changes the isChosen
                            // flags of beans the UI already holds.
                            themeBeans = new ArrayList<>(data);
                        }
                        uiHandler.post(() -> {
                            if (cb != null) {
                                cb.onGetData(data);

                            }
                        });


                    }
                });
            }
        });

    }

    @Override
    public boolean isPaused() {
        // Reflects the last setPaused call, reset by onContinueNavi.
        return naviVoicePaused;
    }

    @Override
    public void setPaused(boolean paused) {
        naviVoicePaused = paused;
    }

    @Override
    public void onContinueNavi() {
        // Continuing navigation always clears the paused flag.
        naviVoicePaused = false;
    }

    @Override
    public void setOverview(boolean overview) {
        // Stored for readers on other threads through the volatile field.
        naviOverview = overview;
    }
}
