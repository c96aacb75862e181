/*
 * Gives access to map utilities: projection, scale translation, file cache lifetimes and
 * background map tasks, each guarded by a check for a null map. The getters return null and the
 * two calls return false when there is no map, so false can mean either a missing map or a refusal
 * by the map itself.
 */
package app.carmap;

import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.listeners.callbacks.ITaskCallback;
import com.tencent.mapsdk2.api.utils.Projection;
import com.tencent.mapsdk2.api.utils.ScaleTranslator;
import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

public class CarMapViewToolManager extends MapManagerBase {
    public CarMapViewToolManager(TencentMap map) {
        super(map);
    }

    public final boolean isMapNull() {
        return map == null;
    }

    public Projection getProjection() {
        MBLogUtil.i("[CarMapViewToolManager][MapView-getProjection]");
        if (isMapNull()) {
            return null;
        }
        return map.getProjection();
    }

    public ScaleTranslator getScaleTranslator() {
        MBLogUtil.i("[CarMapViewToolManager][MapView-getScaleTranslator]");
        if (isMapNull()) {
            return null;
        }
        return map.getScaleTranslator();
    }

    /**
     * Logs both day counts before the null check, then returns the map's own result. It returns
     * false without touching the map when the map is null.
     */
    public boolean setFileCacheDays(int v_strategy_day, int v_drag_day) {
        MBLogUtil.i("[CarMapViewToolManager][MapView-setFileCacheDays]，"
                + " strategyDays : " + v_strategy_day + ", togetherDays : " + v_drag_day);
        if (isMapNull()) {
            return false;
        }
        return map.setFileCacheDays(v_strategy_day, v_drag_day);
    }

    /**
     * Logs only after the null check, so a call dropped for lack of a map leaves no log line and
     * the callback is never passed on.
     */
    public boolean startMapTask(int taskType, ITaskCallback callback) {
        if (isMapNull()) {
            return false;
        }
        MBLogUtil.i("[CarMapViewToolManager][MapView-startMapTask]" + " type: " + taskType);
        return map.startMapTask(taskType, callback);
    }
}
