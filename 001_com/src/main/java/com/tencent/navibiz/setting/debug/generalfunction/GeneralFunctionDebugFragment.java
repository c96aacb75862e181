/*
 * Builds a debug settings screen whose switches, text fields and buttons read and change debug
 * state. initView looks up every view, then initData copies each current value into its switch
 * from the GeneralFunctionDebugView presenter, SettingManager or DoKit. Only after that does
 * bindEvents attach the listeners, so loading the values fires no handler. Each handler writes the
 * new value back to the same store, and some also notify mainView or a ServiceManager service, or
 * restart the app. Buttons open DoKit floating panels or picker dialogs, and the TTS dialogs chain
 * into each other through the adapter service's TTS manager.
 */
package com.tencent.navibiz.setting.debug.generalfunction;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Pair;

import app.aichat.AiChatToolView;
import app.navi.debug.GeneralFunctionDebugPresenter;
import app.navi.debug.GeneralFunctionDebugView;
import dalrora.DestinationRecommendView;
import app.diagnosis2.DiagnosisStatusPanel;
import ui.dialog.RadioFunctionDialog;
import app.debug.dialog.DialogDemo;
import app.util5.AppContextHolder;
import kit.network.NetworkPanelToolView;
import app.debug.kit.ScreenInfoPanel;
import app.signalpanel.SignalPanelView;
import app.util.AppUtils2;
import app.util.DoraemonPrefs;

import com.didichuxing.doraemonkit.DoKit;
import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.function.protector.ScoutProtector;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.constant.TtsPlayMode;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.navicommon.service.navibiz.bean.SettingKey;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.offlinedata.OfflineDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调试模式-通用功能调试fragment
 */
public class GeneralFunctionDebugFragment extends BaseDebugFragment implements View.OnClickListener {


    /**
     * Returned by getFragmentTag, used as the log tag and used as the throttle key checked in
     * onClick.
     */
    public static final String TAG = "GeneralFunctionDebugFragment";

    public SwitchView mGarviRaSwitchView;
    public SwitchView mUserFeedbackFloatSwitchView;
    public SwitchView mUserFeedbackRecognizeSwitchView;
    public SwitchView mHideCurrentSpeedSwitchView;
    public SwitchView mFragmentOnTopSwitchView;
    public SwitchView mOpenNewSugSwitchView;
    public SwitchView mSotaUpdateSwitchView;
    public SwitchView mUseDefaultFontSwitchView;
    public SwitchView mNaviFloatingWindowSwitchView;
    public SwitchView mSkinSwitchView;
    public SwitchView mIndoorSwitchView;
    public SwitchView mLocationWaterMarkerView;
    public SwitchView mWechatLocationLanlaNoSwitchView;
    public SwitchView mSpeechAbilitySwitchView;
    public SwitchView mPelveLixVoiceSwitchView;
    public SwitchView mAiFeatureSwitchView;
    public SwitchView mAECSwitchView;
    public SwitchView mScreenDebugInfoSwitchView;
    public SwitchView mRouteNoaMarkerSwitchView;
    public SwitchView mOfflineDataUpdateNoticeSwitchView;
    public TextView mLoadDynamicSoPathTextView;
    public SwitchView mLoadDynamicSoSwitchView;
    public SwitchView mShowStatusBarAbilitySwitchView;
    public SwitchView mImmersiveStatusBarSwitchView;

    public LinearLayout mDasBoardSpeedSetLinLayout;

    /**
     * Presenter behind most switches: its is-getters give each switch its initial state in
     * initData, and the matching setters store a change. It is created when the fragment object is
     * constructed, before any view exists.
     */
    public GeneralFunctionDebugView mDebugView = new GeneralFunctionDebugPresenter(getContext());

    public ConstraintLayout mMultilanguageSwitch;
    public ConstraintLayout mDialogTestSwitch;

    public ConstraintLayout mAiChatFloatingWindowSwitch;

    public EditText mAccessDashboardSpeedEt;
    public SwitchView mAccessDashboardSpeedSwitchView;

    public EditText mDownloadSpeedEt;
    public SwitchView mDownloadSpeedSwitchView;

    //区域
    public ConstraintLayout mRegionSwitch;

    //音量增益测试
    public Button mTtsTestBut;
    public Button mTtsStreamChangedBut;

    public ConstraintLayout mOpenNetworkInfoFloatingWindowSwitch;
    public ConstraintLayout mOpenDestinationRecommendFloatingWindowSwitch;

