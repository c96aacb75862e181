/*
 * Sends an "RMIllegalReport_Client" event asynchronously, but only when the sampler selects it.
 */
package com.tencent.rmonitor.sla;

import com.tencent.rmonitor.common.logger.Logger;

public class IllegalReporter {

    public static void reportIllegal(String event, String param2, String param3, String param4,
                                     String param7) {
        if (!AttaSampler.getInstance().shouldSample("RMIllegalReport_Client")) {
            Logger.INSTANCE.d("VelleVel_config_atta", "report fail for not sampling");
            return;
        }
        AttaEvent attaEvent = new AttaEvent("RMIllegalReport_Client");
        // The arguments shift slots: event goes to param0, param2 to param3 go to param1 to
        // param3, and param7 stays in param7.
        attaEvent.setParam0(event);
        attaEvent.setParam1(param2);
        attaEvent.setParam2(param3);
        attaEvent.setParam3(param4);
        attaEvent.setParam7(param7);
        AttaEventReporter.Companion.getInstance().reportAsync(attaEvent, true);
    }

}
