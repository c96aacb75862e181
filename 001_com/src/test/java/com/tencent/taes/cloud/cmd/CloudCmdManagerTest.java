/*
 * Grants a permission whose name is built from the package and fakes API 32. It then runs the
 * command manager's init with a process name other than the current one. Last, it reads which
 * permission the receiver for the command action was registered with.
 */
package com.tencent.taes.cloud.cmd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;

import com.tencent.taes.util.PackageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The command receiver, registered from another process than the command one, on a release
 * below API 33: it takes only this app's own broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudCmdManagerTest {

    @Test
    public void commandReceiverBelowApi33NeedsTheAppsOwnPermission() {
        Application app = RuntimeEnvironment.getApplication();
        String permission = app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        shadowOf(app).grantPermissions(permission);
        ShadowApplication.setProcessName(app.getPackageName());
        PackageUtils.getProcessName(app);
        int sdk = Build.VERSION.SDK_INT;
        // Set through reflection and put back in the finally block, so the real SDK level returns
        // for later tests even if init throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            CloudCmdManager.getInstance().init(app, app.getPackageName() + ":other", null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        String registered = null;
        // The last receiver with the command action wins. If none is found, the value stays null
        // and the assert fails.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.intentFilter.hasAction("com.tencent.taes.CLOUD_CMD_ACTION")) {
                registered = wrapper.broadcastPermission;
            }
        }
        assertEquals(permission, registered);
    }
}
