/*
 * Holds a set of UnPeekLiveData instances for the voice square: the voice list, the square type, a
 * share config, a save result and the chosen and playing engine types. Each is created once when
 * the view model is built and is never replaced, so everyone holding the same view model posts to
 * and observes the same instances through the getters.
 */
package com.tencent.navibiz.setting.tts;

import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.service.adapter.constant.TtsEngineType;

import java.util.List;

import voice.TtsConfig2;

public class TTSSquareShareViewModel extends BaseViewModel {

    private UnPeekLiveData<List<ThemeTtsBean>> voiceListLiveData = createUnPeekLiveData();
    private UnPeekLiveData<SettingTTSSquareFragment.TTSSquareType> squareTypeLiveData = createUnPeekLiveData();

    private UnPeekLiveData<TtsConfig2> shareLiveData = createUnPeekLiveData();
    private UnPeekLiveData<Resource<Boolean>> saveResultLiveData = createUnPeekLiveData();

    /**
     * 当前选择的引擎类型
     */
    private UnPeekLiveData<TtsEngineType> chosenEngineLiveData = createUnPeekLiveData();

    /**
     * 播放使用的引擎类型
     */
    private UnPeekLiveData<TtsEngineType> playEngineLiveData = createUnPeekLiveData();

    public UnPeekLiveData<Resource<Boolean>> getSaveResultLiveData() {
        return saveResultLiveData;
    }

    public UnPeekLiveData<SettingTTSSquareFragment.TTSSquareType> getSquareTypeLiveData() {
        return squareTypeLiveData;
    }

    public UnPeekLiveData<List<ThemeTtsBean>> getVoiceListLiveData() {
        return voiceListLiveData;
    }


    public UnPeekLiveData<TtsEngineType> getChosenEngineLiveData() {
        return chosenEngineLiveData;
    }

    public UnPeekLiveData<TtsEngineType> getPlayEngineLiveData() {
        return playEngineLiveData;
    }


}
