/*
 * Holds process-wide map UI state in one shared instance: plain boolean flags, a mode number and
 * an atomic busy flag. The three viewport styles are not stored here; they pass straight through
 * to SettingManager. isNaviRunning and needsRefresh combine these flags with the current scene
 * from NaviSceneManager.
 */
package app.mapview;

import com.tencent.navibiz.setting.SettingManager;

import java.util.concurrent.atomic.AtomicBoolean;

import app.navi.guide.NaviSceneManager;

public class MapState {

    /**
     * Public and non-final, so getInstance returns whatever this field currently holds.
     */
    public static MapState instance = new MapState();
    public float scale = 0f;
    /**
     * 0 is the default, 1 is compact and 2 is expanded, as isCompactMode and isExpandedMode test.
     */
    public int mode = 0;
    public boolean cruiseOn;
    public boolean voiceOn;
    public boolean trafficOn;
    public boolean lockedOn = false;
    /**
     * Only this flag is atomic; the plain fields carry no cross-thread visibility guarantee.
     */
    public AtomicBoolean busy = new AtomicBoolean(false);
    public boolean overviewOn;
    public boolean tiltOn;

    public static MapState getInstance() {
        return instance;
    }

    public int getNaviStyle() {
        return SettingManager.MapDisplaySettings.getMapViewportModeInCruise();
    }

    public int getMapStyle() {
        return SettingManager.MapDisplaySettings.getMapViewportMode();
    }

    public int getCarStyle() {
        return SettingManager.MapDisplaySettings.getMapViewportModeInNavi();
    }

    public boolean isNaviRunning() {
        return NaviSceneManager.getInstance().isRouteScene()
            || MapState.getInstance().isTrafficOn()
            || NaviSceneManager.getInstance().isCommuteScene()
            || isCruiseOn();
    }

    public boolean isOverviewOn() {
        return overviewOn;
    }

    /**
     * Because && binds tighter than ||, cruising counts only when overview is off: with cruise on,
     * overview on and no route, traffic or navigation-or-commute scene, the result is false.
     */
    public boolean needsRefresh() {
        return NaviSceneManager.getInstance().isRouteScene()
            || MapState.getInstance().isTrafficOn()
            || isCruiseOn() && !isOverviewOn()
            || NaviSceneManager.getInstance().isNavigatingOrCommute();
    }

    public boolean isBusy() {
        return busy.get();
    }

    public boolean isCruiseOn() {
        return cruiseOn;
    }

    public boolean isVoiceOn() {
        return voiceOn;
    }

    public boolean isTrafficOn() {
        return trafficOn;
    }

    public boolean isLockedOn() {
        return lockedOn;
    }

    public boolean isExpandedMode() {
        return mode == 2;
    }

    public boolean isCompactMode() {
        return mode == 1;
    }

    public void resetMode() {
        this.mode = 0;
    }

    /**
     * Writes the cruise viewport mode that getNaviStyle reads; the second and third options pair
     * with getMapStyle and getCarStyle in the same way.
     */
    public void applyFirstOption(int style, boolean on) {
        SettingManager.MapDisplaySettings.setMapViewportModeInCruise(style, on);
    }

    public void applySecondOption(int style, boolean on) {
        SettingManager.MapDisplaySettings.setMapViewportMode(style, on);
    }

    public void applyThirdOption(int style, boolean on) {
        SettingManager.MapDisplaySettings.setMapViewportModeInNavi(style, on);
    }

    public void setOverviewOn(boolean overviewOn) {
        this.overviewOn = overviewOn;
    }

    public void setTiltOn(boolean tiltOn) {
        this.tiltOn = tiltOn;
    }

    public void setBusy(boolean busy) {
        this.busy.set(busy);
    }

    public void setCruiseOn(boolean cruiseOn) {
        this.cruiseOn = cruiseOn;
    }

    public void setVoiceOn(boolean voiceOn) {
        this.voiceOn = voiceOn;
    }

    public void setTrafficOn(boolean trafficOn) {
        this.trafficOn = trafficOn;
    }

    public void setLockedOn(boolean lockedOn) {
        this.lockedOn = lockedOn;
    }

    /**
     * Passing false selects compact mode 1, not the default 0; only resetMode returns to 0.
     */
    public void setExpandedMode(boolean isExpanded) {
        this.mode = isExpanded ? 2 : 1;
    }
}
