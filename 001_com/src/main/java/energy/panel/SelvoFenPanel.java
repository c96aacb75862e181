/*
 * Floating form for viewing and editing the new-energy vehicle configuration held by
 * KitDataManager. onViewCreated binds the widgets, fills them from the current config and
 * registers refreshConfigAsync so later changes re-fill the form on the main thread; onDestroy
 * clears that callback with null. Saving writes the widgets back into the same config object,
 * turning spinner positions into stored codes and empty text into defaults. It then returns the
 * object to KitDataManager and asks NewEnergyManager to re-run its low-battery notice. Saving does
 * nothing until a fill has found a non-null config.
 */
package energy.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;
import com.tencent.navibiz.partner.kit.SpinnerStringAdapter;
import com.tencent.navibiz.partner.kit.KitDataManager;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;

public class SelvoFenPanel extends ConfigurableGarviraView {

    public Spinner powerTypeSpinner;
    public Spinner publicSpinner;
    public Spinner chargingPreferenceSpinner;
    public EditText totalMileageInput;
    public EditText remainMileageInput;
    public EditText remainPowerInput;
    public EditText batteryCapacityInput;
    public EditText mileageUnitElectricityInput;
    public EditText lowBatteryReminderInput;
    public EditText chargingUpperLimitInput;
    public EditText chargingLowerLimitInput;
    public EditText lowestChargingLimitInput;
    public Spinner drivingModeSpinner;
    public CheckBox chargeCheckbox;
    public Spinner airConditionerSpinner;
    public CheckBox seatHeaterCheck;
    public View paramLayout;
    public EditText destinationPowerInput;
    public CheckBox evTableCheckbox;
    public CheckBox mileageReplaceCheck;
    public EditText evTableInput;
    public EditText outsideDegreeInput;
    public EditText limitSpeedInput;
    public EditText setChannelInput;
    public EditText vehicleMassInput;
    public EditText slopeUpInput;
    public EditText slopeDownInput;
    public EditText airtableInput;
    public EditText seatHeaterCostInput;
    public EditText otherAuxCostInput;
    public CheckBox receivePalCheck;

    /**
     * Created lazily on the main looper the first time a refresh is requested.
     */
    public Handler handler;

    public CheckBox chargeModelCheck;
    public EditText dcChargeModelInput;
    public EditText acChargeModelInput;

    /**
     * The last object fetched by populateFields; saveConfig edits it in place, so config fields
     * with no widget keep their fetched values.
     */
    public NewSelvoFenInfo config;

    /**
     * Must run before populateFields, which dereferences every widget field bound here.
     */
    public final void initView() {
        findViewById(R.id.iv_close).setOnClickListener(SelvoFenPanel::onCloseClick);
        findViewById(R.id.btn_set).setOnClickListener(this::onSaveClick);
        findViewById(R.id.cb_evtable).setOnClickListener(SelvoFenPanel::onEvTableClick);

        powerTypeSpinner = findViewById(R.id.sp_power_type);
        publicSpinner = findViewById(R.id.sp_is_public);
        chargingPreferenceSpinner = findViewById(R.id.sp_charging_preference);
        totalMileageInput = findViewById(R.id.et_total_mileage);
        remainMileageInput = findViewById(R.id.et_remain_mileage);
        remainPowerInput = findViewById(R.id.et_residual_energy);
        batteryCapacityInput = findViewById(R.id.et_battery_capacity);
        mileageUnitElectricityInput = findViewById(R.id.et_mileage_unit_electricity);
        lowBatteryReminderInput = findViewById(R.id.et_low_battery_reminder);
        chargingUpperLimitInput = findViewById(R.id.et_charging_upper_limit);
        chargingLowerLimitInput = findViewById(R.id.et_charging_lower_limit);
        lowestChargingLimitInput = findViewById(R.id.et_lowest_charging_limit);
        drivingModeSpinner = findViewById(R.id.sp_driving_mode);
        chargeCheckbox = findViewById(R.id.cb_charge);
        airConditionerSpinner = findViewById(R.id.sp_air_conditioner);
        seatHeaterCheck = findViewById(R.id.cb_seat_heater);
        paramLayout = findViewById(R.id.electric_param_layout);
        destinationPowerInput = findViewById(R.id.et_destination_power_left);
        evTableCheckbox = findViewById(R.id.cb_evtable);
        mileageReplaceCheck = findViewById(R.id.cb_mileage_replace_evtable);
        evTableInput = findViewById(R.id.et_s_list);
        outsideDegreeInput = findViewById(R.id.et_outside_degree);
        limitSpeedInput = findViewById(R.id.et_limit_speed);
        setChannelInput = findViewById(R.id.et_set_channel);
        vehicleMassInput = findViewById(R.id.et_vehicle_mass);
        slopeUpInput = findViewById(R.id.et_slope_up);
        slopeDownInput = findViewById(R.id.et_slope_down);
        airtableInput = findViewById(R.id.et_t_list);
        seatHeaterCostInput = findViewById(R.id.et_seat_heater_cost);
        otherAuxCostInput = findViewById(R.id.et_other_aux_cost);
        receivePalCheck = findViewById(R.id.cb_receive_pal_data);
        chargeModelCheck = findViewById(R.id.cb_charge_model);
        dcChargeModelInput = findViewById(R.id.et_dc_charge_model);
        acChargeModelInput = findViewById(R.id.et_ac_charge_model);

        Context context = getContext();
        // Spinner positions follow the order of each string array, and populateFields and
        // saveConfig translate those positions to and from stored codes.
        powerTypeSpinner.setAdapter(new SpinnerStringAdapter(context, R.layout.spinner_item,
                context.getResources().getStringArray(R.array.kit_power_type)));

        publicSpinner.setAdapter(new SpinnerStringAdapter(context, R.layout.spinner_item,
                context.getResources().getStringArray(R.array.kit_is_public)));

        chargingPreferenceSpinner.setAdapter(new SpinnerStringAdapter(context, R.layout.spinner_item,
                context.getResources().getStringArray(R.array.charging_preference)));

        drivingModeSpinner.setAdapter(new SpinnerStringAdapter(context, R.layout.spinner_item,
                context.getResources().getStringArray(R.array.kit_driving_mode)));

        airConditionerSpinner.setAdapter(new SpinnerStringAdapter(context, R.layout.spinner_item,
                context.getResources().getStringArray(R.array.kit_air_mode)));
    }

