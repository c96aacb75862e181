/*
 * Presents parking debug settings. A recommended-parking switch is stored in local shared
 * preferences, and another switch shows or hides the parking-spot report setting through the app
 * feature config. There is also a forced indoor-location switch, and an index id that can be typed
 * or picked from a spinner and then saved. Indoor-location and index id reads and writes go
 * through parkService, a SettingDebugModel created in onCreate, so initView and initData depend on
 * onCreate having run. Saving the index id also hands it to PrePayInParkManager, and both the save
 * and the indoor switch tell the user a restart is needed.
 */
package com.tencent.navibiz.setting.debug.park;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didichuxing.doraemonkit.DoKit;
import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.config.AppFeatureConfigInfo;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ToastUtil;

import app.basemap2.ParkingLotAddressAdapter;
import app.debug.NaviState;
import app.debug.SettingDebugModel;
import app.prepay.PrePayInParkManager;
import debugpanel.ParkDebugPanel;
import app.basemapkey.BasemapKey;

public class ParkDebugFragment extends BaseDebugFragment implements View.OnClickListener {

    public ConstraintLayout reportSpotTestContainer;
    public ConstraintLayout ttsTestContainer;
    public SwitchView recommendParkSwitch;
    public SwitchView parkingSpotReportSwitch;
    public SwitchView forceIndoorSwitch;
    public EditText indexIdEdit;
    public Spinner prePayIndexSpinner;
    public TextView forceIndoorIndexText;
    public Button forceIndoorSaveButton;
    /**
     * Assigned only in onCreate; every getter and setter below dereferences it.
     */
    public NaviState parkService;

    @Override
    public boolean isEnableScreenChange(){
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_park_debug;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        reportSpotTestContainer = view.findViewById(R.id.report_park_spot_test_container);
        reportSpotTestContainer.setOnClickListener(this);
        ttsTestContainer = view.findViewById(R.id.txc_tts_test_container);
        ttsTestContainer.setOnClickListener(this);
        recommendParkSwitch = view.findViewById(R.id.view_recommend_park_switch);
        // A missing preference defaults to true, so recommended parking starts enabled; the
        // listener writes the same key back.
        recommendParkSwitch.setChecked((Boolean) LocalDataStoreUtils.getSP(getContext(), "key_parking_navi_distance", Boolean.class, true));
        recommendParkSwitch.setOnCheckedChangeListener((isChecked) -> {
            setRecommendParkEnabled(isChecked);
        });

        // 是否显示车位上报设置
        parkingSpotReportSwitch = view.findViewById(R.id.view_parking_spot_report_setting_switch);

        // 导航过程强制切换为室内定位
        forceIndoorSwitch = view.findViewById(R.id.force_loc_trans_indoor_sv);
        forceIndoorIndexText = view.findViewById(R.id.force_loc_trans_indoor_index_id_tv);
        indexIdEdit = view.findViewById(R.id.setting_debug_index_id_et);
        forceIndoorSaveButton = view.findViewById(R.id.force_loc_trans_indoor_index_id_save_btn);
        forceIndoorSaveButton.setOnClickListener(this);
        prePayIndexSpinner = view.findViewById(R.id.pre_pay_index_id_sp);

        // 初始化indoor开关
        forceIndoorSwitch.setChecked(isForceIndoorLocation());
        forceIndoorSwitch.setOnCheckedChangeListener((isChecked) -> {
            onForceIndoorChanged(isChecked);
        });
        ParkingLotAddressAdapter adapter = new ParkingLotAddressAdapter();
        prePayIndexSpinner.setAdapter(adapter);
        prePayIndexSpinner.setSelection(0, false);
        // Picking an entry only fills the edit box with that key's value; nothing is stored until
        // the save button is pressed.
        prePayIndexSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items must be BasemapKey instances, or this cast fails.
                BasemapKey key = (BasemapKey) parent.getAdapter().getItem(position);
                getIndexEdit(ParkDebugFragment.this).setText(key.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // 初始化数据
        initData();
    }

    /**
     * Static accessor the anonymous spinner listener uses to reach the edit box.
     */
    public static EditText getIndexEdit(ParkDebugFragment parkDebugFragment) {
        return parkDebugFragment.indexIdEdit;
    }

    private void setRecommendParkEnabled(boolean isChecked) {
        LocalDataStoreUtils.putSP(getContext(), "key_parking_navi_distance", isChecked);
    }

    private void onForceIndoorChanged(boolean isChecked) {
        TLog.d("ParkDebugFragment", "mForceLocationTransfer2IndoorSwitchView.setOnCheckedChangeListener" + isChecked);
        setForceIndoorLocation(isChecked);
    }

    /**
     * The report switch's listener is attached only after its checked state is set from the
     * feature config; the edit box is then filled from the saved debug index id.
     */
    public final void initData(){
        boolean isShowReportSetting = AppFeatureConfigManager.getInstance().getConfigInfo().isShowParkingSpotReportSetting();
        parkingSpotReportSwitch.setChecked(isShowReportSetting);
        parkingSpotReportSwitch.setOnCheckedChangeListener((isOpen) -> setParkingSpotReportEnabled(isOpen));

        String indexId = getIndexId();
        indexIdEdit.setText(indexId);
    }

    @Override
    public String getFragmentTag() {
        return "ParkDebugFragment";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.report_park_spot_test_container) {
            DoKit.launchFloating(ParkDebugPanel.class);
        } else if(id == R.id.force_loc_trans_indoor_index_id_save_btn){

            // Whatever text is in the box, empty included, is saved to both the settings model and
            // the pre-pay manager.
            String indexId = indexIdEdit.getText().toString();
            saveIndexId(indexId);

            // 同时保存到预付费管理类中
            PrePayInParkManager.getInstance().saveDebugIndexId(indexId);

            showToast("保存成功，重启后生效");
        }
    }

    /**
     * 获取配置的IndexId
     */
    public String getIndexId() {
        return parkService.getIndexIdOfParkInDebugMode();
    }

    /**
     * @return 是否开启室内定位
     */
    public boolean isForceIndoorLocation() {
        return parkService.isForceLocationTrans2Indoor();
    }

    /**
     * 设置是否强制室内定位，并提示重启后生效
     */
    public void setForceIndoorLocation(boolean originIsForceIndoor) {
        parkService.setForceLocationTrans2Indoor(originIsForceIndoor);

        if(originIsForceIndoor){
            ToastUtil.show(getContext(), "已开启强制室内定位，重启后生效");
        }else{
            ToastUtil.show(getContext(), "已关闭强制室内定位，重启后生效");
        }
    }

    /**
     * 保存输入的IndexId
     */
    public void saveIndexId(String indexId) {
        parkService.setIndexIdOfParkInDebugMode(indexId);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view is built, so view setup can read the indoor flag and index id
        // from it.
        parkService = new SettingDebugModel();
    }

    /**
     * 设置是否显示车位上报设置
     *
     * @param isOpen 是否显示
     */
    public static void setParkingSpotReportEnabled(boolean isOpen) {
        // 1. 修改界面内存数据
        AppFeatureConfigInfo featureConfig = AppFeatureConfigManager.getInstance().getConfigInfo();
        featureConfig.setShowParkingSpotReportSetting(isOpen);

        // 2. 将修改后的数据持久化缓存
        AppFeatureConfigManager.getInstance().saveConfig(featureConfig);
    }

}
