/*
 * TTS settings page with three cruise-broadcast toggles, a background cruise switch, a volume and
 * speed view, and a card for the currently chosen voice that opens the voice-pack square. The
 * constructor creates the presenter and the refresh task and registers an engine-type listener
 * with the TTS manager. onDestroy unregisters that listener and drops the handler. A change to the
 * speaker-voice key posts ChosenRefreshTask to the UI thread, and other preference keys refresh
 * only the matching control. refreshChosenItem puts a user-created voice config ahead of the theme
 * bean. A theme voice shows a Glide-loaded head image; a user-created voice shows a coloured name
 * tag instead.
 */
package com.tencent.navibiz.setting.tts;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.setting.ThemeTtsBean;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.setting.fragment.BaseSettingFragment;
import com.tencent.navibiz.voice.VoiceSettingView;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.ITtsManager;

import java.lang.ref.WeakReference;

import com.bumptech.glide.request.target.Target;

import app.accessibility.AccessibilityHelper;
import app.diagnosis.DiagnosisManager;
import voice.TtsConfig2;
import com.bumptech.glide.Glide;

public class SettingTTSFragment extends BaseSettingFragment implements View.OnClickListener, SettingTtsView {

    public SwitchView cruiseBackstageSwitch;
    public TextView cruiseBackstageSummary;
    public View cruiseSpeakView;
    public View cruiseCameraView;
    public View cruiseRoadConditionView;
    public View cruiseSafeTipView;
    public View cruiseBackstageContainer;
    public LinearLayout ttsSquareMoreLayout;
    public ImageView ttsHeadImage;
    public TextView ttsNameText;
    public boolean chosenFlag = false;
    public SettingTtsContract ttsPresenter;
    public VoiceSettingView voiceSettingView;
    public ITtsManager.OnEngineTypeChangeListener engineTypeListener;
    /**
     * Posted to the handler from onSettingChanged and onEngineTypeChanged, and removed from it in
     * onDestroy.
     */
    public ChosenRefreshTask refreshTask;
    public ViewGroup ttsSquareContainer;
    /**
     * Read from the arguments in initView, defaulting to 3.
     */
    public int voiceColumns;
    public TextView userCreatedChosenTag;

    /**
     * Every constructor call overwrites this, so it points at the most recently built instance;
     * being weak, the static field does not keep that fragment alive.
     */
    public static WeakReference<SettingTTSFragment> fragmentRef;

    /**
     * The listener is registered while the fragment is being built, before any view exists, so
     * engine callbacks can arrive before initView runs. The audio preview manager is fetched, but
     * the return value is discarded.
     */
    public SettingTTSFragment() {
        ServiceManager.getInstance().getAdapterService().getAudioPreviewManager();
        fragmentRef = new WeakReference<>(this);
        ttsPresenter = new SettingTtsPresenter(this);
        refreshTask = new SettingTTSFragment.ChosenRefreshTask(this);
        registerEngineListener();
    }

    @Override
    public String getFragmentTag() {
        return "SettingTtsFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_tts;
    }

