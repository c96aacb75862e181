/*
 * Lets a tester point map, routing, search, user-center and feedback traffic at other server URLs,
 * toggle per-service test flags, switch the account and Pangu data environments, and set a Pangu
 * channel. All values go through the SettingsApi in settings, which initData builds with the
 * fragment as its view. Each editor dialog loads stored values and lets a preset spinner fill its
 * fields. Confirm then opens a non-cancelable summary whose positive button calls a private apply
 * method that saves everything and reboots after 1000. showServerEnvDialog binds view fields that
 * refreshUi and setupEnvSpinner later rewrite.
 */
package com.tencent.navibiz.setting.debug.serviceenv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.taes.util.ThreadPool;

import app.util.AppUtils2;
import app.basemapkey.BasemapKey;
import app.navi.adapter.NaviInitializer;
import app.device3.ScreenAdapter2;
import app.basemap2.BasemapKeyAdapter;
import app.basemap2.CarBasemapAddressAdapter;
import app.basemap2.CarConfigAddressAdapter;
import app.basemap2.CarStylizationAdapter;
import app.basemap2.CompactBasemapKeyAdapter;
import app.basemap2.ExtendedBasemapKeyAdapter;
import app.basemap2.IndoorMapAddressAdapter;
import app.basemap2.MainlineMapAddressAdapter;
import app.basemap2.MainlineMapAddressAdapter2;
import app.basemap2.NewMainlineAdapter;
import app.basemap2.NewMainlineKeyAdapter;
import app.basemap2.NewMainlineTestKeyAdapter;
import app.basemap2.PanguEndpointAdapter;
import app.basemap2.PanguMapAddressAdapter;
import app.basemap2.ServerUrlAdapter;
import app.basemap2.StyleInfoAddressAdapter;
import app.basemap2.UnimapBasemapKeyAdapter;
import app.basemap2.UnimapEndpointAdapter;
import app.basemap2.UnimapFeatureAddressAdapter;
import app.basemap2.UnimapTileAddressAdapter;
import app.basemap2.UserCenterServerAdapter;
import app.basemap2.VectorMapAddressAdapter;
import app.basemap2.VisualServerAddressAdapter;
import settings.SettingsApi;
import settings.SettingsPresenter;
import settings.SettingsView;

import java.io.File;

/**
 * Acts as the View.OnClickListener for the four entry rows bound in initView. It is also the
 * SettingsView handed to the presenter in initData, whose view callbacks land on showCacheSize and
 * showCleanupState at the end of the class. All persistent state goes through settings. The many
 * view fields exist so that refreshUi and the environment presets can reach widgets inside the
 * server dialog after showServerEnvDialog returns.
 */
