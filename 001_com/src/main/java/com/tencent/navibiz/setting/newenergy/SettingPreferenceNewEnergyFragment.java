/*
 * Shows and edits the charging preferences for route planning with an electric vehicle: preferred
 * charging brands, fast-charge priority and charge power, whether to favor fewer stops or less
 * time, the battery levels for arriving at and leaving a charger, and the battery left at the
 * destination. initData reads each saved value from the EnergySettingsView presenter into a field
 * and the matching widget. User edits change only these fields until the confirm button is
 * pressed. Confirm then calls savePreferences, which writes every field back to the presenter, and
 * submitRoutePlan, which recalculates the route. Back leaves without writing anything.
 */
package com.tencent.navibiz.setting.newenergy;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.navi.view.RouteCalculateModel;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.setting.adapter.NewEnergyBrandAdapter;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.widget.CustomSeekBar;
import com.tencent.navibiz.widget.SettingFastChargeSeekBar;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.utils.OfflineErrUtil;
import com.tencent.navicommon.widget.CustomFontButton;

import app.diagnosis.DiagnosisManager;
import app.http.ResponseCallback;
import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import selvofen.EnergyCallback;
import selvofen.EnergySettingsProxy;
import selvofen.EnergySettingsView;

import destination.RecentDestination;

/**
 * Acts as the EnergyCallback for the fast-charge power control and as the click listener for the
 * back, confirm and plan-mode views.
 */
