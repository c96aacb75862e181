/*
 * Launches the app, sets the storage config's max log size to 2000 and the presenter's capacity to
 * 500, changes APP_MOD's level to DEBUG, and checks that neither number moved.
 */
package app.logconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.navibiz.bean.config.LogStorageConfigInfo;
import com.tencent.navibiz.setting.debug.LogConfigManager;
import com.tencent.navicommon.log.LogConfig;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * On the log settings page a user who saved their own log size limits then changes a module's
 * log level: the limits they saved stay as they were.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LogSettingsPresenterTest {

    @Test
    public void levelChangeKeepsSavedLogSizeLimits() throws Exception {
        StartApp.launch();
        // Lets the startup work queued on the main looper finish before the storage config is read
        // and changed.
        shadowOf(Looper.getMainLooper()).idle();
        // The test keeps this reference and reads it again at the end, so a value written into
        // this object during the level change fails the last assert.
        LogStorageConfigInfo storage = LogConfigManager.getInstance().getLogStorageConfig();
        storage.setMaxLogSize(2000L);
        // The listener's callbacks are left empty because only the stored values are checked.
        LogSettingsPresenter presenter = new LogSettingsPresenter(new LogConfigListener() {
            @Override
            public void onLogMasterSwitchChanged(boolean logMasterIsOn) {
            }

            @Override
            public void onGlobalLogLevelChanged(LogConfig.LogLevel globalLevel) {
            }

            @Override
            public void onModuleLogLevelChanged(LogConfig.LogModule module, LogConfig.LogLevel currentLevel) {
            }
        });
        presenter.setPanguMaxLogCapacity(500L);

        presenter.selectLogModule(LogConfig.LogModule.APP_MOD);
        presenter.selectLogLevel(LogConfig.LogLevel.DEBUG_LEVEL);

        assertEquals(500L, presenter.getPanguMaxLogCapacity());
        assertEquals(2000L, storage.getMaxLogSize());
    }
}
