/*
 * Backs the voice-pack square screen. It exposes three live-data channels: the pack list, the
 * current square type, and a selected-voice result. Work is delegated to the SettingTtsModel
 * singleton and to DownloadTtsManager. Selecting an item saves it as the theme, and a success
 * event is posted only when the stored current voice id already equals that item's id. Saving a
 * chosen voice clears the TTS manager's replication payload, stores the id and name, switches the
 * speaker and then speaks a confirmation. Clearing unmarks every user-created voice and then asks
 * the model to reload.
 */
package com.tencent.navibiz.setting.tts;

import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.VoiceUserCreatedConfigInfo;

import java.util.List;

import tts.DownloadTtsManager;

public class MultiTypeTTSSquareViewModel extends BaseViewModel {
    /**
     * Voice-pack beans shown in the square; observers read it through getTtsListLiveData.
     */
    public UnPeekLiveData<List<ThemeTtsBean>> ttsListLiveData = createUnPeekLiveData();

    /** 当前处在哪个类型的语音包列表 */
    public UnPeekLiveData<SettingTTSSquareFragment.TTSSquareType> ttsSquareTypeLiveData = createUnPeekLiveData();

    /**
     * Gets Resource.success carrying the voice id, posted from onItemSelected when the saved
     * current voice matches the selected item.
     */
    public UnPeekLiveData<Resource<String>> voiceSelectLiveData = createUnPeekLiveData();

    /**
     * Taken once from the SettingTtsModel singleton when the view model is created.
     */
    public UserCreatedTTSView ttsModel = SettingTtsModel.getInstance();

    public boolean isNetworkAvailable4() {
        return ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
    }

    /**
     * Asks the model to reload its voice list; if the model is null it logs and does nothing.
     */
    public final void refreshVoices() {
        if (ttsModel == null) {
            TLog.e("MultiTypeTTSSquareViewModel", "mModel is null");
            return;
        }
        ttsModel.refreshVoiceList();
    }


    public void clearChosenVoices() {
        if (ttsModel == null) {
            TLog.e("MultiTypeTTSSquareViewModel", "mModel is null");
            return;
        }
        // The chosen flags are cleared on the config object in place, and the same object is
        // written back so the model keeps the cleared state. The refresh afterwards lets views
        // rebuild without any chosen user-created voice.
        VoiceUserCreatedConfigInfo info = ttsModel.getCustomVoiceConfig();
        if (info != null) {
            List<VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo> chosenInfos = info.getVoiceInfos();
            if (chosenInfos != null) {
                for (VoiceUserCreatedConfigInfo.VoiceUserCreatedInfo chosenInfo : chosenInfos) {
                    chosenInfo.setChosen(false);
                }
            }
        }
        ttsModel.setCustomVoiceConfig(info);
        refreshVoices();
    }

    public void onItemClick(ThemeTtsBean data, int pos) {
        // Only records the item's voiceId as the download manager's voice name; data must be
        // non-null here.
        DownloadTtsManager.getInstance().setVoiceName(data.voiceId);
    }

    public void onItemSelected(ThemeTtsBean data, int pos) {
        if (data == null) {
            TLog.e("MultiTypeTTSSquareViewModel", "data is null");
            return;
        }
        // The theme is saved before the comparison. The event fires only if this item's voiceId
        // equals the model's current voice id, so a null current id or a different id posts
        // nothing.
        DownloadTtsManager.getInstance().saveTheme(data);

        String voiceId = SettingTtsModel.getInstance().getCurrentVoiceId();
        if (voiceId != null) {
            if (voiceId.equals(data.voiceId)) {
                voiceSelectLiveData.postValue(Resource.success(voiceId));
            }
        }
    }

    public void saveChosenVoice(ThemeTtsBean data) {
        if (data == null) {
            TLog.e("MultiTypeTTSSquareViewModel", "data is null");
            return;
        }
        TLog.d("MultiTypeTTSSquareViewModel", "saveChosenVoiceItem  data.voiceName=" + data.voiceName);
        // The replication payload is cleared and the id and name are persisted before the speaker
        // is switched.
        ServiceManager.getInstance().getAdapterService().getTtsManager().clearXfReplicationPayload();
        ttsModel.saveVoiceIdAndName(data.voiceId, data.voiceName);
        // Preset voices go back to the engine's default speaker. Other voices are applied by id,
        // name and type, with the false flag as passed.
        if (data.isPresetVoice) {
            useDefaultSpeaker();
        } else {
            DownloadTtsManager.setTtsSpeaker(data.voiceId, data.voiceName, false, data.voiceType);
        }
        // Confirmation text is the voice name followed by "设置成功" ("set successfully"); for a voice
        // named A it speaks "A设置成功".
        DownloadTtsManager.speakText(data.voiceName + "设置成功");
    }

    public final void useDefaultSpeaker() {
        ServiceManager.getInstance().getAdapterService().getTtsManager().setDefaultSpeaker();
    }

    public UnPeekLiveData<Resource<String>> getVoiceSelectLiveData() {
        return voiceSelectLiveData;
    }

    public UnPeekLiveData<SettingTTSSquareFragment.TTSSquareType> getTtsSquareTypeLiveData() {
        return ttsSquareTypeLiveData;
    }

    public UnPeekLiveData<List<ThemeTtsBean>> getTtsListLiveData() {
        return ttsListLiveData;
    }
}