public class SettingPreferenceNewEnergyFragment extends BaseNavibizFragment
        implements EnergyCallback, View.OnClickListener {
    private static final String TAG = "SettingPreferenceNewEnergyFragment";
    public ImageView backButton;
    public CustomFontButton confirmButton;
    public View brandPreferenceLayout;
    public RecyclerView brandRecyclerView;
    public NewEnergyBrandAdapter brandAdapter;
    public SwitchView fastChargeSwitch;
    public ConstraintLayout chargingPowerLayout;
    public SettingFastChargeSeekBar fastChargeSeekBar;
    public TextView planCountLessText;
    public TextView planTimeLessText;
    public TextView lowPreferenceText;
    public CustomSeekBar lowPreferenceSeekBar;
    public TextView upPreferenceText;
    public CustomSeekBar upPreferenceSeekBar;
    public TextView remainBatteryText;
    public CustomSeekBar remainBatterySeekBar;
    /**
     * Starts as the fragment arguments, or an empty Bundle when there are none, so submitRoutePlan
     * can always add its "from" entry before popping back.
     */
    public Bundle arguments;
    /**
     * Created in the constructor with this fragment as its callback, so the saved values are ready
     * before initView runs.
     */
    public EnergySettingsView presenter;
    /**
     * The fields below hold the user's unsaved choices and are written to the presenter only in
     * savePreferences.
     */
    public boolean fastChargePriorityEnabled = false;
    public int fastChargeValue = 0;
    public int planMode = 0;
    public int lowPreferenceValue = 0;
    public int upPreferenceValue = 0;
    public int remainBatteryValue = 0;

    /**
     * Records the charge power reported through EnergyCallback; savePreferences later passes it to
     * setUpdateInterval.
     */
    @Override
    public void onChanged(int i) {
        fastChargeValue = i;
    }

    /**
     * Shared by the three battery-level seek bars; each bar's UsageType decides which label and
     * field it updates.
     */
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            TLog.d(TAG, "onProgressChanged");
            // Runs before the label update, so a value pushed up by the minimum rule is the one
            // that gets displayed.
            enforceMinProgress(((CustomSeekBar)seekBar));
            updateSeekBarLabel(((CustomSeekBar) seekBar));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // The value is stored only when a drag ends, not on every progress step, so values set in
        // code do not overwrite the stored fields.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            TLog.d(TAG, "onStopTrackingTouch progress=" + progress);
            CustomSeekBar customSeekBar = (CustomSeekBar) seekBar;
            saveSeekBarValue(customSeekBar);
        }
    };

    /**
     * Creating the proxy here ties its callbacks to this fragment instance for the whole fragment
     * lifetime.
     */
    public SettingPreferenceNewEnergyFragment() {
        this.presenter = new EnergySettingsProxy(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments() == null ? new Bundle() : getArguments();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        mainView.hideFavoriteMarkerLayer();
    }

    @Override
    public int getShowAreaType() {
        // Returns 1 when the card sits at the bottom in portrait, otherwise 0.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        brandAdapter.notifyDataSetChanged();
        fastChargeSeekBar.updateTheme();
        // Calling selectPlanMode again reapplies the selected and unselected text styles with the
        // new theme's colors.
        selectPlanMode(planMode);
        lowPreferenceSeekBar.updateTheme();
        upPreferenceSeekBar.updateTheme();
        remainBatterySeekBar.updateTheme();
    }

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_preference_setting_new_energy;
    }

    @Override
    public void initView(View rootView) {
        // Uses a wrap-width card in landscape and a full-screen card otherwise; both add the
        // global shadow and drop the default edge space.
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addAutoGlobalShadow(true, true)
                    .addDefaultCardEdgeSpace(false)
                    .build());
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addAutoGlobalShadow(true, true)
                    .addDefaultCardEdgeSpace(false)
                    .build());
        }

        backButton = rootView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        confirmButton = rootView.findViewById(R.id.btn_charge_route_confirm);
        confirmButton.setOnClickListener(this);

        brandPreferenceLayout = rootView.findViewById(R.id.cl_setting_charge_brand_preference);
        brandRecyclerView = rootView.findViewById(R.id.rv_new_energy_brand);

        brandAdapter = new NewEnergyBrandAdapter(getContext(), true);
        brandRecyclerView.setAdapter(brandAdapter);

        // Lays brands out in three columns, one span per item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        brandRecyclerView.setLayoutManager(gridLayoutManager);
        // Spaces grid cells by adapter position. Positions below 9 (the first three rows) get
        // bottom spacing. Positions 0, 3, 6 and 9 start a row and get only a right half-gap; every
        // other cell gets half a gap on both sides. For example, if the dimension is 24 px,
        // position 4 gets 12 px left and right plus 24 px below.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                int spacing = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_12);
                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition < 9) {
                    outRect.bottom = spacing;
                }
                if (adapterPosition != 0 && adapterPosition != 3 && adapterPosition != 6 && adapterPosition != 9) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                } else {
                    outRect.right = spacing / 2;
                }
            }
        };
        // Removes an earlier decoration so that repeated initView calls do not stack the offsets.
        if (brandRecyclerView.getItemDecorationCount() > 0) {
            brandRecyclerView.removeItemDecorationAt(0);
        }
        brandRecyclerView.addItemDecoration(itemDecoration);
        // The brand list may come back asynchronously, and applyBrandSelection posts its view
        // update to the UI thread.
        requestBrandList();

        fastChargeSwitch = rootView.findViewById(R.id.sv_fast_charging);
        chargingPowerLayout = rootView.findViewById(R.id.cl_charging_power);
        fastChargeSeekBar = rootView.findViewById(R.id.fast_charge_seek_bar);
        planCountLessText = rootView.findViewById(R.id.tv_charge_interval_plan_count_less);
        planTimeLessText = rootView.findViewById(R.id.tv_charge_interval_plan_time_less);
        lowPreferenceText = rootView.findViewById(R.id.tv_charge_preference_low);
        lowPreferenceSeekBar = rootView.findViewById(R.id.charge_preference_seek_bar_low);
        upPreferenceText = rootView.findViewById(R.id.tv_charge_preference_up);
        upPreferenceSeekBar = rootView.findViewById(R.id.charge_preference_seek_bar_up);
        remainBatteryText = rootView.findViewById(R.id.tv_remain_battery);
        remainBatterySeekBar = rootView.findViewById(R.id.remain_battery_seek_bar);
        // Must run after all the views above are found, because initData writes to each of them.
        initData();

        // These two depend on the switch state that initData has just applied.
        refreshChargingPowerVisibility();
        refreshFastChargeDescription();
        TLog.d(TAG, "initView");
    }

    public final void initData() {
        // The listener is attached before setChecked, so the visibility and description logic is
        // already in place when the saved state is applied.
        fastChargeSwitch.setOnCheckedChangeListener(isChecked -> {
            applyFastChargePriority(isChecked);
        });
        fastChargePriorityEnabled= presenter.isHighwayFirst();
        fastChargeSwitch.setChecked(fastChargePriorityEnabled);
        fastChargeValue = presenter.getUpdateInterval();
        fastChargeSeekBar.setChargePower(fastChargeValue, false);
        fastChargeSeekBar.setMainView(this);
        planMode = presenter.getChargingPreference();
        selectPlanMode(planMode);
        planCountLessText.setOnClickListener(this);
        planTimeLessText.setOnClickListener(this);
        // Each listener is attached before setProgress, so a saved value that differs from the
        // bar's current progress fires onProgressChanged, which fills in the label and applies the
        // minimum rule.
        lowPreferenceSeekBar.setOnSeekBarChangeListener(seekBarListener);
        lowPreferenceValue = (int) presenter.getChargingLowerLimit();
        lowPreferenceSeekBar.setProgress(lowPreferenceValue);
        upPreferenceValue = (int) presenter.getChargingUpperLimit();
        upPreferenceSeekBar.setOnSeekBarChangeListener(seekBarListener);
        upPreferenceSeekBar.setProgress(upPreferenceValue);
        remainBatteryValue = (int) presenter.getDestinationPowerPercent();
        remainBatterySeekBar.setOnSeekBarChangeListener(seekBarListener);
        remainBatterySeekBar.setProgress(remainBatteryValue);
    }

    /**
     * Updates only the local flag and the power row's visibility; nothing is persisted until
     * confirm.
     */
    private void applyFastChargePriority(boolean isChecked) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.QUICK_CHARGE_FIRST_ENABLE);
        fastChargePriorityEnabled = isChecked;
        chargingPowerLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // The spoken description names the action a tap would perform, so it says "turn off" while
        // the switch is on.
        fastChargeSwitch.setContentDescription("快充优先;" + (isChecked ? "关闭快充优先":"打开快充优先"));
    }

    public final void refreshFastChargeDescription() {
        // Makes sure accessibility services announce the switch even before the user toggles it.
        fastChargeSwitch.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        fastChargeSwitch.setContentDescription("快充优先;" + (fastChargeSwitch.isChecked() ? "关闭快充优先":"打开快充优先"));
    }

    /**
     * Visibility here follows the switch state read in initData.
     */
    public final void refreshChargingPowerVisibility() {
        chargingPowerLayout.setVisibility(fastChargePriorityEnabled ? View.VISIBLE : View.GONE);
    }

    public final void requestBrandList() {
        // A non-empty brand list from the debug settings takes precedence over the network
        // request.
        ArrayList<RecentDestination> list = SettingManager.DebugConfigSettings.getNewEnergyBrands();
        if (list != null && !list.isEmpty()) {
            applyBrandSelection(list);
        } else {
            NewEnergyManager.getInstance().requestChargingStationBrandList(new ResponseCallback<List<RecentDestination>>() {

                @Override
                public void onResponse(int code, List<RecentDestination> o) {
                    TLog.d(TAG, "requestChargingStationBrandList success, code:" + code);
                    applyBrandSelection(o);
                }

                @Override
                public void onFailure(int code, String msg) {
                    TLog.e(TAG, "requestChargingStationBrandList failed, code:" + code + ", msg:" + msg);
                    // Only the failure path hides the brand section directly; success leaves that
                    // decision to showBrandList.
                    uiHandler.postToUIThread(this::hideBrandLoading);
                }

                private void hideBrandLoading() {
                    brandPreferenceLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    public final void applyBrandSelection(List<RecentDestination> brands) {
        if (brands != null && !brands.isEmpty()) {
            // With no saved brand ids, the first brand is selected by default. Otherwise every
            // brand whose id is among the saved ids is marked, and brands without a match stay
            // unselected.
            if (presenter.getStopIndices().isEmpty()) {
                RecentDestination firstBrand = brands.get(0);
                firstBrand.setSelected(true);
            } else {
                ArrayList<Integer> savedBrandIds = presenter.getStopIndices();
                for (int localIndex = 0; localIndex < brands.size(); localIndex++) {
                    RecentDestination brand = brands.get(localIndex);
                    if (savedBrandIds.contains(brand.getId())) {
                        brand.setSelected(true);
                    }
                }
            }
        }
        // Posted to the UI thread because this can run from the network callback.
        uiHandler.postToUIThread(() -> showBrandList(brands));
    }

    private void showBrandList(List<RecentDestination> brands) {
        // A null or empty list hides the whole brand section, but it is still handed to the
        // adapter.
        if (brands != null && !brands.isEmpty()) {
            brandPreferenceLayout.setVisibility(View.VISIBLE);
        } else {
            brandPreferenceLayout.setVisibility(View.GONE);
        }

        brandAdapter.setItems(brands);
    }

    public final void selectPlanMode(int mode) {
        // Clears both options first, so a mode other than 0 or 1 leaves neither one highlighted.
        AppUtils2.setSelectedWithTextStyle(planCountLessText, false);
        AppUtils2.setSelectedWithTextStyle(planTimeLessText, false);
        switch (mode) {
            case 0:
                AppUtils2.setSelectedWithTextStyle(planCountLessText, true);
                break;
            case 1:
                AppUtils2.setSelectedWithTextStyle(planTimeLessText, true);
                break;
            default:
                break;
        }
        // The mode is stored even when it matches no option, and savePreferences writes it back
        // unchanged.
        planMode = mode;
    }

    public final void updateSeekBarLabel(CustomSeekBar seekBar) {
        CustomSeekBar.UsageType type = seekBar.getUsageType();
        int progress = seekBar.getProgress();
        // Called on every progress change, including changes made in code, so the label always
        // matches the bar.
        TLog.d(TAG, "type=" + type.toString() + ", value=" + progress);
        switch (type) {
            case PREFERENCE_LOW -> {
                lowPreferenceText.setText("进站剩余电量: " + progress + "%");
            }

            case PREFERENCE_UP -> {
                upPreferenceText.setText("进站充电至: " + progress + "%");
            }

            case REMAIN_BATTERY -> {
                remainBatteryText.setText("终点剩余电量: " + progress + "%");
            }

            case NONE -> {
                TLog.d(TAG, "usageType is NONE");
            }

            default -> {
                TLog.e(TAG, "unknown error");
            }
        }
    }

    /**
     * Logs which limit the user adjusted and copies the bar's progress into the matching field.
     * Bars of type NONE change no field.
     */
    public final void saveSeekBarValue(CustomSeekBar seekBar) {
        CustomSeekBar.UsageType type = seekBar.getUsageType();
        int progress = seekBar.getProgress();
        switch (type) {
            case PREFERENCE_LOW -> {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SET_CHARGE_LIMIT_DOWN);
                lowPreferenceValue = progress;
            }

            case PREFERENCE_UP -> {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SET_CHARGE_LIMIT_UP);
                upPreferenceValue = progress;
            }

            case REMAIN_BATTERY -> {
                DiagnosisManager.getInstance2().logOperationSummary(UserOperation.SET_CHARGE_LIMIT_REMAIN_POWER);
                remainBatteryValue = progress;
            }

            case NONE -> {
                TLog.d(TAG, "usageType is NONE");
            }

            default -> {
                TLog.e(TAG, "unknown error");
            }
        }
    }

    // Keeps these seek bars at least one step above their minimum
    public final void enforceMinProgress(CustomSeekBar seekBar) {
        CustomSeekBar.UsageType type = seekBar.getUsageType();
        switch (type) {
            // For these types the progress is never allowed below min + 1. For example, with min
            // 0, a drag to 0 is reset to 1.
            case LOW_BATTERY_REMIND, PREFERENCE_UP -> {
                if (seekBar.getMin() + 1 > seekBar.getProgress()) {
                    seekBar.setProgress(seekBar.getMin() + 1);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before the throttle for this tag passes are ignored, which keeps a
        // double tap from starting two route calculations.
        if (!AppUtils2.isThrottlePassed(TAG)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            back();
        } else if (id == R.id.tv_charge_interval_plan_count_less) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CHARGE_INTERVAL_PREFERENCE);
            selectPlanMode(0);
        } else if (id == R.id.tv_charge_interval_plan_time_less) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CHARGE_INTERVAL_PREFERENCE);
            selectPlanMode(1);
        } else if (id == R.id.btn_charge_route_confirm) {
            // Preferences are written first so that the recalculation reads the new settings.
            savePreferences();
            submitRoutePlan();
        }
    }

    public final void savePreferences() {
        mainView.showLoading("路线规划中");
        // Brand ids are written only when the adapter has items, so a failed or empty brand load
        // keeps the brand selection that was saved before.
        if (brandAdapter != null && brandAdapter.getItemCount() > 0) {
            TLog.i(TAG, "mChargeBrandAdapter onPause: " + brandAdapter.getSelectedIds().size());
            presenter.setStopIndices(brandAdapter.getSelectedIds());
        }
        // These setters write the same values that initData read, in the same order.
        presenter.setHighwayFirst(fastChargePriorityEnabled);
        presenter.setUpdateInterval(fastChargeValue);
        presenter.setChargingPreference(planMode);
        presenter.setChargingLowerLimit(lowPreferenceValue);
        presenter.setChargingUpperLimit(upPreferenceValue);
        presenter.setDestinationPowerPercent(remainBatteryValue);
    }

    public final void submitRoutePlan() {
        // Without a network, the loading indicator shown by savePreferences is hidden and the
        // attempt ends with a toast; the preferences stay saved.
        if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
            mainView.hideLoading();
            mainView.showToast("网络不佳，充电规划刷新失败");
            return;
        }
        RouteCalculateModel.getDefault().reCalculateRoute(new IRouteCalculateCallback() {
            public void onRouteCalculateSuccess() {
                if (mainView == null) {
                    TLog.e(TAG, "mMainView is null");
                } else {
                    mainView.hideLoading();
                    // Tells the previous view that it is returning from this preference page.
                    arguments.putString("from", "fromPreference");
                    mainView.popBackView(arguments);
                }
            }

            public void onRouteCalculateFailure(int nRequestCount, int failReason, String failDesc) {
                if (mainView == null) {
                    TLog.e(TAG, "mMainView is null");
                } else {
                    mainView.hideLoading();
                    // failDesc is shown only when it is non-empty and failReason is an
                    // offline-error scene; otherwise the generic failure text is shown.
                    String toast = !TextUtils.isEmpty(failDesc) && OfflineErrUtil.isOfflineErrScene(failReason) ? failDesc : "路线规划失败";
                    mainView.showToast(toast);
                }
            }
        });
    }

    /**
     * Brand selections are not saved on pause; only the confirm path writes them.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
