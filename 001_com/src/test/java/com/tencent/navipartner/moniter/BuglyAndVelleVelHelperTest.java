package com.tencent.navipartner.moniter;

import static org.junit.Assert.assertTrue;

import com.tencent.bugly.traffic.TrafficPlugin;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.rmonitor.manager.RMonitorLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