    public final void initView(View view) {
        // getArguments() must be non-null. A zero or negative column count, such as 0 or -1, is
        // replaced by 3.
        voiceColumns = getArguments().getInt("voiceNumColumns", 3);
        if (voiceColumns <= 0) {
            voiceColumns = 3;
        }

        cruiseSpeakView = view.findViewById(R.id.view_setting_cruise_speak);
        cruiseCameraView = view.findViewById(R.id.view_setting_cruise_speak_camera);
        AccessibilityHelper.addAccessibility(cruiseCameraView, "电子眼");

        cruiseRoadConditionView = view.findViewById(R.id.view_setting_cruise_speak_road_condition);
        AccessibilityHelper.addAccessibility(cruiseRoadConditionView, "前方路况");

        cruiseSafeTipView = view.findViewById(R.id.view_setting_cruise_speak_safe_tip);
        AccessibilityHelper.addAccessibility(cruiseSafeTipView, "安全提示");

        cruiseBackstageContainer = view.findViewById(R.id.cl_cruise_backstage_setting);
        cruiseBackstageSwitch = view.findViewById(R.id.switchview_cruise_backstage_setting);
        cruiseBackstageSummary = view.findViewById(R.id.tv_setting_cruise_backstage_setting_summary);

        cruiseCameraView.setOnClickListener(this);
        cruiseRoadConditionView.setOnClickListener(this);
        cruiseSafeTipView.setOnClickListener(this);

        ttsSquareMoreLayout = view.findViewById(R.id.ll_tts_square_more);
        ttsSquareMoreLayout.setOnClickListener(this);
        ttsHeadImage = view.findViewById(R.id.ari_item_setting_tts_head);
        userCreatedChosenTag = view.findViewById(R.id.ari_item_user_create_tts_head);
        ttsNameText = view.findViewById(R.id.setting_tts_name_tv);

        voiceSettingView = view.findViewById(R.id.view_setting_voice);
        voiceSettingView.setOnMuteClickListener(new VoiceSettingView.MuteClickListener() {
            @Override
            public void onMuteClick() {
                // Mute stops the current TTS playback through the host.
                getNavigator(SettingTTSFragment.this).stopTtsPlay();
            }
        });
        voiceSettingView.setOnVolumeDebugClickListener(new VoiceSettingView.VolumeDebugClickListener() {
            @Override
            public void onVolumeDebugClick() {
                invokeOpenVolumeDebug(SettingTTSFragment.this);
            }
        });


        TextView cruiseBackstageText = view.findViewById(R.id.tv_setting_cruise_backstage_setting_title);
        // The title text is only the initial description; updateCruiseBackstageText and
        // initAccessibility later replace it with a state-specific one.
        cruiseBackstageSwitch.setContentDescription(cruiseBackstageText.getText().toString());
        cruiseBackstageSwitch.setOnCheckedChangeListener(isChecked -> {
            updateCruiseBackstageText(isChecked);
        });

        ttsSquareContainer = view.findViewById(R.id.cl_tts_square);
        // The voice-pack square entry is hidden when the presenter reports that changing voice
        // packs is unsupported.
        if (!ttsPresenter.isVoicePackChangeSupported3()) {
            ttsSquareContainer.setVisibility(View.GONE);
        } else {
            ttsSquareContainer.setVisibility(View.VISIBLE);
        }
        // This runs before initAccessibility in onViewCreated, so the switch's checked state is
        // already set when its description is built.
        refreshCruiseSettings();
    }


    /**
     * Updates the summary, persists the value through setVoicePackEnabled, and rewrites the
     * description. The description names the action a tap would take: when checked it offers "关闭"
     * (turn off), when unchecked "开启" (turn on).
     */
    private void updateCruiseBackstageText(boolean isChecked) {
        String option = ttsPresenter.getVoiceOptionText(isChecked);
        cruiseBackstageSummary.setText(option);
        ttsPresenter.setVoicePackEnabled(isChecked);
        String des = "巡航播报后台设置;" + (isChecked ? "关闭巡航播报后台设置" : "开启巡航播报后台设置");
        cruiseBackstageSwitch.setContentDescription(des);
    }

    /**
     * Visibility comes from isShowBgCruiseSpeakSetting2. The checked state and the summary come
     * from isHeadsetPriorityEnabled.
     */
    public final void refreshCruiseBackstageSetting() {
        boolean shouldShow = ttsPresenter.isShowBgCruiseSpeakSetting2();
        TLog.d("SettingTTSFragment", "setCruiseBackstageSetting isBgCruiseSpeakSettingSupported ==>" + shouldShow);
        cruiseBackstageContainer.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        boolean isChecked = ttsPresenter.isHeadsetPriorityEnabled();
        cruiseBackstageSwitch.setChecked(isChecked);
        cruiseBackstageSummary.setText(ttsPresenter.getVoiceOptionText(isChecked));
    }

