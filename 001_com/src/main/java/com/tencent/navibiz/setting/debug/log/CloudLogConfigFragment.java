/*
 * Debug screen for three cloud-log settings kept in SettingManager.DebugInfoSettings: whether to
 * use a test environment, that environment's address, and a config check interval in seconds.
 * initView binds the views and fills them from the stored values through loadConfig. Only after
 * that does it attach the switch and button listeners, so loading never writes anything back. The
 * switch shows or hides the address section, and the apply button writes all three values back at
 * once and tells the user they take effect after a restart.
 */
package com.tencent.navibiz.setting.debug.log;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;

/**
 * 云日志配置页面
 * 提供测试环境开关、测试环境地址配置、配置检查间隔配置等功能
 * 
 * @Title CloudLogConfigFragment
 */
public class CloudLogConfigFragment extends BaseDebugFragment {

    public SwitchView logSwitch;
    public View configLayout;
    public EditText testEnvironmentInput;
    public EditText checkIntervalInput;
    public TextView applyButton;

    @Override
    public String getFragmentTag() {
        return "CloudLogConfigFragment";
    }

    @Override
    public boolean isEnableScreenChange() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cloud_log_config;
    }

    @Override
    public void initView(View mRootView) {
        this.mRootView = mRootView;
        super.initView(mRootView);

        logSwitch = mRootView.findViewById(R.id.switch_use_test_environment);
        configLayout = mRootView.findViewById(R.id.layout_test_environment);
        testEnvironmentInput = mRootView.findViewById(R.id.et_test_environment);
        checkIntervalInput = mRootView.findViewById(R.id.et_config_check_interval);
        applyButton = mRootView.findViewById(R.id.tv_apply_config);

        // Runs before the listeners are attached, so setting the stored switch state cannot reach
        // onSwitchChanged; loadConfig sets the section's visibility itself instead.
        loadConfig();

        logSwitch.setOnCheckedChangeListener(this::onSwitchChanged);
        applyButton.setOnClickListener(this::onApplyClicked);
    }

    private void onSwitchChanged(boolean checked) {
        setConfigVisible(checked);
    }

    private void onApplyClicked(View view) {
        saveConfig();
    }

    public final void saveConfig() {
        boolean useTestEnvironment = logSwitch.isChecked();
        // With the switch off, an empty address is stored and any typed address is dropped. With
        // it on, surrounding whitespace is trimmed, so "  host  " is saved as "host".
        String testEnvironment = useTestEnvironment ? testEnvironmentInput.getText().toString().trim() : "";
        // 60 is the fallback handed to safeParseInt for text it cannot turn into an int.
        int checkInterval = NumberParseUtil.safeParseInt(checkIntervalInput.getText().toString(), 60);

        SettingManager.DebugInfoSettings.setCloudLogUseTestEnvironment(useTestEnvironment);
        SettingManager.DebugInfoSettings.setCloudLogTestEnvironment(testEnvironment);
        SettingManager.DebugInfoSettings.setCloudLogConfigCheckIntervalSec(checkInterval);

        ToastUtil.show(getContext(), "云日志配置已保存，重启后生效");
    }

    public final void loadConfig() {
        boolean useTestEnv = SettingManager.DebugInfoSettings.isCloudLogUseTestEnvironment();
        String testEnv = SettingManager.DebugInfoSettings.getCloudLogTestEnvironment();
        int checkInterval = SettingManager.DebugInfoSettings.getCloudLogConfigCheckIntervalSec();

        logSwitch.setChecked(useTestEnv);
        testEnvironmentInput.setText(testEnv);
        checkIntervalInput.setText(String.valueOf(checkInterval));

        // Visibility is derived from the switch just set, so a stored "off" hides the address and
        // interval fields on first display.
        setConfigVisible(logSwitch.isChecked());
    }

    public final void setConfigVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden section takes no layout space.
        configLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