    public ConstraintLayout mOpenSelfDrivingDomainSignalFloatingWindowSwitch;
    public ConstraintLayout mOpenScreenFloatingWindowSwitch;
    public ConstraintLayout mOpenDiagnosisStatusFloatingWindowSwitch;
    /**
     * Both fields are parsed as ints by onCrashTestClick and handed to ScoutProtector as crash
     * state and crash count.
     */
    public EditText mEtCrashState;
    public EditText mEtCrashCount;
    public View mBtnCrash;
    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_debug_general_function;
    }

    /**
     * Looks up every view in the inflated layout and hides the dashboard speed block, then calls
     * initData and bindEvents in that order. Both of those dereference the fields without null
     * checks, so every lookup must come first.
     */
    @Override
    public void initView(View view) {
        super.initView(view);

        // 调试模式信息
        mGarviRaSwitchView = view.findViewById(R.id.view_garvira_switch);
        // 用户反馈悬浮窗开关
        mUserFeedbackFloatSwitchView = view.findViewById(R.id.debug_user_fb_float_sv);
        // 用户反馈语音识别开关
        mUserFeedbackRecognizeSwitchView = view.findViewById(R.id.debug_user_fb_recognize_sv);
        // 隐藏实时速度调试信息开关
        mHideCurrentSpeedSwitchView = view.findViewById(R.id.view_hide_current_speed_switch);
        // 透传onTop模式开关
        mFragmentOnTopSwitchView = view.findViewById(R.id.view_fragment_on_top_switch);
        //修改地点开关
        mOpenNewSugSwitchView = view.findViewById(R.id.sv_open_new_sug);
        // 车机升级开关
        mSotaUpdateSwitchView = view.findViewById(R.id.view_sota_update_support_switch);
        // 修改默认字体
        mUseDefaultFontSwitchView = view.findViewById(R.id.view_use_default_font_switch);
        // 导航悬浮一球开关
        mNaviFloatingWindowSwitchView = view.findViewById(R.id.view_navi_floating_window_switch);
        // 皮肤开关
        mSkinSwitchView = view.findViewById(R.id.view_skin_switch);
        //室内图开关
        mIndoorSwitchView = view.findViewById(R.id.view_indoor_switch);
        // 实时位置地图水印开关
        mLocationWaterMarkerView = view.findViewById(R.id.switchview_location_water_marker);
        // 微信实时位置分享通知开关
        mWechatLocationLanlaNoSwitchView = view.findViewById(R.id.sv_wechat_location_share_notice);
        // 语音能力相关
        mSpeechAbilitySwitchView = view.findViewById(R.id.sv_speech_ability);
        // 叮当语音开关
        mPelveLixVoiceSwitchView = view.findViewById(R.id.sv_pelvelix_voice);
        // AI 功能开关（叮当语音子功能）
        mAiFeatureSwitchView = view.findViewById(R.id.sv_ai_feature);
        // AEC 功能
        mAECSwitchView = view.findViewById(R.id.sv_aec_switch);
        // 屏幕调试信息
        mScreenDebugInfoSwitchView = view.findViewById(R.id.sv_screen_debug_info);
        // ai助手入口
        mAiChatFloatingWindowSwitch = view.findViewById(R.id.cl_ai_chat_floating_window);

        // NOA透传角标
        mRouteNoaMarkerSwitchView = view.findViewById(R.id.sv_route_noa_marker);
        mDownloadSpeedEt = view.findViewById(R.id.et_download_speed);
        mDownloadSpeedSwitchView = view.findViewById(R.id.switchview_download_speed);
        // 离线数据更新通知
        mOfflineDataUpdateNoticeSwitchView = view.findViewById(R.id.sv_offline_data_update_notice);
        mLoadDynamicSoPathTextView = view.findViewById(R.id.tv_load_dynamic_so_path);
        mLoadDynamicSoSwitchView = view.findViewById(R.id.sv_load_dynamic_so);
        // 网络信息悬浮窗
        mOpenNetworkInfoFloatingWindowSwitch = view.findViewById(R.id.cl_open_network_info_floating_window);
        // 目的地推荐信息悬浮窗
        mOpenDestinationRecommendFloatingWindowSwitch = view.findViewById(R.id.cl_open_destination_recommend_floating_window);
        mOpenScreenFloatingWindowSwitch = view.findViewById(R.id.cl_open_screen_floating_window);
        mOpenDiagnosisStatusFloatingWindowSwitch = view.findViewById(R.id.cl_diagnosis_status_floating_window);
        //自动驾驶信号悬浮窗
        mOpenSelfDrivingDomainSignalFloatingWindowSwitch = view.findViewById(R.id.cl_open_self_driving_domain_signal_floating_window);
        // 状态栏相关
        mShowStatusBarAbilitySwitchView = view.findViewById(R.id.sv_statusbar_ability);
        mImmersiveStatusBarSwitchView = view.findViewById(R.id.sv_statusbar_immersion);
        //多语言相关
        mMultilanguageSwitch = view.findViewById(R.id.cl_multilanguage);
        //弹框选择
        mDialogTestSwitch = view.findViewById(R.id.cl_dialog_test);
        // 地区
        mRegionSwitch = view.findViewById(R.id.cl_region);

        mDasBoardSpeedSetLinLayout = view.findViewById(R.id.dashboard_speed_setting_ll);
        // 默认都先隐藏
        hideSpeedSettingLayout();

        mAccessDashboardSpeedSwitchView = view.findViewById(R.id.switchview_access_dashboard_speed);
        mAccessDashboardSpeedEt = view.findViewById(R.id.et_dashboard_speed);

        mEtCrashState = view.findViewById(R.id.et_crash_state);
        mEtCrashCount = view.findViewById(R.id.et_crash_count);
        mBtnCrash = view.findViewById(R.id.btn_crash);

        // Values are loaded before listeners are bound, so the setChecked calls in initData reach
        // no handler. As a result nothing is rewritten and no toast or reboot happens when the
        // screen opens.
        initData();
        bindEvents(view);
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that arrive within the throttle window for this tag. The back button id is
        // the only one handled here.
        if (!AppUtils2.isThrottlePassed(TAG)) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            back();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Copies each stored value into its switch. mGarviRaSwitchView takes its state from whether
     * the DoKit main icon is shown, and its listener is attached right after the value is set. All
     * the other listeners are attached later in bindEvents.
     */
    public final void initData() {
        // 设置开关是否打开
        mGarviRaSwitchView.setChecked(DoKit.isMainIconShow());
        mGarviRaSwitchView.setOnCheckedChangeListener(this::handleGarviRaSwitchChange);

        mLocationWaterMarkerView.setChecked(mDebugView.isLocationWaterMarkerEnabled());
        mHideCurrentSpeedSwitchView.setChecked(mDebugView.isHideSpeedView());
        mFragmentOnTopSwitchView.setChecked(mDebugView.isFragmentOnTop());
        mOpenNewSugSwitchView.setChecked(mDebugView.isOpenNewSugPageWhenEditVia());
        mSotaUpdateSwitchView.setChecked(mDebugView.isSupportSota());
        mUseDefaultFontSwitchView.setChecked(mDebugView.isSotaEnabled());
        mNaviFloatingWindowSwitchView.setChecked(mDebugView.isShowFloatingWindow());
        mUserFeedbackFloatSwitchView.setChecked(mDebugView.isNaviEnabled());
        mUserFeedbackRecognizeSwitchView.setChecked(mDebugView.isVoiceAssistantEnabled());
        mSkinSwitchView.setChecked(SettingManager.UserSettings.isDebugForceShowSkinSetting());
        mIndoorSwitchView.setChecked(SettingManager.UserSettings.isDebugShowIndoorSetting());
        mAccessDashboardSpeedSwitchView.setChecked(SettingManager.DebugInfoSettings.isDashboardSwitch());
        mDownloadSpeedSwitchView.setChecked(SettingManager.DebugInfoSettings.isDownloadSwitch());
        mWechatLocationLanlaNoSwitchView.setChecked(mDebugView.isShowWechatLocationLanlaNo());
        mSpeechAbilitySwitchView.setChecked(mDebugView.isSpeechModeEnabled());
        mPelveLixVoiceSwitchView.setChecked(mDebugView.isPelvelixVoiceEnabled());
        // Gives the AI sub-switch its enabled or disabled look according to the stored PelveLix
        // voice value, so the sub-switch is never shown on while the main switch is off.
        updateAiFeatureSwitch(mDebugView.isPelvelixVoiceEnabled());
        mAECSwitchView.setChecked(mDebugView.isAecEnabled());
        mScreenDebugInfoSwitchView.setChecked(mDebugView.isNaviGuideEnabled());
        mRouteNoaMarkerSwitchView.setChecked(mDebugView.isEnableRouteNoa());
        mOfflineDataUpdateNoticeSwitchView.setChecked(mDebugView.isOfflineDataUpdateNotice());
        mLoadDynamicSoSwitchView.setChecked(mDebugView.isLoadDynamicSo());
        mShowStatusBarAbilitySwitchView.setChecked(mDebugView.isShowStatusBar());
        mImmersiveStatusBarSwitchView.setChecked(mDebugView.isImmersiveStatusBar());
    }

    /**
     * Attaches a handler to every switch and button and fills the two speed fields with their
     * stored values. Each text watcher is added after its setText, so filling a field does not
     * fire afterTextChanged.
     */
    public final void bindEvents(View view) {
        mHideCurrentSpeedSwitchView.setOnCheckedChangeListener(this::handleHideCurrentSpeedChange);
        mFragmentOnTopSwitchView.setOnCheckedChangeListener(this::handleFragmentOnTopChange);
        mOpenNewSugSwitchView.setOnCheckedChangeListener(this::handleNewSugChange);
        mSotaUpdateSwitchView.setOnCheckedChangeListener(this::handleSotaUpdateSupportChange);
        mUseDefaultFontSwitchView.setOnCheckedChangeListener(this::handleDefaultFontChange);
        mNaviFloatingWindowSwitchView.setOnCheckedChangeListener(this::handleNaviFloatingWindowChange);
        mUserFeedbackFloatSwitchView.setOnCheckedChangeListener(this::handleUserFeedbackFloatChange);
        mUserFeedbackRecognizeSwitchView.setOnCheckedChangeListener(this::handleUserFeedbackRecognizeChange);
        mSkinSwitchView.setOnCheckedChangeListener(this::handleSkinChange);
        mIndoorSwitchView.setOnCheckedChangeListener(this::handleIndoorChange);
        // 实时位置地图水印
        mLocationWaterMarkerView.setOnCheckedChangeListener(this::handleLocationWaterMarkerChange);
        // 微信实时位置分享通知
        mWechatLocationLanlaNoSwitchView.setOnCheckedChangeListener(this::handleWechatShareChange);
        // 叮当语音
        mPelveLixVoiceSwitchView.setOnCheckedChangeListener(this::handlePelveLixVoiceChange);
        // AI 功能（叮当语音子功能）
        mAiFeatureSwitchView.setOnCheckedChangeListener(this::handleAiFeatureChange);
        // AEC 回音消除
        mAECSwitchView.setOnCheckedChangeListener(this::handleAecChange);
        // 语音能力相关
        mSpeechAbilitySwitchView.setOnCheckedChangeListener(this::handleSpeechAbilityChange);
        // 屏幕调试信息
        mScreenDebugInfoSwitchView.setOnCheckedChangeListener(this::handleScreenDebugInfoChange);
        // NOA透传角标
        mRouteNoaMarkerSwitchView.setOnCheckedChangeListener(this::handleRouteNoaMarkerChange);
        // 离线数据更新通知
        mOfflineDataUpdateNoticeSwitchView.setOnCheckedChangeListener(this::handleOfflineDataUpdateChange);
        // so 动态加载
        String dynamicSoFilePath = AppUtils2.getExternalPath(AppContextHolder.getApplicationContext()); // 获取外部存储目录
        // The so path is appended only when the app's external path is non-null and external
        // storage reports MEDIA_MOUNTED. Otherwise the text view keeps only its layout text.
        if (dynamicSoFilePath != null) {
            boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()); // 判断外部存储是否可用
            if (sdCardExist) {
                // append keeps the layout's existing text as a prefix and adds the so subfolder of
                // the external path after it.
                mLoadDynamicSoPathTextView.append(dynamicSoFilePath + "/so/");
            }
        }
        mLoadDynamicSoSwitchView.setOnCheckedChangeListener(this::handleLoadDynamicSoChange);
        // 网络信息悬浮窗
        mOpenNetworkInfoFloatingWindowSwitch.setOnClickListener(GeneralFunctionDebugFragment::openNetworkInfoFloatWindow);

        // 目的地推荐信息悬浮窗
        mOpenDestinationRecommendFloatingWindowSwitch.setOnClickListener(GeneralFunctionDebugFragment::openDestinationRecommendFloatWindow);

        // 自动驾驶域信号悬浮窗
        mOpenSelfDrivingDomainSignalFloatingWindowSwitch.setOnClickListener(GeneralFunctionDebugFragment::openSelfDrivingSignalFloatWindow);
        mOpenScreenFloatingWindowSwitch.setOnClickListener(GeneralFunctionDebugFragment::openScreenFloatWindow);
        mOpenDiagnosisStatusFloatingWindowSwitch.setOnClickListener(GeneralFunctionDebugFragment::openDiagnosisStatusFloatWindow);

        // ai助手入口
        mAiChatFloatingWindowSwitch.setOnClickListener(this::openAiChatView);

        // ai指定位置飞行
        View clAiFlyToDebug = view.findViewById(R.id.cl_ai_flyto_debug);
        // Opens the AI fly-to debug panel only when ServiceManager returns an AI service. With a
        // null service the click does nothing.
        clAiFlyToDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
                if (naviAIService != null) {
                    naviAIService.openAiFlyToDebugPanel();
                }
            }
        });

        // The stored dashboard speed int becomes text by concatenating it with an empty string.
        mAccessDashboardSpeedEt.setText(SettingManager.DebugInfoSettings.getDashboardSpeed() + "");
        mAccessDashboardSpeedEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String txt = editable.toString();
                    // An emptied field counts as 0, so clearing the text while the switch is on
                    // calls setSpeedLevel(true, 0).
                    if (TextUtils.isEmpty(txt)) {
                        txt = "0";
                    }
                    // Each edit sends the current switch state with the new speed. Typing 60 with
                    // the switch off stores setSpeedLevel(false, 60). When the switch is turned
                    // on, handleDashboardSpeedSwitch re-reads the field and sends
                    // setSpeedLevel(true, 60).
                    mDebugView.setSpeedLevel(mAccessDashboardSpeedSwitchView.isChecked(), NumberParseUtil.safeParseInt(txt));
                } catch (Exception e) {
                    TLog.d(TAG, "mDashboardSpeedEt addTextChangedListener afterTextChanged e= " + e.getMessage());
                }
            }
        });
        // 车的速度切换开关后，读取设置的具体速度
        mAccessDashboardSpeedSwitchView.setOnCheckedChangeListener(this::handleDashboardSpeedSwitch);

        // Fills the download speed field from settings. Edits only store the value together with
        // the switch state. OfflineDataService is told the speed only in
        // handleDownloadSpeedSwitch, when the switch turns on.
        int downLoadSpeed = SettingManager.DebugInfoSettings.getDownloadSpeed();
        mDownloadSpeedEt.setText(downLoadSpeed + "");
        mDownloadSpeedEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String txt = editable.toString();
                    if (TextUtils.isEmpty(txt)) {
                        txt = "0";
                    }
                    // An empty field is stored as 0 along with the switch state. Any exception is
                    // caught and only logged, so a bad edit leaves the previous stored value in
                    // place.
                    SettingManager.DebugInfoSettings.setDownloadSwitchAndSpeed(mDownloadSpeedSwitchView.isChecked(), NumberParseUtil.safeParseInt(txt));
                } catch (Exception e) {
                    TLog.d(TAG, "mDownloadSpeedEt addTextChangedListener afterTextChanged e= " + e.getMessage());
                }
            }
        });
        // 下载速度切换开关后
        mDownloadSpeedSwitchView.setOnCheckedChangeListener(this::handleDownloadSpeedSwitch);

        mRegionSwitch.setOnClickListener(this::onRegionClick);
        mMultilanguageSwitch.setOnClickListener(this::onMultilanguageClick);
        mDialogTestSwitch.setOnClickListener(this::onDialogTestClick);
        // 音量增益测试
        View sampleBtn = view.findViewById(R.id.btn_tts_test);
        sampleBtn.setOnClickListener(this::onTtsTestClick);
        mTtsTestBut = view.findViewById(R.id.btn_tts_gain_test);
        mTtsTestBut.setOnClickListener(this::onTtsGainTestClick);
        mTtsStreamChangedBut = view.findViewById(R.id.btn_tts_stream_changed);
        // The stream button label is formatted with the TTS manager's current stream type.
        // onTtsStreamSelected and resetTtsStreamType rewrite it after each change.
        String txt = getString(R.string.setting_debug_tts_stream_changed, ServiceManager.getInstance().getAdapterService().getTtsManager().getTtsStreamType());
        mTtsStreamChangedBut.setText(txt);
        mTtsStreamChangedBut.setOnClickListener(this::onTtsStreamClick);

        mBtnCrash.setOnClickListener(this::onCrashTestClick);
        // Both status bar switches only store the new value and show a toast saying it takes
        // effect after a restart. Nothing is applied to the current window.
        mShowStatusBarAbilitySwitchView.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(boolean isChecked) {
                mDebugView.setShowStatusBar(isChecked);
                ToastUtil.show(getContext(), "设置成功，重启生效");
            }
        });
        mImmersiveStatusBarSwitchView.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(boolean isChecked) {
                mDebugView.setImmersiveStatusBar(isChecked);
                ToastUtil.show(getContext(), "设置成功，重启生效");
            }
        });
    }

    /**
     * This handler and the few after it pass the new switch value to one presenter setter and do
     * nothing else.
     */
    private void handleHideCurrentSpeedChange(boolean checked) {
        mDebugView.setHideSpeedView(checked);
    }

    private void handleFragmentOnTopChange(boolean checked) {
        mDebugView.setFragmentOnTop(checked);
    }

    private void handleNewSugChange(boolean checked) {
        mDebugView.setOpenNewSugPageWhenEditVia(checked);
    }

    private void handleSotaUpdateSupportChange(boolean checked) {
        mDebugView.setSupportSota(checked);
    }

    private void handleDefaultFontChange(boolean checked) {
        mDebugView.setUseSystemFont(checked);
    }

    private void handleNaviFloatingWindowChange(boolean checked) {
        mDebugView.setShowFloatingWindow(checked);
    }

    /**
     * Shows or hides the user feedback float on mainView right away, then stores the choice in the
     * presenter.
     */
    private void handleUserFeedbackFloatChange(boolean checked) {
        mainView.switchUserFeedbackFloatView(checked);
        mDebugView.setShowUserFeedbackFloat(checked);
    }

    private void handleUserFeedbackRecognizeChange(boolean checked) {
        mDebugView.setVoiceAssistantEnabled(checked);
    }

    /**
     * Reads the switch's own isChecked instead of the callback argument, then stores the matching
     * true or false as the forced skin setting.
     */
    private void handleSkinChange(boolean checked) {
        if (mSkinSwitchView.isChecked()) {
            SettingManager.UserSettings.setDebugForceShowSkinSetting(true);
        } else {
            SettingManager.UserSettings.setDebugForceShowSkinSetting(false);
        }
    }

    /**
     * Stores the indoor map choice and shows a restart notice. Either way the switch moves, the
     * app reboots 1000 ms later.
     */
    private void handleIndoorChange(boolean checked) {
        if (mIndoorSwitchView.isChecked()) {
            SettingManager.UserSettings.setDebugShowIndoorSetting(true);
            ToastUtil.show(getContext(), "已开启室内图，请重启应用");
        } else {
            SettingManager.UserSettings.setDebugShowIndoorSetting(false);
            ToastUtil.show(getContext(), "已关闭室内图，请重启应用");
        }
        ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000L);
    }

    /**
     * Stores the watermark flag, then asks mainView to refresh its real-time and location debug
     * info, passing null.
     */
    private void handleLocationWaterMarkerChange(boolean checked) {
        mDebugView.setLocationWaterMarkerEnabled(checked);
        mainView.updateRealTimeAndLocationDebugInfo(null);
    }

    private void handleWechatShareChange(boolean checked) {
        mDebugView.setShowWechatLocationLanlaNo(checked);
    }

    /**
     * The main voice flag is written first, so updateAiFeatureSwitch and the guard in
     * handleAiFeatureChange both read the new value. The AI service, when present, is notified
     * before the sub-switch is updated.
     */
    private void handlePelveLixVoiceChange(boolean checked) {
        mDebugView.setPelvelixVoiceEnabled(checked);
        INaviAIService naviAIService = ServiceManager.getInstance().getNaviAIService();
        if (naviAIService != null) {
            naviAIService.onPelveLixVoiceSwitchChanged(checked);
        }
        updateAiFeatureSwitch(checked);
        if (checked) {
            ToastUtil.show(getContext(), "叮当语音已开启");
        } else {
            ToastUtil.show(getContext(), "叮当语音已关闭");
        }
    }

    /**
     * Returns early whenever the stored PelveLix voice flag is off, so a value delivered while the
     * main switch is off never reaches setAiFeatureUserPref. Otherwise the user preference and the
     * effective flag both take the new value, and a toast reports it.
     */
    private void handleAiFeatureChange(boolean checked) {
        // 主开关关闭时，子功能不允许开启
        if (mDebugView.isPelvelixVoiceEnabled() == false) {
            return;
        }
        // The user preference and the effective flag are kept apart. updateAiFeatureSwitch forces
        // the effective flag to false when the main switch is off, but it never writes the
        // preference set here.
        mDebugView.setAiFeatureUserPref(checked);
        mDebugView.setAiFeatureEnabled(checked);
        if (checked) {
            ToastUtil.show(getContext(), "AI功能已开启");
        } else {
            ToastUtil.show(getContext(), "AI功能已关闭");
        }
    }

    private void handleAecChange(boolean checked) {
        mDebugView.setAecEnabled(checked);
        if (checked) {
            ToastUtil.show(getContext(), "AEC回音消除已开启");
        } else {
            ToastUtil.show(getContext(), "AEC回音消除已关闭");
        }
    }

    private void handleSpeechAbilityChange(boolean checked) {
        mDebugView.setSpeechModeEnabled(checked);
    }

    /**
     * Keeps the AI sub-switch consistent with the main voice switch. When the main switch is on,
     * the sub-switch is enabled at full opacity and shows the stored AI flag. When it is off, the
     * sub-switch is forced off and dimmed.
     */
    public final void updateAiFeatureSwitch(boolean pelvelixEnabled) {
        if (pelvelixEnabled) {
            mAiFeatureSwitchView.setDisable(false);
            mAiFeatureSwitchView.setAlpha(1.0f);
            // 获取AI开关状态
            boolean aiEnabled = mDebugView.isAiFeatureEnabled();
            mAiFeatureSwitchView.setChecked(aiEnabled);
            // Writes back the value just read, so the effective flag matches what the sub-switch
            // now shows.
            mDebugView.setAiFeatureEnabled(aiEnabled);
        } else {
            // Here the switch is unchecked, disabled and dimmed to 0.4 alpha, and the effective AI
            // flag is forced to false. The stored user preference is not touched.
            mAiFeatureSwitchView.setChecked(false);
            mAiFeatureSwitchView.setDisable(true);
            mAiFeatureSwitchView.setAlpha(0.4f);
            mDebugView.setAiFeatureEnabled(false);
        }
    }

    /**
     * Null-checked so it does nothing if the speed layout was not found. initView calls it right
     * after the lookup so the block starts hidden.
     */
    public final void hideSpeedSettingLayout() {
        if (mDasBoardSpeedSetLinLayout != null) {
            mDasBoardSpeedSetLinLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the auto-refresh flag, then shows or hides the screen debug info on mainView using
     * the same value.
     */
    private void handleScreenDebugInfoChange(boolean checked) {
        mDebugView.setAutoRefresh(checked);
        mainView.updateScreenDebugInfoVisibility(checked);
    }

    private void handleRouteNoaMarkerChange(boolean checked) {
        mDebugView.setEnableRouteNoa(checked);
    }

    private void handleOfflineDataUpdateChange(boolean checked) {
        mDebugView.setOfflineDataUpdateNotice(checked);
    }

    /**
     * Only stores the flag. The path text filled in by bindEvents is not read here.
     */
    private void handleLoadDynamicSoChange(boolean checked) {
        mDebugView.setLoadDynamicSo(checked);
    }

    public static void openNetworkInfoFloatWindow(View view) {
        DoKit.launchFloating(NetworkPanelToolView.class);
    }

    public static void openDestinationRecommendFloatWindow(View view) {
        DoKit.launchFloating(DestinationRecommendView.class);
    }

    public static void openSelfDrivingSignalFloatWindow(View view) {
        DoKit.launchFloating(SignalPanelView.class);
    }

    public static void openScreenFloatWindow(View view) {
        DoKit.launchFloating(ScreenInfoPanel.class);
    }

    public static void openDiagnosisStatusFloatWindow(View view) {
        DoKit.launchFloating(DiagnosisStatusPanel.class);
    }

    /**
     * Opens the AI chat floating panel only after mainView reports that record audio permission is
     * available. If it returns false, the failure is logged and nothing opens.
     */
    private void openAiChatView(View view) {
        TLog.d(TAG, "openAiChatView");
        boolean success = mainView.accessRecordAudioPermissionIfNotGranted();
        if (!success) {
            TLog.e(TAG, "checkRecordAudioPermission failed");
            return;
        }
        DoKit.launchFloating(AiChatToolView.class);
        TLog.d(TAG, "openAiChatView ready!");
    }


    /**
     * When enabling, if the device channel check passes, DoKit's float_start_mode preference must
     * already be system. If it is not (a missing value reads as normal), the preference is
     * written, a toast warns of exit, and the app exits after 3000 ms without showing DoKit. After
     * the restart, enabling again finds system and reaches DoKit.show. Disabling always hides
     * DoKit.
     */
    public final void handleGarviRaSwitchChange(boolean isChecked) {
        if (isChecked) {
            boolean isJiangHuai = ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo().isJiangHuai();
            if (isJiangHuai) {
                TLog.d(TAG, "handleGarviRaSwitchChange. isJIANGHUAI");
                String launchMode = DoraemonPrefs.getString("float_start_mode", "normal");
                boolean isSystemMode = "system".equals(launchMode);
                if (!isSystemMode) {
                    DoraemonPrefs.putString("float_start_mode", "system");
                    ToastUtil.show(AppUtils2.getAppContext(), "3秒后退出应用");
                    uiHandler.postDelayed(() -> exitApp(), 3000L);
                    return;
                }
            }
            DoKit.show();
        } else {
            DoKit.hide();
        }
    }

    /**
     * Re-reads the dashboard speed text and sends it with the new switch state, so turning the
     * switch on applies whatever was typed while it was off. Exceptions are logged and swallowed.
     */
    private void handleDashboardSpeedSwitch(boolean checked) {
        try {
            String txt = mAccessDashboardSpeedEt.getText().toString();

            int speedSet = NumberParseUtil.safeParseInt(txt);

            mDebugView.setSpeedLevel(checked, speedSet);
        } catch (Exception e) {
            TLog.d(TAG, "mAccessDashboardSpeedSwitchView setOnCheckedChangeListener afterTextChanged e= " + e.toString());
        }
    }

    /**
     * Stores the switch state with the parsed speed. Only when switching on is the speed also
     * pushed to OfflineDataService. Switching off updates only the stored setting.
     */
    private void handleDownloadSpeedSwitch(boolean checked) {
        try {
            String txt = mDownloadSpeedEt.getText().toString();
            int speedSet = NumberParseUtil.safeParseInt(txt);
            SettingManager.DebugInfoSettings.setDownloadSwitchAndSpeed(checked, speedSet);
            // 下载速度调试开关操作
            if (checked) {
                // The second argument is always true here, and turning the switch off sends
                // nothing to the service.
                TSDM.getInstance().getService(OfflineDataService.class).setAverageDownloadSpeed(speedSet, true);
            }
        } catch (Exception e) {
            TLog.d(TAG, "mDownloadSpeedSwitchView setOnCheckedChangeListener afterTextChanged e= " + e.toString());
        }
    }

    private void onRegionClick(View view) {
        //区域调试信息
        showRegionDialog();
    }

    private void onMultilanguageClick(View view) {
        //多语言调试信息
        showMultilanguageDialog();
    }

    private void onDialogTestClick(View view) {
        //测试弹框
        DialogDemo.showDemo(getContext());
    }

    /**
     * The three TTS buttons map one to one onto the test list, gain and stream dialogs.
     */
    private void onTtsTestClick(View view) {
        showTtsTestDialog();
    }

    private void onTtsGainTestClick(View view) {
        showTtsGainDialog();
    }

    private void onTtsStreamClick(View view) {
        showTtsStreamDialog();
    }

    /**
     * Parses both fields, hands them to ScoutProtector as crash state and count, then exits the
     * app at once using the fragment's context.
     */
    private void onCrashTestClick(View view) {
        String crashState = mEtCrashState.getText().toString().trim();
        int crashStateInt = NumberParseUtil.safeParseInt(crashState);
        String crashCount = mEtCrashCount.getText().toString().trim();
        int crashCountInt = NumberParseUtil.safeParseInt(crashCount);
        ScoutProtector.getInstance().setCrashTest(crashStateInt, crashCountInt);
        AppUtils2.exitApp(getContext());
    }

    /**
     * Static so it can run as the delayed lambda in handleGarviRaSwitchChange. It uses the
     * application context, not the fragment's.
     */
    public static void exitApp() {
        AppUtils2.exitApp(AppUtils2.getAppContext());
    }

    /**
     * Pre-selects the radio button that matches the value read through getCityName. A value equal
     * to none of the three language constants leaves no button checked.
     */
    public final void showMultilanguageDialog() {
        // 选择语言
        View view = getLayoutInflater().inflate(R.layout.dialog_setting_debug_multi_language, null);
        RadioGroup radioGroup = view.findViewById(R.id.rg_setting_multilanguage);
        String currentValue = mDebugView.getCityName();
        if (SettingKey.SettingKeyDebugInfo.MULTILANGUAGE_ZH_CN.equals(currentValue)) {
            ((RadioButton) view.findViewById(R.id.rg_setting_multilanguage_zh_cn)).setChecked(true);
        } else if (SettingKey.SettingKeyDebugInfo.MULTILANGUAGE_ZH_TW.equals(currentValue)) {
            ((RadioButton) view.findViewById(R.id.rg_setting_multilanguage_zh_tw)).setChecked(true);
        } else if (SettingKey.SettingKeyDebugInfo.MULTILANGUAGE_EN.equals(currentValue)) {
            ((RadioButton) view.findViewById(R.id.rg_setting_multilanguage_en)).setChecked(true);
        }
        // RadioFunctionDialog wraps the inflated radio layout with a title and OK and cancel
        // labels. The listener below decides what OK applies.
        RadioFunctionDialog dialog = new RadioFunctionDialog(getContext(), "设置多语言", "确定", "取消", view);
        dialog.setListener(new RadioFunctionDialog.RadioFunctionListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                // Starts at MULTILANGUAGE_ZH_CN, so pressing OK with no button selected stores
                // that constant.
                String result = SettingKey.SettingKeyDebugInfo.MULTILANGUAGE_ZH_CN;
                int checkedId = radioGroup.getCheckedRadioButtonId();
                if (checkedId == R.id.rg_setting_multilanguage_zh_cn) {
                    result = SettingKey.SettingKeyDebugInfo.MULTILANGUAGE_ZH_CN;
                } else if (checkedId == R.id.rg_setting_multilanguage_zh_tw) {
                    result = SettingKey.SettingKeyDebugInfo.MULTILANGUAGE_ZH_TW;
                } else if (checkedId == R.id.rg_setting_multilanguage_en) {
                    result = SettingKey.SettingKeyDebugInfo.MULTILANGUAGE_EN;
                }

                // The chosen constant is applied in three places in order: the presenter store,
                // the TSDM config manager and the map view. Then the dialog closes.
                mDebugView.setCityName(result);
                // TSDM模块切换语言
                TSDM.getInstance().getConfigManager().setLanguage(result);
                // 地图模块切换语言
                mapView.setLanguageType(result);
                dialog.dismiss();
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void showRegionDialog() {
        // 选择地区
        View view = getLayoutInflater().inflate(R.layout.dialog_setting_debug_region, null);
        RadioGroup radioGroup = view.findViewById(R.id.rg_setting_region);
        // Any stored value other than 1, 2 or 3 falls to default and pre-selects mainland.
        int currentValue = mDebugView.getRegion();
        // 0:大陆 1:香港 2:台湾 3:澳门
        switch (currentValue) {
            case 1:
                ((RadioButton) view.findViewById(R.id.rg_setting_region_hongkong)).setChecked(true);
                break;
            case 2:
                ((RadioButton) view.findViewById(R.id.rg_setting_region_taiwan)).setChecked(true);
                break;
            case 3:
                ((RadioButton) view.findViewById(R.id.rg_setting_region_macao)).setChecked(true);
                break;
            default:
                ((RadioButton) view.findViewById(R.id.rg_setting_region_mainland)).setChecked(true);
                break;
        }
        RadioFunctionDialog dialog = new RadioFunctionDialog(getContext(), "设置地区", "确定", "取消", view);
        dialog.setListener(new RadioFunctionDialog.RadioFunctionListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                // Starts at 0, so mainland or no selection stores 0. The branches map radio ids
                // back to codes; for example, choosing Macao stores 3, matching the pre-selection
                // switch above.
                int result = 0;
                int checkedId = radioGroup.getCheckedRadioButtonId();
                if (checkedId == R.id.rg_setting_region_hongkong) {
                    result = 1;
                } else if (checkedId == R.id.rg_setting_region_macao) {
                    result = 3;
                } else if (checkedId == R.id.rg_setting_region_taiwan) {
                    result = 2;
                }
                mDebugView.setRegion(result);
                dialog.dismiss();
                // A region change forces a restart only in track playback mode. In that mode the
                // user is warned and the app reboots 2000 ms later; otherwise the new region is
                // simply stored.
                if (SettingManager.DebugInfoSettings.isPlayBackSwitch()) {
                    ToastUtil.show(getContext(), "当前是轨迹回放模式，切换地区后需要重启应用，即将退出应用");
                    uiHandler.postDelayed(AppUtils2::reboot, 2000L);
                }
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Dispatches on substrings of the tapped row. Rows containing 低优先级 or 高优先级 are played in
     * IGNORABLE mode with the numeric arguments 10000 and 10003. A row containing 所有彩蛋 opens the
     * role list, and one containing 自定义输入 opens the input dialog. Every other row, separator rows
     * included, is spoken in INTERRUPT mode. Because matching uses substrings, the separator row
     * whose title includes 自定义输入 also opens the input dialog.
     */
    private void onTtsTestItemSelected(String[] dialogStrings, AdapterView<?> parent, View view, int position, long id) {
        String text = dialogStrings[position];
        if (text.contains("低优先级")) {
            String ttsId = ServiceManager.getInstance().getAdapterService().getTtsManager().playIndependentTts(dialogStrings[position], 10000, TtsPlayMode.IGNORABLE, null);
            TLog.e(TAG, "ttsid=" + ttsId + ", text=" + text);
        } else if (text.contains("高优先级")) {
            String ttsId = ServiceManager.getInstance().getAdapterService().getTtsManager().playIndependentTts(dialogStrings[position], 10003, TtsPlayMode.IGNORABLE, null);
            TLog.e(TAG, "ttsid=" + ttsId + ", text=" + text);

        } else if (text.contains("所有彩蛋")) {
            showRoleListDialog();
        } else if (text.contains("自定义输入")) {
            showCustomTtsInputDialog();
        } else {
            String ttsId = ServiceManager.getInstance().getAdapterService().getTtsManager().playIndependentTts(dialogStrings[position], TtsPlayMode.INTERRUPT, null);
            TLog.e(TAG, "ttsid=" + ttsId + ", text=" + text);
        }
    }

    /**
     * The list position, 0 to 20, is passed directly as the stream type, matching the numeric
     * labels. The confirmation phrase is spoken, the button label is updated with the same number,
     * and the dialog closes.
     */
    private void onTtsStreamSelected(AlertDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        // 播报当前设置的使用哪个音频通道
        ServiceManager.getInstance().getAdapterService().getTtsManager().setStreamType(position);
        ServiceManager.getInstance().getAdapterService().getTtsManager().playIndependentTts("新的音频通道已设置", TtsPlayMode.INTERRUPT, null);
        String txt = getString(R.string.setting_debug_tts_stream_changed, position);
        mTtsStreamChangedBut.setText(txt);
        ToastUtil.show(getContext(), "切换了音频通道" + position);
        dialog.dismiss();
    }

    /**
     * Resets the stream type in the TTS manager, then relabels the button from the manager's value
     * after the reset, because the reset value is not known here.
     */
    private void resetTtsStreamType(DialogInterface dialogInterface, int i) {
        ServiceManager.getInstance().getAdapterService().getTtsManager().resetStreamType();
        String txt = getString(R.string.setting_debug_tts_stream_changed, ServiceManager.getInstance().getAdapterService().getTtsManager().getTtsStreamType());
        mTtsStreamChangedBut.setText(txt);
        ToastUtil.show(getContext(), "重置音频通道");
        dialogInterface.dismiss();
    }

    /**
     * Trims the row first, which strips the eight-space indent that showRoleSentencesDialog adds
     * to sentence rows. A tapped group-key row is spoken as its key text. The role key is only
     * logged.
     */
    public static void playRoleSentence(String[] dialogStrings, String finalRoleKey, AdapterView<?> parent, View view, int position, long id) {
        String text = dialogStrings[position].trim();
        String ttsId = ServiceManager.getInstance().getAdapterService().getTtsManager().playIndependentTts(text, TtsPlayMode.INTERRUPT, null);
        TLog.d(TAG, "showAllEasterEggSentenceListOfRole roleKey" + finalRoleKey + ", ttsid=" + ttsId + ", text=" + text);
    }

    /**
     * Speaks the field text in INTERRUPT mode, and an empty field only shows a toast.
     * Whitespace-only text is not empty, so it is passed on to the TTS manager.
     */
    private void playInputText(EditText editText, View btn) {
        String text = editText.getText().toString();
        TLog.e(TAG, "showInputTtsDialog text=" + text);
        if (!TextUtils.isEmpty(text)) {
            String ttsId = ServiceManager.getInstance().getAdapterService().getTtsManager().playIndependentTts(text, TtsPlayMode.INTERRUPT, null);
            TLog.e(TAG, "showInputTtsDialog ttsid=" + ttsId + ", text=" + text);
        } else {
            showToast("输入为空");
        }
    }

    /**
     * Static positive-button listener for the gain dialog that only closes it.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Position 0 ("default") through 7 ("level7") is used directly as the gain level. A toast then
     * echoes it and the dialog closes.
     */
    private void onVolumeGainSelected(AlertDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        ServiceManager.getInstance().getAdapterService().getTtsManager().setVolumeGainLevel(position);
        ToastUtil.show(getContext(), "调整了音量增益级别：" + position);
        dialog.dismiss();
    }

    /**
     * Shows a fixed list of test phrases. The items are set with a null listener and the
     * ListView's item click listener is replaced, so tapping a row plays it without closing the
     * dialog. Only the 确定 button closes it.
     */
    public final void showTtsTestDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        String[] dialogStrings = {
                "--------优先级--------", "测试语音测试语音(低优先级)", "测试语音2测试语音2(高优先级)",
                "--------分割线(多音字)--------", "前方为事故多发地，请小心驾驶", "3.8公里内有多处落石高发地，请小心驾驶", "你已经在导航中了",
                "你已经在AR导航中了", "导航就要结束了", "啊哦～导航结束，你知道吗，这世界上有好多种鸭，酱板鸭，盐水鸭，北京烤鸭和……我们到了鸭，下次见咯",
                "导航就要结束了，你一定舍不得我吧？下次见咯/拜~", "hello，准备好了吗？我们可要出发了哟～ ",
                "--------分割线--------", "从第1出口驶出", "请走左侧3车道", "请走右侧2车道", "请不要走左侧3车道", "请走中间2车道", "请不要走右侧4车道",
                "请不要走中间2车道", "调头", "绕环岛调头", "绕环岛右转", "三岔路口保持最左侧直行", "进入左转专用道", "进入右转专用道",
                "直行", "左转", "右转", "绕环岛右转", "绕环岛直行", "绕环岛左转", "绕环岛调头", "注意行人", "前方路口请直行",
                "--------分割线--------", "前方道路限速60", "前方道路[p0]限速60", "前方道路 限速60",
                "300米后红绿灯路口左转驶入沙河西路", "300米后[p0]红绿灯路口左转[p0]驶入沙河西路", "300米后 红绿灯路口左转 驶入沙河西路",
                "--------分割线--------", "进入地道", "前方长实线，请提前向右并2个车道", "前方长实线", "--------分割线--------",
                "登", "叮", "咚", "嗡", "呤", "噔", "登 注意左转", "叮 注意左转", "咚 注意左转", "嗡 注意左转", "呤 注意左转", "噔 注意左转",
                "--------分割线(角色彩蛋)--------", "开始导航", "准备出发", "请耐心通过", "由于前方拥堵，为您找到新路线", "前方为事故多发地，请小心驾驶",
                "前方经过学校，请减速慢行", "本次导航结束", "夜间开车，请打开车灯",
                "--------分割线(英文和特殊文字)--------", "biubiubiu~当前时段允许通行", "啊哦~到终点啦", "hello, 欢迎使用星途车机版导航", "。", "，",
                "……", "——", "[p0]",
                "--------分割线(自定义输入)--------", "****自定义输入tts****", "****列举所有彩蛋****",
        };

        builder.setItems(dialogStrings, null)
                .setPositiveButton("确定", null);

        final AlertDialog dialog = builder.create();
        // The lambda captures dialogStrings, so position indexes the same array that is shown.
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> onTtsTestItemSelected(dialogStrings, parent, view, position, id));
        dialog.show();
    }

    public final void showTtsGainDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        String[] dialogStrings = {
                "default", "level1", "level2", "level3", "level4",
                "level5", "level6", "level7"
        };

        // The positive button label shows the gain level read when the dialog is built. A
        // selection closes the dialog, so the stale label is never seen again.
        int gainLevel = ServiceManager.getInstance().getAdapterService().getTtsManager().getVolumeGainLevel();
        builder.setItems(dialogStrings, null)
                .setPositiveButton("当前增益级别:" + gainLevel, GeneralFunctionDebugFragment::dismissDialog);

        final AlertDialog dialog = builder.create();
        // The item handler captures dialog so it can dismiss it after applying the level.
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> onVolumeGainSelected(dialog, parent, view, position, id));
        dialog.show();
    }

    /**
     * Offers stream types 0 to 20 as labels whose position equals the value. Here the positive
     * button resets the stream type rather than confirming.
     */
    public final void showTtsStreamDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        String[] dialogStrings = {
                "0", "1", "2", "3",
                "4", "5", "6", "7",
                "8", "9", "10", "11",
                "12", "13", "14", "15",
                "16", "17", "18", "19",
                "20"
        };

        builder.setItems(dialogStrings, null)
                .setPositiveButton("重置音频通道", this::resetTtsStreamType);

        final AlertDialog dialog = builder.create();
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> onTtsStreamSelected(dialog, parent, view, position, id));
        dialog.show();
    }

    /**
     * The positive button gets a null listener and is replaced after show(), which is when
     * getButton can return it. Tapping 播放 therefore speaks the text and leaves the dialog open for
     * more input, while the negative button keeps its default closing behaviour.
     */
    public final void showCustomTtsInputDialog() {
        Activity activity = getHostActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final EditText inputEt = new EditText(activity);
        builder.setPositiveButton("播放", null);
        builder.setNegativeButton("取消", null);

        AlertDialog dialog = builder.create();
        dialog.setTitle("请输入要播报的文本内容");
        dialog.setView(inputEt);
        dialog.show();
        Button okBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okBtn.setOnClickListener(view -> playInputText(inputEt, view));
    }

    /**
     * Builds the role list from the TTS manager's pairs: second is the shown name and first is the
     * key used to fetch that role's sentences. An empty list gives a dialog with no rows.
     */
    public final void showRoleListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        final List<Pair<String, String>> roleList = ServiceManager.getInstance().getAdapterService().getTtsManager().getRoleNameList();
        final String[] roleNames = new String[roleList.size()];
        for (int i = 0; i < roleList.size(); i++) {
            roleNames[i] = roleList.get(i).second;
        }

        builder.setItems(roleNames, null)
                .setPositiveButton("确定", null);

        final AlertDialog dialog = builder.create();
        // roleList and roleNames share indexes, so one position selects both the key and the title
        // passed on.
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> onRoleItemClick(roleList, roleNames, parent, view, position, id));
        dialog.show();
    }

    private void onRoleItemClick(List<Pair<String, String>> roleList, String[] roleNames, AdapterView<?> parent, View view, int position, long id) {
        String roleKey = roleList.get(position).first;
        String roleName = roleNames[position];
        showRoleSentencesDialog(roleKey, roleName);
    }

    /**
     * Flattens the role's sentence map into one scrolling list. For a map of A to [x, y], the rows
     * are "A", "        x", "        y". Each key becomes a header row followed by its sentences
     * indented with eight spaces.
     */
    public final void showRoleSentencesDialog(String roleKey, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        final HashMap<String, List<String>> eggSentenceMap = ServiceManager.getInstance().getAdapterService().getTtsManager().getAllSentencesOfRole(roleKey);
        List<String> displayList = new ArrayList<>();
        // HashMap iteration order is unspecified, so the order of the groups can differ between
        // openings.
        for (Map.Entry<String, List<String>> entry : eggSentenceMap.entrySet()) {
            displayList.add(entry.getKey());
            for (String sentence : entry.getValue()) {
                displayList.add("        " + sentence);
            }
        }
        String[] dialogStrings = new String[displayList.size()];
        for (int i = 0; i < displayList.size(); i++) {
            dialogStrings[i] = displayList.get(i);
        }

        builder.setTitle(title + "的所有文案").setItems(dialogStrings, null)
                .setPositiveButton("确定", null);

        final AlertDialog dialog = builder.create();
        // Every row is playable, including header rows, which are spoken as their key text.
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            playRoleSentence(dialogStrings, roleKey, parent, view, position, id);
        });
        dialog.show();
    }
}
