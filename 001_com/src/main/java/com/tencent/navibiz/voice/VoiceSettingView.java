/*
 * Builds the voice settings panel. It inflates its layout and wires every speak-mode and music-mix
 * option to its own onClick. It then reads the styled attribute for the top spacer, marks the
 * stored speak mode and shows or hides rows by the feature config. Speak-mode taps both reselect
 * the option and persist the mode through SettingManager. Music-mix taps reselect the option and
 * push the mode to the TTS manager's audio focus type. The host supplies the mute and volume-debug
 * callbacks and can ask for a theme update or a seek-bar refresh.
 */
package com.tencent.navibiz.voice;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.accessibility.AccessibilityHelper;
import app.diagnosis.DiagnosisManager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.widget.SettingVoiceSeekBar;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.config.AppFeatureConfigInfo;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;

/**
 * 语音设置视图
 *
 */
public class VoiceSettingView extends LinearLayout implements View.OnClickListener {
    public TextView summaryText;
    public ConstraintLayout smartOption;
    public ConstraintLayout detailOption;
    public ConstraintLayout simpleOption;
    public ConstraintLayout muteOption;
    public LinearLayout volumeControl;
    public SettingVoiceSeekBar volumeSeekBar;
    public ImageView volumeDebugEntry;
    public View marginTopView;
    public ConstraintLayout mixedModeLayout;
    public ConstraintLayout suppressSoundOption;
    public ConstraintLayout pauseMusicOption;
    public ConstraintLayout mixingOption;
    public View suppressFilter;
    public View mixedModeFilter;
    /**
     * Invoked from onClick on a mute tap, ahead of saving mode 4; the hosting fragment sets it to
     * stop TTS playback.
     */
    public MuteClickListener muteClickListener;
    /**
     * Optional, because onVolumeDebugEntryClicked skips the call while it is null.
     */
    public VolumeDebugClickListener volumeDebugClickListener;

