/*
 * A common view that also reports its orientation and whether it is active, and plays TTS text
 * with a priority and play mode.
 */
package app.host;

import com.tencent.navicommon.base.ICommonView;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;

public interface TtsCapableView extends ICommonView {
    @Override
    boolean isLandScape();
    boolean isViewActive();
    boolean playTTS(String ttsContent, int priority, int dialogId, TtsPlayMode ttsPlayMode);
    boolean playTTS(String ttsContent, int priority,  TtsPlayMode ttsPlayMode);

}
