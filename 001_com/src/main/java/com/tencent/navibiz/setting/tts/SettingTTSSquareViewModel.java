/*
 * Loads the voice-square list through the TTS repository, filters it by TTS engine type and
 * publishes it through a LiveData. When the repository's callback delivers a list, the callback
 * keeps a full copy in cachedVoices, filters it for the engine type the TTS manager currently
 * reports, and posts the result. filterByEngineType later re-filters that cache for a given engine
 * without another load, and falls back to loadVoiceList when the cache is empty. Filtering also
 * rewrites each voice bean's isChosen flag from the manager's current and default voice ids. After
 * onCleared the callback, LiveData and cache are dropped, so later results are no longer posted.
 */
package com.tencent.navibiz.setting.tts;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.bean.setting.TResultCallBack;
import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.ITtsManager;
import com.tencent.navicommon.service.adapter.constant.TtsEngineType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 语音广场的vm
 */
public class SettingTTSSquareViewModel extends BaseViewModel {

    private static final String TAG = "SettingTTSSquareViewModel";

    /**
     * Full unfiltered list, category titles included, as last delivered to the callback. It is
     * volatile so that a list written in the callback is visible to a later filterByEngineType
     * read on another thread.
     */
    @Nullable
    private volatile List<ThemeTtsBean> cachedVoices;

    @Nullable
    private TResultCallBack<List<ThemeTtsBean>> resultCallback = new TResultCallBack<List<ThemeTtsBean>>() {
        @Override
        public void onGetData(List<ThemeTtsBean> list) {
            // A null result is ignored, so the previous cache is kept and nothing is posted. An
            // empty list, by contrast, is cached and posts an empty list.
            if (list == null) {
                return;
            }

            // 弱引用判空
            if (selfRef == null) {
                return;
            }
            SettingTTSSquareViewModel self = selfRef.get();
            if (self == null) {
                return;
            }
            // 缓存完整列表
            self.cachedVoices = new ArrayList<>(list);
            TLog.i(TAG, "onGetData: cached all voice list, size=" + list.size());
            // 按当前引擎类型过滤后再推送
            TtsEngineType currentEngineType = resolveEngineType();
            List<ThemeTtsBean> filteredList = filterVoicesByEngine(list, currentEngineType);
            if (self.voiceLiveData != null) {
                self.voiceLiveData.postValue(filteredList);
            }
        }
    };

    @Nullable
    private UnPeekLiveData<List<ThemeTtsBean>> voiceLiveData = createUnPeekLiveData();


    @NonNull
    private UserCreatedTTSView ttsRepository = SettingTtsModel.getInstance();

    @Nullable
    private WeakReference<SettingTTSSquareViewModel> selfRef = new WeakReference<>(this);

    /**
     * 加载语音列表（委托给repository）
     */
    public void loadVoiceList() {
        // Returns at once. The list arrives later through resultCallback, which caches, filters
        // and posts it.
        ttsRepository.loadThemeTtsList(resultCallback);
    }


    /**
     * 根据当前引擎类型过滤语音列表（从内存缓存中筛选）
     *
     * @param engineType 当前引擎类型
     */
    public void filterByEngineType(TtsEngineType engineType) {
        // The volatile field is read once into a local, so the null/empty check and the filtering
        // below work on the same list even if onCleared runs meanwhile.
        List<ThemeTtsBean> voices = cachedVoices;
        // 缓存为空时兜底：重新加载
        if (voices == null || voices.isEmpty()) {
            TLog.w(TAG, "filterByEngineType: cache is empty, fallback to doLoadVoiceList");
            // The reload filters by the engine type the TTS manager reports, not by engineType.
            loadVoiceList();
            return;
        }
        List<ThemeTtsBean> filteredList = filterVoicesByEngine(voices, engineType);
        TLog.i(TAG, "filterByEngineType: engineType=" + engineType
                + ", allSize=" + voices.size() + ", filteredSize=" + filteredList.size());
        // 回到主线程推送
        UnPeekLiveData<List<ThemeTtsBean>> liveData = voiceLiveData;
        if (liveData != null) {
            liveData.postValue(filteredList);
        }
    }

