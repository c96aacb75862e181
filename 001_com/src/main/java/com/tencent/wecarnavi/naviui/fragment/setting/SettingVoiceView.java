/*
 * Settings page for voice options, built as a scroll view over an inflated layout: four
 * cruise-broadcast toggles, two language choices and two navigation-voice modes. The view keeps no
 * setting values of its own; it reads and writes them through the SettingManager singleton, so
 * refreshView can repaint every option from those settings and from NaviResources skins. All eight
 * option views share one click listener that branches on the view id, changes the setting,
 * repaints the affected options and sends a StatisticsManager report. setChecked is the only way
 * an option is shown as on or off, by swapping its background drawable and text color together.
 */
package com.tencent.wecarnavi.naviui.fragment.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.api.setting.SettingManager;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.api.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.api.voice.VoiceDataManager;
import com.tencent.wecarnavi.naviui.R;
import com.tencent.wecarnavi.naviui.res.NaviResources;

import java.util.HashMap;

/**
 * 设置--语音界面
 */
public class SettingVoiceView extends ScrollView {

    /**
     * 上下文
     */
    private Context context;

    /**
     * 根视图
     */
    private View rootView;

    /**
     * 巡航播报
     */
    private View cruiseVoiceLayout;
    /**
     * Option views are plain TextViews, so their on/off look comes only from setChecked and not
     * from any checkable widget state.
     */
    private TextView cruiseTitleTv;
    private TextView cruiseTipTv;
    private TextView cameraCb;
    private TextView trafficCb;
    private TextView trafficLightCb;
    private TextView safeTipCb;

    /**
     * 语言
     */
    private ViewGroup languageLayout;
    private TextView languageTitleTv;
    private TextView mandarinCb;
    private TextView cantoneseCb;

    /**
     * 导航播报
     */
    private ViewGroup naviVoiceLayout;
    private TextView naviVoiceTitleTv;
    private TextView detailVoiceTv;
    private TextView easyVoiceTv;

    /**
     * Each constructor ends in initView, so the view is fully populated whether it is created from
     * code or from XML.
     */
    public SettingVoiceView(Context context) {
        super(context);
        initView(context);
    }

    public SettingVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SettingVoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates the layout, looks up every child, paints the current settings and only then
     * attaches listeners, so the options show their saved state before they accept clicks.
     */
    private void initView(Context context) {
        this.context = context;
        // inflate with a root attaches the layout to this ScrollView and returns that root, so
        // rootView is this view itself; because ScrollView takes a single direct child, the layout
        // must have one top-level view.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.n_setting_voice_layout, this);

        cruiseVoiceLayout = rootView.findViewById(R.id.n_cruise_voice_layout);
        cruiseTitleTv = (TextView)rootView.findViewById(R.id.n_cruise_tv);
        cruiseTipTv = (TextView)rootView.findViewById(R.id.n_setting_cruise_tip_tv);
        cameraCb = (TextView)rootView.findViewById(R.id.n_cruise_voice_camera_cb);
        trafficCb = (TextView)rootView.findViewById(R.id.n_cruise_voice_traffic_cb);
        trafficLightCb = (TextView)rootView.findViewById(R.id.n_cruise_voice_traffic_light_cb);
        safeTipCb = (TextView)rootView.findViewById(R.id.n_cruise_voice_safe_tip_cb);

        languageLayout = (ViewGroup)rootView.findViewById(R.id.n_language_layout);
        languageTitleTv = (TextView)rootView.findViewById(R.id.n_language_tv);
        mandarinCb = (TextView)rootView.findViewById(R.id.n_language_1_cb);
        cantoneseCb = (TextView)rootView.findViewById(R.id.n_language_2_cb);

        naviVoiceLayout = (ViewGroup)rootView.findViewById(R.id.n_navivoice_setting_layout);
        naviVoiceTitleTv = (TextView)rootView.findViewById(R.id.n_voice_setting_tv);
        detailVoiceTv = (TextView)rootView.findViewById(R.id.n_voice_detail_tv);
        easyVoiceTv = (TextView)rootView.findViewById(R.id.n_voice_easy_tv);

        // refreshView reads every value from SettingManager, so the same call can later resync the
        // page.
        refreshView();

        cameraCb.setOnClickListener(optionClickListener);
        trafficCb.setOnClickListener(optionClickListener);
        trafficLightCb.setOnClickListener(optionClickListener);
        safeTipCb.setOnClickListener(optionClickListener);

        mandarinCb.setOnClickListener(optionClickListener);
        cantoneseCb.setOnClickListener(optionClickListener);

        detailVoiceTv.setOnClickListener(optionClickListener);
        easyVoiceTv.setOnClickListener(optionClickListener);
    }