    public static void onCloseClick(View view) {
        DoKit.removeFloating(SelvoFenPanel.class);
    }

    public static void onEvTableClick(View view) {

    }

    private void onSaveClick(View view) {
        saveConfig();
    }

    private void refreshConfigAsync() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Posting to the main looper lets populateFields touch the widgets, whichever thread
        // raised the change.
        handler.post(this::populateFields);
    }

    /**
     * 从数据中心取配置
     */
    public final void populateFields() {
        // Replaces the reference on every fill, so a later save edits and returns the most
        // recently fetched object.
        config = KitDataManager.getInstance()
                .getNewSelvoFen();
        if (config == null) {
            return;
        }

        int configPowerType = config.powerType;
        // Power type codes 1, 2 and 4 map to positions 0, 1 and 2; for example code 4 selects
        // position 2. Any other code leaves the current selection unchanged.
        if (configPowerType == 1) {
            powerTypeSpinner.setSelection(0);
        } else if (configPowerType == 2) {
            powerTypeSpinner.setSelection(1);
        } else if (configPowerType == 4) {
            powerTypeSpinner.setSelection(2);
        }
        if (config.isPublicVersion) {
            publicSpinner.setSelection(1);
        } else {
            publicSpinner.setSelection(0);
        }

        // Charging preference, driving mode and air-conditioner mode store the position itself.
        // Codes outside each handled range leave the spinner as it was.
        int configChargingPreference = config.chargingPreference;
        if (configChargingPreference == 0) {
            chargingPreferenceSpinner.setSelection(0);
        } else if (configChargingPreference == 1) {
            chargingPreferenceSpinner.setSelection(1);
        }

        int configDrivingMode = config.drivingMode;
        if (configDrivingMode == 0) {
            drivingModeSpinner.setSelection(0);
        } else if (configDrivingMode == 1) {
            drivingModeSpinner.setSelection(1);
        } else if (configDrivingMode == 2) {
            drivingModeSpinner.setSelection(2);
        } else if (configDrivingMode == 3) {
            drivingModeSpinner.setSelection(3);
        }

        // Numbers are shown through string concatenation, so a float 60 appears as "60.0".
        totalMileageInput.setText(config.totalMileage + "");
        remainPowerInput.setText(config.remainPower + "");
        remainMileageInput.setText(config.remainMileage + "");
        remainPowerInput.setText(config.remainPower + "");
        batteryCapacityInput.setText(config.batteryCapacity + "");

        mileageUnitElectricityInput.setText(config.mileageUnitElectricity + "");
        lowBatteryReminderInput.setText(config.lowBatteryReminder + "");
        chargingUpperLimitInput.setText(config.chargingUpperLimit + "");
        chargingLowerLimitInput.setText(config.chargingLowerLimit + "");
        lowestChargingLimitInput.setText(config.lowestChargingLimit + "");

        if (config.airConditionerMode == 0) {
            airConditionerSpinner.setSelection(0);
        } else {
            if (config.airConditionerMode == 1) {
                airConditionerSpinner.setSelection(1);
            } else if (config.airConditionerMode == 2) {
                airConditionerSpinner.setSelection(2);
            }
        }

        seatHeaterCheck.setChecked(config.isSeatHeater);

        destinationPowerInput.setText(config.destinationPowerPercent + "");
        evTableInput.setText(config.evTable);
        outsideDegreeInput.setText(config.outsideDegree + "");
        limitSpeedInput.setText(config.limitSpeed + "");
        vehicleMassInput.setText(config.vehicleMass + "");
        slopeUpInput.setText(config.slopeUp + "");
        slopeDownInput.setText(config.slopeDown + "");
        airtableInput.setText(config.airtable + "");
        seatHeaterCostInput.setText(config.seatHeaterCost + "");
        otherAuxCostInput.setText(config.otherAuxCost + "");

        chargeModelCheck.setChecked(config.enableChargeModel);
        dcChargeModelInput.setText(config.dcChargeModel);
        acChargeModelInput.setText(config.acChargeModel);

        mileageReplaceCheck.setChecked(config.useMileageInsteadofEvTable);
    }

    /**
     * 保存界面配置到数据中心
     */
    public final void saveConfig() {
        // No config has been fetched yet, so there is nothing to write into.
        if (config == null) {
            return;
        }
        // Reverse of the populate mapping. A position outside 0–2, such as -1 when nothing is
        // selected, leaves powerType unchanged.
        int powerTypeIndex = powerTypeSpinner.getSelectedItemPosition();
        if (powerTypeIndex == 0) {
            config.powerType = 1;
        } else if (powerTypeIndex == 1) {
            config.powerType = 2;
        } else if (powerTypeIndex == 2) {
            config.powerType = 4;
        }

        int publicIndex = publicSpinner.getSelectedItemPosition();
        if (publicIndex == 0) {
            config.isPublicVersion = false;
        } else if (publicIndex == 1) {
            config.isPublicVersion = true;
        }

        int chargingPreferenceIndex = chargingPreferenceSpinner.getSelectedItemPosition();
        if (chargingPreferenceIndex == 0) {
            config.chargingPreference = 0;
        } else if (chargingPreferenceIndex == 1) {
            config.chargingPreference = 1;
        }

        // Empty text becomes "0" before parsing, so clearing a field stores zero.
        String totalMileageStr = totalMileageInput.getText().toString();
        if (TextUtils.isEmpty(totalMileageStr)) {
            totalMileageStr = "0";
        }
        config.totalMileage = NumberParseUtil.safeParseFloat(totalMileageStr);

        String remainMileageStr = remainMileageInput.getText().toString();
        if (TextUtils.isEmpty(remainMileageStr)) {
            remainMileageStr = "0";
        }

        config.remainMileage = NumberParseUtil.safeParseFloat(remainMileageStr);
        String remainPowerStr = remainPowerInput.getText().toString();

        if (TextUtils.isEmpty(remainPowerStr)) {
            remainPowerStr = "0";
        }
        config.remainPower = NumberParseUtil.safeParseFloat(remainPowerStr);

        String capacityStr = batteryCapacityInput.getText().toString();
        if (TextUtils.isEmpty(capacityStr)) {
            capacityStr = "0";
        }

        config.batteryCapacity = NumberParseUtil.safeParseFloat(capacityStr);

        String lowBatteryReminderStr = lowBatteryReminderInput.getText().toString();
        if (TextUtils.isEmpty(lowBatteryReminderStr)) {
            // Unlike the other numeric fields, an empty low-battery reminder defaults to 1.
            lowBatteryReminderStr = "1";
        }
        config.lowBatteryReminder = NumberParseUtil.safeParseFloat(lowBatteryReminderStr);

        String mileageUnitElectricityStr = mileageUnitElectricityInput.getText().toString();
        if (TextUtils.isEmpty(mileageUnitElectricityStr)) {
            mileageUnitElectricityStr = "0";
        }
        config.mileageUnitElectricity = NumberParseUtil.safeParseFloat(mileageUnitElectricityStr);

        String chargingUpperLimitStr = chargingUpperLimitInput.getText().toString();
        if (TextUtils.isEmpty(chargingUpperLimitStr)) {
            chargingUpperLimitStr = "0";
        }
        config.chargingUpperLimit = NumberParseUtil.safeParseFloat(chargingUpperLimitStr);

        String chargingLowerLimitStr = chargingLowerLimitInput.getText().toString();
        if (TextUtils.isEmpty(chargingLowerLimitStr)) {
            chargingLowerLimitStr = "0";
        }
        config.chargingLowerLimit = NumberParseUtil.safeParseFloat(chargingLowerLimitStr);

        String lowestChargingLimitStr = lowestChargingLimitInput.getText().toString();
        if (TextUtils.isEmpty(lowestChargingLimitStr)) {
            lowestChargingLimitStr = "0";
        }
        config.lowestChargingLimit = NumberParseUtil.safeParseFloat(lowestChargingLimitStr);

        int drivingModeIndex = drivingModeSpinner.getSelectedItemPosition();
        if (drivingModeIndex == 0) {
            config.drivingMode = 0;
        } else if (drivingModeIndex == 1) {
            config.drivingMode = 1;
        } else if (drivingModeIndex == 2) {
            config.drivingMode = 2;
        } else if (drivingModeIndex == 3) {
            config.drivingMode = 3;
        }

        config.isSeatHeater = seatHeaterCheck.isChecked();

        int airConditionerIndex = airConditionerSpinner.getSelectedItemPosition();
        if (airConditionerIndex == 0) {
            config.airConditionerMode = 0;
        } else if (airConditionerIndex == 1) {
            config.airConditionerMode = 1;
        } else if (airConditionerIndex == 2) {
            config.airConditionerMode = 2;
        }

        // This value is parsed without an empty-text check, so empty input is left to
        // safeParseFloat.
        config.destinationPowerPercent = NumberParseUtil.safeParseFloat(destinationPowerInput.getText().toString());
        config.evTable = evTableInput.getText().toString();

        config.useMileageInsteadofEvTable = mileageReplaceCheck.isChecked();
        config.evTable = evTableInput.getText().toString();
        // Degree, speed limit and slopes are parsed as int; mass and auxiliary costs below are
        // parsed as double. Each falls back to 0 on empty text.
        config.outsideDegree = TextUtils.isEmpty(outsideDegreeInput.getText().toString()) ? 0 :
                NumberParseUtil.safeParseInt(outsideDegreeInput.getText().toString());

        config.limitSpeed = TextUtils.isEmpty(limitSpeedInput.getText().toString()) ? 0 :
                NumberParseUtil.safeParseInt(limitSpeedInput.getText().toString());

        config.vehicleMass = TextUtils.isEmpty(vehicleMassInput.getText().toString()) ? 0 :
                NumberParseUtil.safeParseDouble(vehicleMassInput.getText().toString());

        config.slopeUp = TextUtils.isEmpty(slopeUpInput.getText().toString()) ? 0 :
                NumberParseUtil.safeParseInt(slopeUpInput.getText().toString());

        config.slopeDown = TextUtils.isEmpty(slopeDownInput.getText().toString()) ? 0 :
                NumberParseUtil.safeParseInt(slopeDownInput.getText().toString());

        // Table text fields are stored as typed, with no parsing.
        config.airtable = airtableInput.getText().toString();

        config.seatHeaterCost = TextUtils.isEmpty(seatHeaterCostInput.getText().toString()) ? 0 :
                NumberParseUtil.safeParseDouble(seatHeaterCostInput.getText().toString());

        config.otherAuxCost = TextUtils.isEmpty(otherAuxCostInput.getText().toString()) ? 0 :
                NumberParseUtil.safeParseDouble(otherAuxCostInput.getText().toString());

        config.enableChargeModel = chargeModelCheck.isChecked();
        config.dcChargeModel = dcChargeModelInput.getText().toString();
        config.acChargeModel = acChargeModelInput.getText().toString();

        // Hands the edited object back before NewEnergyManager is notified, so the low-battery
        // check runs against the new values.
        KitDataManager.getInstance().setNewSelvoFen(config);

        // The first-notice flag is set before the low-battery result is notified.
        NewEnergyManager.getInstance().setFirstNotice(true);
        NewEnergyManager.getInstance().notifyLowBatteryCheckResult();
        // The confirmation toast is shown on every save that gets past the null check.
        ToastUtil.show(getContext(), "配置更新成功");
    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams mWindowLayoutParams) {
        // Height and width come from dimension resources and are set before the superclass
        // receives the params.
        mWindowLayoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_720);
        mWindowLayoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_400);
        super.initGarviraViewLayoutParams(mWindowLayoutParams);
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        return LayoutInflater.from(context).inflate(R.layout.view_kit_new_energy_panel, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passing null clears the callback registered in onViewCreated, so a change after close
        // does not post a refresh to this destroyed view.
        KitDataManager.getInstance().addNewEnergyListener(null);
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {
        // Widgets are bound before the first fill, and the change callback is registered only
        // after the form already shows current values.
        initView();
        populateFields();
        KitDataManager.getInstance().addNewEnergyListener(this::refreshConfigAsync);
    }
}