    /**
     * 按引擎类型过滤语音列表，保留分类标题，同时确保每个语音分类下至少有一条语音
     *
     * @param allVoices  完整的语音列表（含分类标题）
     * @param engineType 当前引擎类型
     * @return 过滤后的语音列表（含分类标题，空分类自动清理）
     */
    private List<ThemeTtsBean> filterVoicesByEngine(List<ThemeTtsBean> allVoices, TtsEngineType engineType) {
        // Titles are held back until a matching voice follows them. Example with target type 1:
        // [CatA, v1(type 1), CatB, v2(type 2), CatC, v3(preset)] gives [CatA, v1, CatC, v3]. CatB
        // is replaced by CatC before any of its voices match, so it is dropped, and v2 is dropped
        // for its type.
        int targetVoiceType = engineType.getValue();
        List<ThemeTtsBean> filtered = new ArrayList<>();
        // 暂存当前分类标题，确保每个分类下至少有一条语音才输出标题
        ThemeTtsBean pendingCategory = null;
        for (ThemeTtsBean item : allVoices) {
            if (item.isCategory()) {
                // 遇到新分类标题，暂存（替换之前未使用的标题，实现空分类自动清理）
                pendingCategory = item;
                continue;
            }
            if (item.isVoiceItem()) {
                // isPresetVoice为true始终显示，不受引擎类型过滤
                // 其他语音按 voiceType 与目标引擎类型一致进行过滤
                if (item.isPresetVoice || item.voiceType == targetVoiceType) {
                    // 该分类下有匹配语音，先输出暂存的标题
                    if (pendingCategory != null) {
                        filtered.add(pendingCategory);
                        pendingCategory = null;
                    }
                    filtered.add(item);
                }
            } else {
                // 其他类型，直接加入
                filtered.add(item);
            }
        }
        // 过滤完成后，统一刷新选中状态
        refreshChosenStatus(filtered);
        return filtered;
    }

    /**
     * 根据当前TTS引擎类型解析引擎类型枚举
     *
     * @return 当前使用的引擎类型
     */
    private TtsEngineType resolveEngineType() {
        // Any value other than XF_HD's, including unknown ones, maps to ZHIPING_CLASSIC.
        ITtsManager ttsManager = ServiceManager.getInstance().getAdapterService().getTtsManager();
        int typeValue = ttsManager.getChosenEngineType();
        if (typeValue == TtsEngineType.XF_HD.getValue()) {
            return TtsEngineType.XF_HD;
        }
        return TtsEngineType.ZHIPING_CLASSIC;
    }

    /**
     * 获取语音列表的liveData
     *
     * @return 语音列表liveData
     */
    @Nullable
    public UnPeekLiveData<List<ThemeTtsBean>> getVoiceLiveData() {
        return voiceLiveData;
    }

    /**
     * 统一刷新选中状态：在 filterVoicesByEngine 过滤完成后调用
     *
     * @param list 待刷新的语音列表
     */
    private void refreshChosenStatus(List<ThemeTtsBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        String currentVoiceId;
        String defaultVoiceId;
        try {
            ITtsManager ttsManager = ServiceManager.getInstance().getAdapterService().getTtsManager();
            currentVoiceId = ttsManager.getSpeakerVoiceId();
            defaultVoiceId = ttsManager.getDefaultVoiceId();
        } catch (Exception e) {
            TLog.e(TAG, "refreshChosenStatus getSpeakerVoiceId error", e);
            // If the manager throws, no flags are touched and beans keep whatever isChosen they
            // had.
            return;
        }
        if (currentVoiceId == null) {
            // Null becomes empty, and because empty voice ids are skipped below, no voice matches
            // by id in that case.
            currentVoiceId = "";
        }
        boolean isUseDefaultVoiceId = !TextUtils.isEmpty(defaultVoiceId) && defaultVoiceId.equals(currentVoiceId);
        for (ThemeTtsBean themeTtsBean : list) {
            if (themeTtsBean == null || !themeTtsBean.isVoiceItem()) {
                continue;
            }
            boolean isChosen = !TextUtils.isEmpty(themeTtsBean.voiceId) && themeTtsBean.voiceId.equals(currentVoiceId);
            boolean isUseDefault = isUseDefaultVoiceId && themeTtsBean.isPresetVoice;
            // False is written too, which clears flags left over from an earlier pass over the
            // same shared beans.
            themeTtsBean.isChosen = isChosen || isUseDefault;
        }
    }

    /**
     * 清理资源
     */
    @Override
    public void onCleared() {
        // Dropping these references means a result that arrives later finds no LiveData and posts
        // nothing.
        super.onCleared();
        resultCallback = null;
        voiceLiveData = null;
        cachedVoices = null;
    }
}
