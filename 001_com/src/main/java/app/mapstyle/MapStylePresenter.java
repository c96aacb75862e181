/*
 * Keeps the map style state (navi mode, day mode, traffic flag) and turns each change into calls
 * on a MapStyleView. Entering or leaving navi mode sets naviMode to 1 or 0 and restyles with a 200
 * ms transition. A day-mode change restyles and then also picks the base style. The view computes
 * the style index itself, so the presenter only supplies the state flags.
 */
package app.mapstyle;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;

/**
 * 切换地图日夜模式Presenter，负责地图日夜模式切换时产生的各种业务逻辑处理。
 */
public class MapStylePresenter implements MapStyleController {
    public MapStyleView view;
    public int naviMode;
    public boolean dayMode;
    public boolean trafficEnabled;

    public MapStylePresenter(MapStyleView view) {
        this.view = view;
        naviMode = 0;
        // The starting day mode comes from the skin update manager when the presenter is built,
        // not from a default.
        dayMode = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
    }

    @Override
    public void enterNaviMode() {
        naviMode = 1;
        refreshMapStyle(200);
    }

    @Override
    public void exitNaviMode() {
        naviMode = 0;
        refreshMapStyle(200);
    }

    @Override
    public void setDayMode(boolean isDay) {
        dayMode = isDay;
        refreshMapStyle(200);
        applyDayNightStyle();
    }

    /**
     * The base style is 0 when it is day or traffic is on, and 1 only at night with traffic off.
     */
    public final void applyDayNightStyle(){
        boolean dayOrTraffic = dayMode || trafficEnabled;
        if (dayOrTraffic) {
            view.setBaseStyle(0);
        } else {
            view.setBaseStyle(1);
        }
    }

    /**
     * Example: night with naviMode 0 asks the view for an index using dayMode false, applies it
     * without bubbles over the given duration, sets indoor style 1, and passes false to
     * setNightMode.
     */
    public final void refreshMapStyle(int duration) {
        int mapStyleIndex = view.calcMapStyleIndex(false, naviMode, trafficEnabled, false, dayMode, false, false);
        view.setMapStyle(mapStyleIndex, false, duration);

        if (dayMode) {
            view.setIndoorBuildingStyle(0);
        } else {
            view.setIndoorBuildingStyle(1);
        }
        view.setNightMode(dayMode);

        TLog.d("MapStylePresenter", "mapStyleIndex: " + mapStyleIndex
                + " ,mNaviMode: " + naviMode
                + " ,mIsDayMode: " + dayMode
                + " ,mIsTrafficEnabled: false");
    }


}
