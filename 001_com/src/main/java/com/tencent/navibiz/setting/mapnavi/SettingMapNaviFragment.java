/*
 * Drives a map-and-navigation settings screen. onViewCreated binds the widgets in initView, then
 * seeds them from a presenter built in the constructor and attaches listeners in initData, and
 * finally writes accessibility labels. User input flows from switch listeners and onClick into
 * presenter calls and diagnosis logging. The presenter reports back through the SettingView
 * callbacks (showPlateNumber, clearPlateText, onPreferenceChanged and the show* methods), which
 * update the widgets. The route-preference grid is built in a posted callback because its adapter
 * needs the measured RecyclerView width, so favorAdapter stays null until that post runs.
 */
package com.tencent.navibiz.setting.mapnavi;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mapview.MapState;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.RouteFavorItemDecoration;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.adapter.RouteFavorAdapter;
import com.tencent.navibiz.setting.fragment.BaseSettingFragment;
import com.tencent.navibiz.widget.HorizonGridLayoutManager;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;

import app.util.AppUtils2;

import app.skin3.ResourceUtils2;

import app.navi.guide.NaviSceneManager;

import app.dratalin.SettingPresenterContract;
import app.dratalin.SettingView;
import app.dratalin.SettingPresenter;

import app.diagnosis.DiagnosisManager;
import app.location2.LocationController;

/**
 * Acts both as the click listener for its own views and as the SettingView the presenter reports
 * to. Every view field is null until initView runs inside onViewCreated.
 */
public class SettingMapNaviFragment extends BaseSettingFragment implements View.OnClickListener, SettingView {

    private static final String TAG = "SettingMapNaviFragment";

    /**
     * Created in the constructor with this fragment as its view, so it exists before any widget is
     * bound and for the fragment's whole life.
     */
    public final @NonNull
    SettingPresenterContract presenter;
    public RecyclerView routeRecyclerView;
    public SwitchView avoidLimitSwitch;
    public SwitchView routeSyncSwitch;
    /**
     * This field and routeSyncLine are null-checked before use in initData and hidden there for
     * motor mode.
     */
    public View routeSyncLayout;
    public View routeSyncLine;
    public ConstraintLayout carPlateNoSetLayout;
    public ConstraintLayout carPlateSetLayout;
    public TextView carPlateText;
    /**
     * Assigned only in setupAdapter and set back to null in onDestroy; every other use checks for
     * null to cover the time before the post runs and after destruction.
     */
    public RouteFavorAdapter favorAdapter;
    public TextView naviVisualAngleTitle;
    public ConstraintLayout naviVisualOptionLayout;
    public TextView naviVisualHeadUp;
    public TextView naviVisualNorthUp;
    public SwitchView smallMapSwitch;
    public SwitchView autoCruiseSwitch;
    public TextView mapStyleTitle;
    public TextView mapStyleIntroTitle;
    public ImageView hdNaviIcon;
    public ImageView normalNaviIcon;
    public ImageView satelliteNaviIcon;
    public TextView hdNaviTitle;
    public TextView normalNaviTitle;
    public TextView satelliteNaviTitle;

    //巡航搜索框
    public ImageView cruiseSearchShowIcon;
    public ImageView cruiseSearchHideIcon;

    /**
     * initData checks this for null before attaching the click listener, so a layout without
     * view_custom_navi_entry_click still initialises.
     */
    public View customNaviEntry;


    public SettingMapNaviFragment() {
        super();
        presenter = new SettingPresenter(this);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_map_navi;
    }

