package com.tencent.taes.cloudres.configmgr;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.navicommon.service.adapter.bean.AppPerformanceConfig;
import com.tencent.taes.cloudres.CloudResManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import app.util.AppUtils2;
import datafetch.ConfigDataFetchImpl;

/**
 * The cloud configs as the app's start loads them (CloudResManager.init, called by initCloudRes)
 * and its pages read them (ConfigManagerAdapter's fetcher): a copy that a cloud check left in the
 * app's files replaces the APK's config, and a value saved from the debug page overrides both.
 * The plain Application keeps the app's own start, which loads the configs on a pool thread, away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigManagerTest {

    @Test
    public void cloudCopyReplacesApkConfigAndSavedValueOverridesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils2.setApplication(app);
        // The APK's app_performance_config has mode 0 (high) and machine performance 0.
        File cloud = new File(app.getFilesDir(), "config/app_performance_config.json");
        cloud.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cloud)) {
            out.write("{\"appPerformanceMode\":2,\"machinePerformance\":1}".getBytes(StandardCharsets.UTF_8));
        }
        CloudResManager.getInstance().init(null, "device-1", "");

        ConfigDataFetchImpl fetch = new ConfigDataFetchImpl();
        AppPerformanceConfig config = (AppPerformanceConfig) fetch.getConfigInfo("app_performance_config", AppPerformanceConfig.class);
        assertEquals(AppPerformanceConfig.APP_PERFORMANCE_MODE_LOW, config.getAppPerformanceMode());
        assertEquals(1, config.getMachinePerformance());

        config.setAppPerformanceMode(AppPerformanceConfig.APP_PERFORMANCE_MODE_PUBLIC);
        fetch.saveConfigInfo("app_performance_config", config);
        config = (AppPerformanceConfig) fetch.getConfigInfo("app_performance_config", AppPerformanceConfig.class);
        assertEquals(AppPerformanceConfig.APP_PERFORMANCE_MODE_PUBLIC, config.getAppPerformanceMode());
        assertEquals(1, config.getMachinePerformance());
    }
}
