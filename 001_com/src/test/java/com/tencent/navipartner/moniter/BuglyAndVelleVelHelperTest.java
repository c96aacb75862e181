/*
 * Three Robolectric checks on the partner service's monitor start and on BuglyAndVelleVelHelper's
 * static state. One starts monitoring through the service and asks the monitor launcher for the
 * "traffic" plugin. One registers the dump receiver and reads back the broadcast permission of the
 * receiver whose filter holds "ACTION_WECAR_APM". One sets the helper's dump path, clears its
 * thread list dumper, sends the fd list "dump" command and runs the dump thread's looper before
 * looking for the file.
 */
package com.tencent.navipartner.moniter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.tencent.bugly.common.thread.ThreadManager;
import com.tencent.bugly.traffic.TrafficPlugin;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.rmonitor.manager.RMonitorLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

/**
 * The partner service's monitor start, joined as NaviBizService.initVelleVel joins it: afterwards
 * the monitor launcher makes the monitors the builder names with the app's plugin factory.
 */
@RunWith(RobolectricTestRunner.class)
public class BuglyAndVelleVelHelperTest {

    @Test
    public void initJoinsThePluginFactorySoNamedMonitorsCanBeMade() {
        ServiceManager.getInstance().getPartnerService().initBuglyAndVelleVel(RuntimeEnvironment.getApplication(),
                "id", "id", 159, "channel", true, true, false);

        assertTrue(RMonitorLauncher.INSTANCE.getPlugin("traffic", true) instanceof TrafficPlugin);
    }

    @Test
    public void dumpReceiverTakesOnlySendersHoldingTheDumpPermission() {
        // The process name is set to the package name, as for the app's main process, before the
        // receiver is registered.
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().getPackageName());
        BuglyAndVelleVelHelper.appContext = RuntimeEnvironment.getApplication();
        BuglyAndVelleVelHelper.registerDumpReceiver();

        String permission = null;
        // If several receivers carry the action, the last one found wins; if none does, permission
        // stays null and the assertion fails.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.intentFilter.hasAction("ACTION_WECAR_APM")) {
                permission = wrapper.broadcastPermission;
            }
        }
        assertEquals(Manifest.permission.DUMP, permission);
    }

    @Test
    public void fdListDumpBeforeAnyThreadListDumpWritesTheFdList() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        BuglyAndVelleVelHelper.dumpPath = dir.getPath();
        // Clearing the thread list dumper puts the helper in the state where no thread list dump
        // has run yet.
        BuglyAndVelleVelHelper.threadListDumper = null;
        BuglyAndVelleVelHelper.handleFdListCmd("dump");
        // Idling the dump thread's looper runs whatever the command queued there, so the file
        // exists before the check.
        shadowOf(ThreadManager.getDumpThreadLooper()).idle();

        assertTrue(new File(dir, "fds.json").exists());
    }
}