    /**
     * Public so a caller can repaint the page after settings or skin change elsewhere: it reads
     * each cruise flag, reapplies list-item and text skins, marks exactly one of the two voice
     * modes and hands the language pair to updateLanguageState.
     */
    public final void refreshView() {
        setChecked(cameraCb, SettingManager.getInstance().isCruiseCameraVoiceOn());
        setChecked(trafficCb, SettingManager.getInstance().isCruiseTrafficVoiceOn());
        setChecked(trafficLightCb, SettingManager.getInstance().isCruiseTrafficLightVoiceOn());
        setChecked(safeTipCb, SettingManager.getInstance().isCruiseSafeTipVoiceOn());

        // Skins are applied through NaviResources each time refreshView runs, so a repeated call
        // re-skins the page as well as re-reading the settings.
        NaviResources.setSkin(cruiseVoiceLayout, R.drawable.n_common_list_item_selector);
        NaviResources.setSkin(languageLayout, R.drawable.n_common_list_item_selector);
        NaviResources.setSkin(naviVoiceLayout, R.drawable.n_common_list_item_selector);

        NaviResources.setSkin(cruiseTitleTv, R.color.common_text_main_color);
        NaviResources.setSkin(cruiseTipTv, R.color.n_common_sub_text_color);

        NaviResources.setSkin(languageTitleTv, R.color.common_text_main_color);

        NaviResources.setSkin(naviVoiceTitleTv, R.color.common_text_main_color);
        NaviResources.setSkin(cruiseTitleTv, R.color.common_text_main_color);

        // One boolean drives both mode options, so they stay mutually exclusive on screen:
        // detailed when true, easy when false.
        if (SettingManager.getInstance().isDetailedVoiceMode()) {
            setChecked(detailVoiceTv, true);
            setChecked(easyVoiceTv, false);
        } else {
            setChecked(detailVoiceTv, false);
            setChecked(easyVoiceTv, true);
        }

        updateLanguageState();
    }