    /**
     * Requires initView to have bound the fields first. loadPreferences runs before any presenter
     * getter below is read, so each widget is seeded after that call.
     */
    public final void initData() {
        presenter.loadPreferences();

        final GridLayoutManager layoutManager = new HorizonGridLayoutManager(context, 2);
        // Two spans: item 0 takes both and every later item takes one. With five items the lines
        // are {0}, {1,2}, {3,4}.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        routeRecyclerView.setLayoutManager(layoutManager);
        // Adds the 12dp spacing decoration only if none is present, so running initData again on
        // the same RecyclerView does not stack the spacing.
        if (routeRecyclerView.getItemDecorationCount() == 0) {
            routeRecyclerView.addItemDecoration(new RouteFavorItemDecoration(context.getResources().getDimensionPixelOffset(R.dimen.dp_12)));
        }
        // Posted so that setupAdapter runs after layout, when getWidth returns the real width
        // instead of 0.
        routeRecyclerView.post(this::setupAdapter);

        avoidLimitSwitch.setOnCheckedChangeListener(this::onAvoidLimitToggled);

        // In motor mode the sync row and its divider are hidden, and the switch gets neither a
        // state nor a listener. Otherwise it is seeded from isSyncEnabled before its listener is
        // attached, so that first setChecked cannot reach onRouteSyncToggled.
        if (presenter.isMotor()) {
            if (routeSyncLayout != null) {
                routeSyncLayout.setVisibility(View.GONE);
            }
            if (routeSyncLine != null) {
                routeSyncLine.setVisibility(View.GONE);
            }
        } else {
            routeSyncSwitch.setChecked(presenter.isSyncEnabled());
            routeSyncSwitch.setOnCheckedChangeListener(this::onRouteSyncToggled);
        }

        carPlateNoSetLayout.setOnClickListener(this);
        carPlateSetLayout.setOnClickListener(this);

        naviVisualHeadUp.setOnClickListener(this);
        naviVisualNorthUp.setOnClickListener(this);
        // getMotorDisplacement supplies the heading highlight; a value other than 1 or 2 leaves
        // both options unselected.
        updateNaviDirectionSelection(presenter.getMotorDisplacement());

        // Checked only when getPowerType returns exactly 1. Any other value, such as 0 or 2,
        // leaves the switch off.
        smallMapSwitch.setChecked(presenter.getPowerType() == 1);
        smallMapSwitch.setOnCheckedChangeListener(this::onOverviewToggled);

        autoCruiseSwitch.setChecked(presenter.isRouteSyncOn());
        autoCruiseSwitch.setOnCheckedChangeListener(this::onCruiseToggled);

        //巡航搜索框
        cruiseSearchShowIcon.setOnClickListener(this);
        cruiseSearchHideIcon.setOnClickListener(this);
        // This goes through setCruiseSearchBoxVisible, so the value read from isVoiceOn is also
        // passed to presenter.setAutoSwitch on every screen open.
        setCruiseSearchBoxVisible(presenter.isVoiceOn());

        if (customNaviEntry != null) {
            customNaviEntry.setOnClickListener(this);
        }
    }

    /**
     * Builds a new adapter sized to the RecyclerView's current width, loads it with getPowerTypes,
     * and routes item selection to presenter.selectPreferenceType.
     */
    private void setupAdapter() {
        favorAdapter = new RouteFavorAdapter(context, this.routeRecyclerView.getWidth());
        favorAdapter.setItems(presenter.getPowerTypes());
        favorAdapter.setSelectListener(presenter::selectPreferenceType);
        this.routeRecyclerView.setAdapter(favorAdapter);
    }

