/*
 * Throttles selected class$method events so that each passes at most once per its own interval in
 * seconds. init registers a TimerEntry for each key with a last-passed time of zero. accept finds
 * the first entry with the event's key, compares the current epoch second with that entry's
 * lastTime, and updates lastTime only when the event passes. Events without an entry always pass,
 * and the enabled flag is not checked.
 */
package app.filter;

import android.content.Context;

import app.model.ReportEvent;

import java.util.ArrayList;
import java.util.List;

public class TimerIntervalFilter extends FilterBase {
    public List<TimerEntry> entries = new ArrayList<>();

    @Override
    public void reset() {
        super.reset();
        // Drops all throttling keys and their times, so a later init starts every key again from
        // zero.
        entries.clear();
    }

    @Override
    public boolean accept(ReportEvent event) {
        // 判断是否需要过时间拦截
        // 判断key
        String methodName = event.params.get("m_name");
        String className = event.params.get("c_name");
        for (TimerEntry entry : entries) {
            if ((className + "$" + methodName).equals(entry.key)) {
                // Whole seconds since the epoch; the integer division drops the milliseconds.
                long currentTime = System.currentTimeMillis() / 1000;
                // The comparison is strictly greater. With a 60 s interval and lastTime 1000, an
                // event at 1060 is rejected, and one at 1061 passes and sets lastTime to 1061. A
                // lastTime of 0 lets the first call through.
                if (currentTime - entry.lastTime > entry.intervalSeconds) {
                    entry.lastTime = currentTime;
                    return true;
                } else {
                    //不打点
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void init(Context context, boolean isEnabled, List<String> blackList) {
        super.init(context, isEnabled, blackList);

        // Intervals are in seconds: one hour here, then one and two minutes, then one second for
        // the remaining navigation callbacks.
        entries.add(new TimerEntry("SearchDistrictByPosCallback$onResult", 0, 60 * 60));
        entries.add(new TimerEntry("SearchServiceImpl$setNetworkTimeout", 0, 60 * 60));

        entries.add(new TimerEntry("NaviSceneEventListener$onUpdateDistanceToTarget", 0, 60));
        entries.add(new TimerEntry("NavigationSceneImpl$updateEVParam", 0, 60 * 2));

        entries.add(new TimerEntry("NaviSceneEventListener$onNavReady", 0, 1));
        entries.add(new TimerEntry("NaviSceneEventListener$onRouteUpdate", 0, 1));
        entries.add(new TimerEntry("NaviSceneEventListener$onRouteDeleted", 0, 1));
        entries.add(new TimerEntry("NaviSceneEventListener$onMainRouteChanged", 0, 1));

        entries.add(new TimerEntry("NaviSceneEventListener$onYawBegin", 0, 1));
        entries.add(new TimerEntry("NaviSceneEventListener$onYawEnd", 0, 1));
        entries.add(new TimerEntry("NaviSceneEventListener$onDeviationBegin", 0, 1));
        entries.add(new TimerEntry("NaviSceneEventListener$onDeviationEnd", 0, 1));

        entries.add(new TimerEntry("NaviSceneEventListener$onArrivalDestination", 0, 1));
        entries.add(new TimerEntry("NaviSceneEventListener$onArrivalVia", 0, 1));
        entries.add(new TimerEntry("NaviSceneEventListener$onArrivalAfterYaw", 0, 1));

        entries.add(new TimerEntry("NaviSceneEventListener$onVisionTrigger", 0, 1));

        entries.add(new TimerEntry("NaviSceneEventListener$onCompanionRouteUpdate", 0, 1));

        entries.add(new TimerEntry("NaviSceneEventListener$onEnlargeMapShow", 0, 1));
        entries.add(new TimerEntry("NaviSceneEventListener$onUpdateCommonEnlargedMap", 0, 1));
        entries.add(new TimerEntry("NaviSceneEventListener$onEnlargeMapHide", 0, 1));
        entries.add(new TimerEntry("NaviSceneEventListener$onGreenWaveShow", 0, 1));
        entries.add(new TimerEntry("NaviSceneEventListener$onGreenWaveHide", 0, 1));
        entries.add(new TimerEntry("NaviSceneEventListener$debugGreenWaveContent", 0, 1));
    }

    /**
     * Mutable per-key state, where lastTime is the epoch second of the last accepted event.
     */
    public class TimerEntry {
        public long lastTime;
        public int intervalSeconds;
        public String key;

        public TimerEntry(String key, int lastTime, int intervalSeconds) {
            this.key = key;
            this.lastTime = lastTime;
            this.intervalSeconds = intervalSeconds;
        }
    }
}