public class ServiceEnvDebugFragment extends BaseDebugFragment implements View.OnClickListener, SettingsView {
    /**
     * Labels read production, pre-release, Taiwan and custom. Positions 0 to 3 are the indexes
     * saved with setServiceEnvIndex. setupEnvSpinner has preset branches for 0, 1 and 2 only, and
     * showServiceModeDialog picks its message prefix from the same index, so reordering this array
     * would change what each saved index means.
     */
    public static final String[] SERVICE_ENV_NAMES = {"正式环境", "预发环境", "台湾环境", "自定义"};
    /**
     * Labels read development (internal network), test (internal), test (public network),
     * production (public) and pre-release (public). The spinner position among these five is
     * stored as-is through setTdbServerEnv and restored with setSelection, so the order is part of
     * the saved data.
     */
    public static final String[] TDB_ENV_NAMES = {"开发环境（内网)", "测试环境 (内网)", "测试环境 (公网)", "生产环境 (公网)", "预发布环境 (公网)"};
    /**
     * Created in initData, which initView calls last. It stays null until then, and every
     * listener, dialog and apply method in this class reads and writes through it.
     */
    public SettingsApi settings;
    /**
     * Holds the online, test and pre-online account environments. showCacheSize detaches
     * accountEnvListener while it checks a button programmatically, so only user taps reach the
     * listener.
     */
    public RadioGroup accountEnvGroup;
    /**
     * Two-button group for the Pangu data environment, online or test. showCleanupState re-checks
     * it with panguDataEnvListener detached after a cancelled switch.
     */
    public RadioGroup panguDataEnvGroup;
    /**
     * Bound in initView. Toggling writes the map test external-domain flag immediately through
     * externalDomainListener.
     */
    public SwitchView externalDomainSwitch;
    /**
     * searchEnvEntry, userCenterEnvEntry, userFeedbackEnvEntry and moreEnvEntry open their editors
     * through onClick, which matches on the view id rather than on these references.
     */
    public View searchEnvEntry;
    public View userCenterEnvEntry;
    public View userFeedbackEnvEntry;
    /**
     * Toggling writes the new-clean-cache flag immediately through cleanCacheListener.
     */
    public SwitchView cleanCacheSwitch;
    public View moreEnvEntry;
    /**
     * The EditText and SwitchView fields from here to tdbServerSpinner are assigned only inside
     * showServerEnvDialog, to views of that dialog. They keep pointing at those views after the
     * dialog is dismissed and are reassigned on the next open. refreshUi and the preset branches
     * in setupEnvSpinner use them directly, so neither may run before the server dialog has been
     * built.
     */
    public EditText tileServerEdit;
    public EditText laneGradualServerEdit;
    public EditText indoorServerEdit;
    public EditText onlineFeatureServerEdit;
    public EditText stylizationModelServerEdit;
    public EditText oneMapServerEdit;
    /**
     * These hold free-text debug strings rather than URLs. refreshUi always copies the stored
     * values into these two fields, even when they are empty.
     */
    public EditText calDebugInfoEdit;
    public EditText guideDebugInfoEdit;
    public EditText l4ServerEdit;
    public EditText mapConfigServerEdit;
    public EditText trafficServerEdit;
    public EditText closeRoadServerEdit;
    public EditText offlineConfigServerEdit;
    public EditText panguServerEdit;
    /**
     * The test-flag switches pair with the URL fields above. Each switch's state is read on
     * confirm and saved by the matching test-enable setter in applyServiceModeSettings.
     */
    public SwitchView nerdServerTestSwitch;
    public SwitchView evveNexServerTestSwitch;
    /**
     * The evveNex and billboard views are read with null checks in refreshUi and in the confirm
     * handler, because findViewById returns null when the inflated layout has no view with that
     * id.
     */
    public EditText evveNexServerEdit;
    public SwitchView billboardServerTestSwitch;
    public EditText billboardServerEdit;
    public SwitchView laneGradualServerTestSwitch;
    public SwitchView indoorServerTestSwitch;
    public SwitchView onlineFeatureServerTestSwitch;
    public SwitchView stylizationModelServerTestSwitch;
    public SwitchView oneMapServerTestSwitch;
    public SwitchView calServerTestSwitch;
    public SwitchView l4ServerTestSwitch;
    public SwitchView mapConfigTestSwitch;
    public SwitchView trafficServerTestSwitch;
    public SwitchView closeRoadServerTestSwitch;
    public SwitchView offlineConfigServerTestSwitch;
    /**
     * panguAllServerTestSwitch and locationReportServerTestSwitch are bound later in
     * showServerEnvDialog than the other switches, each right before its stored flag is applied.
     */
    public SwitchView panguAllServerTestSwitch;
    public SwitchView locationReportServerTestSwitch;
    /**
     * The location report field is pre-filled with a test host when nothing is stored. Its switch
     * flag is one of those resetServiceFlags clears.
     */
    public EditText locationReportServerEdit;
    /**
     * Its selected position, 0 to 4, is saved as the tdb environment and indexes TDB_ENV_NAMES.
     */
    public Spinner tdbServerSpinner;
    /**
     * Writes straight to settings on every toggle. Unlike the dialogs below, there is no
     * confirmation and no restart.
     */
    public SwitchView.OnCheckedChangeListener externalDomainListener = new SwitchView.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(boolean checked) {
            settings.setMapTestExternalDomainEnable(checked);
        }
    };
    /**
     * Uses the same immediate-write pattern for the new-clean-cache flag.
     */
    public SwitchView.OnCheckedChangeListener cleanCacheListener = new SwitchView.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(boolean checked) {
            settings.setUseNewCleanCache(checked);
        }
    };
    /**
     * Opens the Pangu data environment confirmation only when the checked button differs from the
     * stored value.
     */
    public RadioGroup.OnCheckedChangeListener panguDataEnvListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            boolean current = settings.isPanguDataEnvOnline();
            // isch is true only for the online button; any other checked id, including the test
            // button, counts as test. Example: a stored online value (true) and the test button
            // checked give isch false, so showPanguDataEnvDialog(true, false) runs.
            boolean isch = checkedId == R.id.setting_pangu_data_env_rg_online;
            // Checking the button that already matches the stored value does nothing, so only real
            // changes prompt.
            if (isch != current) {
                showPanguDataEnvDialog(current, isch);
            }
        }
    };
    /**
     * Translates the checked radio id into an account environment code before comparing it with
     * the stored one.
     */
    public RadioGroup.OnCheckedChangeListener accountEnvListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Codes are 0 for online, 1 for test and 2 for pre-online. An id outside those three
            // leaves -1, which the check below ignores.
            int checkedType = -1;
            if (checkedId == R.id.setting_account_env_rg_online) {
                checkedType = 0;
            } else if (checkedId == R.id.setting_account_env_rg_test) {
                checkedType = 1;
            } else if (checkedId == R.id.setting_account_env_rg_pre_online) {
                checkedType = 2;
            }
            int curEnv = settings.getAccountEnv();
            // Example: a stored env of 0 and the test button checked give checkedType 1, so the
            // confirmation opens with (0, 1). Checking the button that already matches the stored
            // env does nothing.
            if (checkedType != -1 && checkedType != curEnv) {
                showAccountEnvConfirmDialog(curEnv, checkedType);
            }
        }
    };

    // 显示账号环境切换确认dialog
    public final void showAccountEnvConfirmDialog(final int currentEnv, final int targetEnv) {
        // Confirmation dialogs in this class are built on getContext, while the editor dialogs use
        // getHostActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("账号环境切换");
        // AppUtils2.getEnvName supplies the label for targetEnv. The message asks whether to
        // switch to it and warns that the app restarts.
        builder.setMessage("确定要切换到'" + AppUtils2.getEnvName(targetEnv) + "'吗?  切换后会重启APP");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The environment is stored before the toast and the delayed reboot, so it is
                // already persisted when the restart runs.
                settings.setAccountEnv(targetEnv);
                ToastUtil.show(getContext(), "切换成功，1秒后重启");
                // The 1000 delay matches the one second announced by the toast. The reboot runs as
                // a UI-thread task through ThreadPool.
                ThreadPool.runUITaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils2.reboot();
                    }
                }, 1000);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // showCacheSize re-checks the button for currentEnv with the listener detached.
                // Without this call the group would keep showing the choice that was just
                // cancelled.
                showCacheSize(currentEnv);
            }
        });
        AlertDialog dialog = builder.create();
        // Neither a back press nor an outside touch closes it. The user must pick a button, so the
        // radio group always ends either saved or restored.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Editor for the user-feedback server. A preset spinner can fill the URL field, the stored URL
     * and test flag are loaded, and confirm passes both to showReverseServiceDialog. Nothing is
     * written to settings until that second dialog is confirmed.
     */
    public final void showUserFeedbackEnvDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_setting_debug_userfeedback_env, null);
        // Inflation is checked for a null result. In that case only a debug log is written and no
        // dialog appears.
        if (view == null) {
            TLog.d("ServiceEnvDebugFragment", "showUserFeedbackEnvSettingDialog view == null");
            return;
        }
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before its views are looked up. This works because inflation already
        // created them and setView only attaches the tree.
        dialog.show();

        // The field and the switch below are final locals, captured by the listeners in this
        // method.
        final EditText etUserFeedbackServer = (EditText) view.findViewById(R.id.ufb_et);
        Spinner userFeedbackServerSp = (Spinner) view.findViewById(R.id.ufb_server_sp);
        // Preset entries come from CompactBasemapKeyAdapter. The listener reads them back through
        // parent.getAdapter() and casts each one to BasemapKey.
        userFeedbackServerSp.setAdapter(new CompactBasemapKeyAdapter());
        userFeedbackServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // A Spinner reports its initial position 0 once after layout. Skipping position 0
                // keeps that callback from overwriting the stored URL loaded below, so only
                // picking a later entry replaces the field text.
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "userFeedbackServerSp onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "userFeedbackServerSp onItemSelected key: " + k.getKey());
                // Only the entry's value reaches the field; its key is used for the log line.
                etUserFeedbackServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // An empty or null stored URL leaves the field as the layout defines it instead of writing
        // an empty string into it.
        String settingUserFeedbackUrl = settings.getUserFeedbackServerUrl();
        if (!TextUtils.isEmpty(settingUserFeedbackUrl)) {
            etUserFeedbackServer.setText(settingUserFeedbackUrl);
        }
        boolean isTestEnable = settings.isUserFeedbackTestEnable();
        final SwitchView userFeedbackTestSv = (SwitchView) view.findViewById(R.id.ufb_server_test_sv);
        // The switch is set from the stored flag. Its later state is read once, when confirm is
        // pressed.
        userFeedbackTestSv.setChecked(isTestEnable);

        // Confirm reads the current input and asks again before saving. It does not dismiss this
        // editor.
        view.findViewById(R.id.btn_ufb_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text and switch state are sampled at click time and captured by the next dialog,
                // so edits made after this click are not saved.
                String userFeedbackUrl = etUserFeedbackServer.getText().toString();
                boolean isUserFeedbackTestEnable = userFeedbackTestSv.isChecked();

                // The URL may be empty; applyUserFeedbackSettings stores it without any fallback.
                showReverseServiceDialog(isUserFeedbackTestEnable, userFeedbackUrl);
            }
        });

        view.findViewById(R.id.btn_ufb_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing writes nothing, because settings are changed only in
                // applyUserFeedbackSettings.
                dialog.dismiss();
            }
        });

    }

    /**
     * Second confirmation for the feedback environment. Its cancel button has no listener, so
     * cancelling closes only this confirmation and leaves the editor open with its current input.
     */
    public final void showReverseServiceDialog(boolean isUserFeedbackTestEnable, String userFeedbackUrl) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("用反服务模式切换");
        final String content = "确定要切换到上面填写的测试环境吗?  切换后会重启APP";
        builder.setMessage(content);
        // The lambda captures both arguments, so the values saved are the ones read when confirm
        // was pressed in the editor.
        builder.setPositiveButton("确定", (dialog, which) -> applyUserFeedbackSettings(userFeedbackUrl, isUserFeedbackTestEnable, dialog, which));
        // A null listener means the cancel button only closes the confirmation.
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Stores the URL, then the test flag, and shows a toast announcing a restart in one second.
     */
    private void applyUserFeedbackSettings(String userFeedbackUrl, boolean isUserFeedbackTestEnable, DialogInterface dialog, int which) {
        settings.setUserFeedbackServerUrl(userFeedbackUrl);
        settings.setUserFeedbackTestEnable(isUserFeedbackTestEnable);
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        // The reboot is deferred by 1000, giving the toast one second on screen before
        // AppUtils2.reboot runs on the UI thread.
        ThreadPool.runUITaskDelay(new Runnable() {
            @Override
            public void run() {
                AppUtils2.reboot();
            }
        }, 1000);
    }

    /**
     * old is the stored environment and target the one picked; true means online in both. The
     * message names production when target is true and test otherwise. Cancel hands old to
     * showCleanupState to restore the radio group.
     */
    public final void showPanguDataEnvDialog(final boolean old, final boolean target) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("盘古数据配置环境");
        String content = "确定要切换到'" + (target ? "正式环境" : "测试环境") + "'吗? ";
        builder.setMessage(content);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is stored before anything else. The restart path then hops to a
                // high-priority background task that posts a UI task delayed by 1000. That task
                // shows the toast and reboots in the same step, so here the toast appears just
                // before the restart rather than one second ahead of it.
                settings.setPanguDataEnvOnline(target);
                ThreadPool.runHighPriorityTask(new Runnable() {
                    @Override
                    public void run() {
                        ThreadPool.runUITaskDelay(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(getContext(), "切换成功，1秒后重启");
                                AppUtils2.reboot();
                            }
                        }, 1000);
                    }
                });
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Restores the radio button matching old with panguDataEnvListener detached, so
                // the restore cannot reopen this dialog.
                showCleanupState(old);
            }
        });
        // Uses the same non-cancelable setup as the account dialog, so the radio group ends either
        // switched or restored.
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Creates the presenter and seeds the two switches from it. It runs at the end of initView
     * because the switches must already be bound and because every listener wired there uses
     * settings.
     */
    public final void initData() {
        // Passing this as the SettingsView routes the presenter's view callbacks to showCacheSize
        // and showCleanupState in this class.
        settings = new SettingsPresenter(this);
        settings.refreshCacheSize();
        settings.clearCache();
        externalDomainSwitch.setChecked(settings.isFirstRun());
        cleanCacheSwitch.setChecked(settings.isTestDevice());
    }

    @Override
    public String getFragmentTag() {
        return "ServiceEnvironmentDebugFragment";
    }

    /**
     * The layout must provide every id that initView looks up: both radio groups, the two
     * switches, the four entry rows and the Pangu channel button.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_env_debug;
    }

    @Override
    public void initView(View view) {
        // Lookups are used without null checks, so each id must exist in the layout or the
        // following listener call throws NullPointerException.
        super.initView(view);
        accountEnvGroup = view.findViewById(R.id.setting_account_env_rg);
        accountEnvGroup.setOnCheckedChangeListener(accountEnvListener);
        panguDataEnvGroup = view.findViewById(R.id.setting_pangu_data_env_rg);
        panguDataEnvGroup.setOnCheckedChangeListener(panguDataEnvListener);

        externalDomainSwitch = view.findViewById(R.id.view_map_test_env_external_domain_name);
        externalDomainSwitch.setOnCheckedChangeListener(externalDomainListener);
        cleanCacheSwitch = view.findViewById(R.id.sv_use_new_clean_cache);
        cleanCacheSwitch.setOnCheckedChangeListener(cleanCacheListener);
        moreEnvEntry = view.findViewById(R.id.view_other_more_environment_config);
        // These four rows share the fragment as their click listener; onClick tells them apart by
        // view id.
        moreEnvEntry.setOnClickListener(this);
        searchEnvEntry = view.findViewById(R.id.view_other_more_search_environment_config);
        searchEnvEntry.setOnClickListener(this);
        userCenterEnvEntry = view.findViewById(R.id.view_usercenter_env_setting);
        userCenterEnvEntry.setOnClickListener(this);
        userFeedbackEnvEntry = view.findViewById(R.id.view_userfeedback_env_setting);
        userFeedbackEnvEntry.setOnClickListener(this);

        // The Pangu channel button has its own anonymous listener rather than going through
        // onClick.
        view.findViewById(R.id.btn_setting_pangu_channel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPanguChannelConfigDialog();
            }
        });
        // This call must stay last, because the listeners above reference settings and this call
        // creates it.
        initData();
    }

    /**
     * Restores the saved environment index into the server dialog's environment spinner and
     * installs the preset logic. Each preset writes URLs and flags straight into settings, then
     * calls refreshUi to mirror them into the open dialog. A picked preset is therefore stored
     * immediately, even if the dialog is later cancelled. Confirming afterwards rewrites the same
     * values from the fields.
     */
    private void setupEnvSpinner(Spinner spinner) {
        int lastClickPosition = settings.getServiceEnvIndex();
        // Animation is off, and the saved index is applied before the listener exists. Any
        // onItemSelected the spinner still delivers, including one for this restored position,
        // runs the preset for that position again.
        spinner.setSelection(lastClickPosition, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The index is saved for every position. Position 3 (custom) has no branch below,
                // so choosing it changes nothing else and the fields keep their current contents.
                settings.setServiceEnvIndex(pos);
                if (pos == 0) {
                    // resetServiceFlags switches fourteen flags off first, so each preset starts
                    // from the same baseline and turns back on only its own list. Flags outside
                    // that reset, such as sky, cloud control or AI, keep their values across
                    // presets.
                    resetServiceFlags();
                    // Production preset: every reset flag stays off, the URLs point at the
                    // production gateway, and both debug strings are cleared. Because refreshUi
                    // always copies those strings, the two debug fields empty as well.
                    settings.setTileServerUrl("https://map-gateway.example/basemap/car/unimap_tile/");
                    settings.setLaneGradualServerUrl("https://map-gateway.example/guide_proxy/visual_server");
                    settings.setIndoorServerUrl("https://map-gateway.example/basemap/car/indoormapx");
                    settings.setOnlineFeatureServerUrl("https://map-gateway.example/basemap/car/unimap_feature");
                    settings.setStylizationModelServerUrl("https://map-gateway.example/basemap/car/stylization_model");
                    settings.setCalDebugInfo("");
                    settings.setGuideDebugInfo("");
                    settings.setL4ServerUrl("https://map-gateway.example/basemap/car/unity_model");
                    settings.setMapConfigServerUrl("https://map-gateway.example/basemap/car/config");
                    settings.setTrafficServerUrl("https://map-gateway.example/basemap/car/unimap_rtt");
                    settings.setCloseRoadServerUrl("https://map-gateway.example/basemap/car/unimap_closedroad");
                    settings.setOfflineConfigServerUrl("https://map-gateway.example");
                    refreshUi();
                } else if (pos == 1) {
                    // Pre-release preset: preview URLs, a non-empty cal debug string, and eleven
                    // flags turned back on. OneMap, Pangu and location report stay off from the
                    // reset.
                    resetServiceFlags();
                    settings.setTileServerUrl("https://map-preview.example/basemap/car/unimap_tile");
                    settings.setLaneGradualServerUrl("https://map-preview.example/guide_proxy_pre/visual_server");
                    settings.setIndoorServerUrl("https://map-preview.example/basemap/car/indoormapx");
                    settings.setOnlineFeatureServerUrl("https://map-preview.example/basemap/car/unimap_feature");
                    settings.setStylizationModelServerUrl("https://map-preview.example/basemap/car/stylization_model");
                    settings.setCalDebugInfo("guide_hd=trpc.tpid.HDData.Pre");
                    settings.setGuideDebugInfo("");
                    settings.setL4ServerUrl("https://map-preview.example/basemap/car/unity_model");
                    settings.setMapConfigServerUrl("https://map-preview.example/basemap/car/config");
                    settings.setTrafficServerUrl("https://map-preview.example/basemap/car/unimap_rtt");
                    settings.setCloseRoadServerUrl("https://map-preview.example/basemap/car/unimap_closedroad");
                    settings.setOfflineConfigServerUrl("https://map-preview.example");
                    settings.setNerdTestEnable(true);
                    settings.setLaneGradualTestEnable(true);
                    settings.setIndoorTestEnable(true);
                    settings.setOnlineFeatureTestEnable(true);
                    settings.setStylizationModelTestEnable(true);
                    settings.setCalTestEnable(true);
                    settings.setL4TestEnable(true);
                    settings.setMapConfigTestEnable(true);
                    settings.setTrafficTestEnable(true);
                    settings.setCloseRoadTestEnable(true);
                    settings.setOfflineConfigTestEnable(true);
                    refreshUi();
                } else if (pos == 2) {
                    // 台湾环境
                    resetServiceFlags();
                    // Only six URLs change here (tile, traffic, close road, map config, offline
                    // config and Pangu), and the six matching flags are turned on. The indoor, L4,
                    // lane, online-feature and stylization URLs keep their previous stored values.
                    settings.setTileServerUrl("https://rich.overseas-map.example/basemap/overseas/unimap_tile");
                    settings.setTrafficServerUrl("https://rich.overseas-map.example/basemap/overseas/unimap_rtt");
                    settings.setCloseRoadServerUrl("https://rich.overseas-map.example/basemap/overseas/unimap_closedroad");
                    settings.setMapConfigServerUrl("https://rich.overseas-map.example/basemap/overseas/config");
                    settings.setOfflineConfigServerUrl("https://rich.overseas-map.example");
                    settings.setPanguServerUrl("https://www.overseas-map.example");
                    settings.setNerdTestEnable(true);
                    settings.setTrafficTestEnable(true);
                    settings.setCloseRoadTestEnable(true);
                    settings.setMapConfigTestEnable(true);
                    settings.setOfflineConfigTestEnable(true);
                    settings.setPanguTestEnable(true);
                    refreshUi();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Copies stored values into the server dialog's fields. A URL field changes only when the
     * stored URL is non-empty, so an empty value leaves whatever the field showed. The two debug
     * fields are always overwritten, and every switch is set from its flag. All views except the
     * evveNex and billboard ones are used without a null check, so this may run only after
     * showServerEnvDialog has bound them.
     */
    public final void refreshUi() {
        String tileServerUrl = settings.getTileServerUrl();
        // An empty stored tile URL leaves the field's current text, which may be an entry just
        // picked from the spinner.
        if (!TextUtils.isEmpty(tileServerUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingTileServerEt setText: " + tileServerUrl);
            tileServerEdit.setText(tileServerUrl);
        }
        // Nerd is the flag paired with the tile URL field. Preset 0 clears this same flag, and
        // presets 1 and 2 set it.
        nerdServerTestSwitch.setChecked(settings.isNerdTestEnable());
        String evveNexServerUrl = settings.getEvveNexServerUrl();
        // The view needs a null check because findViewById gives null when the inflated layout has
        // no view with that id. The billboard views below are guarded the same way.
        if (!TextUtils.isEmpty(evveNexServerUrl) && evveNexServerEdit != null) {
            evveNexServerEdit.setText(evveNexServerUrl);
        }
        if (evveNexServerTestSwitch != null) {
            evveNexServerTestSwitch.setChecked(settings.isEvveNexTestEnable());
        }
        String billboardServerUrl = settings.getBillboardServerUrl();
        if (!TextUtils.isEmpty(billboardServerUrl) && billboardServerEdit != null) {
            billboardServerEdit.setText(billboardServerUrl);
        }
        if (billboardServerTestSwitch != null) {
            billboardServerTestSwitch.setChecked(settings.isBillboardTestEnable());
        }
        String laneGradualServerUrl = settings.getLaneGradualServerUrl();
        if (!TextUtils.isEmpty(laneGradualServerUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingLaneGradualServerUrlEt setText: " + laneGradualServerUrl);
            laneGradualServerEdit.setText(laneGradualServerUrl);
        }
        // Switches are set unconditionally, so after a preset each one shows exactly the flag the
        // preset left in settings.
        laneGradualServerTestSwitch.setChecked(settings.isLaneGradualTestEnable());
        String indoorServerUrl = settings.getIndoorServerUrl();
        if (!TextUtils.isEmpty(indoorServerUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingIndoorServerUrlEt setText: " + indoorServerUrl);
            indoorServerEdit.setText(indoorServerUrl);
        }
        indoorServerTestSwitch.setChecked(settings.isIndoorTestEnable());
        String onlineFeatureServerUrl = settings.getOnlineFeatureServerUrl();
        if (!TextUtils.isEmpty(onlineFeatureServerUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingOnlineFeatureServerUrlEt setText: " + onlineFeatureServerUrl);
            onlineFeatureServerEdit.setText(onlineFeatureServerUrl);
        }
        onlineFeatureServerTestSwitch.setChecked(settings.isOnlineFeatureTestEnable());
        String stylizationModelServerUrl = settings.getStylizationModelServerUrl();
        if (!TextUtils.isEmpty(stylizationModelServerUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingStylizationModelServerUrlEt setText: " + stylizationModelServerUrl);
            stylizationModelServerEdit.setText(stylizationModelServerUrl);
        }
        stylizationModelServerTestSwitch.setChecked(settings.isStylizationModelTestEnable());
        String oneMapServerUrl = settings.getOneMapServerUrl();
        if (!TextUtils.isEmpty(oneMapServerUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingOneMapServerUrlEt setText: " + oneMapServerUrl);
            oneMapServerEdit.setText(oneMapServerUrl);
        }
        oneMapServerTestSwitch.setChecked(settings.isOneMapTestEnable());
        // The debug strings have no emptiness check. An empty stored value clears the field, which
        // is how the production preset wipes earlier debug info.
        String calDebugInfo = settings.getCalDebugInfo();
        TLog.d("ServiceEnvDebugFragment", "calDebugInfo setText: " + calDebugInfo);
        calDebugInfoEdit.setText(calDebugInfo);
        String guideDebugInfo = settings.getGuideDebugInfo();
        TLog.d("ServiceEnvDebugFragment", "guideDebugInfo setText: " + guideDebugInfo);
        guideDebugInfoEdit.setText(guideDebugInfo);
        // The cal switch pairs with the route-calculation field. refreshUi does not fill that
        // field, so only the flag is refreshed here.
        calServerTestSwitch.setChecked(settings.isCalTestEnable());
        String l4ServerUrl = settings.getL4ServerUrl();
        if (!TextUtils.isEmpty(l4ServerUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingL4ServerEt setText: " + l4ServerUrl);
            l4ServerEdit.setText(l4ServerUrl);
        }
        l4ServerTestSwitch.setChecked(settings.isL4TestEnable());
        String mapConfigServerUrl = settings.getMapConfigServerUrl();
        if (!TextUtils.isEmpty(mapConfigServerUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingMapConfigServerEt setText: " + mapConfigServerUrl);
            mapConfigServerEdit.setText(mapConfigServerUrl);
        }
        mapConfigTestSwitch.setChecked(settings.isMapConfigTestEnable());
        String trafficServerUrl = settings.getTrafficServerUrl();
        if (!TextUtils.isEmpty(trafficServerUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingTrafficServerEt setText: " + trafficServerUrl);
            trafficServerEdit.setText(trafficServerUrl);
        }
        trafficServerTestSwitch.setChecked(settings.isTrafficTestEnable());
        String closeRoadServerUrl = settings.getCloseRoadServerUrl();
        if (!TextUtils.isEmpty(closeRoadServerUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingCloseRoadServerEt setText: " + closeRoadServerUrl);
            closeRoadServerEdit.setText(closeRoadServerUrl);
        }
        closeRoadServerTestSwitch.setChecked(settings.isCloseRoadTestEnable());
        String offlineConfigServerUrl = settings.getOfflineConfigServerUrl();
        if (!TextUtils.isEmpty(offlineConfigServerUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingOfflineConfigServerEt setText: " + offlineConfigServerUrl);
            offlineConfigServerEdit.setText(offlineConfigServerUrl);
        }
        offlineConfigServerTestSwitch.setChecked(settings.isOfflineConfigTestEnable());
        // panguServerEdit was already filled from the same stored value in showServerEnvDialog.
        // This call makes presets that change the Pangu URL appear as well.
        String panguServerUrl = settings.getPanguServerUrl();
        if (!TextUtils.isEmpty(panguServerUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingPanguServerEt setText: " + panguServerUrl);
            panguServerEdit.setText(panguServerUrl);
        }
        panguAllServerTestSwitch.setChecked(settings.isPanguTestEnable());
    }

    /**
     * Turns off fourteen test flags: nerd, lane gradual, indoor, online feature, stylization,
     * OneMap, cal, L4, map config, traffic, close road, offline config, Pangu and location report.
     * The sky, cloud control, green wave, traffic light, mobile connect, overlay, AI, evveNex and
     * billboard flags are not touched.
     */
    public final void resetServiceFlags() {
        settings.setNerdTestEnable(false);
        settings.setLaneGradualTestEnable(false);
        settings.setIndoorTestEnable(false);
        settings.setOnlineFeatureTestEnable(false);
        settings.setStylizationModelTestEnable(false);
        settings.setOneMapTestEnable(false);
        settings.setCalTestEnable(false);
        settings.setL4TestEnable(false);
        settings.setMapConfigTestEnable(false);
        settings.setTrafficTestEnable(false);
        settings.setCloseRoadTestEnable(false);
        settings.setOfflineConfigTestEnable(false);
        settings.setPanguTestEnable(false);
        settings.setLocationReportTestEnable(false);
    }

    /**
     * Each test is a separate if, but the four ids are distinct. One click therefore opens at most
     * one dialog, and an unmatched id does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.view_other_more_environment_config) {
            showServerEnvDialog();
        }
        if (id == R.id.view_other_more_search_environment_config) {
            showSearchEnvDialog();
        }
        if (id == R.id.view_usercenter_env_setting) {
            showUserCenterEnvDialog();
        }
        if (id == R.id.view_userfeedback_env_setting) {
            showUserFeedbackEnvDialog();
        }
    }

    /**
     * Search-server editor with fourteen URL fields, each with a ServerUrlAdapter preset spinner
     * and a test switch. Listeners are attached first and stored URLs and flags are loaded after.
     * Confirm gathers all twenty-eight values for showSearchModeDialog; nothing is saved until
     * that dialog's positive button.
     */
    public final void showSearchEnvDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_setting_debug_search_server_env, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before the lookups, which still work because inflation already
        // created the views. Each final local below is captured by the confirm listener.
        dialog.show();
        final EditText etSearchByNameServer = (EditText) view.findViewById(R.id.setting_debug_searchbyname_server_et);
        Spinner searchByNameSp = (Spinner) view.findViewById(R.id.searchbyname_sp);
        // Every spinner gets its own ServerUrlAdapter instance. Items are read back through
        // parent.getAdapter(), so the BasemapKey cast depends on that adapter's items.
        searchByNameSp.setAdapter(new ServerUrlAdapter());
        searchByNameSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Skipping position 0 keeps the initial callback a Spinner makes after layout from
                // replacing the stored URL loaded into the field further down.
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingSearchByNameServerEt onItemSelected key: " + k.getKey());
                etSearchByNameServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The suggestion row follows the same pattern. Its field is etSearchSuggesstionServer,
        // spelled as declared here, and it is the one the confirm handler reads.
        final EditText etSearchSuggesstionServer = (EditText) view.findViewById(R.id.setting_debug_searchsuggestion_server_et);
        Spinner searchSuggestionSp = (Spinner) view.findViewById(R.id.searchsuggestion_sp);
        searchSuggestionSp.setAdapter(new ServerUrlAdapter());
        searchSuggestionSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingSearchSuggestionServerEt onItemSelected key: " + k.getKey());
                etSearchSuggesstionServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText etSearchNearByServer = (EditText) view.findViewById(R.id.setting_debug_searchnearby_server_et);
        Spinner spSearchNearByServer = (Spinner) view.findViewById(R.id.searchnearby_sp);
        spSearchNearByServer.setAdapter(new ServerUrlAdapter());
        spSearchNearByServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingSearchNearByServerEt onItemSelected key: " + k.getKey());
                etSearchNearByServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText etSearchByIdServer = (EditText) view.findViewById(R.id.setting_debug_searchbyid_server_et);
        Spinner spSearchByIdServer = (Spinner) view.findViewById(R.id.searchbyid_sp);
        spSearchByIdServer.setAdapter(new ServerUrlAdapter());
        spSearchByIdServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingSearchByIdServerEt onItemSelected key: " + k.getKey());
                etSearchByIdServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText etSearchByRouteServer = (EditText) view.findViewById(R.id.setting_debug_searchbyroute_server_et);
        Spinner spSearchByRouteServer = (Spinner) view.findViewById(R.id.searchbyroute_sp);
        spSearchByRouteServer.setAdapter(new ServerUrlAdapter());
        spSearchByRouteServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingSearchByRouteServerEt onItemSelected key: " + k.getKey());
                etSearchByRouteServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText etSearchByPosServer = (EditText) view.findViewById(R.id.setting_debug_searchbypos_server_et);
        Spinner spSearchByPosServer = (Spinner) view.findViewById(R.id.searchbypos_sp);
        spSearchByPosServer.setAdapter(new ServerUrlAdapter());
        spSearchByPosServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingSearchByPosServerEt onItemSelected key: " + k.getKey());
                etSearchByPosServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText etSearchDistrictByPosServer = (EditText) view.findViewById(R.id.setting_debug_searchdistrictbypos_server_et);
        Spinner spSearchDistrictByPosServer = (Spinner) view.findViewById(R.id.searchdistrictbypos_sp);
        spSearchDistrictByPosServer.setAdapter(new ServerUrlAdapter());
        spSearchDistrictByPosServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingSearchDistrictByPosServerEt onItemSelected key: " + k.getKey());
                etSearchDistrictByPosServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText etSearchPoiParkInfoServer = (EditText) view.findViewById(R.id.setting_debug_searchpoiparkinfo_server_et);
        Spinner spSearchPoiParkInfoServer = (Spinner) view.findViewById(R.id.searchpoiparkinfo_sp);
        spSearchPoiParkInfoServer.setAdapter(new ServerUrlAdapter());
        spSearchPoiParkInfoServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingSearchPoiParkInfoServerEt onItemSelected key: " + k.getKey());
                etSearchPoiParkInfoServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText etSearchBatchRichInfoServer = (EditText) view.findViewById(R.id.setting_debug_searchbatchrichinfo_server_et);
        Spinner spSearchBatchRichInfoServer = (Spinner) view.findViewById(R.id.searchbatchrichinfo_sp);
        spSearchBatchRichInfoServer.setAdapter(new ServerUrlAdapter());
        spSearchBatchRichInfoServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", " settingSearchBatchRichInfoServerEt onItemSelected key: " + k.getKey());
                etSearchBatchRichInfoServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Dynamic-info-by-ids row. As with most rows here, an empty field on confirm is replaced
        // by the shared route test host in applyTestServerSettings.
        final EditText etSearchDynamicInfoByIdsServer = (EditText) view.findViewById(R.id.setting_debug_searchdynamicinfobyids_server_et);
        Spinner spSearchDynamicInfoByIdsServer = (Spinner) view.findViewById(R.id.searchdynamicinfobyids_sp);
        spSearchDynamicInfoByIdsServer.setAdapter(new ServerUrlAdapter());
        spSearchDynamicInfoByIdsServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", " settingSearchDynamicInfoByIdsServerEt onItemSelected key: " + k.getKey());
                etSearchDynamicInfoByIdsServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Weather row. An empty field falls back to a dedicated weather URL rather than the shared
        // route test host.
        final EditText etSearchWeatherServer = (EditText) view.findViewById(R.id.setting_debug_searchweather_server_et);
        Spinner spSearchWeatherServer = (Spinner) view.findViewById(R.id.searchweather_sp);
        spSearchWeatherServer.setAdapter(new ServerUrlAdapter());
        spSearchWeatherServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", " settingSearchWeatherInfoServerEt onItemSelected key: " + k.getKey());
                etSearchWeatherServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // POI popularity row. An empty field falls back to its own popularity query URL. Its test
        // flag is applied even though the confirmation text has no phrase for it.
        final EditText etSearchPoiPopularityServer = (EditText) view.findViewById(R.id.setting_debug_searchpoipopularity_server_et);
        Spinner spSearchPoiPopularityServer = (Spinner) view.findViewById(R.id.searchpoipopularity_sp);
        spSearchPoiPopularityServer.setAdapter(new ServerUrlAdapter());
        spSearchPoiPopularityServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", " settingSearchPoiPopularityServerEt onItemSelected key: " + k.getKey());
                etSearchPoiPopularityServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Recommend-destination row. Like popularity, it is applied on confirm without a phrase in
        // the confirmation text. An empty field falls back to the route test host.
        final EditText etSearchRecommendDestServer = (EditText) view.findViewById(R.id.setting_debug_recommend_dest_server_et);
        Spinner spSearchRecommendDestServer = (Spinner) view.findViewById(R.id.recommend_dest_sp);
        spSearchRecommendDestServer.setAdapter(new ServerUrlAdapter());
        spSearchRecommendDestServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", " settingSearchPoiPopularityServerEt onItemSelected key: " + k.getKey());
                etSearchRecommendDestServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Perform-info row. An empty field falls back to a separate host, not the route test host.
        final EditText etSearchPerformInfoServer = (EditText) view.findViewById(R.id.setting_debug_search_perform_info_server_et);
        Spinner spSearchPerformInfoServer = (Spinner) view.findViewById(R.id.search_perform_info_sp);
        spSearchPerformInfoServer.setAdapter(new ServerUrlAdapter());
        spSearchPerformInfoServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", " settingSearchPerformInfoServerEt onItemSelected key: " + k.getKey());
                etSearchPerformInfoServer.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stored URLs are loaded after the spinner listeners are set. Only non-empty values
        // replace the field text, so an empty stored URL leaves the layout's default.
        String settingSearchByNameUrl = settings.getSearchByNameServerUrl();
        if (!TextUtils.isEmpty(settingSearchByNameUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchByNameServerUrlEt setText: " + settingSearchByNameUrl);
            etSearchByNameServer.setText(settingSearchByNameUrl);
        }

        String settingSearchSuggestionUrl = settings.getSearchSuggestionServerUrl();
        if (!TextUtils.isEmpty(settingSearchSuggestionUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchSuggestionServerUrlEt setText: " + settingSearchSuggestionUrl);
            etSearchSuggesstionServer.setText(settingSearchSuggestionUrl);
        }

        String settingSearchNearByUrl = settings.getSearchNearByServerUrl();
        if (!TextUtils.isEmpty(settingSearchNearByUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchNearByServerUrlEt setText: " + settingSearchNearByUrl);
            etSearchNearByServer.setText(settingSearchNearByUrl);
        }

        String settingSearchByRouteUrl = settings.getSearchByRouteServerUrl();
        if (!TextUtils.isEmpty(settingSearchByRouteUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchByRouteServerUrlEt setText: " + settingSearchByRouteUrl);
            etSearchByRouteServer.setText(settingSearchByRouteUrl);
        }

        String settingSearchByIdUrl = settings.getSearchByIdServerUrl();
        if (!TextUtils.isEmpty(settingSearchByIdUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchByIdServerUrlEt setText: " + settingSearchByIdUrl);
            etSearchByIdServer.setText(settingSearchByIdUrl);
        }

        String settingSearchByPosUrl = settings.getSearchByPosServerUrl();
        if (!TextUtils.isEmpty(settingSearchByPosUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchByPosServerUrlEt setText: " + settingSearchByPosUrl);
            etSearchByPosServer.setText(settingSearchByPosUrl);
        }

        String settingSearchDistrictByPosUrl = settings.getSearchDistrictByPosServerUrl();
        if (!TextUtils.isEmpty(settingSearchDistrictByPosUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchDistrictByPosServerUrlEt setText: " + settingSearchDistrictByPosUrl);
            etSearchDistrictByPosServer.setText(settingSearchDistrictByPosUrl);
        }

        String settingSearchPoiParkInfoUrl = settings.getSearchPoiParkInfoServerUrl();
        if (!TextUtils.isEmpty(settingSearchPoiParkInfoUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchPoiParkInfoServerUrlEt setText: " + settingSearchPoiParkInfoUrl);
            etSearchPoiParkInfoServer.setText(settingSearchPoiParkInfoUrl);
        }

        String settingSearchBatchRichInfoUrl = settings.getSearchBatchRichInfoServerUrl();
        if (!TextUtils.isEmpty(settingSearchBatchRichInfoUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchBatchRichInfoServerEt setText: " + settingSearchBatchRichInfoUrl);
            etSearchBatchRichInfoServer.setText(settingSearchBatchRichInfoUrl);
        }

        String settingSearchDynamicInfoByIdsUrl = settings.getSearchDynamicInfoByIdsServerUrl();
        if (!TextUtils.isEmpty(settingSearchDynamicInfoByIdsUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchDynamicInfoByIdsServerEt setText: " + settingSearchDynamicInfoByIdsUrl);
            etSearchDynamicInfoByIdsServer.setText(settingSearchDynamicInfoByIdsUrl);
        }

        String settingSearchWeatherInfoUrl = settings.getSearchWeatherServerUrl();
        if (!TextUtils.isEmpty(settingSearchWeatherInfoUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchWeatherInfoServerEt setText: " + settingSearchWeatherInfoUrl);
            etSearchWeatherServer.setText(settingSearchWeatherInfoUrl);
        }

        String settingSearchPoiPopularityUrl = settings.getSearchPoiPopularityServerUrl();
        if (!TextUtils.isEmpty(settingSearchPoiPopularityUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchPoiPopularityServerEt setText: " + settingSearchPoiPopularityUrl);
            etSearchPoiPopularityServer.setText(settingSearchPoiPopularityUrl);
        }

        String settingSearchRecommendDestUrl = settings.getSearchRecommendDestServerUrl();
        if (!TextUtils.isEmpty(settingSearchRecommendDestUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchRecommendDestServerEt setText: " + settingSearchRecommendDestUrl);
            etSearchRecommendDestServer.setText(settingSearchRecommendDestUrl);
        }

        String settingSearchPerformInfoUrl = settings.getSearchPerformInfoServerUrl();
        if (!TextUtils.isEmpty(settingSearchPerformInfoUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSearchPerformInfoServerEt setText: " + settingSearchPerformInfoUrl);
            etSearchPerformInfoServer.setText(settingSearchPerformInfoUrl);
        }

        // isTestEnable is reused for each service in turn. Each switch is final because the
        // confirm listener reads it.
        boolean isTestEnable = settings.isSearchByNameTestEnable();
        final SwitchView searchByNameSwitch = (SwitchView) view.findViewById(R.id.setting_searchbyname_server_test_sv);
        searchByNameSwitch.setChecked(isTestEnable);

        isTestEnable = settings.isSearchSuggestionTestEnable();
        final SwitchView searchSuggestionSwitch = (SwitchView) view.findViewById(R.id.setting_searchsuggestion_server_test_sv);
        searchSuggestionSwitch.setChecked(isTestEnable);

        isTestEnable = settings.isSearchNearByTestEnable();
        final SwitchView searchNearbySwitch = (SwitchView) view.findViewById(R.id.setting_searchnearby_server_test_sv);
        searchNearbySwitch.setChecked(isTestEnable);

        isTestEnable = settings.isSearchByRouteTestEnable();
        final SwitchView searchByRouteSwitch = (SwitchView) view.findViewById(R.id.setting_searchbyroute_server_test_sv);
        searchByRouteSwitch.setChecked(isTestEnable);

        isTestEnable = settings.isSearchByIdTestEnable();
        final SwitchView searchByIdSwitch = (SwitchView) view.findViewById(R.id.setting_searchbyid_server_test_sv);
        searchByIdSwitch.setChecked(isTestEnable);

        isTestEnable = settings.isSearchByPosTestEnable();
        final SwitchView searchByPosSwitch = (SwitchView) view.findViewById(R.id.setting_searchbypos_server_test_sv);
        searchByPosSwitch.setChecked(isTestEnable);

        isTestEnable = settings.isSearchDistrictByPosTestEnable();
        final SwitchView searchDistrictByPosSwitch = (SwitchView) view.findViewById(R.id.setting_searchdistrictbypos_server_test_sv);
        searchDistrictByPosSwitch.setChecked(isTestEnable);

        isTestEnable = settings.isSearchPoiParkInfoTestEnable();
        final SwitchView searchPoiParkInfoSwitch = (SwitchView) view.findViewById(R.id.setting_searchpoiparkinfo_server_test_sv);
        searchPoiParkInfoSwitch.setChecked(isTestEnable);

        isTestEnable = settings.isSearchBatchRichInfoTestEnable();
        final SwitchView searchBatchRichInfoSwitch = (SwitchView) view.findViewById(R.id.setting_searchbatchrichinfo_server_test_sv);
        searchBatchRichInfoSwitch.setChecked(isTestEnable);

        isTestEnable = settings.isSearchDynamicInfoByIdsTestEnable();
        final SwitchView searchDynamicInfoByIdsSwitch = (SwitchView) view.findViewById(R.id.setting_searchdynamicinfobyids_server_test_sv);
        searchDynamicInfoByIdsSwitch.setChecked(isTestEnable);

        isTestEnable = settings.isSearchWeatherTestEnable();
        final SwitchView searchWeatherInfoSwitch = (SwitchView) view.findViewById(R.id.setting_searchweather_server_test_sv);
        searchWeatherInfoSwitch.setChecked(isTestEnable);

        isTestEnable = settings.isSearchPoiPopularityTestEnable();
        final SwitchView searchPoiPopularitySwitch = (SwitchView) view.findViewById(R.id.setting_searchpoipopularity_server_test_sv);
        searchPoiPopularitySwitch.setChecked(isTestEnable);

        isTestEnable = settings.isSearchRecommendDestTestEnable();
        final SwitchView recommendDestSwitch = (SwitchView) view.findViewById(R.id.setting_recommend_dest_server_test_sv);
        recommendDestSwitch.setChecked(isTestEnable);

        isTestEnable = settings.isSearchPerformInfoTestEnable();
        final SwitchView performInfoSwitch = (SwitchView) view.findViewById(R.id.setting_search_perform_info_server_test_sv);
        performInfoSwitch.setChecked(isTestEnable);

        // Collects every field and switch at click time with no validation. Empty fields therefore
        // reach applyTestServerSettings, which substitutes fixed URLs.
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchByNameServerUrl = etSearchByNameServer.getText().toString();
                String searchSuggestionServerUrl = etSearchSuggesstionServer.getText().toString();
                String searchNearByServerUrl = etSearchNearByServer.getText().toString();
                String searchByRouteServerUrl = etSearchByRouteServer.getText().toString();
                String searchByIdServerUrl = etSearchByIdServer.getText().toString();
                String searchByPosServerUrl = etSearchByPosServer.getText().toString();
                String searchDistrictByPosServerUrl = etSearchDistrictByPosServer.getText().toString();
                String searchPoiParkInfoServerUrl = etSearchPoiParkInfoServer.getText().toString();
                String searchBatchRichInfoServerUrl = etSearchBatchRichInfoServer.getText().toString();
                String searchDynamicInfoByIdsServerUrl = etSearchDynamicInfoByIdsServer.getText().toString();
                String searchWeatherServerUrl = etSearchWeatherServer.getText().toString();
                String searchPoiPopularityServerUrl = etSearchPoiPopularityServer.getText().toString();
                String searchRecommendDestServerUrl = etSearchRecommendDestServer.getText().toString();
                String searchPerformInfoServerUrl = etSearchPerformInfoServer.getText().toString();

                boolean isSearchByNameServerTestEnable = searchByNameSwitch.isChecked();
                boolean isSearchSuggestionServerTestEnable = searchSuggestionSwitch.isChecked();
                boolean isSearchByNearByServerTestEnable = searchNearbySwitch.isChecked();
                boolean isSearchByRouteServerTestEnable = searchByRouteSwitch.isChecked();
                boolean isSearchByIdServerTestEnable = searchByIdSwitch.isChecked();
                boolean isSearchByPosServerTestEnable = searchByPosSwitch.isChecked();
                boolean isSearchByDistrictPosServerTestEnable = searchDistrictByPosSwitch.isChecked();
                boolean isSearchPoiParkInfoServerTestEnable = searchPoiParkInfoSwitch.isChecked();
                boolean isSearchBatchRichInfoServerTestEnable = searchBatchRichInfoSwitch.isChecked();
                boolean isSearchDynamicInfoByIdsServerTestEnable = searchDynamicInfoByIdsSwitch.isChecked();
                boolean isSearchWeatherServerTestEnable = searchWeatherInfoSwitch.isChecked();
                boolean isSearchPoiPopularityServerTestEnable = searchPoiPopularitySwitch.isChecked();
                boolean isSearchRecommendDestServerTestEnable = recommendDestSwitch.isChecked();
                boolean isSearchPerformInfoServerTestEnable = performInfoSwitch.isChecked();

                // Pairs are URL then flag here, in the same service order as the fields.
                // showSearchModeDialog's lambda regroups them into all flags first, then all URLs.
                showSearchModeDialog(
                        searchByNameServerUrl, isSearchByNameServerTestEnable,
                        searchSuggestionServerUrl, isSearchSuggestionServerTestEnable,
                        searchNearByServerUrl, isSearchByNearByServerTestEnable,
                        searchByRouteServerUrl, isSearchByRouteServerTestEnable,
                        searchByIdServerUrl, isSearchByIdServerTestEnable,
                        searchByPosServerUrl, isSearchByPosServerTestEnable,
                        searchDistrictByPosServerUrl, isSearchByDistrictPosServerTestEnable,
                        searchPoiParkInfoServerUrl, isSearchPoiParkInfoServerTestEnable,
                        searchBatchRichInfoServerUrl, isSearchBatchRichInfoServerTestEnable,
                        searchDynamicInfoByIdsServerUrl, isSearchDynamicInfoByIdsServerTestEnable,
                        searchWeatherServerUrl, isSearchWeatherServerTestEnable,
                        searchPoiPopularityServerUrl, isSearchPoiPopularityServerTestEnable,
                        searchRecommendDestServerUrl, isSearchRecommendDestServerTestEnable,
                        searchPerformInfoServerUrl, isSearchPerformInfoServerTestEnable);
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; this editor writes nothing to settings itself.
                dialog.dismiss();
            }
        });
    }

    /**
     * Server-environment editor with an environment preset spinner, many service URL fields with
     * preset spinners and test switches, a tdb environment spinner and location report. It binds
     * class fields to this dialog's views, loads stored values and calls refreshUi. On confirm it
     * forwards everything to showServiceModeDialog. setupEnvSpinner and refreshUi write into those
     * fields, so the binding must finish before either runs.
     */
    public final void showServerEnvDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_setting_debug_server_env, null);
        View llRoot = view.findViewById(R.id.ll_root);
        // Top and bottom container margins come from ScreenAdapter2's view config; a null config
        // leaves both at 0.
        final ViewConfigInfo setting = ScreenAdapter2.getViewConfigWithMargin();
        int marginTop = 0;
        int marginBottom = 0;
        if (setting != null) {
            marginTop = setting.containerMarginTop;
            marginBottom = setting.containerMarginBottom;
        }

        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        // Both branches give margin plus padding, since 0 + padding is padding. Example: with a
        // top margin of 40 px and dp_16 resolving to 48 px, the top padding is 88 px; with no
        // margin it is 48 px. The bottom follows the same rule.
        if (marginTop != 0) {
            marginTop += padding;
        } else {
            marginTop = padding;
        }
        if (marginBottom != 0) {
            marginBottom += padding;
        } else {
            marginBottom = padding;
        }
        // Left and right use the plain dp_16 padding; only top and bottom add the container
        // margins.
        llRoot.setPadding(padding, marginTop, padding, marginBottom);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        Spinner envSp = view.findViewById(R.id.setting_one_map_server_sp);
        // Items come from SERVICE_ENV_NAMES, so the positions are exactly the 0 to 3 indexes that
        // setupEnvSpinner and showServiceModeDialog interpret.
        envSp.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, SERVICE_ENV_NAMES));
        // Posted rather than called inline. The runnable runs after this method has returned, by
        // which time every field used by the presets and refreshUi has been bound below.
        envSp.post(() -> setupEnvSpinner(envSp));

        // tileServerEdit is a field, not a local, because refreshUi and the presets also write to
        // it.
        tileServerEdit = (EditText) view.findViewById(R.id.setting_debug_tile_server_et);
        Spinner nerdSp = (Spinner) view.findViewById(R.id.nerd_sp);
        nerdSp.setAdapter(new UnimapTileAddressAdapter());
        nerdSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingTileServerEt onItemSelected key: " + k.getKey());
                tileServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The route-calculation field stays local because refreshUi never touches it. Only the
        // stored value loaded below, a spinner pick or typing can change it.
        final EditText etCalRouteServerUrl = (EditText) view.findViewById(R.id.setting_debug_cal_route_et);
        Spinner server = (Spinner) view.findViewById(R.id.route_calculate_sp);
        server.setAdapter(new PanguEndpointAdapter());
        server.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "routeCalculateSp onItemSelected key: " + k.getKey());
                etCalRouteServerUrl.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // L4 field, fed by VectorMapAddressAdapter. refreshUi and presets 0 and 1 also write it.
        l4ServerEdit = (EditText) view.findViewById(R.id.setting_debug_l4_server_et);
        Spinner l4Sp = (Spinner) view.findViewById(R.id.l4_server_sp);
        l4Sp.setAdapter(new VectorMapAddressAdapter());
        l4Sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "l4ServerSp onItemSelected key: " + k.getKey());
                l4ServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Map config field; every preset writes it, including the Taiwan one.
        mapConfigServerEdit = (EditText) view.findViewById(R.id.setting_debug_map_config_et);
        Spinner mapConfigSp = (Spinner) view.findViewById(R.id.map_config_server_sp);
        mapConfigSp.setAdapter(new CarConfigAddressAdapter());
        mapConfigSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingMapConfigServerEt onItemSelected key: " + k.getKey());
                mapConfigServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Offline config field, fed by MainlineMapAddressAdapter; the Pangu field below uses
        // MainlineMapAddressAdapter2.
        offlineConfigServerEdit = (EditText) view.findViewById(R.id.setting_debug_offline_config_et);
        Spinner offlineConfigSp = (Spinner) view.findViewById(R.id.offline_config_server_sp);
        offlineConfigSp.setAdapter(new MainlineMapAddressAdapter());
        offlineConfigSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingOfflineConfigServerEt onItemSelected key: " + k.getKey());
                offlineConfigServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Pangu field. Only the Taiwan preset writes its URL, and the field is loaded twice: once
        // below and again in refreshUi.
        panguServerEdit = (EditText) view.findViewById(R.id.setting_debug_pangu_all_et);
        Spinner panguAllSp = (Spinner) view.findViewById(R.id.pangu_all_server_sp);
        panguAllSp.setAdapter(new MainlineMapAddressAdapter2());
        panguAllSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingPanguServerEt onItemSelected key: " + k.getKey());
                panguServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The cloud-control, green-wave and traffic-light fields stay local. No preset changes
        // them, and their stored values are loaded further down.
        final EditText settingCloudControlUrlEt = (EditText) view.findViewById(R.id.setting_debug_cloud_control_et);
        Spinner settingCloudControlServerSp = (Spinner) view.findViewById(R.id.cloud_control_server_sp);
        settingCloudControlServerSp.setAdapter(new NewMainlineKeyAdapter());
        settingCloudControlServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingCloudControlEt onItemSelected key: " + k.getKey());
                settingCloudControlUrlEt.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        final EditText settingGreenWaveUrlEt = (EditText) view.findViewById(R.id.setting_debug_green_wave_et);
        Spinner settingGreenWaveServerSp = (Spinner) view.findViewById(R.id.green_wave_server_sp);
        settingGreenWaveServerSp.setAdapter(new NewMainlineTestKeyAdapter());
        settingGreenWaveServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingGreenWaveEt onItemSelected key: " + k.getKey());
                settingGreenWaveUrlEt.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        final EditText settingTrafficLightUrlEt = (EditText) view.findViewById(R.id.setting_debug_traffic_light_url_et);
        Spinner trafficLightServerSp = (Spinner) view.findViewById(R.id.traffic_light_server_sp);
        trafficLightServerSp.setAdapter(new NewMainlineAdapter());
        trafficLightServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "trafficLightSp onItemSelected key: " + k.getKey());
                settingTrafficLightUrlEt.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Traffic field; all three presets write it.
        trafficServerEdit = (EditText) view.findViewById(R.id.setting_debug_traffic_et);
        Spinner trafficSp = (Spinner) view.findViewById(R.id.traffic_server_sp);
        trafficSp.setAdapter(new UnimapEndpointAdapter());
        trafficSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "trafficServerSp onItemSelected key: " + k.getKey());
                trafficServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Close-road field; all three presets write it.
        closeRoadServerEdit = (EditText) view.findViewById(R.id.setting_debug_closeRoad_et);
        Spinner closeRoadSp = (Spinner) view.findViewById(R.id.close_road_server_sp);
        closeRoadSp.setAdapter(new UnimapBasemapKeyAdapter());
        closeRoadSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "closeRoadServerSp onItemSelected key: " + k.getKey());
                closeRoadServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Indoor field. Presets 0 and 1 write it; the Taiwan preset leaves it as stored.
        indoorServerEdit = (EditText) view.findViewById(R.id.setting_debug_indoor_server_et);
        Spinner indoorSp = (Spinner) view.findViewById(R.id.indoor_sp);
        indoorSp.setAdapter(new IndoorMapAddressAdapter());
        indoorSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingIndoorServerEt onItemSelected key: " + k.getKey());
                indoorServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Online-feature field, with the same preset coverage as indoor.
        onlineFeatureServerEdit = (EditText) view.findViewById(R.id.setting_debug_online_feature_server_et);
        Spinner onlineFeatureSp = (Spinner) view.findViewById(R.id.online_feature_sp);
        onlineFeatureSp.setAdapter(new UnimapFeatureAddressAdapter());
        onlineFeatureSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingOnlineServerEt onItemSelected key: " + k.getKey());
                onlineFeatureServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stylization-model field, with the same preset coverage as indoor.
        stylizationModelServerEdit = (EditText) view.findViewById(R.id.setting_debug_stylization_model_server_et);
        Spinner stylizationModelSp = (Spinner) view.findViewById(R.id.stylization_model_sp);
        stylizationModelSp.setAdapter(new CarStylizationAdapter());
        stylizationModelSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingStylizationModelServerEt onItemSelected key: " + k.getKey());
                stylizationModelServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // OneMap field, fed by StyleInfoAddressAdapter. It is a different spinner from the
        // environment spinner, whose id setting_one_map_server_sp looks similar. No preset writes
        // its URL.
        oneMapServerEdit = (EditText) view.findViewById(R.id.setting_debug_one_map_server_et);
        Spinner oneMapSp = (Spinner) view.findViewById(R.id.one_map_server_sp);
        oneMapSp.setAdapter(new StyleInfoAddressAdapter());
        oneMapSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "settingOneMapServerEt onItemSelected key: " + k.getKey());
                oneMapServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Lane-gradual field. Its listener logs both the key and the value before filling the
        // field.
        laneGradualServerEdit = (EditText) view.findViewById(R.id.setting_debug_lane_gradual_server_et);
        Spinner laneGradualSp = (Spinner) view.findViewById(R.id.lane_gradual_sp);
        laneGradualSp.setAdapter(new VisualServerAddressAdapter());
        laneGradualSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "laneGradualServerEt onItemSelected key: " + k.getKey());
                TLog.d("ServiceEnvDebugFragment", "laneGradualServerEt onItemSelected value: " + k.getValue());
                laneGradualServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mobile-connect field. On confirm its URL is stored as typed, with no default when empty.
        final EditText settingMobileConnectUrlEt = (EditText) view.findViewById(R.id.setting_debug_mobile_connect_et);
        Spinner settingMobileConnectServerSp = (Spinner) view.findViewById(R.id.mobile_connect_server_sp);
        settingMobileConnectServerSp.setAdapter(new PanguMapAddressAdapter());
        settingMobileConnectServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "closeRoadServerSp onItemSelected key: " + k.getKey());
                settingMobileConnectUrlEt.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Overlay field. Like mobile connect, it is stored as typed with no default.
        final EditText settingOverlayUrlEt = (EditText) view.findViewById(R.id.setting_debug_overlay_et);
        Spinner settingOverlayServerSp = (Spinner) view.findViewById(R.id.overlay_server_sp);
        settingOverlayServerSp.setAdapter(new CarBasemapAddressAdapter());
        settingOverlayServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "overlayServerSp onItemSelected key: " + k.getKey());
                settingOverlayUrlEt.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The sky URL field has no preset spinner; only the stored value loaded below or typing
        // fills it.
        final EditText finalSkyServerEdit = (EditText) view.findViewById(R.id.setting_debug_sky_server_et);
        // The debug fields are bound here so that refreshUi, which always overwrites them, has
        // targets.
        calDebugInfoEdit = (EditText) view.findViewById(R.id.setting_cal_debug_info_et);
        guideDebugInfoEdit = (EditText) view.findViewById(R.id.setting_guide_debug_info_et);

        // Stored URLs for the locally held fields are loaded here; empty values leave the field
        // unchanged.
        String settingPanguUrl = settings.getPanguServerUrl();
        if (!TextUtils.isEmpty(settingPanguUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingPanguServerEt setText: " + settingPanguUrl);
            panguServerEdit.setText(settingPanguUrl);
        }
        String settingCloudControlUrl = settings.getCloudControlServerUrl();
        if (!TextUtils.isEmpty(settingCloudControlUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingCloudControlEt setText: " + settingCloudControlUrl);
            settingCloudControlUrlEt.setText(settingCloudControlUrl);
        }

        String settingGreenWaveUrl = settings.getGreenWaveServerUrl();
        if (!TextUtils.isEmpty(settingGreenWaveUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingGreenWaveEt setText: " + settingGreenWaveUrl);
            settingGreenWaveUrlEt.setText(settingGreenWaveUrl);
        }

        String settingTrafficLightUrl = settings.getTrafficLightServerUrl();
        if (!TextUtils.isEmpty(settingTrafficLightUrl)) {
            TLog.d("ServiceEnvDebugFragment", "mSettingTrafficLightUrlEt setText: " + settingTrafficLightUrl);
            settingTrafficLightUrlEt.setText(settingTrafficLightUrl);
        }

        String settingSkyUrl = settings.getSkyServerUrl();
        if (!TextUtils.isEmpty(settingSkyUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingSkyServerEt setText: " + settingSkyUrl);
            finalSkyServerEdit.setText(settingSkyUrl);
        }

        String settingCalculateUrl = settings.getCalRouteServerUrl();
        if (!TextUtils.isEmpty(settingCalculateUrl)) {
            TLog.d("ServiceEnvDebugFragment", "settingCalculateServerEt setText: " + settingCalculateUrl);
            etCalRouteServerUrl.setText(settingCalculateUrl);
        }

        String settingMobileConnectUrl = settings.getMobileConnectServerUrl();
        if (!TextUtils.isEmpty(settingMobileConnectUrl)) {
            settingMobileConnectUrlEt.setText(settingMobileConnectUrl);
        }

        String settingOverlayUrl = settings.getOverlayServerUrl();
        if (!TextUtils.isEmpty(settingOverlayUrl)) {
            settingOverlayUrlEt.setText(settingOverlayUrl);
        }

        // The switches assigned to fields here are the ones refreshUi and the presets update. The
        // sky, cloud control, green wave, traffic light, mobile connect, overlay and AI switches
        // stay local because nothing outside this method uses them.
        nerdServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_nerd_server_test_sv);
        evveNexServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_agile_map_server_test_sv);
        evveNexServerEdit = (EditText) view.findViewById(R.id.setting_debug_agile_map_server_et);
        billboardServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_billboard_server_test_sv);
        billboardServerEdit = (EditText) view.findViewById(R.id.setting_debug_billboard_server_et);
        laneGradualServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_lane_gradual_server_test_sv);
        indoorServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_indoor_server_test_sv);
        onlineFeatureServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_online_feature_server_test_sv);
        stylizationModelServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_stylization_model_server_test_sv);
        oneMapServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_one_map_server_test_sv);
        calServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_cal_server_test_sv);
        l4ServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_l4_server_test_sv);
        mapConfigTestSwitch = (SwitchView) view.findViewById(R.id.setting_map_config_test_sv);
        trafficServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_traffic_server_test_sv);
        closeRoadServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_closeRoad_server_test_sv);
        offlineConfigServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_offline_config_server_test_sv);

        boolean isSkyTestEnable = settings.isSkyTestEnable();
        SwitchView finalSkyTestSwitch = (SwitchView) view.findViewById(R.id.setting_sky_server_test_sv);
        finalSkyTestSwitch.setChecked(isSkyTestEnable);

        boolean isPanguAllTestEnable = settings.isPanguTestEnable();
        panguAllServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_pangu_all_server_test_sv);
        panguAllServerTestSwitch.setChecked(isPanguAllTestEnable);

        boolean isSettingCloudControlTestEnable = settings.isCloudControlTestEnable();
        SwitchView finalCloudControlTestSwitch = (SwitchView) view.findViewById(R.id.setting_cloud_control_server_test_sv);
        finalCloudControlTestSwitch.setChecked(isSettingCloudControlTestEnable);

        boolean isSettingGreenWaveTestEnable = settings.isGreenWaveTestEnable();
        SwitchView finalGreenWaveTestSwitch = (SwitchView) view.findViewById(R.id.setting_green_wave_server_test_sv);
        finalGreenWaveTestSwitch.setChecked(isSettingGreenWaveTestEnable);

        boolean isSettingTrafficLightTestEnable = settings.isTrafficLightTestEnable();
        SwitchView finalTrafficLightTestSwitch = (SwitchView) view.findViewById(R.id.setting_traffic_light_server_test_sv);
        finalTrafficLightTestSwitch.setChecked(isSettingTrafficLightTestEnable);

        boolean isSettingMobileConnectTestEnable = settings.isMobileConnectTestEnable();
        SwitchView finalMobileConnectTestSwitch = (SwitchView) view.findViewById(R.id.setting_mobile_connect_server_test_sv);
        finalMobileConnectTestSwitch.setChecked(isSettingMobileConnectTestEnable);

        boolean isSettingOverlayTestEnable = settings.isOverlayTestEnable();
        SwitchView finalOverlayTestSwitch = (SwitchView) view.findViewById(R.id.setting_overlay_server_test_sv);
        finalOverlayTestSwitch.setChecked(isSettingOverlayTestEnable);

        // The stored index restores the spinner position; positions map one-to-one to
        // TDB_ENV_NAMES.
        int settingTdbServerTestEnalbe = settings.getTdbServerEnv();
        tdbServerSpinner = (Spinner) view.findViewById(R.id.setting_tdb_server_test_sv);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, TDB_ENV_NAMES);
        tdbServerSpinner.setAdapter(arrayAdapter);
        tdbServerSpinner.setSelection(settingTdbServerTestEnalbe);

        boolean isAiTestEnable = settings.isAiTestEnable();
        SwitchView aiSwitch = (SwitchView) view.findViewById(R.id.setting_ai_server_test_sv);
        aiSwitch.setChecked(isAiTestEnable);

        final EditText aiEt = (EditText) view.findViewById(R.id.setting_debug_ai_et);
        Spinner aiSp = (Spinner) view.findViewById(R.id.ai_server_sp);
        // AI field, fed by ExtendedBasemapKeyAdapter. On confirm an empty value falls back to a
        // gateway default.
        aiSp.setAdapter(new ExtendedBasemapKeyAdapter());
        aiSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "aiServerSp onItemSelected key: " + k.getKey());
                aiEt.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        String settingAiUrl = settings.getAiServerUrl();
        if (!TextUtils.isEmpty(settingAiUrl)) {
            aiEt.setText(settingAiUrl);
        }

        locationReportServerEdit = (EditText) view.findViewById(R.id.setting_debug_location_report_et);
        Spinner locationReportSp = view.findViewById(R.id.location_report_server_sp);
        // Location report field, fed by BasemapKeyAdapter.
        locationReportSp.setAdapter(new BasemapKeyAdapter());
        locationReportSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "locationReportSp onItemSelected key: " + k.getKey());
                locationReportServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // If nothing is stored, the field is pre-filled with a fixed test host. Confirming without
        // editing then saves that host as the location report URL.
        String locationReportServerUrl = settings.getLocationReportServerUrl();
        if (!TextUtils.isEmpty(locationReportServerUrl)) {
            locationReportServerEdit.setText(locationReportServerUrl);
        } else {
            locationReportServerEdit.setText("https://route-test4.example");
        }

        boolean locationReport = settings.isLocationReportTestEnable();
        locationReportServerTestSwitch = (SwitchView) view.findViewById(R.id.setting_location_report_server_test_sv);
        locationReportServerTestSwitch.setChecked(locationReport);

        // Runs after every field above is bound. It overwrites URL fields with non-empty stored
        // values and sets all bound switches, repeating some loads already done with the same
        // values.
        refreshUi();

        // Reads every field and switch at click time and hands them to showServiceModeDialog;
        // nothing is validated here.
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tileServerUrl = tileServerEdit.getText().toString();
                String calRouteServerUrl = etCalRouteServerUrl.getText().toString();
                String calDebugInfoServerUrl = calDebugInfoEdit.getText().toString();
                String guideDebugInfoServer = guideDebugInfoEdit.getText().toString();
                String trafficServerUrl = trafficServerEdit.getText().toString();
                String closeRoadServerUrl = closeRoadServerEdit.getText().toString();
                String skyUrl = finalSkyServerEdit.getText().toString();
                String l4ServerUrl = l4ServerEdit.getText().toString();
                String indoorServerUrl = indoorServerEdit.getText().toString();
                String onlineFeatureServerUrl = onlineFeatureServerEdit.getText().toString();
                String stylizationModelServerUrl = stylizationModelServerEdit.getText().toString();
                String oneMapServerUrl = oneMapServerEdit.getText().toString();
                String laneGradualServerUrl = laneGradualServerEdit.getText().toString();
                String mapConfigServerUrl = mapConfigServerEdit.getText().toString();
                String offlineConfigServerUrl = offlineConfigServerEdit.getText().toString();
                String panguServerUrl = panguServerEdit.getText().toString();
                String cloudControlServerUrl = settingCloudControlUrlEt.getText().toString();
                String greenWaveServerUrl = settingGreenWaveUrlEt.getText().toString();
                String trafficLightServerUrl = settingTrafficLightUrlEt.getText().toString();
                boolean isSettingTrafficLightTestEnable = finalTrafficLightTestSwitch.isChecked();
                String mobileConnectServerUrl = settingMobileConnectUrlEt.getText().toString();
                String overlayServerUrl = settingOverlayUrlEt.getText().toString();
                String aiServerUrl = aiEt.getText().toString();
                String locationReportServerUrl = locationReportServerEdit.getText().toString();
                // Spinner positions are read here. The tdb position becomes the saved tdb env, and
                // envSp's position becomes envMode, 0 to 3.
                int tdbEnable = tdbServerSpinner.getSelectedItemPosition();
                int envMode = envSp.getSelectedItemPosition();

                boolean isCalTestEnable = calServerTestSwitch.isChecked();
                boolean isNerdTestEnable = nerdServerTestSwitch.isChecked();
                boolean isL4TestEnable = l4ServerTestSwitch.isChecked();
                boolean isTrafficTestEnable = trafficServerTestSwitch.isChecked();
                boolean isCloseRoadTestEnable = closeRoadServerTestSwitch.isChecked();
                boolean isSkyTestEnable = finalSkyTestSwitch.isChecked();
                boolean isIndoorTestEnable = indoorServerTestSwitch.isChecked();
                boolean isOnlineFeatureTestEnable = onlineFeatureServerTestSwitch.isChecked();
                boolean isStylizationTestEnable = stylizationModelServerTestSwitch.isChecked();
                boolean isOneMapTestEnable = oneMapServerTestSwitch.isChecked();
                boolean isLaneGradualTestEnable = laneGradualServerTestSwitch.isChecked();
                boolean isMapConfigTestEnable = mapConfigTestSwitch.isChecked();
                boolean isOfflineConfigTestEnable = offlineConfigServerTestSwitch.isChecked();
                boolean isPangauTestEnable = panguAllServerTestSwitch.isChecked();
                boolean isCloudControlEnable = finalCloudControlTestSwitch.isChecked();
                boolean isGreenWaveTestEnable = finalGreenWaveTestSwitch.isChecked();
                boolean isMobileConnectTestEnable = finalMobileConnectTestSwitch.isChecked();
                boolean isSettingOverlayServerTestEnable = finalOverlayTestSwitch.isChecked();
                boolean isAiTestEnable = aiSwitch.isChecked();
                boolean isLocationReportServerTestEnable = locationReportServerTestSwitch.isChecked();

                // These reads are null-guarded. A null switch counts as off and a null field as an
                // empty string, which applyServiceModeSettings treats as keeping the stored URL.
                boolean isEvveNexServerEnable = evveNexServerTestSwitch != null && evveNexServerTestSwitch.isChecked();
                String evveNexServerUrl = evveNexServerEdit != null ? evveNexServerEdit.getText().toString() : "";
                boolean isBillboardServerEnable = billboardServerTestSwitch != null && billboardServerTestSwitch.isChecked();
                String billboardServerUrl = billboardServerEdit != null ? billboardServerEdit.getText().toString() : "";


                // Argument order must match showServiceModeDialog's parameter list exactly. Many
                // neighbouring parameters share a type, so swapping two of them still compiles.
                showServiceModeDialog(
                        envMode,
                        tileServerUrl,
                        isNerdTestEnable,
                        calRouteServerUrl,
                        isCalTestEnable,
                        calDebugInfoServerUrl,
                        isL4TestEnable,
                        l4ServerUrl,
                        isMapConfigTestEnable,
                        mapConfigServerUrl,
                        isTrafficTestEnable,
                        trafficServerUrl,
                        isCloseRoadTestEnable,
                        closeRoadServerUrl,
                        isSkyTestEnable,
                        skyUrl,
                        isIndoorTestEnable,
                        indoorServerUrl,
                        isOnlineFeatureTestEnable,
                        onlineFeatureServerUrl,
                        isStylizationTestEnable,
                        stylizationModelServerUrl,
                        isOneMapTestEnable,
                        oneMapServerUrl,
                        isLaneGradualTestEnable,
                        laneGradualServerUrl,
                        isOfflineConfigTestEnable,
                        offlineConfigServerUrl,
                        isPangauTestEnable,
                        panguServerUrl,
                        isCloudControlEnable,
                        cloudControlServerUrl,
                        isGreenWaveTestEnable,
                        greenWaveServerUrl,
                        isSettingTrafficLightTestEnable,
                        trafficLightServerUrl,
                        isMobileConnectTestEnable,
                        mobileConnectServerUrl,
                        isSettingOverlayServerTestEnable,
                        overlayServerUrl,
                        isAiTestEnable,
                        aiServerUrl,
                        tdbEnable,
                        isLocationReportServerTestEnable,
                        locationReportServerUrl,
                        isEvveNexServerEnable,
                        evveNexServerUrl,
                        isBillboardServerEnable,
                        billboardServerUrl,
                        guideDebugInfoServer
                );
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing does not undo preset writes already made by setupEnvSpinner.
                dialog.dismiss();
            }
        });

    }

    /**
     * User-center editor for ten service URLs, each with a preset spinner and a test switch, plus
     * a long-link switch with no URL. It follows the same load, pick and confirm pattern and ends
     * in showUserCenterConfirmDialog. Nothing is saved before that.
     */
    public final void showUserCenterEnvDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_setting_debug_usercenter_env, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();

        final EditText userCenterServerEdit = (EditText) view.findViewById(R.id.uc_usercenter_et);
        Spinner userCenterServerSp = (Spinner) view.findViewById(R.id.uc_usercenter_server_sp);
        // UserCenterServerAdapter is built with no argument, 1 or 2 across this dialog. In every
        // case items are read back as BasemapKey.
        userCenterServerSp.setAdapter(new UserCenterServerAdapter());
        userCenterServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is skipped as in the other editors; the later listeners in this
                // dialog skip it without logging.
                if (pos == 0) {
                    TLog.d("ServiceEnvDebugFragment", "onItemSelected pos == 0 return");
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                TLog.d("ServiceEnvDebugFragment", "userCenterServerSp onItemSelected key: " + k.getKey());
                userCenterServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText groupServiceServerEdit = (EditText) view.findViewById(R.id.uc_group_service_et);
        Spinner groupServiceServerSp = (Spinner) view.findViewById(R.id.uc_group_service_server_sp);
        groupServiceServerSp.setAdapter(new UserCenterServerAdapter(1));
        groupServiceServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                groupServiceServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText savePlanServerEdit = (EditText) view.findViewById(R.id.uc_save_plan_et);
        Spinner savePlanServerSp = (Spinner) view.findViewById(R.id.uc_save_plan_server_sp);
        savePlanServerSp.setAdapter(new UserCenterServerAdapter(2));
        savePlanServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                savePlanServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText userAssetsServerEdit = (EditText) view.findViewById(R.id.uc_user_assets_et);
        Spinner userAssetsServerSp = (Spinner) view.findViewById(R.id.uc_user_assets_server_sp);
        userAssetsServerSp.setAdapter(new UserCenterServerAdapter());
        userAssetsServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                userAssetsServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText trajectoryServerEdit = (EditText) view.findViewById(R.id.uc_trajectory_et);
        Spinner trajectoryServerSp = (Spinner) view.findViewById(R.id.uc_trajectory_server_sp);
        trajectoryServerSp.setAdapter(new UserCenterServerAdapter(1));
        trajectoryServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                trajectoryServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText itineraryServerEdit = (EditText) view.findViewById(R.id.uc_itinerary_et);
        Spinner itineraryServerSp = (Spinner) view.findViewById(R.id.uc_itinerary_server_sp);
        itineraryServerSp.setAdapter(new UserCenterServerAdapter(1));
        itineraryServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                itineraryServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText customVoice = view.findViewById(R.id.uc_custom_voice_et);
        Spinner customVoiceServerSp = (Spinner) view.findViewById(R.id.uc_custom_voice_server_sp);
        customVoiceServerSp.setAdapter(new UserCenterServerAdapter(1));
        customVoiceServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                customVoice.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText vehicleLogo = view.findViewById(R.id.uc_vehicle_logo_et);
        Spinner vehicleLogoServerSp = (Spinner) view.findViewById(R.id.uc_vehicle_logo_server_sp);
        vehicleLogoServerSp.setAdapter(new UserCenterServerAdapter(1));
        vehicleLogoServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                vehicleLogo.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final EditText teamVoteServerEdit = (EditText) view.findViewById(R.id.uc_team_vote_et);
        Spinner teamVoteServerSp = (Spinner) view.findViewById(R.id.uc_team_vote_server_sp);
        teamVoteServerSp.setAdapter(new UserCenterServerAdapter(2));
        teamVoteServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                teamVoteServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        final EditText teamPinServerEdit = (EditText) view.findViewById(R.id.uc_team_pin_et);
        Spinner teamPinServerSp = (Spinner) view.findViewById(R.id.uc_team_pin_server_sp);
        teamPinServerSp.setAdapter(new UserCenterServerAdapter(2));
        teamPinServerSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    return;
                }
                BasemapKey k = (BasemapKey) parent.getAdapter().getItem(pos);
                teamPinServerEdit.setText(k.getValue());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stored URLs replace the field text only when non-empty.
        String settingUserCenterUrl = settings.getUserCenterServerUrl();
        if (!TextUtils.isEmpty(settingUserCenterUrl)) {
            userCenterServerEdit.setText(settingUserCenterUrl);
        }

        String settingGroupServiceUrl = settings.getGroupServiceServerUrl();
        if (!TextUtils.isEmpty(settingGroupServiceUrl)) {
            groupServiceServerEdit.setText(settingGroupServiceUrl);
        }

        String settingSavePlanUrl = settings.getSavePlanServerUrl();
        if (!TextUtils.isEmpty(settingSavePlanUrl)) {
            savePlanServerEdit.setText(settingSavePlanUrl);
        }

        String settingUserAssetsUrl = settings.getUserAssetsServerUrl();
        if (!TextUtils.isEmpty(settingUserAssetsUrl)) {
            userAssetsServerEdit.setText(settingUserAssetsUrl);
        }

        String settingTrajectoryUrl = settings.getTrajectoryServerUrl();
        if (!TextUtils.isEmpty(settingTrajectoryUrl)) {
            trajectoryServerEdit.setText(settingTrajectoryUrl);
        }

        String settingItineraryUrl = settings.getItineraryServerUrl();
        if (!TextUtils.isEmpty(settingItineraryUrl)) {
            itineraryServerEdit.setText(settingItineraryUrl);
        }

        String settingCustomVoiceUrl = settings.getCustomVoiceServerUrl();
        if (!TextUtils.isEmpty(settingCustomVoiceUrl)) {
            customVoice.setText(settingCustomVoiceUrl);
        }

        String settingVehicleLogoUrl = settings.getVehicleLogoServerUrl();
        if (!TextUtils.isEmpty(settingVehicleLogoUrl)) {
            vehicleLogo.setText(settingVehicleLogoUrl);
        }

        String settingTeamVoteUrl = settings.getTeamVoteServerUrl();
        if (!TextUtils.isEmpty(settingTeamVoteUrl)) {
            teamVoteServerEdit.setText(settingTeamVoteUrl);
        }

        String settingTeamPinUrl = settings.getTeamPinServerUrl();
        if (!TextUtils.isEmpty(settingTeamPinUrl)) {
            teamPinServerEdit.setText(settingTeamPinUrl);
        }

        boolean isUserCenterTestEnable = settings.isUserCenterTestEnable();
        final SwitchView userCenterTestSv = (SwitchView) view.findViewById(R.id.uc_usercenter_server_test_sv);
        userCenterTestSv.setChecked(isUserCenterTestEnable);

        boolean isGroupServiceTestEnable = settings.isGroupServiceTestEnable();
        final SwitchView groupServiceTestSv = (SwitchView) view.findViewById(R.id.uc_group_service_server_test_sv);
        groupServiceTestSv.setChecked(isGroupServiceTestEnable);

        boolean isSavePlanTestEnable = settings.isSavePlanTestEnable();
        final SwitchView savePlanTestSv = (SwitchView) view.findViewById(R.id.uc_save_plan_server_test_sv);
        savePlanTestSv.setChecked(isSavePlanTestEnable);

        boolean isUserAssetsTestEnable = settings.isUserAssetsTestEnable();
        final SwitchView userAssetsTestSv = (SwitchView) view.findViewById(R.id.uc_user_assets_server_test_sv);
        userAssetsTestSv.setChecked(isUserAssetsTestEnable);

        boolean isTrajectoryTestEnable = settings.isTrajectoryTestEnable();
        final SwitchView trajectoryTestSv = (SwitchView) view.findViewById(R.id.uc_trajectory_server_test_sv);
        trajectoryTestSv.setChecked(isTrajectoryTestEnable);

        boolean isItineraryTestEnable = settings.isItineraryTestEnable();
        final SwitchView itineraryTestSv = (SwitchView) view.findViewById(R.id.uc_itinerary_server_test_sv);
        itineraryTestSv.setChecked(isItineraryTestEnable);

        boolean isCustomVoiceEnable = settings.isCustomVoiceTestEnable();
        final SwitchView customVoiceTestSv = (SwitchView) view.findViewById(R.id.uc_custom_voice_server_test_sv);
        customVoiceTestSv.setChecked(isCustomVoiceEnable);

        boolean isVehicleLogoEnable = settings.isVehicleLogoTestEnable();
        final SwitchView vehicleLogoTestSv = (SwitchView) view.findViewById(R.id.uc_vehicle_logo_server_test_sv);
        vehicleLogoTestSv.setChecked(isVehicleLogoEnable);

        boolean isTeamVoteTestEnable = settings.isTeamVoteTestEnable();
        final SwitchView teamVoteTestSv = (SwitchView) view.findViewById(R.id.uc_team_vote_server_test_sv);
        teamVoteTestSv.setChecked(isTeamVoteTestEnable);

        boolean isTeamPinTestEnable = settings.isTeamPinTestEnable();
        final SwitchView teamPinTestSv = (SwitchView) view.findViewById(R.id.uc_team_pin_server_test_sv);
        teamPinTestSv.setChecked(isTeamPinTestEnable);

        // The long-link flag has no URL field, only this switch.
        boolean isLongLinkTestEnable = settings.isLongLinkTestEnable();
        final SwitchView longLinkTestSv = (SwitchView) view.findViewById(R.id.uc_long_link_test_sv);
        longLinkTestSv.setChecked(isLongLinkTestEnable);

        // Confirm samples all ten fields and eleven switches at click time. Nothing is validated,
        // and empty URLs are later stored as empty.
        view.findViewById(R.id.btn_uc_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String usercenterServerUrl = userCenterServerEdit.getText().toString();
                String groupServiceServerUrl = groupServiceServerEdit.getText().toString();
                String savePlanServerUrl = savePlanServerEdit.getText().toString();
                String userAssetsServerUrl = userAssetsServerEdit.getText().toString();
                String trajectoryServerUrl = trajectoryServerEdit.getText().toString();
                String itineraryServerUrl = itineraryServerEdit.getText().toString();
                String customVoiceUrl = customVoice.getText().toString();
                String vehicleLogoUrl = vehicleLogo.getText().toString();
                String teamVoteServerUrl = teamVoteServerEdit.getText().toString();
                String teamPinServerUrl = teamPinServerEdit.getText().toString();

                boolean isUsercenterTestEnable = userCenterTestSv.isChecked();
                boolean isGroupServiceTestEnable = groupServiceTestSv.isChecked();
                boolean isSavePlanTestEnable = savePlanTestSv.isChecked();
                boolean isUserAssetsTestEnable = userAssetsTestSv.isChecked();
                boolean isTrajectoryTestEnable = trajectoryTestSv.isChecked();
                boolean isItineraryTestEnable = itineraryTestSv.isChecked();
                boolean isCustomVoiceTestEnable = customVoiceTestSv.isChecked();
                boolean isVehicleLogoEnable = vehicleLogoTestSv.isChecked();
                boolean isTeamVoteTestEnable = teamVoteTestSv.isChecked();
                boolean isTeamPinTestEnable = teamPinTestSv.isChecked();
                boolean isLongLinkTestEnable = longLinkTestSv.isChecked();

                // Pairs here are flag then URL. applyUserCenterSettings takes URL then flag, and
                // showUserCenterConfirmDialog's lambda reorders them.
                showUserCenterConfirmDialog(
                        isUsercenterTestEnable, usercenterServerUrl,
                        isGroupServiceTestEnable, groupServiceServerUrl,
                        isSavePlanTestEnable, savePlanServerUrl,
                        isUserAssetsTestEnable, userAssetsServerUrl,
                        isTrajectoryTestEnable, trajectoryServerUrl,
                        isItineraryTestEnable, itineraryServerUrl,
                        isCustomVoiceTestEnable, customVoiceUrl,
                        isVehicleLogoEnable, vehicleLogoUrl,
                        isTeamVoteTestEnable, teamVoteServerUrl,
                        isTeamPinTestEnable, teamPinServerUrl,
                        isLongLinkTestEnable
                );

            }
        });
        view.findViewById(R.id.btn_uc_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirmation with a fixed message asking whether to switch to the typed test environments,
     * with a restart warning. The positive button reorders the arguments into
     * applyUserCenterSettings' URL-then-flag order. Cancel has no listener.
     */
    public final void showUserCenterConfirmDialog(boolean isUsercenterTestEnable, String usercenterUrl,
                                                  boolean isGroupServiceTestEnable, String groupServiceUrl,
                                                  boolean isSavePlanTestEnable, String savePlanUrl,
                                                  boolean isUserAssestsTestEnable, String userAssestsUrl,
                                                  boolean isTrajectoryTestEnable, String trajectoryUrl,
                                                  boolean isItineraryTestEnable, String itineraryUrl,
                                                  boolean isCustomVoiceTestEnable, String customVoiceUrl,
                                                  boolean isVehicleLogoTestEnable, String vehicleLogoUrl,
                                                  boolean isTeamVoteTestEnable, String teamVoteUrl,
                                                  boolean isTeamPinTestEnable, String teamPinUrl,
                                                  boolean isLongLinkTestEnable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("用户中心服务模式切换");
        final String content = "确定要切换到上面填写的测试环境吗?  切换后会重启APP";
        builder.setMessage(content);
        builder.setPositiveButton("确定", (dialog, which) -> applyUserCenterSettings(
                usercenterUrl, isUsercenterTestEnable, groupServiceUrl, isGroupServiceTestEnable,
                savePlanUrl, isSavePlanTestEnable, userAssestsUrl, isUserAssestsTestEnable,
                trajectoryUrl, isTrajectoryTestEnable, itineraryUrl, isItineraryTestEnable,
                customVoiceUrl, isCustomVoiceTestEnable, vehicleLogoUrl, isVehicleLogoTestEnable,
                teamVoteUrl, isTeamVoteTestEnable, teamPinUrl, isTeamPinTestEnable, isLongLinkTestEnable,
                dialog, which));
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Writes every URL and flag as given, with no fallback, so an empty field is stored as an
     * empty URL. It then shows the toast and reboots 1000 later.
     */
    private void applyUserCenterSettings(String usercenterUrl, boolean isUsercenterTestEnable,
                                         String groupServiceUrl, boolean isGroupServiceTestEnable,
                                         String savePlanUrl, boolean isSavePlanTestEnable,
                                         String userAssestsUrl, boolean isUserAssestsTestEnable,
                                         String trajectoryUrl, boolean isTrajectoryTestEnable,
                                         String itineraryUrl, boolean isItineraryTestEnable,
                                         String customVoiceUrl, boolean isCustomVoiceTestEnable,
                                         String vehicleLogoUrl, boolean isVehicleLogoTestEnable,
                                         String teamVoteUrl, boolean isTeamVoteTestEnable,
                                         String teamPinUrl, boolean isTeamPinTestEnable,
                                         boolean isLongLinkTestEnable, DialogInterface dialog, int which) {
        settings.setUserCenterServerUrl(usercenterUrl);
        settings.setUserCenterTestEnable(isUsercenterTestEnable);
        settings.setGroupServiceServerUrl(groupServiceUrl);
        settings.setGroupServiceTestEnable(isGroupServiceTestEnable);
        settings.setSavePlanServerUrl(savePlanUrl);
        settings.setSavePlanTestEnable(isSavePlanTestEnable);
        settings.setUserAssetsServerUrl(userAssestsUrl);
        settings.setUserAssetsTestEnable(isUserAssestsTestEnable);
        settings.setTrajectoryServerUrl(trajectoryUrl);
        settings.setTrajectoryTestEnable(isTrajectoryTestEnable);
        settings.setItineraryServerUrl(itineraryUrl);
        settings.setItineraryTestEnable(isItineraryTestEnable);
        settings.setCustomVoiceServerUrl(customVoiceUrl);
        settings.setCustomVoiceTestEnable(isCustomVoiceTestEnable);
        settings.setVehicleLogoServerUrl(vehicleLogoUrl);
        settings.setVehicleLogoTestEnable(isVehicleLogoTestEnable);
        settings.setTeamVoteServerUrl(teamVoteUrl);
        settings.setTeamVoteTestEnable(isTeamVoteTestEnable);
        settings.setTeamPinServerUrl(teamPinUrl);
        settings.setTeamPinTestEnable(isTeamPinTestEnable);
        settings.setLongLinkTestEnable(isLongLinkTestEnable);
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        ThreadPool.runUITaskDelay(new Runnable() {
            @Override
            public void run() {
                AppUtils2.reboot();
            }
        }, 1000);
    }

    /**
     * Builds a summary by appending, for each search service, either the typed test environment or
     * the default production one. The POI popularity and recommend-destination flags add no text
     * but are still applied. The URLs themselves are not shown.
     */
    public final void showSearchModeDialog(
            String searchByNameServerUrl, boolean isSearchByNameServerTestEnable,
            String searchSuggestionServerUrl, boolean isSearchSuggestionServerTestEnable,
            String searchNearByServerUrl, boolean isSearchNearByServerTestEnable,
            String searchByRouteServerUrl, boolean isSearchByRouteServerTestEnable,
            String searchByIdServerUrl, boolean isSearchByIdServerTestEnable,
            String searchByPosServerUrl, boolean isSearchByPosServerTestEnable,
            String searchDistrictByPosServerUrl, boolean isSearchDistrictByPosServerTestEnable,
            String searchPoiParkInfoServerUrl, boolean isSearchPoiParkInfoServerTestEnable,
            String searchBatchRichInfoServerUrl, boolean isSearchBatchRichInfoServerTestEnable,
            String searchDynamicInfoByIdsServerUrl, boolean isSearchDynamicInfoByIdsServerTestEnable,
            String searchWeatherServerUrl, boolean isSearchWeatherServerTestEnable,
            String searchPoiPopularityServerUrl, boolean isSearchPoiPopularityServerTestEnable,
            String searchRecommendDestServerUrl, boolean isSearchRecommendDestServerTestEnable,
            String searchPerformInfoServerUrl, boolean isSearchPerformInfoServerTestEnable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("服务模式切换");
        String content;

        // Example: name search on and suggestion off start the text with the phrase for the typed
        // main-search test environment, followed by the default sug production environment.
        if (isSearchByNameServerTestEnable) {
            content = "上面填写的主搜测试环境和";
        } else {
            content = "默认的主搜正式环境和";
        }

        if (isSearchSuggestionServerTestEnable) {
            content += "上面填写的sug搜测试环境，";
        } else {
            content += "默认的sug搜正式环境，";
        }

        if (isSearchNearByServerTestEnable) {
            content += "上面填写的周边搜测试环境，";
        } else {
            content += "默认的周边搜正式环境，";
        }
        if (isSearchByRouteServerTestEnable) {
            content += "上面填写的沿途搜测试环境，";
        } else {
            content += "默认的沿途搜正式环境，";
        }

        if (isSearchByIdServerTestEnable) {
            content += "上面填写的详情搜测试环境，";
        } else {
            content += "默认的详情搜正式环境，";
        }

        if (isSearchByPosServerTestEnable) {
            content += "上面填写的逆地理搜测试环境，";
        } else {
            content += "默认的逆地理搜正式环境，";
        }

        if (isSearchDistrictByPosServerTestEnable) {
            content += "上面填写的行政区搜测试环境，";
        } else {
            content += "默认的行政区搜正式环境";
        }

        if (isSearchPoiParkInfoServerTestEnable) {
            content += "上面填写的行前/行中停车推荐测试环境，";
        } else {
            content += "默认的行前/行中停车推荐正式环境";
        }

        if (isSearchBatchRichInfoServerTestEnable) {
            content += "上面填写的批量静态详情搜测试环境，";
        } else {
            content += "默认的批量静态详情搜正式环境";
        }

        if (isSearchDynamicInfoByIdsServerTestEnable) {
            content += "上面填写的批量动态详情搜测试环境，";
        } else {
            content += "默认的批量动态详情搜正式环境";
        }

        if (isSearchWeatherServerTestEnable) {
            content += "上面填写的天气信息测试环境";
        } else {
            content += "默认的天气信息测试环境";
        }

        if (isSearchPerformInfoServerTestEnable) {
            content += "上面填写的演出活动检索测试环境";
        } else {
            content += "默认的演出活动检索正式环境";
        }

        // The composed phrases sit between the switch question and the restart warning.
        builder.setMessage("确定要切换到'" + content + "吗?  切换后会重启APP");
        // The lambda regroups the arguments into applyTestServerSettings' order: all fourteen
        // flags, then the fourteen URLs in the same service order.
        builder.setPositiveButton("确定", (dialog, which) -> applyTestServerSettings(
                isSearchByNameServerTestEnable, isSearchSuggestionServerTestEnable, isSearchNearByServerTestEnable, isSearchByRouteServerTestEnable,
                isSearchByIdServerTestEnable, isSearchByPosServerTestEnable, isSearchDistrictByPosServerTestEnable, isSearchPoiParkInfoServerTestEnable,
                isSearchBatchRichInfoServerTestEnable, isSearchDynamicInfoByIdsServerTestEnable, isSearchWeatherServerTestEnable, isSearchPoiPopularityServerTestEnable,
                isSearchRecommendDestServerTestEnable, isSearchPerformInfoServerTestEnable, searchByNameServerUrl, searchSuggestionServerUrl,
                searchNearByServerUrl, searchByRouteServerUrl, searchByIdServerUrl, searchByPosServerUrl,
                searchDistrictByPosServerUrl, searchPoiParkInfoServerUrl, searchBatchRichInfoServerUrl, searchDynamicInfoByIdsServerUrl,
                searchWeatherServerUrl, searchPoiPopularityServerUrl, searchRecommendDestServerUrl, searchPerformInfoServerUrl, dialog, which));
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Saves the fourteen flags, then each URL, substituting a fixed URL when a field is empty.
     * Most URLs fall back to one shared route test host; weather and POI popularity fall back to
     * their own paths on another host, and perform info to a third host. Example: an empty weather
     * field stores the batch-get-weathers URL, while a typed value is stored as typed.
     */
    private void applyTestServerSettings(boolean isSearchByNameServerTestEnable, boolean isSearchSuggestionServerTestEnable, boolean isSearchNearByServerTestEnable, boolean isSearchByRouteServerTestEnable, boolean isSearchByIdServerTestEnable, boolean isSearchByPosServerTestEnable, boolean isSearchDistrictByPosServerTestEnable, boolean isSearchPoiParkInfoServerTestEnable, boolean isSearchBatchRichInfoServerTestEnable, boolean isSearchDynamicInfoByIdsServerTestEnable, boolean isSearchWeatherServerTestEnable, boolean isSearchPoiPopularityServerTestEnable, boolean isSearchRecommendDestServerTestEnable, boolean isSearchPerformInfoServerTestEnable, String searchByNameServerUrl, String searchSuggestionServerUrl, String searchNearByServerUrl, String searchByRouteServerUrl, String searchByIdServerUrl, String searchByPosServerUrl, String searchDistrictByPosServerUrl, String searchPoiParkInfoServerUrl, String searchBatchRichInfoServerUrl, String searchDynamicInfoByIdsServerUrl, String searchWeatherServerUrl, String searchPoiPopularityServerUrl, String searchRecommendDestServerUrl, String searchPerformInfoServerUrl, DialogInterface dialog, int which) {
        settings.setSearchByNameTestEnable(isSearchByNameServerTestEnable);
        settings.setSearchSuggestionTestEnable(isSearchSuggestionServerTestEnable);
        settings.setSearchNearByTestEnable(isSearchNearByServerTestEnable);
        settings.setSearchByRouteTestEnable(isSearchByRouteServerTestEnable);
        settings.setSearchByIdTestEnable(isSearchByIdServerTestEnable);
        settings.setSearchByPosTestEnable(isSearchByPosServerTestEnable);
        settings.setSearchDistrictByPosTestEnable(isSearchDistrictByPosServerTestEnable);
        settings.setSearchPoiParkInfoTestEnable(isSearchPoiParkInfoServerTestEnable);
        settings.setSearchBatchRichInfoTestEnable(isSearchBatchRichInfoServerTestEnable);
        settings.setSearchDynamicInfoByIdsTestEnable(isSearchDynamicInfoByIdsServerTestEnable);
        settings.setSearchWeatherTestEnable(isSearchWeatherServerTestEnable);
        settings.setSearchPoiPopularityTestEnable(isSearchPoiPopularityServerTestEnable);
        settings.setSearchRecommendDestTestEnable(isSearchRecommendDestServerTestEnable);
        settings.setSearchPerformInfoTestEnable(isSearchPerformInfoServerTestEnable);

        // 测试环境写死
        if (!TextUtils.isEmpty(searchByNameServerUrl)) {
            settings.setSearchByNameServerUrl(searchByNameServerUrl);
        } else {
            settings.setSearchByNameServerUrl("https://route-test1.example/");
        }
        if (!TextUtils.isEmpty(searchSuggestionServerUrl)) {
            settings.setSearchSuggestionServerUrl(searchSuggestionServerUrl);
        } else {
            settings.setSearchSuggestionServerUrl("https://route-test1.example/");
        }
        if (!TextUtils.isEmpty(searchNearByServerUrl)) {
            settings.setSearchNearByServerUrl(searchNearByServerUrl);
        } else {
            settings.setSearchNearByServerUrl("https://route-test1.example/");
        }
        if (!TextUtils.isEmpty(searchByRouteServerUrl)) {
            settings.setSearchByRouteServerUrl(searchByRouteServerUrl);
        } else {
            settings.setSearchByRouteServerUrl("https://route-test1.example/");
        }
        if (!TextUtils.isEmpty(searchByIdServerUrl)) {
            settings.setSearchByIdServerUrl(searchByIdServerUrl);
        } else {
            settings.setSearchByIdServerUrl("https://route-test1.example/");
        }
        if (!TextUtils.isEmpty(searchByPosServerUrl)) {
            settings.setSearchByPosServerUrl(searchByPosServerUrl);
        } else {
            settings.setSearchByPosServerUrl("https://route-test1.example/");
        }
        if (!TextUtils.isEmpty(searchDistrictByPosServerUrl)) {
            settings.setSearchDistrictByPosServerUrl(searchDistrictByPosServerUrl);
        } else {
            settings.setSearchDistrictByPosServerUrl("https://route-test1.example/");
        }
        if (!TextUtils.isEmpty(searchPoiParkInfoServerUrl)) {
            settings.setSearchPoiParkInfoServerUrl(searchPoiParkInfoServerUrl);
        } else {
            settings.setSearchPoiParkInfoServerUrl("https://route-test1.example/");
        }
        if (!TextUtils.isEmpty(searchBatchRichInfoServerUrl)) {
            settings.setSearchBatchRichInfoServerUrl(searchBatchRichInfoServerUrl);
        } else {
            settings.setSearchBatchRichInfoServerUrl("https://route-test1.example/");
        }
        if (!TextUtils.isEmpty(searchDynamicInfoByIdsServerUrl)) {
            settings.setSearchDynamicInfoByIdsServerUrl(searchDynamicInfoByIdsServerUrl);
        } else {
            settings.setSearchDynamicInfoByIdsServerUrl("https://route-test1.example/");
        }
        if (!TextUtils.isEmpty(searchWeatherServerUrl)) {
            settings.setSearchWeatherServerUrl(searchWeatherServerUrl);
        } else {
            settings.setSearchWeatherServerUrl("https://map-test3.example/map-weather/v1/batch-get-weathers");
        }
        if (!TextUtils.isEmpty(searchPoiPopularityServerUrl)) {
            settings.setSearchPoiPopularityServerUrl(searchPoiPopularityServerUrl);
        } else {
            settings.setSearchPoiPopularityServerUrl("https://map-test3.example/poi-aggr/poi-popularity/query");
        }
        if (!TextUtils.isEmpty(searchRecommendDestServerUrl)) {
            settings.setSearchRecommendDestServerUrl(searchRecommendDestServerUrl);
        } else {
            settings.setSearchRecommendDestServerUrl("https://route-test1.example/");
        }
        if (!TextUtils.isEmpty(searchPerformInfoServerUrl)) {
            settings.setSearchPerformInfoServerUrl(searchPerformInfoServerUrl);
        } else {
            settings.setSearchPerformInfoServerUrl("https://car-api-dev.example/");
        }

        // Ends the same way as the other apply methods: a toast, then AppUtils2.reboot on the UI
        // thread after 1000.
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        ThreadPool.runUITaskDelay(new Runnable() {
            @Override
            public void run() {
                AppUtils2.reboot();
            }
        }, 1000);
    }

    /**
     * Composes the confirmation text. It starts with a one-key switch prefix for production,
     * pre-release or Taiwan when envMode is 0, 1 or 2, and with nothing for 3. One phrase per flag
     * follows, naming either the typed test environment or the default. Mobile connect, overlay,
     * AI and tdb choices are not described but are passed on and applied.
     */
    public final void showServiceModeDialog(
            int envMode,
            String tileServerUrl, boolean isNerdTestEnable,
            String calRouteServerUrl, boolean isCalTestEnable,
            String calDebugInfo, boolean isL4TestEnable,
            String l4Url, boolean isMapConfigTestEnable,
            String mapConfigServerUrl, boolean isTrafficTestEnable,
            String trafficServerUrl, boolean isCloseRoadTestEnable,
            String closeRoadServerUrl, boolean isSkyTestEnable,
            String skyUrl, boolean isIndoorTestEnable,
            String indoorServerUrl, boolean isOnlineFeatureTestEnable,
            String onlineFeatureServerUrl, boolean isStylizationTestEnable,
            String stylizationModelServerUrl, boolean isOneMapTestEnable,
            String oneMapServerUrl, boolean isLaneGradualTestEnable,
            String laneGradualServerUrl, boolean isOfflineConfigTestEnable,
            String offlineConfigServerUrl, boolean isPangauTestEnable,
            String panguServerUrl, boolean isSettingCloudControlTestEnable,
            String settingCloudControlUrl, boolean isSettingGreenWaveTestEnable,
            String greenWaveUrl, boolean isSettingTrafficLightTestEnable,
            String settingTrafficLightUrl, boolean isMobileConnectTestEnable,
            String mobileConnectServerUrl, boolean isSettingOverlayServerTestEnable,
            String overlayServerUrl, boolean isSettingAiTestEnable,
            String mSettingsAiServerUrl, int settingTdbServerTestEnalbe,
            boolean isSettingLocationReportTestEnable, String settingLocationReportServerUrl,
            boolean isSettingEvveNexTestEnable, String settingEvveNexServerUrl,
            boolean isBillboardServerEnable, String billboardServerUrl,
            String guideDebugInfo) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("服务模式切换");
        String content;
        // Example: envMode 1 with nerd on and cal off yields the pre-release prefix, then the
        // typed Nerd test phrase, then the default route-calculation production phrase.
        if (envMode == 0) {
            content = "一键切正式环境";
        } else if (envMode == 1) {
            content = "一键切预发环境";
        } else if (envMode == 2) {
            content = "一键切台湾环境";
        } else {
            content = "";
        }

        if (isNerdTestEnable) {
            content += "上面填写的Nerd测试环境和";
        } else {
            content += "默认的Nerd正式环境和";
        }

        if (isCalTestEnable) {
            content += "上面填写的算路测试环境，";
        } else {
            content += "默认的算路正式环境，";
        }

        if (isL4TestEnable) {
            content += "上面填写的L4测试环境，";
        } else {
            content += "默认的L4正式环境, ";
        }

        if (isMapConfigTestEnable) {
            content += "上面填写的底图配置服务测试环境";
        } else {
            content += "默认的底图配置服务大陆正式环境";
        }

        if (isOfflineConfigTestEnable) {
            content += "上面填写的离线配置服务测试环境";
        } else {
            content += "默认的离线配置服务大陆正式环境";
        }

        if (isPangauTestEnable) {
            content += "上面填写的盘古(检索，算路等)服务测试环境";
        } else {
            content += "默认的盘古大陆正式环境";
        }

        if (isSettingCloudControlTestEnable) {
            content += "上面填写的云控测试环境";
        } else {
            content += "默认的云控正式环境";
        }

        if (isSettingGreenWaveTestEnable) {
            content += "上面填写的绿波测试环境";
        } else {
            content += "默认的绿波正式环境";
        }

        if (isSettingTrafficLightTestEnable) {
            content += "上面填写的红绿灯测试环境";
        } else {
            content += "默认的红绿灯正式环境";
        }

        if (isTrafficTestEnable) {
            content += "上面填写的路况测试环境，";
        } else {
            content += "默认的路况正式环境，";
        }

        if (isCloseRoadTestEnable) {
            content += "上面填写的封路测试环境，";
        } else {
            content += "默认的封路正式环境，";
        }

        if (isSkyTestEnable) {
            content += "上面填写的天气测试环境，";
        } else {
            content += "默认的天气正式环境，";
        }

        if (isIndoorTestEnable) {
            content += "上面填写的室内测试环境，";
        } else {
            content += "默认的室内正式环境";
        }

        if (isOnlineFeatureTestEnable) {
            content += "上面填写的室内测试环境，";
        } else {
            content += "默认的室内正式环境";
        }

        if (isStylizationTestEnable) {
            content += "上面填写的风格化模型测试环境，";
        } else {
            content += "默认的风格化模型正式环境";
        }

        if (isOneMapTestEnable) {
            content += "上面填写的OneMap测试环境，";
        } else {
            content += "默认的OneMap正式环境";
        }

        if (isLaneGradualTestEnable) {
            content += "上面填写的道路半透测试环境，";
        } else {
            content += "默认的道路半透正式环境";
        }

        if (isSettingLocationReportTestEnable) {
            content += "上面填写的位置上报测试环境";
        } else {
            content += "默认的位置上报正式环境";
        }


        if (isSettingEvveNexTestEnable) {
            content += "上面填写的AgileMap自定义服务测试环境，";
        } else {
            content += "默认的AgileMap自定义服务正式环境";
        }

        if (isBillboardServerEnable) {
            content += "，上面填写的Billboard海报服务测试环境";
        } else {
            content += "，默认的Billboard海报服务正式环境";
        }

        // As in the search dialog, the phrases are wrapped in the switch question and the restart
        // warning.
        builder.setMessage("确定要切换到'" + content + "吗?  切换后会重启APP");
        // The lambda reorders the arguments into applyServiceModeSettings' layout. When adding a
        // service, this call and that parameter list must change together.
        builder.setPositiveButton("确定", (dialog, which) -> applyServiceModeSettings(envMode, isNerdTestEnable,
                isCalTestEnable, calDebugInfo, guideDebugInfo, isL4TestEnable, isTrafficTestEnable,
                isCloseRoadTestEnable, isSkyTestEnable, isIndoorTestEnable, isOnlineFeatureTestEnable,
                isStylizationTestEnable, isOneMapTestEnable, isLaneGradualTestEnable, isMapConfigTestEnable,
                isOfflineConfigTestEnable, isPangauTestEnable, isSettingCloudControlTestEnable,
                isSettingGreenWaveTestEnable, isSettingTrafficLightTestEnable, mobileConnectServerUrl,
                isMobileConnectTestEnable, overlayServerUrl, isSettingOverlayServerTestEnable, isSettingAiTestEnable,
                mSettingsAiServerUrl, settingTdbServerTestEnalbe, isSettingLocationReportTestEnable,
                settingLocationReportServerUrl, tileServerUrl, calRouteServerUrl, l4Url, offlineConfigServerUrl,
                panguServerUrl, settingCloudControlUrl, greenWaveUrl, settingTrafficLightUrl, mapConfigServerUrl,
                trafficServerUrl, closeRoadServerUrl, skyUrl, indoorServerUrl, onlineFeatureServerUrl,
                stylizationModelServerUrl, oneMapServerUrl, laneGradualServerUrl, isSettingEvveNexTestEnable,
                settingEvveNexServerUrl, isBillboardServerEnable, billboardServerUrl, dialog, which));
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Persists the server dialog: environment index, flags, debug strings, tdb index and URLs.
     * Most URLs fall back to a fixed default when empty, while mobile connect, overlay and
     * location report are stored as given. The evveNex and billboard URLs are written only when
     * non-empty, so an empty field keeps the stored value. It ends with the toast and a reboot
     * 1000 later.
     */
    private void applyServiceModeSettings(int envMode, boolean isNerdTestEnable, boolean isCalTestEnable,
                                          String calDebugInfo, String guideDebugInfo, boolean isL4TestEnable,
                                          boolean isTrafficTestEnable, boolean isCloseRoadTestEnable,
                                          boolean isSkyTestEnable, boolean isIndoorTestEnable,
                                          boolean isOnlineFeatureTestEnable, boolean isStylizationTestEnable,
                                          boolean isOneMapTestEnable, boolean isLaneGradualTestEnable,
                                          boolean isMapConfigTestEnable, boolean isOfflineConfigTestEnable,
                                          boolean isPangauTestEnable, boolean isCloudControlTestEnable,
                                          boolean isGreenWaveTestEnable, boolean isTrafficLightTestEnable,
                                          String mobileConnectServerUrl, boolean isMobileConnectTestEnable,
                                          String overlayServerUrl, boolean isOverlayTestEnable,
                                          boolean isAiTestEnable, String aiServerUrl, int tdbServerEnv,
                                          boolean isLocationReportTestEnable, String locationReportServerUrl,
                                          String tileServerUrl, String calRouteServerUrl, String l4Url,
                                          String offlineConfigServerUrl, String panguServerUrl,
                                          String cloudControlUrl, String greenWaveUrl, String trafficLightUrl,
                                          String mapConfigServerUrl, String trafficServerUrl,
                                          String closeRoadServerUrl, String skyUrl, String indoorServerUrl,
                                          String onlineFeatureServerUrl, String stylizationModelServerUrl,
                                          String oneMapServerUrl, String laneGradualServerUrl,
                                          boolean isEvveNexTestEnable, String evveNexServerUrl,
                                          boolean isBillboardServerEnable, String billboardServerUrl,
                                          DialogInterface dialog, int which) {
        // Saving envMode here is what setupEnvSpinner restores on the next open.
        settings.setServiceEnvIndex(envMode);
        settings.setNerdTestEnable(isNerdTestEnable);
        settings.setCalTestEnable(isCalTestEnable);
        settings.setCalDebugInfo(calDebugInfo);
        settings.setGuideDebugInfo(guideDebugInfo);
        settings.setL4TestEnable(isL4TestEnable);
        settings.setTrafficTestEnable(isTrafficTestEnable);
        settings.setCloseRoadTestEnable(isCloseRoadTestEnable);
        settings.setSkyTestEnable(isSkyTestEnable);
        settings.setIndoorTestEnable(isIndoorTestEnable);
        settings.setOnlineFeatureTestEnable(isOnlineFeatureTestEnable);
        settings.setStylizationModelTestEnable(isStylizationTestEnable);
        settings.setOneMapTestEnable(isOneMapTestEnable);
        settings.setLaneGradualTestEnable(isLaneGradualTestEnable);
        settings.setMapConfigTestEnable(isMapConfigTestEnable);
        settings.setOfflineConfigTestEnable(isOfflineConfigTestEnable);
        settings.setPanguTestEnable(isPangauTestEnable);
        settings.setCloudControlTestEnable(isCloudControlTestEnable);
        settings.setGreenWaveTestEnable(isGreenWaveTestEnable);
        settings.setTrafficLightTestEnable(isTrafficLightTestEnable);
        settings.setMobileConnectServerUrl(mobileConnectServerUrl);
        settings.setMobileConnectTestEnable(isMobileConnectTestEnable);
        settings.setOverlayServerUrl(overlayServerUrl);
        settings.setOverlayTestEnable(isOverlayTestEnable);
        settings.setAiTestEnable(isAiTestEnable);
        // This first write stores the raw AI text. The check further down rewrites it, so an empty
        // field ends as the gateway default.
        settings.setAiServerUrl(aiServerUrl);
        // tdbServerEnv is the spinner position, 0 to 4, into TDB_ENV_NAMES.
        settings.setTdbServerEnv(tdbServerEnv);
        settings.setLocationReportTestEnable(isLocationReportTestEnable);
        // Stored as given, even when empty. The dialog pre-fills a test host when nothing was
        // stored, so an empty value results only from clearing the field.
        settings.setLocationReportServerUrl(locationReportServerUrl);
        // Example: an empty tile field stores the same production tile URL that preset 0 writes.
        if (!TextUtils.isEmpty(tileServerUrl)) {
            settings.setTileServerUrl(tileServerUrl);
        } else {
            settings.setTileServerUrl("https://map-gateway.example/basemap/car/unimap_tile/");
        }
        // Route calculation, Pangu and sky share one routing host as their empty-field default.
        if (!TextUtils.isEmpty(calRouteServerUrl)) {
            settings.setCalRouteServerUrl(calRouteServerUrl);
        } else {
            settings.setCalRouteServerUrl("https://route-api.example");
        }
        if (!TextUtils.isEmpty(l4Url)) {
            settings.setL4ServerUrl(l4Url);
        } else {
            settings.setL4ServerUrl("https://map-gateway.example/basemap/car/unity_model");
        }
        if (!TextUtils.isEmpty(offlineConfigServerUrl)) {
            settings.setOfflineConfigServerUrl(offlineConfigServerUrl);
        } else {
            settings.setOfflineConfigServerUrl("https://map-gateway.example");
        }
        if (!TextUtils.isEmpty(panguServerUrl)) {
            settings.setPanguServerUrl(panguServerUrl);
        } else {
            settings.setPanguServerUrl("https://route-api.example");
        }
        if (!TextUtils.isEmpty(cloudControlUrl)) {
            settings.setCloudControlServerUrl(cloudControlUrl);
        } else {
            settings.setCloudControlServerUrl("https://map-gateway.example");
        }
        if (!TextUtils.isEmpty(greenWaveUrl)) {
            settings.setGreenWaveServerUrl(greenWaveUrl);
        } else {
            settings.setGreenWaveServerUrl("https://map-gateway.example/");
        }
        if (!TextUtils.isEmpty(trafficLightUrl)) {
            settings.setTrafficLightServerUrl(trafficLightUrl);
        } else {
            settings.setTrafficLightServerUrl("https://map-gateway.example");
        }
        if (!TextUtils.isEmpty(aiServerUrl)) {
            settings.setAiServerUrl(aiServerUrl);
        } else {
            settings.setAiServerUrl("https://map-gateway.example/");
        }
        if (!TextUtils.isEmpty(mapConfigServerUrl)) {
            settings.setMapConfigServerUrl(mapConfigServerUrl);
        } else {
            settings.setMapConfigServerUrl("https://map-gateway.example/basemap/car/config");
        }
        if (!TextUtils.isEmpty(trafficServerUrl)) {
            settings.setTrafficServerUrl(trafficServerUrl);
        } else {
            settings.setTrafficServerUrl("https://map-gateway.example/basemap/car/unimap_rtt");
        }
        if (!TextUtils.isEmpty(closeRoadServerUrl)) {
            settings.setCloseRoadServerUrl(closeRoadServerUrl);
        } else {
            settings.setCloseRoadServerUrl("https://map-gateway.example/basemap/car/unimap_closedroad");
        }
        if (!TextUtils.isEmpty(skyUrl)) {
            settings.setSkyServerUrl(skyUrl);
        } else {
            settings.setSkyServerUrl("https://route-api.example");
        }
        // The indoor, online-feature, stylization, OneMap and lane defaults use a different host
        // from the gateway defaults above, so an empty field here does not reproduce preset 0's
        // URLs.
        if (!TextUtils.isEmpty(indoorServerUrl)) {
            settings.setIndoorServerUrl(indoorServerUrl);
        } else {
            settings.setIndoorServerUrl("https://map-test1.example/basemap/car/indoormapx");
        }
        if (!TextUtils.isEmpty(onlineFeatureServerUrl)) {
            settings.setOnlineFeatureServerUrl(onlineFeatureServerUrl);
        } else {
            settings.setOnlineFeatureServerUrl("https://map-test1.example/basemap/car/unimap_feature");
        }
        if (!TextUtils.isEmpty(stylizationModelServerUrl)) {
            settings.setStylizationModelServerUrl(stylizationModelServerUrl);
        } else {
            settings.setStylizationModelServerUrl("https://map-test1.example/basemap/car/stylization_model");
        }
        if (!TextUtils.isEmpty(oneMapServerUrl)) {
            settings.setOneMapServerUrl(oneMapServerUrl);
        } else {
            settings.setOneMapServerUrl("https://map-test1.example/stylization_mapconfig/style_info");
        }
        if (!TextUtils.isEmpty(laneGradualServerUrl)) {
            settings.setLaneGradualServerUrl(laneGradualServerUrl);
        } else {
            settings.setLaneGradualServerUrl("https://map-test1.example/guide_proxy/visual_server");
        }
        // The flag is saved even when the URL is empty. In that case the URL write is skipped and
        // the previously stored URL stays in use with the new flag; billboard below follows the
        // same rule.
        settings.setEvveNexTestEnable(isEvveNexTestEnable);
        if (!TextUtils.isEmpty(evveNexServerUrl)) {
            settings.setEvveNexServerUrl(evveNexServerUrl);
        }
        settings.setBillboardTestEnable(isBillboardServerEnable);
        if (!TextUtils.isEmpty(billboardServerUrl)) {
            settings.setBillboardServerUrl(billboardServerUrl);
        }
        ToastUtil.show(getContext(), "切换成功，1秒后重启");
        ThreadPool.runUITaskDelay(new Runnable() {
            @Override
            public void run() {
                AppUtils2.reboot();
            }
        }, 1000);
    }

    /**
     * Re-checks the Pangu button matching old (true for online) with panguDataEnvListener removed
     * for the duration, then reattaches it. Otherwise the programmatic check would reopen the
     * confirmation.
     */
    @Override
    public void showCleanupState(boolean old) {
        panguDataEnvGroup.setOnCheckedChangeListener(null);
        if (old) {
            panguDataEnvGroup.check(R.id.setting_pangu_data_env_rg_online);
        } else {
            panguDataEnvGroup.check(R.id.setting_pangu_data_env_rg_test);
        }
        panguDataEnvGroup.setOnCheckedChangeListener(panguDataEnvListener);
    }

    /**
     * Re-checks the account button for env 0, 1 or 2 with accountEnvListener detached, so no
     * confirmation opens. Any other value checks nothing, but the listener is still detached and
     * reattached.
     */
    @Override
    public void showCacheSize(int env) {
        accountEnvGroup.setOnCheckedChangeListener(null);
        switch (env) {
            case 0:
                accountEnvGroup.check(R.id.setting_account_env_rg_online);
                break;
            case 1:
                accountEnvGroup.check(R.id.setting_account_env_rg_test);
                break;
            case 2:
                accountEnvGroup.check(R.id.setting_account_env_rg_pre_online);
                break;
        }
        accountEnvGroup.setOnCheckedChangeListener(accountEnvListener);
    }

    /**
     * Editor for a manual Pangu channel. It loads the apply switch and the stored channel,
     * validates on confirm, works out whether anything changed, and passes all three values to
     * showPanguChannelConfirmDialog.
     */
    public final void showPanguChannelConfigDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_setting_debug_pangu_channel, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        final SwitchView configApplySwitch = (SwitchView) view.findViewById(R.id.config_apply_sv);
        // 获取原有的配置进行初始化View数据
        boolean isPanguChannelConfigure = settings.isPanguChannelConfigure();
        // isPanguChannelConfigure and settingPanguDataChannel are captured by the confirm listener
        // as the baseline for change detection.
        configApplySwitch.setChecked(isPanguChannelConfigure);
        String settingPanguDataChannel = settings.getPanguDataChannel();

        // An empty stored channel leaves the field's layout default text.
        final EditText channelEt = (EditText) view.findViewById(R.id.setting_debug_pangu_channel_et);
        if (!TextUtils.isEmpty(settingPanguDataChannel)) {
            channelEt.setText(settingPanguDataChannel);
        }
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean applyPanguChannelConfigure = configApplySwitch.isChecked();
                final String panguDataChannel = channelEt.getText().toString();
                // Applying with an empty channel is refused with a toast and the editor stays
                // open. Turning the switch off with an empty field is allowed.
                if (applyPanguChannelConfigure && TextUtils.isEmpty(panguDataChannel)) {
                    ToastUtil.show(getActivity(), "请输入正确的盘古渠道号");
                    return;
                }
                // Counts as changed when the switch differs from the stored flag or the text
                // differs from the stored channel. TextUtils.equals treats a null stored channel
                // and an empty field as different, so that case also counts as changed. Example:
                // stored off and empty, then the switch turned on with 12 typed, gives true.
                boolean isChannelModify = applyPanguChannelConfigure != isPanguChannelConfigure
                        || !TextUtils.equals(panguDataChannel, settingPanguDataChannel);
                showPanguChannelConfirmDialog(applyPanguChannelConfigure, panguDataChannel, isChannelModify);
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * When applying, the message asks to apply and switch to the named channel; otherwise it asks
     * to stop the manual channel setting. Both warn of the restart, and cancel has no listener.
     */
    public final void showPanguChannelConfirmDialog(boolean applyPanguChannelConfigure, String panguDataChannel, boolean isChannelModify) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("盘古渠道号设置");
        if (applyPanguChannelConfigure) {
            String content = "确定要应用并切换到渠道号：'" + panguDataChannel + "'吗?  切换后会重启APP";
            builder.setMessage(content);
        } else {
            String content = "确定要停止应用盘古渠道号手动配置吗？ 切换后会重启APP";
            builder.setMessage(content);
        }
        builder.setPositiveButton("确定", (dialog, which) -> applyPanguChannel(applyPanguChannelConfigure,
                panguDataChannel, isChannelModify, dialog, which));
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Stores the flag and the channel text, also when turning off. It clears the offline remind
     * times only when something changed, and always tries to delete the licence file before the
     * restart.
     */
    private void applyPanguChannel(boolean applyPanguChannelConfigure, String panguDataChannel,
                                   boolean isChannelModify, DialogInterface dialog, int which) {
        settings.setPanguChannelConfigure(applyPanguChannelConfigure);
        settings.setPanguDataChannel(panguDataChannel);
        if (isChannelModify) {
            // Tied to isChannelModify, so confirming with no change keeps the offline reminder
            // counters.
            SettingManager.UserSettings.clearOfflineRemindTimes();
            TLog.e("ServiceEnvDebugFragment", "showConfirmPanguChannelDialog clearOfflineMapHasCheckUpdate");
        }
        // Runs on every confirm, changed or not. A failed delete is only logged and the restart
        // still follows.
        tryDeleteLicenceConfig();
        ToastUtil.show(getContext(), "切换成功，1秒后重启");

        ThreadPool.runUITaskDelay(new Runnable() {
            @Override
            public void run() {
                AppUtils2.reboot();
            }
        }, 1000);
    }

    /**
     * Deletes licence/licence.dat under the offline data root, using NaviInitializer's root cache
     * path when the configured root is empty. Example: a root of /data/navi gives
     * /data/navi/licence/licence.dat. A missing file or a failed delete is only logged.
     */
    public final void tryDeleteLicenceConfig() {
        String path = AppFeatureConfigManager.getInstance().getConfigInfo().getOfflineDataRootPath();
        String rootCachePath = NaviInitializer.getRootCachePath();
        // rootCachePath is fetched every time but used only when the configured path is null or
        // empty.
        if (TextUtils.isEmpty(path)) {
            path = rootCachePath;
        }
        TLog.i("ServiceEnvDebugFragment", "TryDeleteLicenceConfig: offlineDataRootPath:" + path);
        // The suffix is appended as a plain string. A root ending in a slash gives a doubled
        // separator, which java.io.File normalizes.
        path += "/licence/licence.dat";
        File licenceFile = new File(path);

        // exists is checked first so that an absent file gets its own log line instead of a failed
        // delete.
        if (licenceFile.exists()) {
            boolean b = licenceFile.delete();
            if (b) {
                TLog.i("ServiceEnvDebugFragment", "TryDeleteLicenceConfig delete success");
            } else {
                TLog.i("ServiceEnvDebugFragment", "TryDeleteLicenceConfig delete failed");
            }
        } else {
            TLog.i("ServiceEnvDebugFragment", "TryDeleteLicenceConfig file not exist");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
