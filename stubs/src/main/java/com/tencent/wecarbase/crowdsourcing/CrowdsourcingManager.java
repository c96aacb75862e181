// Stand-in for the maker's crowdsourcing collector of the base SDK; nothing runs, so stop has nothing to stop.
package com.tencent.wecarbase.crowdsourcing;

import android.content.Context;

public class CrowdsourcingManager {
    private static volatile boolean sRunning;

    public static void stopCrowdSourcing(Context context) {
        sRunning = false;
    }
}
