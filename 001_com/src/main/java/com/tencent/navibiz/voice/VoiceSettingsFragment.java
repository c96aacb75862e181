/*
 * Hosts the voice settings panel as a card page with a title bar and back button. initView finds
 * the views, makes the panel's mute tap stop TTS playback, sizes the card for the orientation and
 * registers with SettingManager; onDestroy unregisters. While registered, changes to the speak
 * mode or the TTS volume percent are pushed back into the panel.
 */
package com.tencent.navibiz.voice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.diagnosis.DiagnosisManager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;

/**
 * 语音设置视图
 *
 */
public class VoiceSettingsFragment extends BaseNavibizFragment implements View.OnClickListener, SettingManager.SettingChangeListener {

    public ImageView backButton;
    public TextView titleText;
    public VoiceSettingView voiceSettingView;
    public LinearLayout containerLayout;

    @Override
    public String getFragmentTag() {
        return "VoiceSettingsFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_voice_settings;
    }

    @Override
    public void initView(View rootView) {
        backButton = rootView.findViewById(R.id.iv_title_back);
        titleText = rootView.findViewById(R.id.tv_title);
        containerLayout = rootView.findViewById(R.id.ll_container);
        voiceSettingView = rootView.findViewById(R.id.view_setting_voice);
        voiceSettingView.setOnMuteClickListener(new VoiceSettingView.MuteClickListener() {
            @Override
            public void onMuteClick() {
                // Stops any speech that is playing when mute is chosen; the panel saves mode 4
                // after this returns.
                mainView.stopTtsPlay();
            }
        });
        backButton.setOnClickListener(this);
        updateCardWidth();
        // Registration happens last, once voiceSettingView is assigned, since onSettingChanged
        // dereferences it.
        SettingManager.getInstance().addListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        }
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 for a portrait bottom card and 0 in every other case.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener in initView so the manager stops calling into this fragment's
        // views.
        SettingManager.getInstance().removeListener(this);
    }

    /**
     * Mutates the existing layout params in place. In landscape the container gets the
     * skin_card_width_2 dimension and the root wraps it; in portrait both fill the parent.
     */
    public final void updateCardWidth() {
        ViewGroup.LayoutParams rootViewLayoutParams = mRootView.getLayoutParams();
        ViewGroup.LayoutParams containerLayoutViewLayoutParams = containerLayout.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addAutoGlobalShadow(true, true).addDefaultCardEdgeSpace(false).build());
            containerLayoutViewLayoutParams.width =
                    getResources().getDimensionPixelOffset(R.dimen.skin_card_width_2);
            rootViewLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard().addAutoGlobalShadow(true, true).addDefaultCardEdgeSpace(false).build());
            rootViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            containerLayoutViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void onSettingChanged(String tag) {
        // Only these two tags are handled and any other tag is ignored. The mode is reread from
        // storage rather than taken from the event, so the panel shows the saved value.
        if (tag.equals("navi_speak_mode")) {
            voiceSettingView.setSelectedNaviSpeakMode(SettingManager.VoiceSettings.getNaviSpeakMode());
        } else if  (tag.equals("navi_tts_volume_percent")) {
            voiceSettingView.refreshVolumeSeekBar();
        }
    }
}
