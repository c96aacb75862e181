/*
 * Builds and drives the theme settings screen: day/night skin mode, follow-system day/night, the
 * realtime traffic and zoom switches, map font size, map display effect and the car logo. Every
 * user action goes through mPresenter (a ThemeSettingContract built in the constructor) to change
 * state, and the fragment then redraws the selection state of its views. initViews must run first,
 * because it looks up every view field that the refresh and update methods later read. It also
 * registers the fragment with SettingManager, whose onSettingChanged callbacks refresh parts of
 * the screen until onDestroyView unregisters it. Changing the map display effect asks for
 * confirmation and restarts the app.
 */
package com.tencent.navibiz.setting.theme;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.accessibility.AccessibilityHelper;
import app.util.AppUtils2;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.EasyConfigHelper;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.fragment.BaseSettingFragment;
import com.tencent.navibiz.setting.locator.LocatorSquareCommonViewModel;
import com.tencent.navibiz.setting.locator.SettingLocatorSquareFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ResourceUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.widget.AspectRatioImgv;
import app.diagnosis.DiagnosisManager;
import ui.dialog.TwoButtonDialog;
import com.bumptech.glide.Glide;
import app.debug2.MapPropertyConfigManager;
import setting.theme.ThemeSettingContract;
import setting.theme.ThemeSettingPresenter;
import setting.theme.ThemeSettingView;
import tts.DownloadTtsManager;

import java.lang.ref.WeakReference;

public class SettingThemeFragment extends BaseSettingFragment implements ThemeSettingView, View.OnClickListener {
    private static final String TAG = "SettingThemeFragment";
    public ThemeSettingContract mPresenter;

    // 皮肤样式
    public View mLayerAutoMode;
    public TextView mLayerAutoModeText;
    public View mAutoModeFilter;

    public View mLayerDayMode;
    public TextView mLayerDayModeText;

    public View mLayerNightMode;
    public TextView mLayerNightModeText;
    public View mNightModeFilter;

    public ViewGroup mSkinLayout;
    public TextView mSkinSummary;
    public SwitchView mZoomMapSwitch;

    public Group mFollowSysGroup;
    public SwitchView mFollowSysSwitch;
    public ConstraintLayout mManualChangeContainer;
    public TextView mManualTitle;

    public SwitchView mRealtimeTrafficSwitch;
    public TextView mRealtimeTrafficSummary;
    public int mNumColumns;
    public ViewGroup mLocatorSquare;
    public AspectRatioImgv mLocatorHead;
    public TextView mLocatorName;
    public ViewGroup mLocatorMore;
    public View mFontSizeSmall;
    public View mFontSizeNormal;
    public View mFontSizeLarge;
    public View mFontSizeHuge;
    public ViewGroup mMapDisplayEffectLayout;
    public View mFilterV5;
    public TextView mEffectHighText;
    public TextView mEffectMiddleText;
    public TextView mEffectLowText;
    public View mEffectDivider1;
    public View mEffectDivider2;