    public final void initView(final View view) {
        this.routeRecyclerView = view.findViewById(R.id.rv_route_pref);
        this.avoidLimitSwitch = view.findViewById(R.id.sv_avoid_limit);
        this.routeSyncSwitch = view.findViewById(R.id.sv_route_sync);
        routeSyncLayout = view.findViewById(R.id.cl_route_sync);
        routeSyncLine = view.findViewById(R.id.line_route_sync);
        this.carPlateNoSetLayout = view.findViewById(R.id.cl_car_plate_no_set);
        this.carPlateSetLayout = view.findViewById(R.id.cl_car_plate_set);
        this.carPlateText = view.findViewById(R.id.tv_car_plate);
        this.naviVisualAngleTitle = view.findViewById(R.id.tv_navi_visual_angle_title_tips);
        this.naviVisualOptionLayout = view.findViewById(R.id.cl_navi_visual_option);
        this.naviVisualHeadUp = view.findViewById(R.id.tv_navi_visual_head_up);
        this.naviVisualNorthUp = view.findViewById(R.id.tv_navi_visual_north_up);
        smallMapSwitch = view.findViewById(R.id.sv_small_map);
        autoCruiseSwitch = view.findViewById(R.id.sv_auto_cruise);

        mapStyleTitle = view.findViewById(R.id.map_style_switch_title);
       mapStyleIntroTitle = view.findViewById(R.id.map_style_switch_intro_title);
        hdNaviIcon = view.findViewById(R.id.map_style_switch_hd_navi);
        normalNaviIcon = view.findViewById(R.id.map_style_switch_normal_navi);
        satelliteNaviIcon = view.findViewById(R.id.map_style_switch_satellite_navi);
        hdNaviTitle = view.findViewById(R.id.map_style_switch_hd_navi_title);
        normalNaviTitle = view.findViewById(R.id.map_style_switch_normal_navi_title);
        satelliteNaviTitle = view.findViewById(R.id.map_style_switch_satellite_navi_title);

        cruiseSearchShowIcon = view.findViewById(R.id.iv_setting_cruise_search_box_show);
        cruiseSearchHideIcon = view.findViewById(R.id.iv_setting_cruise_search_box_hide);

        customNaviEntry = view.findViewById(R.id.view_custom_navi_entry_click);

        // Four cases combine isCarPlateEnabled, which controls the HD option, and
        // isSatelliteDebugOn, which controls the satellite option. A hidden option gets a null
        // click listener. The normal option is visible and clickable whenever either other option
        // is. When both are off, the whole section is hidden and no selection is applied. For
        // example, false/true shows only normal and satellite.
        if (presenter != null) {
            if (presenter.isCarPlateEnabled() && AppUtils2.isSatelliteDebugOn()) {
                updateMapStyleVisibility(true, true);
                hdNaviIcon.setOnClickListener(this);
                normalNaviIcon.setOnClickListener(this);
                satelliteNaviIcon.setOnClickListener(this);
                updateMapStyleSelection(SettingManager.NaviSettings.getNaviModeFeature());
            } else if (presenter.isCarPlateEnabled() && !AppUtils2.isSatelliteDebugOn()) {
                updateMapStyleVisibility(true, false);
                hdNaviIcon.setOnClickListener(this);
                normalNaviIcon.setOnClickListener(this);
                satelliteNaviIcon.setOnClickListener(null);
                updateMapStyleSelection(SettingManager.NaviSettings.getNaviModeFeature());
            } else if (!presenter.isCarPlateEnabled() && AppUtils2.isSatelliteDebugOn()) {
                updateMapStyleVisibility(false, true);
                hdNaviIcon.setOnClickListener(null);
                normalNaviIcon.setOnClickListener(this);
                satelliteNaviIcon.setOnClickListener(this);
                updateMapStyleSelection(SettingManager.NaviSettings.getNaviModeFeature());
            } else {
                updateMapStyleVisibility(false, false);
                hdNaviIcon.setOnClickListener(null);
                normalNaviIcon.setOnClickListener(null);
                satelliteNaviIcon.setOnClickListener(null);
            }
        }
    }

    /**
     * The order matters: initView binds the fields, initData sets the switch states, and
     * updateAccessibility reads those states to build its labels.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TLog.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        updateAccessibility(view);
    }

    /**
     * Logs, then re-reads isRouteSyncOn through refreshAutoCruiseState so the auto-cruise switch
     * matches the presenter.
     */
    @Override
    public void logDebugMarker() {
        TLog.d(TAG, "333 isAutoCruiseOpen=" + presenter.isRouteSyncOn());
        refreshAutoCruiseState();
    }

    @Override
    public void showPlateSwitch(boolean open) {
        avoidLimitSwitch.setChecked(open);
    }

    /**
     * Only the spoken description changes, not the checked state. The format is "name;action", and
     * the action names the opposite of the current state: open=true describes turning it off.
     */
    @Override
    public void showRouteSyncSwitch(boolean open) {
        String contentDes = "路线偏好同步;" + (open ? "关闭路线偏好同步" : "打开路线偏好同步");
        routeSyncSwitch.setContentDescription(contentDes);
    }

    /**
     * Uses the same "name;action" format as the other show* methods, and also marks the
     * auto-cruise switch as important for accessibility.
     */
    @Override
    public void showAutoSwitch(boolean open) {
        String contentDes = "自动巡航;" + (open ? "关闭自动巡航" : "打开自动巡航");
        autoCruiseSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        autoCruiseSwitch.setContentDescription(contentDes);
    }

    /**
     * The shortTime flag chooses between the two descriptions in the same way open does in the
     * sibling methods.
     */
    @Override
    public void showPowerSwitch(boolean shortTime) {
        String contentDes = "全览小地图;" + (shortTime ? "关闭全览小地图" : "打开全览小地图");
        smallMapSwitch.setContentDescription(contentDes);
    }

