/*
 * Debug screen for log settings that hands every read and write to a LogSettings presenter,
 * created with this fragment as its LogConfigListener. initView binds all views into lists and a
 * level-name map, then calls initData. initData builds the presenter, seeds the controls from its
 * values and only then attaches listeners, so seeding does not write settings back. User actions
 * call presenter setters, and the presenter reports back through the three listener callbacks,
 * which update the level buttons, the per-module level text and whether the controls are enabled.
 * The encryption and logcat switches both restart the app one second after a change, the second
 * only after a confirmation dialog. Two entries open further debug fragments through mainView.
 */
package com.tencent.navibiz.setting.debug.log;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.logconfig.LogConfigListener;
import app.logconfig.LogSettings;
import app.logconfig.LogSettingsPresenter;
import app.util.AppUtils2;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.log.LogConfig;
import com.tencent.navicommon.utils.FontUtils;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.util.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogDebugFragment extends BaseDebugFragment implements View.OnClickListener, LogConfigListener {

    /**
     * Created in initData; null until initView has run, and every listener and callback below
     * depends on it.
     */
    public LogSettings presenter;

    public SwitchView logEnableSwitch;

    public RadioGroup levelGroup;
    public RadioGroup destGroup;
    /**
     * List index equals LogConfig.LogLevel ordinal: index 0 is the V button and index 6 the N
     * button, so this order must follow the enum's declaration order.
     */
    public List<TextView> levelButtons;
    /**
     * List index equals LogConfig.LogModule ordinal; onModuleLogLevelChanged writes the level name
     * into the view at that index.
     */
    public List<TextView> infoViews;
    public Map<LogConfig.LogLevel, String> levelNames;
    public View rootView;
    public SwitchView encryptedSwitch;
    public SwitchView logcatSwitch;
    public TextView cloudConfigView;
    
    public EditText saveTimeInput;
    public TextView saveTimeButton;
    public EditText saveCapacityInput;
    public TextView saveCapacityButton;
    public TextView logOptionView;

    @Override
    public String getFragmentTag() {
        return "BasicVersionInfoDebugFragment";
    }

    @Override
    public boolean isEnableScreenChange() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_log_debug;
    }

    public final void initData() {
        presenter = new LogSettingsPresenter(this);
        logEnableSwitch.setChecked(presenter.isLogMasterSwitchOn());
        // Called directly so the level buttons and module radios start enabled or disabled to
        // match the stored switch, because the switch listener is not attached yet.
        onLogMasterSwitchChanged(presenter.isLogMasterSwitchOn());
        presenter.refreshLogLevels();
        // APP_MOD is the module selected when the screen opens.
        presenter.selectLogModule(LogConfig.LogModule.APP_MOD);
        encryptedSwitch.setChecked(presenter.isAllLogsEncrypted());
        logcatSwitch.setChecked(presenter.isEncryptionEnabled());

        // Attached after the seeding setChecked calls above, so those calls cannot reach
        // setLogMasterSwitch2.
        logEnableSwitch.setOnCheckedChangeListener(this::setLogEnabled);
        for (int i = 0; i < levelButtons.size(); i++) {
            // Copied into an effectively final local so each lambda captures its own button index.
            int indexFinal = i;
            levelButtons.get(i).setOnClickListener((view) -> {
                this.onLevelClicked(indexFinal, view);
            });
        }
        levelGroup.setOnCheckedChangeListener((group, checkedId) -> {
            this.onLogModuleChecked(group, checkedId);
        });
        // Checks the stored destination's radio button before destGroup gets its listener, so it
        // does not call setLogMasterDest2 again.
        selectLogDest(presenter.getLogMasterDest2());
        destGroup.setOnCheckedChangeListener((group, checkedId) -> {
            this.onLogDestChecked(group, checkedId);
        });
        saveTimeInput.setText(String.valueOf(presenter.getMaxLogTime()));
        saveCapacityInput.setText(String.valueOf(presenter.getPanguMaxLogCapacity()));
        
        // 保存日志时间
        saveTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parsed text goes straight to the presenter; the field is not re-read or
                // reformatted afterwards.
                long maxTime = NumberParseUtil.safeParseLong(saveTimeInput.getText().toString());
                presenter.setMaxLogTime(maxTime);
            }
        });
        
        // 保存日志容量
        saveCapacityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long maxCapacity = NumberParseUtil.safeParseLong(saveCapacityInput.getText().toString());
                presenter.setPanguMaxLogCapacity(maxCapacity);
            }
        });

        encryptedSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Applies immediately with no confirmation, unlike the logcat switch below.
                presenter.setAllLogsEncrypted(isChecked);
                ToastUtil.show(getContext(), "切换成功，1秒后重启");
                // The restart waits 1000 ms on the UI thread, which leaves the toast time to
                // appear first.
                ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
            }
        });
        logcatSwitch.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Nothing is applied here; the dialog either commits the change or turns the
                // switch back.
                showLogcatConfirmDialog(isChecked);
            }
        });

        logOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target is looked up by tag string; CloudLogConfigFragment's getFragmentTag
                // returns the same "CloudLogConfigFragment" used below.
                mainView.openFragment("LogOptionFragment", null);
            }
        });

        cloudConfigView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainView.openFragment("CloudLogConfigFragment", null);
            }
        });
    }

    @Override
    public void initView(View rootView) {
        // Kept so the radio listeners can later find the checked button by id and read its tag.
        this.rootView = rootView;
        super.initView(rootView);

        this.logEnableSwitch = rootView.findViewById(R.id.switchview_log_enable);

        this.levelGroup = rootView.findViewById(R.id.setting_log_level_rg);
        this.destGroup = rootView.findViewById(R.id.setting_log_dest_rg);
        // Add order sets each button's index, which onLevelClicked and onGlobalLogLevelChanged
        // treat as a LogLevel ordinal.
        this.levelButtons = new ArrayList<>();
        levelButtons.add((TextView) rootView.findViewById(R.id.setting_log_level_btn_v));
        levelButtons.add((TextView) rootView.findViewById(R.id.setting_log_level_btn_d));
        levelButtons.add((TextView) rootView.findViewById(R.id.setting_log_level_btn_i));
        levelButtons.add((TextView) rootView.findViewById(R.id.setting_log_level_btn_w));
        levelButtons.add((TextView) rootView.findViewById(R.id.setting_log_level_btn_e));
        levelButtons.add((TextView) rootView.findViewById(R.id.setting_log_level_btn_f));
        levelButtons.add((TextView) rootView.findViewById(R.id.setting_log_level_btn_n));

        this.infoViews = new ArrayList<>();
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_0));
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_1));
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_2));
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_3));
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_4));
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_5));
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_6));
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_7));
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_8));
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_9));
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_10));
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_11));
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_12));
        infoViews.add((TextView) rootView.findViewById(R.id.setting_log_info_13));

        // Display text shown in infoViews for each level reported by onModuleLogLevelChanged.
        this.levelNames = new HashMap<>();
        levelNames.put(LogConfig.LogLevel.VERBOSE_LEVEL, "VERBOSE");
        levelNames.put(LogConfig.LogLevel.DEBUG_LEVEL, "DEBUG");
        levelNames.put(LogConfig.LogLevel.INFO_LEVEL, "INFO");
        levelNames.put(LogConfig.LogLevel.WARNING_LEVEL, "WARNING");
        levelNames.put(LogConfig.LogLevel.ERROR_LEVEL, "ERROR");
        levelNames.put(LogConfig.LogLevel.FATAL_LEVEL, "FATAL");
        levelNames.put(LogConfig.LogLevel.NONE_LEVEL, "NONE");
        encryptedSwitch = rootView.findViewById(R.id.all_logs_encrypted_switch);
        logcatSwitch = rootView.findViewById(R.id.nio_logcat_info_switch);
        saveTimeInput = rootView.findViewById(R.id.et_log_save_time);
        saveTimeButton = rootView.findViewById(R.id.tv_log_save_time_save);
        saveCapacityInput = rootView.findViewById(R.id.et_log_save_capacity);
        saveCapacityButton = rootView.findViewById(R.id.tv_log_save_capacity_save);
        logOptionView = rootView.findViewById(R.id.log_option_tv);
        cloudConfigView = rootView.findViewById(R.id.cloud_log_config_tv);

        // Must come last, because initData reads and wires every view bound above.
        initData();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGlobalLogLevelChanged(LogConfig.LogLevel level2) {
        for (int i = 0; i < levelButtons.size(); i++) {
            // Exactly one button, the one whose index equals the level's ordinal, is marked
            // selected. For example, INFO_LEVEL selects the third button (index 2), provided the
            // enum order matches.
            levelButtons.get(i).setSelected(level2.ordinal() == i);
            // Redraws the button so any selected-state drawable follows the new selected flag.
            levelButtons.get(i).refreshDrawableState();
            // Font style argument 1 for the selected button and 0 for the others.
            levelButtons.get(i).setTypeface(FontUtils.getAppFont(level2.ordinal() == i ? 1 : 0));
        }
    }

    @Override
    public void onModuleLogLevelChanged(LogConfig.LogModule logModule2, LogConfig.LogLevel logLevel2) {
        // The module's ordinal picks the info view, and levelNames turns the level into its
        // display text.
        infoViews.get(logModule2.ordinal()).setText(levelNames.get(logLevel2));
    }

    @Override
    public void onLogMasterSwitchChanged(boolean logEnable2) {
        // With logging off, the level buttons and every child of the module radio group are
        // disabled.
        for (int i = 0; i < levelButtons.size(); i++) {
            levelButtons.get(i).setEnabled(logEnable2);
        }
        for (int i = 0, n = levelGroup.getChildCount(); i < n; i++) {
            levelGroup.getChildAt(i).setEnabled(logEnable2);
        }
    }

    private void setLogEnabled(boolean enable) {
        presenter.setLogMasterSwitch2(enable);
    }

    private void onLevelClicked(int i, View v) {
        // Guards against a button list longer than the LogLevel enum.
        if (i < LogConfig.LogLevel.values().length) {
            this.presenter.selectLogLevel(LogConfig.LogLevel.values()[i]);
        }
    }

    private void onLogModuleChecked(RadioGroup group, int resId) {
        // Each module radio button stores its module ordinal as a String tag; a button tagged "2"
        // selects LogModule.values()[2].
        int tag = NumberParseUtil.safeParseInt((String) rootView.findViewById(resId).getTag());
        presenter.selectLogModule(LogConfig.LogModule.values()[tag]);
    }

    private void onLogDestChecked(RadioGroup group, int resId) {
        // The destination radio's tag is parsed and passed as the raw destination code that
        // selectLogDest maps back to buttons.
        int logDest = NumberParseUtil.safeParseInt((String) rootView.findViewById(resId).getTag());
        presenter.setLogMasterDest2(logDest);
    }

    public final void selectLogDest(int logDest2) {
        // Code 0 checks the default button, 1 the file button and 2 the console button. Any other
        // value leaves the current check unchanged.
        switch (logDest2) {
        case 0:
            ((RadioButton) rootView.findViewById(R.id.setting_log_dest_default)).setChecked(true);
            break;
        case 1:
            ((RadioButton) rootView.findViewById(R.id.setting_log_dest_file)).setChecked(true);
            break;
        case 2:
            ((RadioButton) rootView.findViewById(R.id.setting_log_dest_console)).setChecked(true);
            break;
        default:
        }
    }

    /**
     * 弹出确认框，确认后切换定位相关日志输出并重启应用，取消则恢复开关状态
     *
     * @param isOpen
     */
    public final void showLogcatConfirmDialog(boolean isOpen) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("ACME定位相关日志输出开关");
        // The message says "open" or "close" to match the switch state the user just chose.
        String typeOptionDesc = isOpen ? "确定要" + "打开" : "确定要" + "关闭";
        String desc = typeOptionDesc + "ACME定位相关日志输出吗?  切换后会重启APP";
        builder.setMessage(desc);

        builder.setPositiveButton("确定", (dialog, which) -> {
            applyEncryptionChange(isOpen, dialog, which);
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel puts the switch back to its state before the tap.
                logcatSwitch.setChecked(!isOpen);
            }
        });
        Dialog dlg = builder.create();
        // With back and outside-touch dismissal both off, the dialog can close only through one of
        // its two buttons, so the switch is always either applied or reverted.
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
    }

    private void applyEncryptionChange(boolean enable, DialogInterface dialog, int which) {
        // The logcat switch's value is stored through setEncryptionEnabled, the same value
        // initData reads back to seed this switch.
        presenter.setEncryptionEnabled(enable);
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        ThreadPool.runUITaskDelay(AppUtils2::reboot, 1000);
    }
}
