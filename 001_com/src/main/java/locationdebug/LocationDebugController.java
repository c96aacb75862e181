/*
 * Backs the location debug screen. Each switch setter writes one flag through
 * SettingManager.DebugInfoSettings. The location mode is read from, and saved back into, the
 * configuration config info held by the adapter service's config manager. Two text watchers store
 * the DR testing IP and port on every edit. The DR config copy runs asynchronously and shows
 * whatever message it reports as a toast on the stored context.
 */
package locationdebug;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.config.ConfigurationConfigInfo;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.ToastUtil;

import java.io.File;

import app.config.files.DrConfigManager;

public class LocationDebugController implements LocationDebugHandler {
    /**
     * Public and non-final, so the checked path can be changed at runtime. isSignalPluginFileExist
     * only tests that something exists at this path, so a directory there also counts.
     */
    public static String signalPluginPath = "/sdcard/signal_plugin.apk";
    public final Context context;

    public LocationDebugController(Context context) {
        this.context = context;
    }

    @Override
    public void setDrTesting(boolean enable) {
        SettingManager.DebugInfoSettings.setDrTestingSwitch(enable);
    }

    @Override
    public void setSimulateLocation(boolean enable) {
        SettingManager.DebugInfoSettings.setSimulateLocationSwitch(enable);
    }

    @Override
    public void setCloseGpsSignal(boolean enable) {
        SettingManager.DebugInfoSettings.setCloseGpsSignalToPanguSwitch(enable);
    }

    @Override
    public void setLocationDemo(boolean enable) {
        SettingManager.DebugInfoSettings.setLocationDemoSwitch(enable);
    }

    @Override
    public boolean isSignalPluginFileExist() {
        return new File(signalPluginPath).exists();
    }

    @Override
    public void setSignalPluginUseExternalPath(boolean enable) {
        SettingManager.DebugInfoSettings.setSignalPluginUseExternalPath(enable);
    }

    @Override
    public void setHighFreqMatchPos(boolean enable) {
        SettingManager.DebugInfoSettings.setHighFreqMatchPosSwitch(enable);
    }

    @Override
    public void setLocationPosMarker(boolean enable) {
        SettingManager.DebugInfoSettings.setLocationPosMarkerSwitch(enable);
    }

    @Override
    public void copyDrConfigFile() {
        // retCode is ignored, so the message is toasted the same way for success and failure.
        DrConfigManager.getInstance().replaceDrConfigAsync((retCode, msg) -> ToastUtil.show(context, msg));
    }

    @Override
    public void switchLocationMode(int mode) {
        // A null config makes the switch do nothing; otherwise the whole object is saved back
        // under the same configuration key it was read from.
        ConfigurationConfigInfo configInfo = getConfigInfo();
        if (configInfo != null) {
            configInfo.setLocationMode(mode);
            ServiceManager.getInstance().getAdapterService().getConfigManager().saveConfigInfo("configuration", configInfo);
        }
    }

    @Override
    public int getLocationMode() {
        ConfigurationConfigInfo configInfo = getConfigInfo();
        // Returns 3 when no configuration config info exists.
        return configInfo == null ? 3 : configInfo.getLocationMode();
    }

    private ConfigurationConfigInfo getConfigInfo() {
        return (ConfigurationConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager()
                .getConfigInfo("configuration", ConfigurationConfigInfo.class);
    }

    @Override
    public TextWatcher getIpTextWatcher() {
        return new SettingTextWatcher(true);
    }

    @Override
    public TextWatcher getPortTextWatcher() {
        return new SettingTextWatcher(false);
    }

    /**
     * One class serves both fields, with ip choosing which setting afterTextChanged writes. Every
     * edit stores the full current text, empty text included, with no format check.
     */
    private static final class SettingTextWatcher implements TextWatcher {
        private final boolean ip;

        SettingTextWatcher(boolean ip) {
            this.ip = ip;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (ip) {
                SettingManager.DebugInfoSettings.setDrTestingIp(s.toString());
            } else {
                SettingManager.DebugInfoSettings.setDrTestingPort(s.toString());
            }
        }
    }
}