    @Override
    public void showCarPlateSwitch(boolean open) {
        String contentDes = "避开限行;" + (open ? "关闭避开限行" : "打开避开限行");
        avoidLimitSwitch.setContentDescription(contentDes);
    }

    /**
     * The left button goes to onCarPlateDialogConfirmed and the right button to the static
     * onDialogCancelled; both dismiss the dialog only on their own paths.
     */
    @Override
    public void showNoPlateTip() {
        dialogManager.newBuilder(getSafeActivity())
                .setTitle("还未设置车牌")
                .setMessage("使用避开限行需先设置车牌")
                .setLeftText("确定")
                .setRightText("取消")
                .setLeftListener(this::onCarPlateDialogConfirmed)
                .setRightListener(SettingMapNaviFragment::onDialogCancelled)
                .buildConfirmDialog().showSafely();
    }

    /**
     * Uses the same TAG key as onClick but with a 1000 ms window. A tap rejected here returns
     * early, which leaves the dialog open and logs nothing.
     */
    private void onCarPlateDialogConfirmed(DialogInterface dialog) {
        if (!AppUtils2.isIntervalPassed(TAG, 1000)) {
            return;
        }
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CAR_PLATE_SETTING);
        TLog.d(TAG, "CarPlateNotSetTips call showInputCarPlateDialog");
        // The dialog is dismissed before the editor fragment opens.
        dialog.dismiss();
        openCarPlateEditor();
    }

    /**
     * Opens the target fragment by name and passes this fragment's own arguments unchanged.
     */
    public void openCarPlateEditor() {
        activityHost.openFragment("EditCarPlateFragment", getArguments());
    }

    public void openCustomNaviSetting() {
        activityHost.openFragment("CustomNaviSettingFragment", getArguments());
    }

    /**
     * Mirrors showPlateNumber: exactly one of the two plate layouts is visible at a time, and
     * avoid-limit is disabled while no plate is shown.
     */
    @Override
    public void clearPlateText() {
        carPlateSetLayout.setVisibility(View.GONE);
        carPlateNoSetLayout.setVisibility(View.VISIBLE);
        avoidLimitSwitch.setDisable(true);
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // favorAdapter is only assigned in the posted setupAdapter, so a theme update that arrives
        // before that post has run would find it null. As in onPreferenceChanged, that case is skipped.
        if (favorAdapter != null) {
            favorAdapter.setItems(presenter.getPowerTypes());
        }
        updateNaviDirectionSelection(presenter.getMotorDisplacement());
    }

    /**
     * plateNumber must be non-null because length() is called on it.
     */
    @Override
    public void showPlateNumber(String plateNumber) {
        carPlateNoSetLayout.setVisibility(View.GONE);
        carPlateSetLayout.setVisibility(View.VISIBLE);
        // Plates longer than 7 characters get the new-energy colour. For example, an 8-character
        // plate uses shape_eco_new_energy and a 7-character plate uses text_main_highlight.
        if (plateNumber.length() > 7) {
            carPlateText.setTextColor(ResourceUtils2.getColor(R.color.shape_eco_new_energy));
        } else {
            carPlateText.setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));
        }
        carPlateText.setText(plateNumber);
        avoidLimitSwitch.setDisable(false);
    }

    /**
     * Reloads the grid from getPowerTypes. If the posted setupAdapter has not run yet, this does
     * nothing, because setupAdapter loads the same list itself.
     */
    @Override
    public void onPreferenceChanged() {
        if (favorAdapter != null) {
            favorAdapter.setItems(presenter.getPowerTypes());
        }
    }

    /**
     * Throttled at 100 ms on the TAG key, then dispatched by view id. Each heading option logs,
     * stores the mode through activityHost, and then calls applyThirdOption with the same number.
     */
    @Override
    public void onClick(final View v) {
        if (!AppUtils2.isIntervalPassed(TAG, 100)) {
            return;
        }
        TLog.d(TAG, "v=" + v.toString());
        int id = v.getId();
        if (id == R.id.tv_navi_visual_head_up) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_CAR_HEAD_MODE);
            setHeadingMode(2);
            MapState.getInstance().applyThirdOption(2, true);
        } else if (id == R.id.tv_navi_visual_north_up) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_CAR_HEAD_MODE);
            setHeadingMode(1);
            MapState.getInstance().applyThirdOption(1, true);
        } else if (id == R.id.cl_car_plate_no_set) {
            //车牌设置
            TLog.d(TAG, "click mCarPlateNoSetLayout call showInputCarPlateDialog");
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CAR_PLATE_SETTING);
            openCarPlateEditor();
        } else if (id == R.id.cl_car_plate_set) {
            TLog.d(TAG, "click mCarPlateSetLayout call showInputCarPlateDialog");
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CAR_PLATE_SETTING);
            openCarPlateEditor();
        } else if (id == R.id.map_style_switch_normal_navi) {
            //切换到简易模式
            switchMapMode( 1);
            if (presenter != null) {
                presenter.setLocationMode( 1);

            }
        } else if (id == R.id.map_style_switch_hd_navi) {
            //切换到精细模式
            switchMapMode( 0);

            if (presenter != null) {
                presenter.setLocationMode( 0);

            }
        } else if (id == R.id.map_style_switch_satellite_navi) {
            //切换到卫星模式
            switchMapMode( 2);
            if (presenter != null) {
                presenter.setLocationMode( 2);
            }

            // The indoor toast appears only when satellite is chosen while navigating or commuting
            // and LocationController reports indoor status.
            if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                LocationController locationController = LocationController.getInstance();
                if (locationController.isIndoorStatus()) {
                    showToast("卫星地图导航中，无法支持室内导航");
                }
            }



        } else if (id == R.id.iv_setting_cruise_search_box_show) {
            // Both cruise-search icons share setCruiseSearchBoxVisible, which keeps their selected
            // states opposite.
            setCruiseSearchBoxVisible(true);
        } else if (id == R.id.iv_setting_cruise_search_box_hide) {
            setCruiseSearchBoxVisible(false);

        } else if (id == R.id.view_custom_navi_entry_click) {
            openCustomNaviSetting();
        }
    }

    /**
     * Rebinds every grid item after a configuration change; this is skipped while the adapter is
     * null.
     */
    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (favorAdapter != null) {
            favorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only adds a log entry; the view is inflated by the base class using getLayoutId.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        TLog.d(TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Detaches the four switch listeners and the adapter's select listener so that they no longer
     * reach the presenter, then releases the presenter last. The null checks cover destruction
     * before onViewCreated has bound the fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (routeSyncSwitch != null) {
            routeSyncSwitch.setOnCheckedChangeListener(null);
        }
        if (avoidLimitSwitch != null) {
            avoidLimitSwitch.setOnCheckedChangeListener(null);
        }
        if (smallMapSwitch != null) {
            smallMapSwitch.setOnCheckedChangeListener(null);
        }
        if (autoCruiseSwitch != null) {
            autoCruiseSwitch.setOnCheckedChangeListener(null);
        }
        if (favorAdapter != null) {
            favorAdapter.setSelectListener(null);
            favorAdapter = null;
        }
        presenter.onDestroy();
    }

    /**
     * Forwards the mode to activityHost; onClick passes 1 for north-up and 2 for head-up.
     */
    public final void setHeadingMode(int mode) {
        activityHost.setUserHeadingModeInNavi(mode);
    }

    /**
     * While navigation is active or guiding, the title changes and both heading options are
     * hidden. Otherwise they are shown and the selection is re-read from getMotorDisplacement.
     */
    public void refreshNaviDirection() {
        if (NaviSceneManager.getInstance().isNaviActive() || NaviSceneManager.getInstance().isNavigatingAndGuiding()) {
            naviVisualAngleTitle.setText(R.string.summary_hd_mode_navi_direction);
            setNaviVisualOptionVisibility(View.GONE);
        } else {
            naviVisualAngleTitle.setText(R.string.summary_navi_direction_normal);
            setNaviVisualOptionVisibility(View.VISIBLE);
            updateNaviDirectionSelection(presenter.getMotorDisplacement());
        }
    }

    // 1 = north up, 2 = car head up
    public final void updateNaviDirectionSelection(int displacement) {
        // Both options are cleared first so that at most one ends up selected, and none is
        // selected for an unmatched value.
        AppUtils2.setSelectedWithTextStyle(naviVisualHeadUp, false);
        AppUtils2.setSelectedWithTextStyle(naviVisualNorthUp, false);

        switch (displacement) {
            case 1:
                AppUtils2.setSelectedWithTextStyle(naviVisualNorthUp, true);
                break;
            case 2:
                AppUtils2.setSelectedWithTextStyle(naviVisualHeadUp, true);
                break;
            default:
                break;
        }
    }

    /**
     * Logs the event and updates the icons only; storing the mode is left to the caller, as
     * onClick does with setLocationMode.
     */
    public final void switchMapMode( int mode) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_MAP_MODE);
        updateMapStyleSelection(mode);
    }


    /**
     * Takes a one-time snapshot: each switch label is built from isChecked at call time, and the
     * heading options reuse their visible text as their description. Later state changes are
     * reflected only through the presenter's show* callbacks.
     */
    public final void updateAccessibility(View rootView) {
        boolean isCruiseChecked = autoCruiseSwitch.isChecked();
        String destrcription = "自动巡航;" + (isCruiseChecked ? "关闭自动巡航" : "打开自动巡航");
        autoCruiseSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        autoCruiseSwitch.setContentDescription(destrcription);

        avoidLimitSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        boolean isAvoidChecked = avoidLimitSwitch.isChecked();
        String avoidDescription = "避开限行;" + (isAvoidChecked ? "关闭避开限行" : "打开避开限行");
        avoidLimitSwitch.setContentDescription(avoidDescription);

        routeSyncSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        boolean isRouteSyncChecked = routeSyncSwitch.isChecked();
        String routeSyncDescription = "路线偏好同步;" + (isRouteSyncChecked ? "关闭路线偏好同步" : "打开路线偏好同步");
        routeSyncSwitch.setContentDescription(routeSyncDescription);

        carPlateNoSetLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        carPlateNoSetLayout.setContentDescription("我的车牌");
        carPlateSetLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        carPlateSetLayout.setContentDescription("我的车牌");

        naviVisualHeadUp.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        String headUpDescription = naviVisualHeadUp.getText().toString();
        naviVisualHeadUp.setContentDescription(headUpDescription);

        naviVisualNorthUp.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        String northUpDescription = naviVisualNorthUp.getText().toString();
        naviVisualNorthUp.setContentDescription(northUpDescription);

        smallMapSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        boolean isSmallMapChecked = smallMapSwitch.isChecked();
        String smallMapDescription = "全览小地图;" + (isSmallMapChecked ? "关闭全览小地图" : "打开全览小地图");
        smallMapSwitch.setContentDescription(smallMapDescription);

        hdNaviIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        hdNaviIcon.setContentDescription("车道级地图");

        normalNaviIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        normalNaviIcon.setContentDescription("经典地图");

        satelliteNaviIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        satelliteNaviIcon.setContentDescription("卫星地图");

        cruiseSearchShowIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        cruiseSearchShowIcon.setContentDescription("显示搜索框");

        cruiseSearchHideIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        cruiseSearchHideIcon.setContentDescription("隐藏搜索框");
    }


    /**
     * Sets the auto-cruise switch from isRouteSyncOn, the same getter initData uses to seed it.
     */
    public void refreshAutoCruiseState() {
        autoCruiseSwitch.setChecked(presenter.isRouteSyncOn());
    }

    /**
     * Forwards to presenter.refreshType with the requested state and changes no widget directly.
     */
    public void applyAutoCruise(final boolean open) {
        presenter.refreshType(open);
    }

    //巡航搜索框显隐
    public final void setCruiseSearchBoxVisible(final boolean isVisible) {
        // The two icons always take opposite selected states, and every call, including the
        // initial seeding from initData, is also passed to presenter.setAutoSwitch.
        cruiseSearchShowIcon.setSelected(isVisible);
        cruiseSearchHideIcon.setSelected(!isVisible);

        presenter.setAutoSwitch(isVisible);
    }

    // 1 = normal, 2 = satellite, otherwise lane-level
    public final void updateMapStyleSelection(int mode) {
        // Exactly one icon ends up selected. For example, mode 1 selects normal, mode 2 selects
        // satellite, and 0 or 5 selects the HD icon. The null checks let this run on fields that
        // are still unbound.
        switch (mode) {
            case 1: {
                if (hdNaviIcon != null) {
                    hdNaviIcon.setSelected(false);
                }
                if (normalNaviIcon != null) {
                    normalNaviIcon.setSelected(true);
                }
                if (satelliteNaviIcon != null) {
                    satelliteNaviIcon.setSelected(false);
                }
                break;
            }
            case 2: {
                if (hdNaviIcon != null) {
                    hdNaviIcon.setSelected(false);
                }
                if (normalNaviIcon != null) {
                    normalNaviIcon.setSelected(false);
                }
                if (satelliteNaviIcon != null) {
                    satelliteNaviIcon.setSelected(true);
                }
                break;
            }
            default: {
                if (hdNaviIcon != null) {
                    hdNaviIcon.setSelected(true);
                }
                if (normalNaviIcon != null) {
                    normalNaviIcon.setSelected(false);
                }
                if (satelliteNaviIcon != null) {
                    satelliteNaviIcon.setSelected(false);
                }
                break;
            }
        }
    }

    /**
     * Unlike updateMapStyleSelection, this dereferences the fields without checks, so initView
     * must have bound them. The normal option and both headings are shown when either flag is
     * true; (false,false) hides the whole section.
     */
    public final void updateMapStyleVisibility(boolean preferHd, boolean preferSatellite) {
        hdNaviIcon.setVisibility(preferHd ? View.VISIBLE : View.GONE);
        hdNaviTitle.setVisibility(preferHd ? View.VISIBLE : View.GONE);

        satelliteNaviIcon.setVisibility(preferSatellite ? View.VISIBLE : View.GONE);
        satelliteNaviTitle.setVisibility(preferSatellite ? View.VISIBLE : View.GONE);

        if (preferHd || preferSatellite) {
            mapStyleTitle.setVisibility(View.VISIBLE);
            mapStyleIntroTitle.setVisibility(View.VISIBLE);
            normalNaviIcon.setVisibility(View.VISIBLE);
            normalNaviTitle.setVisibility(View.VISIBLE);
        } else {
            mapStyleTitle.setVisibility(View.GONE);
            mapStyleIntroTitle.setVisibility(View.GONE);
            normalNaviIcon.setVisibility(View.GONE);
            normalNaviTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same visibility to the container and both options so they never disagree.
     */
    public final void setNaviVisualOptionVisibility(int visibility) {
        naviVisualOptionLayout.setVisibility(visibility);
        naviVisualHeadUp.setVisibility(visibility);
        naviVisualNorthUp.setVisibility(visibility);
    }

    /**
     * Re-reads getNaviModeFeature, the same source initView uses for the first selection.
     */
    public void refreshMapStyle() {
        updateMapStyleSelection(SettingManager.NaviSettings.getNaviModeFeature());
    }

    /**
     * Delegates to presenter.refreshPlate; any visible change arrives back through showPlateNumber
     * or clearPlateText.
     */
    public void resetSettings() {
        presenter.refreshPlate();
    }

    /**
     * Logs AVOID_LIMIT_SETTING, then passes the new state to presenter.onCarPlateChanged.
     */
    private void onAvoidLimitToggled(final boolean open) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.AVOID_LIMIT_SETTING);
        presenter.onCarPlateChanged(open);
    }

    /**
     * The only switch handler that forwards without logging a diagnosis operation.
     */
    private void onRouteSyncToggled(final boolean open) {
        presenter.onRouteSyncChanged(open);
    }

    /**
     * Logs SWITCH_OVERVIEW_STATUS, then forwards the small-map state to
     * presenter.onPowerModeChanged.
     */
    private void onOverviewToggled(final boolean open) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_OVERVIEW_STATUS);
        presenter.onPowerModeChanged(open);
    }

    /**
     * Logs SWITCH_CRUISE_SETTING, then forwards the auto-cruise state to
     * presenter.onPlateSwitchChanged.
     */
    private void onCruiseToggled(final boolean open) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SWITCH_CRUISE_SETTING);
        presenter.onPlateSwitchChanged(open);
    }

    /**
     * Static, so it can be passed as a method reference without an instance. It logs DIALOG_CANCEL
     * and then dismisses.
     */
    public static void onDialogCancelled(DialogInterface dialog) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.DIALOG_CANCEL);
        dialog.dismiss();
    }
}
