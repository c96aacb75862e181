/*
 * Lazily created shared holder of the new-energy route calculation mode, where 1 is fully
 * automatic and 2 semi-automatic, plus a new-version flag and a switch time. Mode reads return -1
 * or false while NewEnergyManager reports no support for new-energy route calculation. The two
 * switch methods change the mode only when the new version is enabled. The flag is read from the
 * shared config at construction and written back by setNewVersionEnabled.
 */
package app.newenergy.route;

import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.config.NewSelvoFenInfo;
import com.tencent.navicommon.log.TLog;

public class RouteCalcModeManager {
    public static volatile RouteCalcModeManager instance = null;
    // 当前模式，预置的默认值为半自动(2)，全自动为1
    public volatile int routeCalcMode = 2;
    // 是否已经切到新版
    public boolean newVersionEnabled = NewEnergyManager.getInstance().getNewSelvoFenInfo().isManualSwitchRouteCalMode();
    /**
     * Starts at 0; switchToFullyAuto sets it to -1, and setSwitchTimeMillis can set it to any
     * value.
     */
    public volatile long switchTimeMillis = 0L;
    /**
     * Double-checked lazy init. The field is volatile, so a thread always reads a fully built
     * instance.
     */
    public static RouteCalcModeManager getInstance() {
        if (instance == null) {
            synchronized (RouteCalcModeManager.class) {
                if (instance == null) {
                    instance = new RouteCalcModeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so instances can also be built apart from getInstance; each logs its starting state.
     */
    public RouteCalcModeManager() {
        logState("constructor");
    }

    public int getRouteCalcMode() {
        // -1 marks missing support and lies outside both mode values.
        if (!NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
            return -1;
        }
        logState("getRouteCalcMode");
        return routeCalcMode;
    }

    public long getSwitchTimeMillis() {
        return switchTimeMillis;
    }

    public boolean isNewVersionEnabled() {
        return newVersionEnabled;
    }

    /**
     * 是否是新版模式下的全自动算路
     *
     * @return 是否是新版模式下的全自动算路
     */
    public boolean isPureNewAutomaticCalc() {
        if (!NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
            return false;
        }
        // Logged at verbose level, unlike getRouteCalcMode; the result is true only for mode 1.
        logStateVerbose("isPureNewAutomaticCalc");
        return routeCalcMode == 1;
    }

    public final void logState(String what) {
        TLog.d("NewEnergyRouteCalModelManager", what + " routeCalcMode = "
                + (newVersionEnabled ? "全新" : "旧版") + (routeCalcMode == 1 ? "全自动(1)" : "半自动(2)"));
    }

    public final void logStateVerbose(String what) {
        TLog.v("NewEnergyRouteCalModelManager", what + " routeCalcMode = "
                + (newVersionEnabled ? "全新" : "旧版") + (routeCalcMode == 1 ? "全自动(1)" : "半自动(2)"));
    }

    /**
     * Writes the flag into the shared config and pushes it through
     * updateNewSelvoFenFromRearDoor, so it outlives this instance.
     */
    public void setNewVersionEnabled(final boolean newVersionEnabled) {
        // Updating both the field and the shared config keeps isNewVersionEnabled in line with
        // what a new instance would read.
        this.newVersionEnabled = newVersionEnabled;
        final NewSelvoFenInfo newSelvoFenInfo = NewEnergyManager.getInstance().getNewSelvoFenInfo();
        newSelvoFenInfo.manualSwitchRouteCalMode = this.newVersionEnabled;
        NewEnergyManager.getInstance().updateNewSelvoFenFromRearDoor(newSelvoFenInfo);
    }

    public void setSwitchTimeMillis(final long switchTimeMillis) {
        this.switchTimeMillis = switchTimeMillis;
    }

    /**
     * 需要手动切换
     */
    public void switchToSemiAuto() {
        if (!NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
            return;
        }
        // With the new version off, the call leaves the mode unchanged.
        if (newVersionEnabled) {
            routeCalcMode = 2;
            logState("switchFromFullyToSemiAuto");
        }
    }

    /**
     * 需要手动切换
     */
    public void switchToFullyAuto() {
        if (!NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
            return;
        }
        if (newVersionEnabled) {
            routeCalcMode = 1;
            logState("switchFromSemiToFullyAuto");
            // Only the switch to fully automatic resets the switch time, to -1.
            switchTimeMillis = -1L;
        }
    }
}