    /**
     * The reads pair up as camera with isVoiceBroadcastEnabled, road condition with
     * isCruiseSpeakEnabled, and safe tip with isAutoSwitchEnabled.
     */
    public final void refreshCruiseSpeakModes() {
        boolean shouldShow = ttsPresenter.isShowCruiseSpeakSetting2();
        TLog.d("SettingTTSFragment", "setSelectedCruiseSpeakMode isCruiseSpeakSettingSupported ==>" + shouldShow);
        cruiseSpeakView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        cruiseCameraView.setSelected(ttsPresenter.isVoiceBroadcastEnabled());
        cruiseRoadConditionView.setSelected(ttsPresenter.isCruiseSpeakEnabled());
        cruiseSafeTipView.setSelected(ttsPresenter.isAutoSwitchEnabled());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each toggle logs CRUISE_TTS_SETTING, flips its own selected state at once, and writes
        // the new value. The writes are camera to setVoiceBroadcastEnabled, road condition to
        // setBgCruiseSpeakEnabled, and safe tip to setCruiseSpeakEnabled.
        if (id == R.id.view_setting_cruise_speak_camera) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CRUISE_TTS_SETTING);
            boolean selected = cruiseCameraView.isSelected();
            cruiseCameraView.setSelected(!selected);
            ttsPresenter.setVoiceBroadcastEnabled(!selected);
        } else if (id == R.id.view_setting_cruise_speak_road_condition) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CRUISE_TTS_SETTING);
            boolean selected = cruiseRoadConditionView.isSelected();
            cruiseRoadConditionView.setSelected(!selected);
            ttsPresenter.setBgCruiseSpeakEnabled(!selected);
        } else if (id == R.id.view_setting_cruise_speak_safe_tip) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CRUISE_TTS_SETTING);
            boolean selected = cruiseSafeTipView.isSelected();
            cruiseSafeTipView.setSelected(!selected);
            ttsPresenter.setCruiseSpeakEnabled(!selected);
        } else if (id == R.id.ll_tts_square_more) {
            openTtsSquare();
        }
    }

    /**
     * 打开tts语音包广场
     */
    public final void openTtsSquare() {
        // The square fragment is opened with an empty bundle.
        Bundle data = new Bundle();
        activityHost.openFragment(SettingTTSSquareFragment.newInstance(data));
    }

    public final void openVolumeDebugPage() {
        activityHost.openFragment(TtsVolumeDebugFragment.newInstance());
    }

    @Override
    public void onSettingChanged(String preferenceKey) {
        TLog.d("SettingTTSFragment", "onSettingChanged preferenceKey ==>" + preferenceKey);
        // For the speaker-voice key the chosen card is refreshed on the UI thread and the method
        // returns. If the handler or the task is null, control falls through to the switch
        // instead.
        if (isSpeakerVoiceKey(preferenceKey)) {
            if (handler != null && refreshTask != null) {
                handler.postToUIThread(refreshTask);
                return;
            }
        }
        // Switching on a String requires preferenceKey to be non-null; keys without a case are
        // ignored.
        switch (preferenceKey) {
            case "cruise_speak_mode_camera":
            case "cruise_speak_mode_road_condition":
            case "cruise_speak_mode_safe_tip":
                refreshCruiseSpeakModes();
                break;
            case "cruise_backstage_speak":
                refreshCruiseBackstageSetting();
                break;
            case "navi_speak_mode":
                voiceSettingView.setSelectedNaviSpeakMode(ttsPresenter.getSpeechRate());
                break;
            case "navi_tts_volume_percent":
                voiceSettingView.refreshVolumeSeekBar();
                break;
        }
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        voiceSettingView.applyTheme();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initAccessibility();
    }

    /**
     * Validity is checked on this instance's own view state.
     */
    public final boolean isFragmentInvalid() {
        return !isViewActive();
    }

    public static MainNaviViewApi getNavigator(SettingTTSFragment fragment) {
        return fragment.activityHost;
    }

    public static void invokeOpenVolumeDebug(SettingTTSFragment fragment) {
        fragment.openVolumeDebugPage();
    }

    /**
     * Holds only a weak reference, so a task still queued on the handler does not keep a discarded
     * fragment alive. If the fragment has been collected, run does nothing.
     */
    public static class ChosenRefreshTask implements Runnable {
        public WeakReference<SettingTTSFragment> fragmentRef;

        public ChosenRefreshTask(SettingTTSFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            SettingTTSFragment fragment = fragmentRef != null ? fragmentRef.get() : null;
            if (fragment == null) {
                return;
            }
            refreshChosenItemFrom(fragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the chosen voice every time the page returns to the foreground, so the card
        // matches the current selection.
        refreshChosenItem();
    }

    public static boolean isFragmentGone(SettingTTSFragment fragment) {
        return fragment.isFragmentInvalid();
    }

    public static void refreshChosenItemFrom(SettingTTSFragment fragment) {
        fragment.refreshChosenItem();
    }

    /**
     * Marks the switch as important for accessibility and sets the same state-dependent
     * description that updateCruiseBackstageText uses.
     */
    public final void initAccessibility() {
        cruiseBackstageSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        boolean isChecked = cruiseBackstageSwitch.isChecked();
        String des = "巡航播报后台设置;" + (isChecked ? "关闭巡航播报后台设置" : "开启巡航播报后台设置");
        cruiseBackstageSwitch.setContentDescription(des);
    }

    public final void refreshCruiseSettings() {
        refreshCruiseSpeakModes();
        refreshCruiseBackstageSetting();
    }

    /**
     * 加载背景图片
     *
     * @param ivBg       控件
     * @param url        url
     * @param defaultRes 资源id
     */
    public final void loadBackground(final ImageView ivBg, String url, int defaultRes) {
        // A null view is ignored. A null or empty url sets defaultRes directly without starting a
        // Glide request.
        if (ivBg == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ivBg.setImageResource(defaultRes);
        } else {
            // Glide is bound to this fragment, so the request lives as long as its own view.
            Glide.with(this)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Both callbacks return true, so Glide treats the result as handled
                            // and does not set the target itself. The image is applied here only
                            // while this fragment's view is still active.
                            if (isFragmentGone(SettingTTSFragment.this)) {
                                return true;
                            }
                            ivBg.setImageResource(defaultRes);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (isFragmentGone(SettingTTSFragment.this)) {
                                return true;
                            }
                            ivBg.setImageDrawable(resource);
                            return true;
                        }
                    })
                    .placeholder(defaultRes)
                    .error(defaultRes)
                    .into(ivBg);
        }
    }


    /**
     * Refreshes the presenter's TTS state first, then posts the card refresh to the UI thread
     * rather than running it inline. When the handler or the task is null, only the presenter
     * refresh happens.
     */
    private void onEngineTypeChanged(int newEngineType) {
        TLog.i("SettingTTSFragment", "onEngineTypeChanged: newEngineType=" + newEngineType);
        if (ttsPresenter != null) {
            ttsPresenter.refreshTtsState();
        }
        if (handler != null && refreshTask != null) {
            handler.postToUIThread(refreshTask);
        }
    }

    public final void registerEngineListener() {
        try {
            // The lambda is kept in a field so that the same instance can be passed to unregister.
            // Failures are logged and swallowed.
            engineTypeListener = newEngineType -> onEngineTypeChanged(newEngineType);
            ServiceManager.getInstance().getAdapterService().getTtsManager().registerEngineTypeChangeListener(engineTypeListener);
        } catch (Exception e) {
            TLog.e("SettingTTSFragment", "registerEngineTypeChangeListener error", e);
        }
    }

    public final void unregisterEngineListener() {
        if (engineTypeListener == null) {
            return;
        }
        try {
            ServiceManager.getInstance().getAdapterService().getTtsManager().unregisterEngineTypeChangeListener(engineTypeListener);
        } catch (Exception e) {
            TLog.e("SettingTTSFragment", "unregisterEngineTypeChangeListener error", e);
        }
        // Cleared so a second call returns early.
        engineTypeListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing callbacks cancels any refreshTask still queued. Nulling the handler makes later
        // onSettingChanged and onEngineTypeChanged calls skip posting.
        unregisterEngineListener();
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            handler = null;
        }
    }

    public final void refreshChosenItem() {
        if (ttsPresenter != null) {
            // When neither a user-created config nor a chosen theme item exists, nothing is
            // changed and the card keeps its previous content.
            TtsConfig2 chosenUserCreatedConfig = ttsPresenter.getVoiceInfo();
            // 优先判断复刻配音是否设置
            if (chosenUserCreatedConfig != null) {
                applyUserCreatedItem(chosenUserCreatedConfig);
            } else {
                ThemeTtsBean chosenTtsItem = ttsPresenter.getChosenTtsItem();
                if (chosenTtsItem != null) {
                    applyThemeBean(chosenTtsItem);
                }
            }
        }
    }


    public final boolean isSpeakerVoiceKey(String preferenceKey) {
        // The manager's key must be non-null. A null preferenceKey simply gives false.
        return ServiceManager.getInstance().getAdapterService().getTtsManager().getSpeakerVoiceIdSpKey().equals(preferenceKey);
    }

    public final void applyThemeBean(ThemeTtsBean data) {
        if (data == null) {
            return;
        }
        String bgUrl = data.bgResUrl;
        // bgResId is also used as the placeholder, the error image and the fallback when bgResUrl
        // is empty.
        int defaultRes = data.bgResId;

        // The name tag and the head image are mutually exclusive: the theme path shows the image,
        // and applyUserCreatedItem shows the tag instead.
        if (userCreatedChosenTag != null) {
            userCreatedChosenTag.setVisibility(View.GONE);
        }

        if (ttsHeadImage != null) {
            ttsHeadImage.setVisibility(View.VISIBLE);
        }
        loadBackground(ttsHeadImage, bgUrl, defaultRes);
        if (ttsNameText != null) {
            ttsNameText.setText(data.voiceName);
        }
        if (ttsPresenter != null) {
            ttsPresenter.updateTtsIntroduceUrl(data.introduceUrl);
        }
    }

    public final void applyUserCreatedItem(TtsConfig2 data) {
        if (data == null) {
            return;
        }
        if (userCreatedChosenTag != null) {
            userCreatedChosenTag.setVisibility(View.VISIBLE);
            userCreatedChosenTag.setText(data.getName());
            // Assumes the tag's background is a GradientDrawable; any other drawable type would
            // throw ClassCastException here.
            GradientDrawable backgroundDrawable = (GradientDrawable) userCreatedChosenTag.getBackground();
            String color = null;
            if (!TextUtils.isEmpty(data.getColor())) {
                color = data.getColor();
            } else {
                // This fallback is used when the config has no colour. A string that
                // Color.parseColor rejects also ends up with the same fallback through the catch
                // block.
                color = "#1D73FB";
            }
            try {
                int bgColor = Color.parseColor(color);
                backgroundDrawable.setColor(bgColor);
            } catch (Exception e) {
                TLog.e("SettingTTSFragment", "updateChosenUserCreatedItem color parse error");
                backgroundDrawable.setColor(Color.parseColor("#1D73FB"));
            }
        }

        if (ttsHeadImage != null) {
            ttsHeadImage.setVisibility(View.GONE);
        }

        if (ttsNameText != null) {
            ttsNameText.setText(data.getName());
        }

        if (ttsPresenter == null) {
            return;
        }

        // Without a presenter, or with an empty audio test url, the introduce url stays as it was.
        // User-created voices use the audio test url, whereas theme voices use introduceUrl.
        if (TextUtils.isEmpty(data.getAudioTestUrl())) {
            TLog.e("SettingTTSFragment", "updateChosenUserCreatedItem audioTestUrl is empty");
            return;
        }
        ttsPresenter.updateTtsIntroduceUrl(data.getAudioTestUrl());
    }

}
