/*
 * Handles five debug switches: each change is logged under the LocatorSizeDebugPresenter tag and
 * written to shared preferences with LocalDataStoreUtils.putSP under its own key, while each query
 * is delegated to switchSource. Writes need the stored context; reads do not touch it, and nothing
 * here ties the stored keys to what switchSource reports.
 */
package debug;

import android.content.Context;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;

import app.debug.NaviState;
import app.debug.SettingDebugModel;

public class LocatorSizeDebugPresenter implements DebugSwitchView {

    /**
     * Used only for the preference writes below.
     */
    public Context context;
    public NaviState switchSource;
    public final DebugHost host;


    public LocatorSizeDebugPresenter(Context context, DebugHost host) {
        this.context = context;
        this.host = host;
        // The field has no initializer, so this check always passes and each instance gets a new
        // SettingDebugModel.
        if (this.switchSource == null) {
            this.switchSource = new SettingDebugModel();
        }
    }

    @Override
    public void onTerrainNaviSwitchChanged(boolean isChecked) {
        TLog.d("LocatorSizeDebugPresenter", "onTerrainNaviSwitchChanged isChecked= "+isChecked);
        // Keys are key_switch_ followed by layer and screen, such as key_switch_terrain_navi here
        // and key_switch_satellite_routelist below.
        LocalDataStoreUtils.putSP(context, "key_switch_terrain_navi", isChecked);
    }

    @Override
    public void onSatelliteRouteListSwitchChanged(boolean isChecked) {
        TLog.d("LocatorSizeDebugPresenter", "onSatelliteRouteListSwitchChanged isChecked= "+isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_satellite_routelist", isChecked);
    }

    @Override
    public void onTerrainMainSwitchChanged(boolean isChecked) {
        TLog.d("LocatorSizeDebugPresenter", "onTerrainMainSwitchChanged isChecked= "+isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_terrain_main", isChecked);
    }

    @Override
    public void onTerrainRouteListSwitchChanged(boolean isChecked) {
        TLog.d("LocatorSizeDebugPresenter", "onTerrainRouteListSwitchChanged isChecked= "+isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_terrain_routelist", isChecked);
    }

    @Override
    public void onSatelliteNaviSwitchChanged(boolean isChecked) {
        TLog.d("LocatorSizeDebugPresenter", "onSatelliteNaviSwitchChanged isChecked= "+isChecked);
        LocalDataStoreUtils.putSP(context, "key_switch_satellite_navi", isChecked);
    }

    @Override
    public boolean isTerrainNaviEnabled() {
        // Reads come from the model, not from the preference the matching callback writes.
        return switchSource.isTerrainNaviOn();
    }

    @Override
    public boolean isSatelliteRouteListEnabled() {
        return switchSource.isSatelliteRouteListOn();
    }

    @Override
    public boolean isTerrainMainEnabled() {
        return switchSource.isTerrainMainOn();
    }

    @Override
    public boolean isTerrainRouteListEnabled() {
        return switchSource.isTerrainRouteListOn();
    }

    @Override
    public boolean isSatelliteNaviEnabled() {
        return switchSource.isSatelliteNaviOn();
    }
}