    /**
     * Only the attribute-taking constructors exist, so the view is built from XML and its attrs
     * are passed on to applyStyleAttributes.
     */
    public VoiceSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public VoiceSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Every lookup must finish before applyStyleAttributes runs at the end, since it and the
     * selection and visibility methods it calls read these fields.
     */
    public final void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.include_setting_voice, this, true);
        marginTopView = findViewById(R.id.view_setting_voice_margin_top);
        smartOption = findViewById(R.id.view_setting_navi_speak_smart);
        AccessibilityHelper.addAccessibility(smartOption, "智能");
        summaryText = findViewById(R.id.view_setting_navi_speak_summary);
        detailOption = findViewById(R.id.view_setting_navi_speak_detail);
        AccessibilityHelper.addAccessibility(detailOption, "详细");
        simpleOption = findViewById(R.id.view_setting_navi_speak_simple);
        AccessibilityHelper.addAccessibility(simpleOption, "简洁");
        muteOption = findViewById(R.id.view_setting_navi_speak_mute);
        AccessibilityHelper.addAccessibility(muteOption, "静音");
        volumeControl = findViewById(R.id.view_setting_volume_ctl);
        volumeSeekBar = findViewById(R.id.setting_seekbar_volume);
        volumeDebugEntry = findViewById(R.id.iv_volume_debug_entry);
        volumeDebugEntry.setOnClickListener(v -> onVolumeDebugEntryClicked(v));
        mixedModeLayout = findViewById(R.id.tts_mixed_mode_ll);
        suppressSoundOption = findViewById(R.id.view_setting_tts_mixed_mode_suppress_sound);
        AccessibilityHelper.addAccessibility(suppressSoundOption, "压低音乐");
        suppressFilter = findViewById(R.id.setting_suppress_filter);
        pauseMusicOption = findViewById(R.id.view_setting_tts_mixed_mode_pause_music);
        AccessibilityHelper.addAccessibility(pauseMusicOption, "暂停音乐");
        mixingOption = findViewById(R.id.view_setting_tts_mixed_mode_mixing);
        AccessibilityHelper.addAccessibility(mixingOption, "音乐共存");
        mixedModeFilter = findViewById(R.id.setting_mixed_mode_filter);
        // Hidden by default; updateVisibility shows it again only when the mixed setting is on and
        // the config enables mixing mode.
        mixingOption.setVisibility(View.GONE);
        detailOption.setOnClickListener(this);
        simpleOption.setOnClickListener(this);
        muteOption.setOnClickListener(this);
        smartOption.setOnClickListener(this);
        suppressSoundOption.setOnClickListener(this);
        pauseMusicOption.setOnClickListener(this);
        mixingOption.setOnClickListener(this);
        applyStyleAttributes(context, attrs);
    }

    /**
     * Reads the showMarginTopView attribute, which defaults to true, so the spacer shows unless
     * the XML turns it off. The TypedArray is recycled in finally even if a read throws.
     */
    public final void applyStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
            R.styleable.VoiceSettingView, 0, 0);
        try {
            boolean showMarginTopView = typedArray.getBoolean(
                R.styleable.VoiceSettingView_showMarginTopView, true);
            marginTopView.setVisibility(showMarginTopView ? View.VISIBLE : View.GONE);
        } finally {
            typedArray.recycle();
        }
        // The initial selection comes from the stored speak mode, so the panel opens on whatever
        // was last saved.
        setSelectedNaviSpeakMode(SettingManager.VoiceSettings.getNaviSpeakMode());
        updateVisibility();
    }

    /**
     * The volume row and the mixed layout are only ever hidden here, never set visible. When their
     * flags are on, they keep whatever state the XML gave them.
     */
    public final void updateVisibility() {
        // With no stored "app_feature_config" entry, the defaults apply.
        AppFeatureConfigInfo appFeatureConfigInfo = AppFeatureConfigManager.getInstance().getConfigInfo();
        boolean showTTSVolumeSetting = appFeatureConfigInfo.isShowTTSVolumeSetting();
        TLog.w("VoiceSettingView", "音量设置配置项：" + showTTSVolumeSetting);
        if (!showTTSVolumeSetting) {
            volumeControl.setVisibility(View.GONE);
        }
        boolean showTTSVolumeDebugEntry = appFeatureConfigInfo.isShowTTSVolumeDebugEntry();
        TLog.w("VoiceSettingView", "播报音量调试入口配置项：" + showTTSVolumeDebugEntry);
        volumeDebugEntry.setVisibility(showTTSVolumeDebugEntry ? View.VISIBLE : GONE);
        boolean showTTSMixdedSetting = appFeatureConfigInfo.isShowTTSMixdedSetting();
        TLog.w("VoiceSettingView", "混音模式配置项：" + showTTSMixdedSetting);
        if (!showTTSMixdedSetting) {
            mixedModeLayout.setVisibility(View.GONE);
            // Returning here skips reading the TTS manager's focus type, so the mix options keep
            // no selection while their layout is hidden.
            return;
        }
        boolean ttsMixingModeEnable = appFeatureConfigInfo.isTTSMixingModeEnable();
        mixingOption.setVisibility(ttsMixingModeEnable ? View.VISIBLE : View.GONE);
        // Mirrors the current audio focus type into the options, and setTTSMixedMode writes that
        // same value back to the TTS manager.
        setTTSMixedMode(ServiceManager.getInstance().getAdapterService().getTtsManager().getAudioFocusType());
    }

    public void setOnMuteClickListener(MuteClickListener listener) {
        this.muteClickListener = listener;
    }

    public void setOnVolumeDebugClickListener(VolumeDebugClickListener listener) {
        this.volumeDebugClickListener = listener;
    }

    public void applyTheme() {
        volumeSeekBar.updateTheme();
    }

    /**
     * Called by the fragment when the stored TTS volume percent changes. The null check skips the
     * refresh if the seek bar was not found in the layout.
     */
    public void refreshVolumeSeekBar() {
        if (volumeSeekBar != null) {
            volumeSeekBar.refreshProgress();
        }
    }

    /**
     * 保存播报模式设置，包括更新UI选中状态
     *
     * @param modeId 播报模式ID
     */
    public final void saveNaviSpeakMode(int modeId) {
        // The UI selection is updated before the mode is persisted, and both steps use the same
        // id.
        setSelectedNaviSpeakMode(modeId);
        SettingManager.VoiceSettings.setNaviSpeakMode(modeId);
    }

    @Override
    public void onClick(View view) {
        // Ids map to modes. For speaking, detail is 0, smart 5, simple 1 and mute 4; for music
        // mixing, suppress is 3, pause 4 and mixing 5. Each branch first logs the matching
        // operation summary, and clicks from any other view fall through with no effect.
        int id = view.getId();
        if (id == R.id.view_setting_navi_speak_detail) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.GUIDE_TTS_MODE);
            saveNaviSpeakMode(0);
        } else if (id == R.id.view_setting_navi_speak_smart) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.GUIDE_TTS_MODE);
            saveNaviSpeakMode(5);
        } else if (id == R.id.view_setting_navi_speak_simple) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.GUIDE_TTS_MODE);
            saveNaviSpeakMode(1);
        } else if (id == R.id.view_setting_navi_speak_mute) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.GUIDE_TTS_MODE);
            // The mute callback runs before mode 4 is saved, so the host reacts while the previous
            // mode is still stored.
            muteClickListener.onMuteClick();
            saveNaviSpeakMode(4);
        } else if (id == R.id.view_setting_tts_mixed_mode_suppress_sound) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.MIXTURE_VOICE_MODE);
            setTTSMixedMode(3);
        } else if (id == R.id.view_setting_tts_mixed_mode_pause_music) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.MIXTURE_VOICE_MODE);
            setTTSMixedMode(4);
        } else if (id == R.id.view_setting_tts_mixed_mode_mixing) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.MIXTURE_VOICE_MODE);
            setTTSMixedMode(5);
        }
    }

    /**
     * 设置UI播报模式选中状态
     *
     * @param modeId 播报模式ID
     */
    public void setSelectedNaviSpeakMode(int modeId) {
        // All four options are cleared first so at most one ends up selected. An id outside 0, 1,
        // 4 and 5 leaves none selected but still asks SettingManager for its summary text.
        detailOption.setSelected(false);
        smartOption.setSelected(false);
        simpleOption.setSelected(false);
        muteOption.setSelected(false);
        switch (modeId) {
            case 0:
                detailOption.setSelected(true);
                break;
            case 5:
                smartOption.setSelected(true);
                break;
            case 1:
                simpleOption.setSelected(true);
                break;
            case 4:
                muteOption.setSelected(true);
                break;
            default:
                break;
        }
        summaryText.setText(SettingManager.VoiceSettings.getNaviSpeakModeSummary(modeId));
    }

    /**
     * Uses the same clear-then-set pattern for selection. Mode 3 also shows mixedModeFilter and
     * mode 5 shows suppressFilter, while mode 4 shows neither.
     */
    private void setTTSMixedMode(int modeId) {
        TLog.d("VoiceSettingView", "setTTSMixedMode：" + modeId);
        suppressSoundOption.setSelected(false);
        pauseMusicOption.setSelected(false);
        mixingOption.setSelected(false);
        suppressFilter.setVisibility(GONE);
        mixedModeFilter.setVisibility(GONE);
        switch (modeId) {
            case 3:
                suppressSoundOption.setSelected(true);
                mixedModeFilter.setVisibility(VISIBLE);
                break;
            case 4:
                pauseMusicOption.setSelected(true);
                break;
            case 5:
                mixingOption.setSelected(true);
                suppressFilter.setVisibility(VISIBLE);
                break;
            default:
                // An unexpected id only logs a warning: every option stays cleared and the id is
                // still passed to setAudioFocusType below.
                TLog.w("VoiceSettingView", "非预期混音模式设置");
                break;
        }
        ServiceManager.getInstance().getAdapterService().getTtsManager().setAudioFocusType(modeId);
    }

    private void onVolumeDebugEntryClicked(View view) {
        if (volumeDebugClickListener != null) {
            volumeDebugClickListener.onVolumeDebugClick();
        }
    }

    /**
     * 静音点击监听
     */
    public interface MuteClickListener {

        /**
         * 静音被点击的时候调用
         */
        void onMuteClick();
    }

    public interface VolumeDebugClickListener {

        void onVolumeDebugClick();
    }
}
