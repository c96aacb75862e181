/*
 * Contract for five debug switches, terrain and satellite across navigation, route list and main:
 * each has a change callback taking the new state and a query for its current state.
 */
package debug;

public interface DebugSwitchView {
    void onTerrainNaviSwitchChanged(boolean isChecked);

    void onSatelliteRouteListSwitchChanged(boolean isChecked);

    void onTerrainMainSwitchChanged(boolean isChecked);

    void onTerrainRouteListSwitchChanged(boolean isChecked);

    void onSatelliteNaviSwitchChanged(boolean isChecked);

    boolean isTerrainNaviEnabled();

    boolean isSatelliteRouteListEnabled();

    boolean isTerrainMainEnabled();

    boolean isTerrainRouteListEnabled();

    boolean isSatelliteNaviEnabled();
}