    /**
     * 用于响应按钮点击事件
     */
    private OnClickListener optionClickListener = new OnClickListener() {

        @Override
        public final void onClick(View v) {
            // Dispatches on the clicked view's id; an id not matched below falls through with no
            // effect.
            int id = v.getId();
            if (id == R.id.n_cruise_voice_camera_cb) {
                // Each cruise toggle reads the current flag, then saves and applies its inverse
                // before repainting the option with that same inverse value.
                boolean is = SettingManager.getInstance().isCruiseCameraVoiceOn();

                SettingManager.getInstance().saveCruiseCameraVoice(!is);
                SettingManager.getInstance().applyCruiseCameraVoice(!is);
                setChecked(cameraCb, !is);

                // After the toggle, all four flags are read back and the strings for those
                // switched on are joined, each followed by ';'. For example, with camera and safe
                // tip on and the other two off, pref becomes the camera string, ';', the safe-tip
                // string, ';'.
                boolean isCamera = SettingManager.getInstance().isCruiseCameraVoiceOn();
                boolean isTraffic = SettingManager.getInstance().isCruiseTrafficVoiceOn();
                boolean isLight = SettingManager.getInstance().isCruiseTrafficLightVoiceOn();
                boolean isSafe = SettingManager.getInstance().isCruiseSafeTipVoiceOn();
                HashMap<String, String> map = new HashMap<String, String>();
                StringBuffer str = new StringBuffer();
                if (isCamera) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_camera) + ";");
                }
                if (isTraffic) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_traffic) + ";");
                }
                if (isLight) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_traffic_light) + ";");
                }
                if (isSafe) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_safe_tip) + ";");
                }
                // TextUtils.isEmpty takes the StringBuffer as a CharSequence; the buffer is empty
                // only when all four flags are off, and then no report is sent.
                if (!TextUtils.isEmpty(str)) {
                    map.put("pref", str.toString());
                    StatisticsManager.getInstance().report("home", "1192", map);
                }
            } else if (id == R.id.n_cruise_voice_traffic_cb) {
                // Same pattern as the camera branch, for the traffic flag; the report again lists
                // all four flags, not only the one just changed.
                boolean is = SettingManager.getInstance().isCruiseTrafficVoiceOn();

                SettingManager.getInstance().saveCruiseTrafficVoice(!is);
                SettingManager.getInstance().applyCruiseTrafficVoice(!is);
                setChecked(trafficCb, !is);

                boolean isCamera = SettingManager.getInstance().isCruiseCameraVoiceOn();
                boolean isTraffic = SettingManager.getInstance().isCruiseTrafficVoiceOn();
                boolean isLight = SettingManager.getInstance().isCruiseTrafficLightVoiceOn();
                boolean isSafe = SettingManager.getInstance().isCruiseSafeTipVoiceOn();
                HashMap<String, String> map = new HashMap<String, String>();
                StringBuffer str = new StringBuffer();
                if (isCamera) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_camera) + ";");
                }
                if (isTraffic) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_traffic) + ";");
                }
                if (isLight) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_traffic_light) + ";");
                }
                if (isSafe) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_safe_tip) + ";");
                }
                if (!TextUtils.isEmpty(str)) {
                    map.put("pref", str.toString());
                    StatisticsManager.getInstance().report("home", "1192", map);
                }

            } else if (id == R.id.n_cruise_voice_traffic_light_cb) {
                // Same pattern again, for the traffic-light flag.
                boolean is = SettingManager.getInstance().isCruiseTrafficLightVoiceOn();

                SettingManager.getInstance().saveCruiseTrafficLightVoice(!is);
                SettingManager.getInstance().applyCruiseTrafficLightVoice(!is);
                setChecked(trafficLightCb, !is);

                boolean isCamera = SettingManager.getInstance().isCruiseCameraVoiceOn();
                boolean isTraffic = SettingManager.getInstance().isCruiseTrafficVoiceOn();
                boolean isLight = SettingManager.getInstance().isCruiseTrafficLightVoiceOn();
                boolean isSafe = SettingManager.getInstance().isCruiseSafeTipVoiceOn();
                HashMap<String, String> map = new HashMap<String, String>();
                StringBuffer str = new StringBuffer();
                if (isCamera) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_camera) + ";");
                }
                if (isTraffic) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_traffic) + ";");
                }
                if (isLight) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_traffic_light) + ";");
                }
                if (isSafe) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_safe_tip) + ";");
                }
                if (!TextUtils.isEmpty(str)) {
                    map.put("pref", str.toString());
                    StatisticsManager.getInstance().report("home", "1192", map);
                }
            } else if (id == R.id.n_cruise_voice_safe_tip_cb) {
                // Same pattern again, for the safe-tip flag.
                boolean is = SettingManager.getInstance().isCruiseSafeTipVoiceOn();

                SettingManager.getInstance().saveCruiseSafeTipVoice(!is);
                SettingManager.getInstance().applyCruiseSafeTipVoice(!is);
                setChecked(safeTipCb, !is);

                boolean isCamera = SettingManager.getInstance().isCruiseCameraVoiceOn();
                boolean isTraffic = SettingManager.getInstance().isCruiseTrafficVoiceOn();
                boolean isLight = SettingManager.getInstance().isCruiseTrafficLightVoiceOn();
                boolean isSafe = SettingManager.getInstance().isCruiseSafeTipVoiceOn();
                HashMap<String, String> map = new HashMap<String, String>();
                StringBuffer str = new StringBuffer();
                if (isCamera) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_camera) + ";");
                }
                if (isTraffic) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_traffic) + ";");
                }
                if (isLight) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_traffic_light) + ";");
                }
                if (isSafe) {
                    str.append(NaviResources.getString(R.string.setting_cruise_voice_content_safe_tip) + ";");
                }
                if (!TextUtils.isEmpty(str)) {
                    map.put("pref", str.toString());
                    StatisticsManager.getInstance().report("home", "1192", map);
                }
            } else if (id == R.id.n_language_1_cb) {
                // The first language option sets "guo" on the TTS engine and in settings, speaks
                // its confirmation string, reloads voice data and repaints the language pair.
                TtsManager.getInstance().setLanguage("guo");
                SettingManager.getInstance().setVoiceLanguage("guo");
                TtsManager.getInstance().speak(NaviResources.getString(R.string.setting_change_language_guo), true);
                VoiceDataManager.getInstance().reload();
                updateLanguageState();
                // The reported value comes from the language read back after saving. Empty or null
                // counts as true, "yue" gives false, and any other value gives true only if it
                // equals "guo". So if the setting reads back as the "guo" just saved, the report
                // carries "true".
                String language = SettingManager.getInstance().getVoiceLanguage();
                boolean isGuoyu = true;
                if (!TextUtils.isEmpty(language)) {
                    if (!language.equals("yue")) {
                        isGuoyu = language.equals("guo");
                    } else {
                        isGuoyu = false;
                    }
                }
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("setting", String.valueOf(isGuoyu));
                StatisticsManager.getInstance().report("home", "1194", map);
            } else if (id == R.id.n_language_2_cb) {
                // Mirror of the first language branch for "yue"; here voice data is reloaded
                // before the confirmation is spoken.
                TtsManager.getInstance().setLanguage("yue");
                SettingManager.getInstance().setVoiceLanguage("yue");
                VoiceDataManager.getInstance().reload();
                TtsManager.getInstance().speak(NaviResources.getString(R.string.setting_change_language_yue), true);

                updateLanguageState();
                // Same derivation as in the first language branch; a read-back of "yue" reports
                // "false".
                String language = SettingManager.getInstance().getVoiceLanguage();
                boolean isGuoyu = true;
                if (!TextUtils.isEmpty(language)) {
                    if (!language.equals("yue")) {
                        isGuoyu = language.equals("guo");
                    } else {
                        isGuoyu = false;
                    }
                }

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("setting", String.valueOf(isGuoyu));
                StatisticsManager.getInstance().report("home", "1194", map);
            } else if (id == R.id.n_voice_detail_tv) {
                // Clicking the mode that is already active does nothing. This branch runs only
                // when detailed mode is off; it turns it on, swaps both options and reports the
                // value read back from settings.
                boolean is = SettingManager.getInstance().isDetailedVoiceMode();
                if (!is) {
                    SettingManager.getInstance().setDetailedVoiceMode(!is);
                    setChecked(detailVoiceTv, !is);
                    setChecked(easyVoiceTv, is);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("setting", String.valueOf(SettingManager.getInstance().isDetailedVoiceMode()));
                    StatisticsManager.getInstance().report("home", "1193", map);
                }

            } else if (id == R.id.n_voice_easy_tv) {
                // Reverse of the detail branch: it acts only while detailed mode is on and
                // switches to easy mode.
                boolean is = SettingManager.getInstance().isDetailedVoiceMode();
                if (is) {
                    SettingManager.getInstance().setDetailedVoiceMode(!is);
                    setChecked(detailVoiceTv, !is);
                    setChecked(easyVoiceTv, is);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("setting", String.valueOf(SettingManager.getInstance().isDetailedVoiceMode()));
                    StatisticsManager.getInstance().report("home", "1193", map);
                }
            }
        }
    };

    /**
     * Static helper shared by all options. The (View) cast selects the setSkin overload given the
     * background drawable, while the uncast TextView call is given a text color, so both parts of
     * the look switch together.
     */
    private static void setChecked(TextView tv, boolean is) {
        if (is) {
            NaviResources.setSkin((View) tv, R.drawable.n_setting_checkbox_focus);
            NaviResources.setSkin(tv, R.color.n_setting_item_checked_text_color);

        } else {
            NaviResources.setSkin((View) tv, R.drawable.n_setting_checkbox_normal);
            NaviResources.setSkin(tv, R.color.common_text_main_color);
        }
    }

    /**
     * A stored "yue" marks the second option; "guo", empty or null marks the first. Any other
     * non-empty value returns early and leaves both options as they were last painted.
     */
    private void updateLanguageState() {
        String language = SettingManager.getInstance().getVoiceLanguage();
        if (!TextUtils.isEmpty(language)) {
            if (language.equals("yue")) {
                setChecked(mandarinCb, false);
                setChecked(cantoneseCb, true);
                return;
            } else if (!language.equals("guo")) {
                return;
            }
        }
        setChecked(mandarinCb, true);
        setChecked(cantoneseCb, false);
    }
}
