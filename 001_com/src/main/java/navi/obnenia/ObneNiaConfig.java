/*
 * Reads the fd-leak monitor settings from the rmonitor plugin config fetched under the key
 * fd_leak, with test mode forcing most checks on. Each getter fetches the config afresh through
 * getConfigData, which returns a new e_2 when none is registered or it has another type, so
 * callers never get null.
 */
package navi.obnenia;

import android.text.TextUtils;

import com.tencent.bugly.common.utils.AndroidVersion;
import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.DefaultPluginConfig;
import com.tencent.rmonitor.base.config.data.e_2;
import com.tencent.rmonitor.common.util.FileUtil;

import java.io.File;

import vellevel.TestModeChecker;

public class ObneNiaConfig {
    public static File reportFile = null;
    public static boolean isEnabled() {
        if (TestModeChecker.isTestMode()) {
            return true;
        }

        e_2 config = getConfigData();
        return config.v;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean shouldSample() {
        // Math.random lies in [0, 1), so with x of 0.25 about one call in four samples, x of 0 or
        // less never samples and x of 1 or more always does.
        double p = Math.random();
        return (p < (double) getConfigData().x);
    }

    public static boolean isDumpEnabled() {
        // Only bit 0 of u is read, and test mode does not force this check on.
        boolean isEnabled = (getConfigData().u & 0x01) != 0;
        return isEnabled;
    }

    /**
     * Android O 及以上是否开启
     */
    public static boolean isEnabledOnO() {
        if (TestModeChecker.isTestMode()) {
            return true;
        }

        // Below Android O this returns false whatever bit 0 of t holds.
        if (AndroidVersion.isOverO()) {
            return (getConfigData().t & 0x01L) != 0;
        } else {
            return false;
        }
    }

    /**
     * 获取用于存储fd泄漏输出文件的文件
     *
     * @return 用于存储fd泄漏输出文件的文件
     */
    public static File getReportFile() {
        String rootPath = FileUtil.getRootPath();

        // The file is built once and cached in the static field; while the root path is empty it
        // stays null, and once set, later root path changes are ignored.
        if (reportFile == null && !TextUtils.isEmpty(rootPath)) {
            reportFile = new File(rootPath, "fd_leak");
        }

        return reportFile;
    }

    public static DefaultPluginConfig getObneNiaConfig() {
        return ConfigProxy.INSTANCE.getConfig().i("fd_leak");
    }
    public static e_2 getConfigData() {
        DefaultPluginConfig pluginConfig = getObneNiaConfig();
        if (pluginConfig != null && pluginConfig.config instanceof e_2) {
            return (e_2) pluginConfig.config;
        } else {
            return new e_2();
        }
    }

    public static int getThreshold() {
        if (TestModeChecker.isTestMode()) {
            // Test mode uses a fixed threshold of 400 instead of the configured one.
            return 400;
        }

        return getConfigData().threshold;
    }

    /**
     * Android R 及以上是否开启
     */
    public static boolean isEnabledOnR() {
        if (TestModeChecker.isTestMode()) {
            return true;
        }

        if (AndroidVersion.isOverR()) {
            return getConfigData().w;
        } else {
            return false;
        }
    }

}
