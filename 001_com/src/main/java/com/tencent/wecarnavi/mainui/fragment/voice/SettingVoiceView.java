/*
 * Voice settings page with four toggles for cruise announcements, a choice between detailed and
 * simple guidance, and a row showing the current voice language. The values live in NaviSdk
 * settings. applyTheme styles each control and copies the stored values into the controls'
 * selected state. The shared click listener writes each change back to settings, mirrors it on the
 * control and reports a statistics event. While attached, the view listens to VoiceManager and
 * replaces the language text with the name of the newly chosen voice item.
 */
package com.tencent.wecarnavi.mainui.fragment.voice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceDataApi;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceDataItem;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceManager;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;

import java.util.HashMap;

public class SettingVoiceView extends ScrollView implements VoiceDataApi.VoiceDataListener {
    private Context context;
    private View rootView;
    private TextView cruiseTitle;
    private TextView cruiseTipText;
    private TextView cameraCheckBox;
    private TextView trafficCheckBox;
    private TextView trafficLightCheckBox;
    private TextView safeTipCheckBox;

    /**
     * The language-row views are protected, unlike the other views, so subclasses can reach them.
     */
    protected ViewGroup languageLayout;
    protected TextView languageTitle;
    protected TextView languageSelectText;
    protected ImageView arrowIcon;

    private TextView voiceSettingTitle;
    private TextView detailTextView;
    private TextView easyTextView;

    /**
     * These dividers are only coloured, in applyTheme.
     */
    private View firstDivider;
    private View secondDivider;
    private View thirdDivider;

    /**
     * One listener serves all six clickable controls and dispatches on the view id. setListeners
     * attaches it after applyTheme has set the initial selection.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.n_cruise_voice_camera_cb: {
                    // Each cruise toggle reads the stored value, flips it through the set call and
                    // then the apply call, and marks the control selected to match. It then
                    // reports the whole set of cruise options.
                    boolean oldValue = NaviSdk.getSettings().isCameraVoiceEnabled();
                    NaviSdk.getSettings().setCameraVoiceEnabled(!oldValue);
                    NaviSdk.getSettings().applyCameraVoiceEnabled(!oldValue);
                    cameraCheckBox.setSelected(!oldValue);
                    reportCruiseSettings();
                    break;
                }
                case R.id.n_cruise_voice_traffic_cb: {
                    boolean oldValue = NaviSdk.getSettings().isTrafficVoiceEnabled();
                    NaviSdk.getSettings().setTrafficVoiceEnabled(!oldValue);
                    NaviSdk.getSettings().applyTrafficVoiceEnabled(!oldValue);
                    trafficCheckBox.setSelected(!oldValue);
                    reportCruiseSettings();
                    break;
                }
                case R.id.n_cruise_voice_traffic_light_cb: {
                    boolean oldValue = NaviSdk.getSettings().isTrafficLightVoiceEnabled();
                    NaviSdk.getSettings().setTrafficLightVoiceEnabled(!oldValue);
                    NaviSdk.getSettings().applyTrafficLightVoiceEnabled(!oldValue);
                    trafficLightCheckBox.setSelected(!oldValue);
                    reportCruiseSettings();
                    break;
                }
                case R.id.n_cruise_voice_safe_tip_cb: {
                    boolean oldValue = NaviSdk.getSettings().isSafeTipVoiceEnabled();
                    NaviSdk.getSettings().setSafeTipVoiceEnabled(!oldValue);
                    NaviSdk.getSettings().applySafeTipVoiceEnabled(!oldValue);
                    safeTipCheckBox.setSelected(!oldValue);
                    reportCruiseSettings();
                    break;
                }
                case R.id.n_voice_detail_tv: {
                    // Detail and easy act as a radio pair. A click changes something only when it
                    // switches the mode, so tapping the option that is already selected neither
                    // writes settings nor reports.
                    boolean oldValue = NaviSdk.getSettings().isDetailedVoiceMode();
                    if (!oldValue) {
                        NaviSdk.getSettings().setDetailedVoiceMode(!oldValue);
                        detailTextView.setSelected(!oldValue);
                        easyTextView.setSelected(oldValue);
                        // Reports the mode read back from settings; after choosing detailed this
                        // is setting=true.
                        reportSetting("1193", NaviSdk.getSettings().isDetailedVoiceMode());
                    }
                    break;
                }
                case R.id.n_voice_easy_tv: {
                    boolean oldValue = NaviSdk.getSettings().isDetailedVoiceMode();
                    if (oldValue) {
                        // Here oldValue is true, so this stores false, selects easy and clears
                        // detail.
                        NaviSdk.getSettings().setDetailedVoiceMode(!oldValue);
                        detailTextView.setSelected(!oldValue);
                        easyTextView.setSelected(oldValue);
                        reportSetting("1193", NaviSdk.getSettings().isDetailedVoiceMode());
                    }
                    break;
                }
            }
        }
    };

    public SettingVoiceView(Context context) {
        super(context);
        init(context);
    }

    public SettingVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SettingVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * applyTheme must follow bindViews because it touches every bound view. Listeners are attached
     * last, once the controls already reflect the settings.
     */
    private void init(Context context) {
        this.context = context;
        bindViews();
        applyTheme();
        setListeners();
    }