    /**
     * 更新实时路况
     */
    private void updateRealtimeTraffic(boolean isChecked) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.TRAFFIC_ENABLE);
        mRealtimeTrafficSummary.setText(mPresenter.getSkinName(isChecked));
        mPresenter.updateDayNightMode(isChecked);
        String contentDesc =
                "实时路况;" + (isChecked ? "关闭实时路况" : "打开实时路况");
        mRealtimeTrafficSwitch.setContentDescription(contentDesc);
    }

    /**
     * Listener for the follow-system switch. It holds the fragment through a WeakReference, so the
     * switch does not keep the fragment reachable, and it drops the event if the fragment has
     * already been collected.
     */
    public static class FollowSysListener implements SwitchView.OnCheckedChangeListener {
        public WeakReference<SettingThemeFragment> fragmentRef;

        public FollowSysListener(SettingThemeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onCheckedChanged(boolean isChecked) {
            SettingThemeFragment fragment = fragmentRef.get();
            // The manual skin choice is hidden while follow-system is on, and the visibility is
            // set before the presenter and skin selection are updated.
            if (fragment != null) {
                fragment.setManualChangeVisible(!isChecked);
                fragment.setDayNightFollowSys(isChecked);
            }
        }
    }

    public SettingThemeFragment() {
        // The presenter is created once per fragment instance and receives this fragment as its
        // view. Null checks elsewhere guard against it being absent.
        mPresenter = new ThemeSettingPresenter(this);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_setting_theme;
    }

    @Override
    public void onDayNightChanged(boolean isDay) {
        if (activityHost != null) {
            activityHost.setRealTimeTraffic(isDay);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks within the throttle window are dropped. The shared key "SettingThemeFragment"
        // throttles all of this fragment's click targets together.
        if (!AppUtils2.isThrottlePassed("SettingThemeFragment")) {
            return;
        }

        int id = v.getId();
        // Maps each view id to a numeric code. Skin codes are 1 for auto, 2 for day and 3 for
        // night. Font codes are 3 for small, 0 for normal, 1 for large and 2 for huge. Map effect
        // codes are 3 for high, 1 for middle and 2 for low. The same codes are used by
        // setSelectedSkinType, updateFontSizeSelection and updateMapEffectSelection.
        if (id == R.id.cl_layer_auto_mode) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DAY_NIGHT_MODE);
            selectSkinType(1);
        } else if (id == R.id.cl_layer_day_mode) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DAY_NIGHT_MODE);
            selectSkinType(2);
        } else if (id == R.id.cl_layer_night_mode) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DAY_NIGHT_MODE);
            selectSkinType(3);
        } else if (id == R.id.iv_setting_map_font_size_small) {
            changeFontSize(3);
        } else if (id == R.id.iv_setting_map_font_size_normal) {
            changeFontSize(0);
        } else if (id == R.id.iv_setting_map_font_size_large) {
            changeFontSize(1);
        } else if (id == R.id.iv_setting_map_font_size_huge) {
            changeFontSize(2);
        } else if (id == R.id.ll_locator_square_more) {
            openLocatorSquare();
        } else if (id == R.id.tv_map_display_effect_high) {
            changeMapEffect(3);
        } else if (id == R.id.tv_map_display_effect_middle) {
            changeMapEffect(1);
        } else if (id == R.id.tv_map_display_effect_low) {
            changeMapEffect(2);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TLog.d(TAG, "skin_log onConfigurationChanged");
        if (mPresenter != null) {
            boolean isShowDayNightSysUI = mPresenter.isFollowSysDayNightModeVisible();
            boolean isUseSystemDayMode = mPresenter.isDayNightFollowSys();
            boolean isDay = mPresenter.isDayModeFromSysUI();
            TLog.d(TAG, "skin_log onConfigurationChanged isShowDayNightSysUI=" + isShowDayNightSysUI + " isUseSystemDayMode="
                    + isUseSystemDayMode + " isDay=" + isDay);
            if (isShowDayNightSysUI && isUseSystemDayMode) {
                selectSkinType(isDay ? 2 : 3);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SettingManager.getInstance().removeListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSettingChanged(String key) {
        switch (key) {
            case "show_realtime_traffic_condition":
                refreshRealtimeTraffic();
                break;
            case "debug_force_show_skin_setting":
                refreshSkinVisibility();
                break;
            case "skin_mode":
                refreshSkinType();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TLog.e(TAG, "onViewCreated");
        // Reads the column count from the arguments, defaulting to 5. A value of zero or below is
        // also replaced by 5.
        mNumColumns = getArguments().getInt("anchorNumColumns", 5);
        if (mNumColumns <= 0) {
            mNumColumns = 5;
        }
        initViews(view);
        DownloadTtsManager.getInstance().setSource(dialogManager);
        // 监听车标变化
        LocatorSquareCommonViewModel commonViewModel =
                new ViewModelProvider(requireActivity()).get(LocatorSquareCommonViewModel.class);
        // The observer is bound to the view lifecycle, so car logo updates stop when the view is
        // destroyed and resume on the next onViewCreated.
        commonViewModel.getDefaultCarLogoLiveData().observe(getViewLifecycleOwner(), new Observer<CarLogoConfigInfo.CarLogoInfo>() {
            @Override
            public void onChanged(CarLogoConfigInfo.CarLogoInfo carLogoInfo) {
                updateCarLogo(carLogoInfo);
            }
        });
    }

    /**
     * Looks up and wires every view, then applies the current state from the presenter and config.
     * It returns early on a null view, which leaves all view fields unset.
     */
    public final void initViews(View view) {
        if (view == null) {
            TLog.e(TAG, "initViews view is null");
            return;
        }
        mSkinLayout = view.findViewById(R.id.viewgroup_setting_skin);
        mSkinSummary = view.findViewById(R.id.tv_setting_skin_summary);

        mLayerAutoMode = view.findViewById(R.id.cl_layer_auto_mode);
        AccessibilityHelper.addAccessibility(mLayerAutoMode, "自动切换");
        mLayerAutoModeText = view.findViewById(R.id.tv_layer_auto_mode);
        mAutoModeFilter = view.findViewById(R.id.setting_auto_filter);
        mLayerDayMode = view.findViewById(R.id.cl_layer_day_mode);
        AccessibilityHelper.addAccessibility(mLayerDayMode, "白天模式");
        mLayerDayModeText = view.findViewById(R.id.tv_layer_day_mode);
        mLayerNightMode = view.findViewById(R.id.cl_layer_night_mode);
        AccessibilityHelper.addAccessibility(mLayerNightMode, "黑夜模式");
        mLayerNightModeText = view.findViewById(R.id.tv_layer_night_mode);
        mNightModeFilter = view.findViewById(R.id.setting_night_filter);
        mLocatorSquare = view.findViewById(R.id.cl_locator_square);
        mLocatorHead = view.findViewById(R.id.ari_item_setting_locator_head);
        mLocatorName = view.findViewById(R.id.setting_locator_name_tv);
        mLocatorMore = view.findViewById(R.id.ll_locator_square_more);
        AccessibilityHelper.addAccessibility(mLocatorMore, "更多;个性化车标");

        TextView tv = view.findViewById(R.id.tv_layer_auto_mode);
        // The auto-mode label text comes from the skin update manager rather than from the layout.
        tv.setText(ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().getAutoModeSkinText());

        mLayerAutoMode.setOnClickListener(this);
        mLayerDayMode.setOnClickListener(this);
        mLayerNightMode.setOnClickListener(this);

        mLocatorMore.setOnClickListener(this);

        mManualChangeContainer = view.findViewById(R.id.cl_mode_manual_change_container);
        mFollowSysSwitch = view.findViewById(R.id.sv_follow_sys);
        mFollowSysSwitch.setOnCheckedChangeListener(new FollowSysListener(this));
        mFollowSysGroup = view.findViewById(R.id.group_follow_sys);
        mManualTitle = view.findViewById(R.id.tv_setting_manu_title);

        mRealtimeTrafficSwitch = view.findViewById(R.id.switchview_realtime_traffic);
        mRealtimeTrafficSummary = view.findViewById(R.id.tv_setting_realtime_traffic_summary);
        mRealtimeTrafficSwitch.setOnCheckedChangeListener(isChecked -> updateRealtimeTraffic(isChecked));
        mZoomMapSwitch = view.findViewById(R.id.switchview_zoom_map);
        mZoomMapSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.ZOOM_BTN_ENABLE);
                activityHost.setZoomMapBtnEnable(isChecked);
                mPresenter.setDayNightModeOn(isChecked);
                String contentDesc = "地图缩放;" + (isChecked ? "关闭地图缩放" : "打开地图缩放");
                mZoomMapSwitch.setContentDescription(contentDesc);
            }
        });
        // The zoom switch's initial checked state is taken from mPresenter.isAutoSkin.
        mZoomMapSwitch.setChecked(mPresenter.isAutoSkin());

        mFontSizeSmall = view.findViewById(R.id.iv_setting_map_font_size_small);
        mFontSizeNormal = view.findViewById(R.id.iv_setting_map_font_size_normal);
        mFontSizeLarge = view.findViewById(R.id.iv_setting_map_font_size_large);
        mFontSizeHuge = view.findViewById(R.id.iv_setting_map_font_size_huge);

        mFontSizeSmall.setOnClickListener(this);
        mFontSizeNormal.setOnClickListener(this);
        mFontSizeLarge.setOnClickListener(this);
        mFontSizeHuge.setOnClickListener(this);
        AccessibilityHelper.addAccessibility(mFontSizeSmall, "小字号;选择小字号;切换小字号");
        AccessibilityHelper.addAccessibility(mFontSizeNormal, "标准字号;选择标准字号;切换标准字号");
        AccessibilityHelper.addAccessibility(mFontSizeLarge, "大字号;选择大字号;切换大字号");
        updateFontSizeSelection(mPresenter.getFontType());

        mMapDisplayEffectLayout = view.findViewById(R.id.cl_map_display_effect);
        mFilterV5 = view.findViewById(R.id.setting_filter_v5);
        mEffectHighText = view.findViewById(R.id.tv_map_display_effect_high);
        mEffectMiddleText = view.findViewById(R.id.tv_map_display_effect_middle);
        mEffectLowText = view.findViewById(R.id.tv_map_display_effect_low);
        mEffectDivider1 = view.findViewById(R.id.divider_map_display_effect_1);
        mEffectDivider2 = view.findViewById(R.id.divider_map_display_effect_2);
        // The map display effect row is shown, made clickable and initialised only when the
        // feature config enables it. Otherwise its click listeners are never set.
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isShowMapDisplayEffectSetting()) {
            mMapDisplayEffectLayout.setVisibility(View.VISIBLE);
            mFilterV5.setVisibility(View.VISIBLE);
            mEffectHighText.setOnClickListener(this);
            mEffectMiddleText.setOnClickListener(this);
            mEffectLowText.setOnClickListener(this);
            updateMapEffectSelection(getMapDisplayEffectMode());
        }

        // The car logo section is shown only when the presenter reports support, and it is then
        // seeded with the current logo from the car logo manager.
        if (!mPresenter.isLocatorChangeSupported3()) {
            mLocatorSquare.setVisibility(View.GONE);
        } else {
            mLocatorSquare.setVisibility(View.VISIBLE);
            CarLogoConfigInfo.CarLogoInfo info = ServiceManager.getInstance().getAdapterService().getCarLogoManager().getCurrentCarLogo();
            updateCarLogo(info);
        }

        // Registers for setting changes before the refresh calls run, then brings the skin
        // visibility, skin selection, traffic switch, accessibility text and follow-system section
        // up to date.
        SettingManager.getInstance().addListener(this);
        refreshSkinVisibility();
        refreshSkinType();
        refreshRealtimeTraffic();
        updateAccessibilityDescriptions(view);
        initDayNightConfigView();
    }

    /**
     * Choosing the mode that is already active does nothing. Otherwise the new choice is
     * highlighted immediately, and the restart dialog either commits it or reverts to oldMode.
     */
    public final void changeMapEffect(int targetMode) {
        int oldMode = getMapDisplayEffectMode();
        if (oldMode == targetMode) {
            return;
        }
        updateMapEffectSelection(targetMode);
        showRestartDialog(oldMode, targetMode);
    }

    /**
     * Sets the traffic switch state and its summary from the same mPresenter.isSkinEnabled value.
     */
    public final void refreshRealtimeTraffic() {
        mRealtimeTrafficSwitch.setChecked(mPresenter.isSkinEnabled());
        mRealtimeTrafficSummary.setText(mPresenter.getSkinName(mPresenter.isSkinEnabled()));
    }

    public final void refreshSkinType() {
        int type = mPresenter.getSkinMode();
        setSelectedSkinType(type);
    }

    /**
     * Hides the whole skin section when the presenter reports that day/night is not switchable.
     */
    public final void refreshSkinVisibility() {
        boolean isVisible = mPresenter.isDayNightSwitchable();
        mSkinLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Goes through selectSkinType, so auto (1) is only shown as selected if the presenter accepts
     * it.
     */
    public final void resetSkinModeToAuto() {
        TLog.d(TAG, "resetSkinModeToAuto");
        selectSkinType(1);
    }

    /**
     * Prefers the mode from the "app_performance_config" config. A value of 0 there means unset,
     * and the mode last saved to shared preferences is used instead, defaulting to 1 (middle). For
     * example, config 0 with nothing saved gives 1.
     */
    public final int getMapDisplayEffectMode() {
        int mode = ((AppPerformanceConfig) EasyConfigHelper.getConfig("app_performance_config", AppPerformanceConfig.class)).getMapPropertyMode();
        if (mode == 0) {
            mode = (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "map_display_effect_last_mode",
                    Integer.class, 1);
        }
        return mode;
    }

    /**
     * The accessibility text is updated even when mPresenter is null. Turning follow-system off
     * resets the skin to auto, and turning it on selects day (2) or night (3) from the system UI
     * state.
     */
    public final void setDayNightFollowSys(boolean isFollowSys) {
        TLog.d(TAG, "setDayNightFollowSys");

        mFollowSysSwitch.setContentDescription("跟随系统;" + (isFollowSys ? "关闭跟随系统" : "打开跟随系统"));
        if (mPresenter == null) {
            TLog.d(TAG, "mPresenter is null");
            return;
        }

        mPresenter.setDayNightFollowSys(isFollowSys);
        if (!isFollowSys) {
            TLog.d(TAG, "not use system day mode");
            resetSkinModeToAuto();
            return;
        }
        selectSkinType(mPresenter.isDayModeFromSysUI() ? 2 : 3);
    }

    /**
     * Clears every selection and shows both dividers, then selects one option and hides dividers
     * by mode. High hides divider 1, middle hides both and low hides divider 2. Any other value
     * leaves nothing selected and both dividers visible.
     */
    public final void updateMapEffectSelection(int targetMode) {
        mEffectHighText.setSelected(false);
        mEffectMiddleText.setSelected(false);
        mEffectLowText.setSelected(false);
        mEffectDivider1.setVisibility(View.VISIBLE);
        mEffectDivider2.setVisibility(View.VISIBLE);
        switch (targetMode) {
            case 3:
                mEffectHighText.setSelected(true);
                mEffectDivider1.setVisibility(View.GONE);
                break;
            case 1:
                mEffectMiddleText.setSelected(true);
                mEffectDivider1.setVisibility(View.GONE);
                mEffectDivider2.setVisibility(View.GONE);
                break;
            case 2:
                mEffectLowText.setSelected(true);
                mEffectDivider2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only redraws views and does not apply the skin; selectSkinType applies it through the
     * presenter first. Auto (1) also shows the night filter, night (3) shows the auto filter and
     * day (2) shows neither. An unknown type leaves everything unselected.
     */
    public final void setSelectedSkinType(int type) {
        TLog.d(TAG, "skin_log setSelectedSkinType type=" + type);
        mLayerAutoMode.setSelected(false);
        mLayerDayMode.setSelected(false);
        mLayerNightMode.setSelected(false);

        mLayerAutoModeText.setSelected(false);
        mLayerDayModeText.setSelected(false);
        mLayerNightModeText.setSelected(false);

        mAutoModeFilter.setVisibility(View.GONE);
        mNightModeFilter.setVisibility(View.GONE);

        switch (type) {
            case 1:
                mLayerAutoMode.setSelected(true);
                mLayerAutoModeText.setSelected(true);
                mNightModeFilter.setVisibility(View.VISIBLE);
                break;
            case 2:
                mLayerDayMode.setSelected(true);
                mLayerDayModeText.setSelected(true);
                break;
            case 3:
                mLayerNightMode.setSelected(true);
                mLayerNightModeText.setSelected(true);
                mAutoModeFilter.setVisibility(View.VISIBLE);
                break;
        }

        TLog.d(TAG, "skin_log setSelectedSkinType type=" + type + " summary=" + mPresenter.getSkinModeName(type));
        String summary = mPresenter.getSkinModeName(type);
        boolean isShowDayNightSysUI = mPresenter.isFollowSysDayNightModeVisible();
        boolean isUseSystemDayMode = mPresenter.isDayNightFollowSys();
        // While follow-system is shown and on, the summary shows the fixed auto-mode string
        // instead of the name for the given type.
        if (isShowDayNightSysUI && isUseSystemDayMode) {
            summary = getString(R.string.summary_skin_mode_auto);
        }
        mSkinSummary.setText(summary);
    }

    /**
     * The UI changes only if mPresenter.applySkinMode accepts the type. The result tells the
     * caller whether it did.
     */
    public boolean selectSkinType(int type) {
        boolean success = mPresenter.applySkinMode(type);
        if (!success) {
            return false;
        }
        setSelectedSkinType(type);
        return true;
    }

    public final void showDayNightFollowSysUI(boolean visible) {
        if (mFollowSysGroup == null) {
            TLog.e(TAG, "showDayNightFFollowSysUI mGroupDayNightFollowSys is null");
            return;
        }
        mFollowSysGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run after the view fields are assigned, which is why initViews calls it last. When the
     * follow-system option is visible, it syncs the switch and its description with the stored
     * setting. If follow-system is on, it also applies the system's day or night skin and hides
     * the manual choice.
     */
    public final void initDayNightConfigView() {
        if (mPresenter == null) {
            TLog.e(TAG, "initDayNightConfigView mPresenter is null");
            return;
        }
        if (mFollowSysSwitch == null || mManualChangeContainer == null) {
            TLog.e(TAG, "initDayNightConfigView views are null");
            return;
        }
        boolean isShowDayNightSysUI = mPresenter.isFollowSysDayNightModeVisible();
        showDayNightFollowSysUI(isShowDayNightSysUI);
        if (isShowDayNightSysUI) {
            boolean isUseSystemDayMode = mPresenter.isDayNightFollowSys();
            mFollowSysSwitch.setChecked(isUseSystemDayMode);
            mFollowSysSwitch.setContentDescription(
                    "跟随系统;" + (isUseSystemDayMode ? "关闭跟随系统" : "打开跟随系统"));
            //点开设置界面时，主动根据跟随系统的开关判断一下如果是跟随模式就主动切换到跟随系统的模式，
            boolean isDay = mPresenter.isDayModeFromSysUI();
            if (isUseSystemDayMode) {
                selectSkinType(isDay ? 2 : 3);
            }
            setManualChangeVisible(!isUseSystemDayMode);
        }
    }

    /**
     * Shows or hides the manual-mode title and container together. It returns without change if
     * either view is missing.
     */
    public final void setManualChangeVisible(boolean visible) {
        if (mManualChangeContainer == null || mManualTitle == null) {
            TLog.d(TAG, "mDayModeManualChangeCL is null");
            return;
        }
        mManualTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        mManualChangeContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs a mapView and skips a size that is already set. The new size is stored in the
     * presenter and highlighted only if mapView.setFontSize reports success, so a failed call
     * leaves the old selection.
     */
    public final void changeFontSize(int fontSize) {
        if (mapView == null) {
            return;
        }
        if (mPresenter.getFontType() == fontSize) {
            return;
        }
        boolean result = mapView.setFontSize(fontSize);
        if (result) {
            mPresenter.setFontType(fontSize);
            updateFontSizeSelection(fontSize);
        }
    }

    /**
     * Marks both switches as important for accessibility and sets descriptions from their current
     * checked state. This covers states set earlier without going through the switch listeners.
     */
    public final void updateAccessibilityDescriptions(View view) {
        mRealtimeTrafficSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        boolean realtimeTrafficChecked = mRealtimeTrafficSwitch.isChecked();
        String rtContentDesc =
                "实时路况;" + (realtimeTrafficChecked ? "关闭实时路况" : "打开实时路况");
        mRealtimeTrafficSwitch.setContentDescription(rtContentDesc);

        mZoomMapSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        boolean zoomMapChecked = mZoomMapSwitch.isChecked();
        String contentDesc = "地图缩放;" + (zoomMapChecked ? "关闭地图缩放" : "打开地图缩放");
        mZoomMapSwitch.setContentDescription(contentDesc);
    }

    /**
     * Exactly one of the four options is selected for codes 0 to 3. Any other value clears all
     * four.
     */
    public final void updateFontSizeSelection(int fontSize) {
        mFontSizeSmall.setSelected(fontSize == 3);
        mFontSizeNormal.setSelected(fontSize == 0);
        mFontSizeLarge.setSelected(fontSize == 1);
        mFontSizeHuge.setSelected(fontSize == 2);
    }

    public final void updateCarLogo(CarLogoConfigInfo.CarLogoInfo carLogoInfo) {
        // A null logo is ignored, as is a call before the logo views exist.
        if (carLogoInfo == null) {
            return;
        }

        if (mLocatorHead != null && mLocatorName != null) {
            // Logo id 1008 is loaded through Glide from its image reference. The others use
            // resFrom: 0 means a drawable name resolved by resource id, and any other value means
            // an asset bitmap.
            if (1008 == carLogoInfo.getId()) {
                Glide.with(AppUtils2.getAppContext()).load(carLogoInfo.getCarLogoImageRes()).into(mLocatorHead);
            } else {
                if (carLogoInfo.getResFrom() == 0) {
                    int res = ResourceUtils.getResId(AppUtils2.getAppContext(), carLogoInfo.getCarLogoImageRes(), "drawable");
                    mLocatorHead.setImageResource(res);
                } else {
                    Bitmap bitmap = AppUtils2.getAssetBitmap(carLogoInfo.getCarLogoImageRes());
                    mLocatorHead.setImageBitmap(bitmap);
                }
            }
            mLocatorName.setText(carLogoInfo.getShowName());
        }
    }

    public final void showRestartDialog(int oldMode, int newMode) {
        // The left button confirms. It saves newMode to shared preferences, where
        // getMapDisplayEffectMode falls back to it, sets it on MapPropertyConfigManager and then
        // restarts the app through the host.
        TwoButtonDialog dialog = dialogManager.newBuilder(getSafeActivity())
                .setTitle(getString(R.string.setting_system_bar_dialog_title))
                .setLeftText(getString(R.string.setting_system_bar_dialog_confirm))
                .setRightText(getString(R.string.setting_system_bar_dialog_cancel))
                .setLeftListener(di -> {
                    di.dismiss();
                    // 重启
                    LocalDataStoreUtils.putSP(AppUtils2.getAppContext(), "map_display_effect_last_mode", newMode);
                    MapPropertyConfigManager.getInstance().setMapPropertyMode(newMode);
                    ToastUtil.show(getContext(), "正在重启中...");
                    activityHost.restartApp();
                })
                .setRightListener(di -> {
                    // 取消
                    selectMapEffectAndClose(oldMode, di);
                })
                .buildTitledTwoButtonDialog();
        // Backing out of the dialog reverts the highlighted option to oldMode, the same as the
        // right button, but without calling dismiss.
        dialog.setOnCancelListener(di -> onMapEffectCancel(oldMode, di));
        dialog.showSafely();
    }

    private void selectMapEffectAndClose(int oldMode, DialogInterface dialog) {
        dialog.dismiss();
        updateMapEffectSelection(oldMode);
    }

    private void onMapEffectCancel(int oldMode, DialogInterface dialog) {
        updateMapEffectSelection(oldMode);
    }

    public final void openLocatorSquare() {
        // Opens the locator square screen with an empty argument bundle.
        Bundle args = new Bundle();
        this.activityHost.openFragment(SettingLocatorSquareFragment.newInstance(args));
    }


    @Override
    public void logDebugMarker() {
        TLog.d(TAG, "222");
        mZoomMapSwitch.setChecked(mPresenter.isAutoSkin());
    }
}
