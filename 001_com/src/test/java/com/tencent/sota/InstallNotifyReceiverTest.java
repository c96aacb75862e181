package com.tencent.sota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.install.ISotaInstallRestoredListener;
import com.tencent.sota.storage.InstalledDataStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The installer's notice of a finished OTA install: an interrupted install list is restored (the
 * OTA manager registers its install receiver and starts the first item), then the system installer
 * broadcasts the result; the SUCCESS notice for the pending package ends the run, so the restore
 * listener hears "completed" and the OTA state becomes 10 (installed), with no list left to restore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallNotifyReceiverTest {

    @Test
    public void installerSuccessNoticeCompletesRestoredInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        SotaUpdateManager sota = SotaUpdateManager.getInstance();
        SotaUpdateItemBean item = new SotaUpdateItemBean();
        item.pkgName = "com.example.carplugin";
        item.pkgVer = "2.0.1";
        new InstalledDataStorage(app).save(Collections.singletonList(item));
        assertTrue(sota.isHasRestoreInstallItem(app));
        File apk = new File(sota.getDir(), item.pkgName + "_" + item.pkgVer + ".apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();

        List<String> heard = new ArrayList<>();
        sota.restoreInstall(app, new ISotaInstallRestoredListener() {
            @Override
            public void onRestoreFailed(String message) {
                heard.add("failed " + message);
            }

            @Override
            public void onRestoreCompleted() {
                heard.add("completed");
            }
        });
        assertEquals(7, sota.getCurrentState());

        Intent notice = new Intent("com.tencent.sotainstaller.notification");
        notice.putExtra("INSTALL_APP_PKG", item.pkgName);
        notice.putExtra("INSTALL_APP_STATE", "SUCCESS");
        app.sendBroadcast(notice);
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("completed"), heard);
        assertEquals(10, sota.getCurrentState());
        assertTrue(!sota.isHasRestoreInstallItem(app));
    }
}