    private void bindViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.cj, this);
        cruiseTitle = (TextView) rootView.findViewById(R.id.n_cruise_tv);
        cruiseTipText = (TextView) rootView.findViewById(R.id.n_setting_cruise_tip_tv);
        cameraCheckBox = (TextView) rootView.findViewById(R.id.n_cruise_voice_camera_cb);
        trafficCheckBox = (TextView) rootView.findViewById(R.id.n_cruise_voice_traffic_cb);
        trafficLightCheckBox = (TextView) rootView.findViewById(R.id.n_cruise_voice_traffic_light_cb);
        safeTipCheckBox = (TextView) rootView.findViewById(R.id.n_cruise_voice_safe_tip_cb);

        languageLayout = (ViewGroup) rootView.findViewById(R.id.n_language_layout);
        languageTitle = (TextView) rootView.findViewById(R.id.n_language_title_tv);
        languageSelectText = (TextView) rootView.findViewById(R.id.n_language_select_tv);
        arrowIcon = (ImageView) rootView.findViewById(R.id.n_language_arrow_right_iv);

        voiceSettingTitle = (TextView) rootView.findViewById(R.id.n_voice_setting_tv);
        detailTextView = (TextView) rootView.findViewById(R.id.n_voice_detail_tv);
        easyTextView = (TextView) rootView.findViewById(R.id.n_voice_easy_tv);

        firstDivider = rootView.findViewById(R.id.divider1);
        secondDivider = rootView.findViewById(R.id.divider2);
        thirdDivider = rootView.findViewById(R.id.divider3);
    }

    /**
     * Besides styling, this re-reads the cruise toggles, the guidance mode and the language from
     * settings, so calling it again also resyncs the page.
     */
    public void applyTheme() {

        FastUiUtils.setTextColor(cruiseTitle, R.color.sdk_setting_text_color_main);
        FastUiUtils.setTextColor(cruiseTipText, R.color.sdk_setting_text_color_sub);

        FastUiUtils.setBackground(cameraCheckBox, R.drawable.sdk_setting_checkbox_selector);
        FastUiUtils.setTextColorStateList(cameraCheckBox, R.drawable.sdk_common_button_text_color_selector);

        FastUiUtils.setBackground(trafficCheckBox, R.drawable.sdk_setting_checkbox_selector);
        FastUiUtils.setTextColorStateList(trafficCheckBox, R.drawable.sdk_common_button_text_color_selector);

        FastUiUtils.setBackground(trafficLightCheckBox, R.drawable.sdk_setting_checkbox_selector);
        FastUiUtils.setTextColorStateList(trafficLightCheckBox, R.drawable.sdk_common_button_text_color_selector);

        FastUiUtils.setBackground(safeTipCheckBox, R.drawable.sdk_setting_checkbox_selector);
        FastUiUtils.setTextColorStateList(safeTipCheckBox, R.drawable.sdk_common_button_text_color_selector);

        // The selected state set here drives the checkbox and text-colour selectors applied just
        // above.
        syncCheckBoxes();

        FastUiUtils.setTextColor(voiceSettingTitle, R.color.sdk_setting_text_color_main);

        FastUiUtils.setTextColorStateList(detailTextView, R.drawable.sdk_common_button_text_color_selector);
        FastUiUtils.setTextColorStateList(easyTextView, R.drawable.sdk_common_button_text_color_selector);
        FastUiUtils.setBackground(detailTextView, R.drawable.sdk_common_button_bg_selector);
        FastUiUtils.setBackground(easyTextView, R.drawable.sdk_common_button_bg_selector);

        updateModeSelection();

        FastUiUtils.setBackground(languageLayout, R.drawable.n_common_list_item_selector);
        FastUiUtils.setTextColor(languageTitle, R.color.sdk_setting_text_color_main);
        FastUiUtils.setTextColor(languageSelectText, R.color.sdk_setting_text_color_sub);
        FastUiUtils.setImageDrawable(arrowIcon, R.drawable.sdk_ic_arrow_right);
        updateLanguageText();

        FastUiUtils.setBackgroundColor(firstDivider, R.color.n_common_list_item_divider_color);
        FastUiUtils.setBackgroundColor(secondDivider, R.color.n_common_list_item_divider_color);
        FastUiUtils.setBackgroundColor(thirdDivider, R.color.n_common_list_item_divider_color);
    }

    /**
     * Exactly one of the two mode buttons ends up selected, matching the stored mode.
     */
    private void updateModeSelection() {
        if (NaviSdk.getSettings().isDetailedVoiceMode()) {
            detailTextView.setSelected(true);
            easyTextView.setSelected(false);
        } else {
            detailTextView.setSelected(false);
            easyTextView.setSelected(true);
        }
    }

    public void setListeners() {
        cameraCheckBox.setOnClickListener(clickListener);
        trafficCheckBox.setOnClickListener(clickListener);
        trafficLightCheckBox.setOnClickListener(clickListener);
        safeTipCheckBox.setOnClickListener(clickListener);
        detailTextView.setOnClickListener(clickListener);
        easyTextView.setOnClickListener(clickListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so language changes are heard only
        // while the view is attached.
        VoiceManager.getInstance().addVoiceDataListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VoiceManager.getInstance().removeVoiceDataListener(this);
    }

    private void syncCheckBoxes() {
        cameraCheckBox.setSelected(NaviSdk.getSettings().isCameraVoiceEnabled());
        trafficCheckBox.setSelected(NaviSdk.getSettings().isTrafficVoiceEnabled());
        trafficLightCheckBox.setSelected(NaviSdk.getSettings().isTrafficLightVoiceEnabled());
        safeTipCheckBox.setSelected(NaviSdk.getSettings().isSafeTipVoiceEnabled());
    }

    public void updateLanguageText() {
        // The codes "yue" and "guo" are shown as localised strings, and any other non-empty code
        // is shown as it is. An empty or null code leaves the current text untouched.
        String languageCode = NaviSdk.getSettings().getVoiceLanguage();
        if (!TextUtils.isEmpty(languageCode)) {
            if ("yue".equals(languageCode)) {
                languageCode = FastUiUtils.getString(R.string.setting_language_yue);
            } else if ("guo".equals(languageCode)) {
                languageCode = FastUiUtils.getString(R.string.setting_language_guo);
            }
            languageSelectText.setText(languageCode);
        }

    }

    /**
     * Runs after a toggle has been written, and it reads all four values back from settings, so
     * the report reflects the new state.
     */
    private void reportCruiseSettings() {

        boolean isCameraOn = NaviSdk.getSettings().isCameraVoiceEnabled();
        boolean isBroadcastOn = NaviSdk.getSettings().isTrafficVoiceEnabled();
        boolean isTrafficLightOn = NaviSdk.getSettings().isTrafficLightVoiceEnabled();
        boolean isSafeTipOn = NaviSdk.getSettings().isSafeTipVoiceEnabled();

        HashMap<String, String> map = new HashMap<String, String>();
        // Builds one string of the enabled options, each followed by a semicolon. For example,
        // with camera and safe tip on it is the camera label, a semicolon, the safe-tip label and
        // a semicolon.
        StringBuffer value = new StringBuffer();
        if (isCameraOn) {
            value.append(FastUiUtils.getString(R.string.setting_cruise_voice_content_camera) + ";");
        }
        if (isBroadcastOn) {
            value.append(FastUiUtils.getString(R.string.setting_cruise_voice_content_traffic) + ";");
        }
        if (isTrafficLightOn) {
            value.append(FastUiUtils.getString(R.string.setting_cruise_voice_content_traffic_light) + ";");
        }
        if (isSafeTipOn) {
            value.append(FastUiUtils.getString(R.string.setting_cruise_voice_content_safe_tip) + ";");
        }
        // With all four options off the string is empty and no event is sent.
        if (!TextUtils.isEmpty(value)) {
            map.put("pref", value.toString());
            NaviSdk.getStatistics().reportEventWithParams("home", "1192", map);
        }
    }

    /**
     * Sends the flag as the string "true" or "false" under the key "setting", tagged with the
     * given event id.
     */
    private void reportSetting(String event, boolean isDetail) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("setting", String.valueOf(isDetail));
        NaviSdk.getStatistics().reportEventWithParams("home", event, map);
    }

    @Override
    public void onVoiceItemChanged(int voiceId) {
        // If no item is found for the id, nothing is posted and the language text keeps its old
        // value.
        final VoiceDataItem item = VoiceManager.getInstance().getVoiceDataItem(voiceId);
        if (item != null) {
            // The text change is posted to the UI thread, so the view is only modified there.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    languageSelectText.setText(item.getName());
                }
            });
        }
    }

}
