/*
 * Seek bar that mirrors the navigation voice volume setting as a 0 to 100 progress value, loading
 * it in init and in refreshProgress and writing it back only when a drag ends.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import app.diagnosis.DiagnosisManager;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;

public class SettingVoiceSeekBar extends CustomSeekBar{

    public SettingVoiceSeekBar(Context context) {
        super(context);
    }

    public SettingVoiceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingVoiceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refreshProgress() {
        // The stored fraction is scaled by 100 and truncated, so 0.555 becomes 55.
        int percent = (int) (SettingManager.VoiceSettings.getNaviTtsVolumePercent() * 100);
        TLog.d("SettingVoiceSeekBar","[seekBar_setting] refreshFromSetting progress="+percent);
        setProgress(percent);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        float naviTtsVolumePercent = SettingManager.VoiceSettings.getNaviTtsVolumePercent();
        int l = (int) (naviTtsVolumePercent * 100);
        setProgress(l);
        TLog.d("SettingVoiceSeekBar","[seekBar_setting]init loaded volumePercent="+naviTtsVolumePercent);
        // The listener is attached after the initial setProgress, so loading does not log a volume
        // change; later refreshProgress calls that change the progress do reach onProgressChanged
        // with fromUser false.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TLog.d("SettingVoiceSeekBar","[seekBar_setting] onProgressChanged = "+progress);
                // Recorded for every progress change, from the user or from code.
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.VOLUME_CHANGED);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                TLog.d("SettingVoiceSeekBar","onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress 55 is stored as 0.55; positions passed during the drag are never saved.
                float percent = seekBar.getProgress()/100.0f;
                TLog.i("SettingVoiceSeekBar","onStopTrackingTouch percent = "+percent);
                SettingManager.VoiceSettings.setNaviTtsVolumePercent(percent);
            }
        });
    }
}
