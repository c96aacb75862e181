/*
 * Holds two separate sets of on/off switches, one in CruiseConfig and one in NavigationConfig,
 * which the constructor creates once and exposes through public fields and getters. Every switch
 * starts as true, so a fresh manager has everything enabled until a caller turns items off. Each
 * flag is read by its own getter and written either singly by its setter or all at once by setAll,
 * and nearly every write is followed by a log line carrying the full toString of the changed
 * config. Nothing here acts on the flags; they are plain state for other code to read.
 */
package com.tencent.carmapmanager;

import androidx.annotation.Keep;

import com.tencent.pangu.fendaren.internal.util.MBLogUtil;

/**
 * The two configs share no fields, so changing a flag in one, such as camera, leaves the flag of
 * the same name in the other untouched.
 */
public class CarMapConnectManager {
    /**
     * Created in the constructor; being public and non-final it can also be replaced from outside,
     * and getCruiseConfig then returns whatever object is stored here.
     */
    public CruiseConfig cruiseConfig;
    /**
     * Same rules as cruiseConfig, read back by getNavigationConfig.
     */
    public NavigationConfig navigationConfig;

    @Keep
    public static class CruiseConfig {
        private boolean trafficBubbles;
        private boolean warningTips;
        private boolean trafficEvents;
        private boolean fishBoneGuidanceItems;
        private boolean specialLaneStates;
        private boolean camera;
        private boolean trafficLight;
        private boolean locatorPosition;
        private boolean highFreqLoc;

        private boolean turnWall;

        private boolean routeData;

        private boolean autoScale;

        /**
         * Turns on all twelve flags; a boolean field would otherwise start false, so dropping a
         * line here would leave that flag off in every new config.
         */
        public CruiseConfig() {
            trafficBubbles = true;
            warningTips = true;
            trafficEvents = true;
            fishBoneGuidanceItems = true;
            specialLaneStates = true;
            camera = true;
            trafficLight = true;
            locatorPosition = true;
            highFreqLoc = true;
            autoScale = true;

            turnWall = true;
            routeData = true;
        }

        /**
         * The getters only read the stored value, with no logging or other side effect.
         */
        public boolean getAutoScale() {
            return autoScale;
        }

        public boolean getCamera() {
            return camera;
        }

        public boolean getFishBoneGuidanceItems() {
            return fishBoneGuidanceItems;
        }

        public boolean getHighFreqLoc() {
            return highFreqLoc;
        }

        public boolean getLocatorPosition() {
            return locatorPosition;
        }

        public boolean getRouteData() {
            return routeData;
        }

        public boolean getSpecialLaneStates() {
            return specialLaneStates;
        }

        public boolean getTrafficBubbles() {
            return trafficBubbles;
        }

        public boolean getTrafficEvents() {
            return trafficEvents;
        }

        public boolean getTrafficLight() {
            return trafficLight;
        }

        public boolean getTurnWall() {
            return turnWall;
        }

        public boolean getWarningTips() {
            return warningTips;
        }

        /**
         * Assigns one value to all twelve flags and then logs once, rather than the twelve lines
         * that calling each setter would write. Example: setAll(false) followed by setCamera(true)
         * leaves camera as the only true flag in this config.
         */
        public void setAll(boolean config) {
            trafficBubbles = config;
            warningTips = config;
            trafficEvents = config;
            fishBoneGuidanceItems = config;
            specialLaneStates = config;
            camera = config;
            trafficLight = config;
            locatorPosition = config;
            highFreqLoc = config;
            autoScale = config;
            turnWall = config;
            routeData = config;

            // Logged after the assignments, so the printed text already shows the new values.
            MBLogUtil.i("[CarMapConnectManager][setAll] CruiseConfig = " + this);
        }

        /**
         * Stores the value without logging, unlike every other cruise setter, so this change
         * appears in the log only when a later setter or setAll prints the whole config.
         */
        public void setAutoScale(boolean autoScale) {
            this.autoScale = autoScale;
        }

        /**
         * Each remaining setter assigns its one flag and then logs the whole config under a tag
         * naming the class and method, such as [CarMapConnectManager][setCamera]. The log line
         * builds the text of all twelve flags on every call, even when the value is unchanged.
         */
        public void setCamera(boolean camera) {
            this.camera = camera;
            MBLogUtil.i("[CarMapConnectManager][setCamera] CruiseConfig = " + this);
        }

        public void setFishBoneGuidanceItems(boolean config) {
            this.fishBoneGuidanceItems = config;
            MBLogUtil.i("[CarMapConnectManager][setFishBoneGuidanceItems] CruiseConfig = " + this);
        }

        public void setHighFreqLoc(boolean config) {
            this.highFreqLoc = config;
            MBLogUtil.i("[CarMapConnectManager][setHighFreqLoc] CruiseConfig = " + this);
        }

        public void setLocatorPosition(boolean config) {
            this.locatorPosition = config;
            MBLogUtil.i("[CarMapConnectManager][setLocatorPosition] CruiseConfig = " + this);
        }

        public void setRouteData(boolean routeData) {
            this.routeData = routeData;
            MBLogUtil.i("[CarMapConnectManager][setRouteData] CruiseConfig = " + this);
        }

        public void setSpecialLaneStates(boolean config) {
            this.specialLaneStates = config;
            MBLogUtil.i("[CarMapConnectManager][setSpecialLaneStates] CruiseConfig = " + this);
        }

        public void setTrafficBubbles(boolean config) {
            this.trafficBubbles = config;
            MBLogUtil.i("[CarMapConnectManager][setTrafficBubbles] CruiseConfig = " + this);
        }

        public void setTrafficEvents(boolean config) {
            this.trafficEvents = config;
            MBLogUtil.i("[CarMapConnectManager][setTrafficEvents] CruiseConfig = " + this);
        }

        public void setTrafficLight(boolean config) {
            this.trafficLight = config;
            MBLogUtil.i("[CarMapConnectManager][setTrafficLight] CruiseConfig = " + this);
        }

        public void setTurnWall(boolean turnWall) {
            this.turnWall = turnWall;
            MBLogUtil.i("[CarMapConnectManager][setTurnWall] CruiseConfig = " + this);
        }

        public void setWarningTips(boolean config) {
            this.warningTips = config;
            MBLogUtil.i("[CarMapConnectManager][setWarningTips] CruiseConfig = " + this);
        }

        /**
         * Prints all twelve flags as name=value pairs; the setters and setAll use it for their log
         * lines, so a flag left out here would be missing from every log.
         */
        @Override
        public String toString() {
            return "CruiseConfig{" + "trafficBubbles=" + trafficBubbles + ", warningTips=" + warningTips + ", trafficEvents=" + trafficEvents + ", fishBoneGuidanceItems=" + fishBoneGuidanceItems + ", specialLaneStates=" + specialLaneStates + ", camera=" + camera + ", trafficLight=" + trafficLight + ", locatorPosition=" + locatorPosition + ", highFreqLoc=" + highFreqLoc + ", turnWall=" + turnWall + ", routeData=" + routeData + ", autoScale=" + autoScale + '}';
        }
    }

    /**
     * Returns the object held in the public field itself, so flags set on the returned config are
     * what later readers of cruiseConfig see.
     */
    public CruiseConfig getCruiseConfig() {
        return cruiseConfig;
    }

    /**
     * Like getCruiseConfig, returns the live NavigationConfig shared with the public field.
     */
    public NavigationConfig getNavigationConfig() {
        return navigationConfig;
    }

    /**
     * Eighteen switches for the navigation state; it repeats several names from CruiseConfig, such
     * as camera and trafficLight, with separate values, and adds ones found only here, such as
     * laneNavi, viaInfo and indoorLayer.
     */
    @Keep
    public static class NavigationConfig {
        private boolean trafficBubbles;
        private boolean warningTips;
        private boolean routeExplainInfo;
        private boolean commonData;
        private boolean routeCondition;
        private boolean specialLaneStates;
        private boolean camera;
        private boolean commonBubble;
        private boolean trafficLight;
        private boolean autoScale;
        private boolean locatorPosition;
        private boolean highFreqLoc;
        private boolean laneNavi;
        private boolean turnWall;
        private boolean routeData;
        private boolean viaInfo;
        private boolean naviInfoSnapshot;
        private boolean indoorLayer;

        /**
         * All eighteen flags start true; a flag added to the class would start false unless it is
         * set here, and it must also be added to setAll and toString to be covered by them.
         */
        public NavigationConfig() {
            trafficBubbles = true;
            warningTips = true;
            routeExplainInfo = true;
            commonData = true;
            routeCondition = true;
            specialLaneStates = true;
            camera = true;
            commonBubble = true;
            trafficLight = true;
            autoScale = true;
            locatorPosition = true;
            highFreqLoc = true;
            laneNavi = true;
            turnWall = true;
            routeData = true;
            viaInfo = true;
            naviInfoSnapshot = true;
            indoorLayer = true;
        }

        public boolean getAutoScale() {
            return autoScale;
        }

        public boolean getCamera() {
            return camera;
        }

        public boolean getCommonBubble() {
            return commonBubble;
        }

        public boolean getCommonData() {
            return commonData;
        }

        public boolean getHighFreqLoc() {
            return highFreqLoc;
        }

        public boolean getIndoorLayer() {
            return indoorLayer;
        }

        public boolean getLaneNavi() {
            return laneNavi;
        }

        public boolean getLocatorPosition() {
            return locatorPosition;
        }

        public boolean getNaviInfoSnapshot() {
            return naviInfoSnapshot;
        }

        public boolean getRouteCondition() {
            return routeCondition;
        }

        public boolean getRouteData() {
            return routeData;
        }

        public boolean getRouteExplainInfo() {
            return routeExplainInfo;
        }

        public boolean getSpecialLaneStates() {
            return specialLaneStates;
        }

        public boolean getTrafficBubbles() {
            return trafficBubbles;
        }

        public boolean getTrafficLight() {
            return trafficLight;
        }

        public boolean getTurnWall() {
            return turnWall;
        }

        public boolean getViaInfo() {
            return viaInfo;
        }

        public boolean getWarningTips() {
            return warningTips;
        }

        /**
         * Writes the same value to all eighteen flags and logs once afterwards. Example:
         * setAll(false), then setLaneNavi(true) and setViaInfo(true), leaves exactly two
         * navigation flags true while CruiseConfig stays as it was.
         */
        public void setAll(boolean config) {
            trafficBubbles = config;
            warningTips = config;
            routeExplainInfo = config;
            commonData = config;
            routeCondition = config;
            specialLaneStates = config;
            camera = config;
            commonBubble = config;
            trafficLight = config;
            autoScale = config;
            locatorPosition = config;
            highFreqLoc = config;
            laneNavi = config;

            turnWall = config;
            routeData = config;
            viaInfo = config;
            naviInfoSnapshot = config;
            indoorLayer = config;
            MBLogUtil.i("[CarMapConnectManager][setAll] NavigationConfig = " + this);
        }

        /**
         * Unlike CruiseConfig.setAutoScale, this one logs the full NavigationConfig after the
         * write.
         */
        public void setAutoScale(boolean autoScale) {
            this.autoScale = autoScale;
            MBLogUtil.i("[CarMapConnectManager][setAutoScale] NavigationConfig = " + this);
        }

        /**
         * From here on each setter changes one flag and then logs the whole NavigationConfig
         * tagged with its method name; a repeated call with the same value still writes a log
         * line.
         */
        public void setCamera(boolean camera) {
            this.camera = camera;
            MBLogUtil.i("[CarMapConnectManager][setCamera] NavigationConfig = " + this);
        }

        public void setCommonBubble(boolean config) {
            this.commonBubble = config;
            MBLogUtil.i("[CarMapConnectManager][setCommonBubble] NavigationConfig = " + this);
        }

        public void setCommonData(boolean config) {
            this.commonData = config;
            MBLogUtil.i("[CarMapConnectManager][setCommonData] NavigationConfig = " + this);
        }

        public void setHighFreqLoc(boolean config) {
            this.highFreqLoc = config;
            MBLogUtil.i("[CarMapConnectManager][setHighFreqLoc] NavigationConfig = " + this);
        }

        public void setIndoorLayer(boolean indoorLayer) {
            this.indoorLayer = indoorLayer;
            MBLogUtil.i("[CarMapConnectManager][setIndoorLayer] NavigationConfig = " + this);
        }

        public void setLaneNavi(boolean config) {
            this.laneNavi = config;
            MBLogUtil.i("[CarMapConnectManager][setLaneNavi] NavigationConfig = " + this);
        }

        public void setLocatorPosition(boolean config) {
            this.locatorPosition = config;
            MBLogUtil.i("[CarMapConnectManager][setLocatorPosition] NavigationConfig = " + this);
        }

        public void setNaviInfoSnapshot(boolean naviInfoSnapshot) {
            this.naviInfoSnapshot = naviInfoSnapshot;
            MBLogUtil.i("[CarMapConnectManager][setNaviInfoSnapshot] NavigationConfig = " + this);
        }

        public void setRouteCondition(boolean config) {
            this.routeCondition = config;
            MBLogUtil.i("[CarMapConnectManager][setRouteCondition] NavigationConfig = " + this);
        }

        public void setRouteData(boolean routeData) {
            this.routeData = routeData;
            MBLogUtil.i("[CarMapConnectManager][setRouteData] NavigationConfig = " + this);
        }

        public void setRouteExplainInfo(boolean config) {
            this.routeExplainInfo = config;
            MBLogUtil.i("[CarMapConnectManager][setRouteExplainInfo] NavigationConfig = " + this);
        }

        public void setSpecialLaneStates(boolean config) {
            this.specialLaneStates = config;
            MBLogUtil.i("[CarMapConnectManager][setSpecialLaneStates] NavigationConfig = " + this);
        }

        public void setTrafficBubbles(boolean config) {
            this.trafficBubbles = config;
            MBLogUtil.i("[CarMapConnectManager][setTrafficBubbles] NavigationConfig = " + this);
        }

        public void setTrafficLight(boolean config) {
            this.trafficLight = config;
            MBLogUtil.i("[CarMapConnectManager][setTrafficLight] NavigationConfig = " + this);
        }

        public void setTurnWall(boolean turnWall) {
            this.turnWall = turnWall;
            MBLogUtil.i("[CarMapConnectManager][setTurnWall] NavigationConfig = " + this);
        }

        public void setViaInfo(boolean viaInfo) {
            this.viaInfo = viaInfo;
            MBLogUtil.i("[CarMapConnectManager][setViaInfo] NavigationConfig = " + this);
        }

        public void setWarningTips(boolean config) {
            this.warningTips = config;
            MBLogUtil.i("[CarMapConnectManager][setWarningTips] NavigationConfig = " + this);
        }

        /**
         * Lists all eighteen flags in field order; this is the text every navigation log line
         * shows.
         */
        @Override
        public String toString() {
            return "NavigationConfig{" + "trafficBubbles=" + trafficBubbles + ", warningTips=" + warningTips + ", routeExplainInfo=" + routeExplainInfo + ", commonData=" + commonData + ", routeCondition=" + routeCondition + ", specialLaneStates=" + specialLaneStates + ", camera=" + camera + ", commonBubble=" + commonBubble + ", trafficLight=" + trafficLight + ", autoScale=" + autoScale + ", locatorPosition=" + locatorPosition + ", highFreqLoc=" + highFreqLoc + ", laneNavi=" + laneNavi + ", turnWall=" + turnWall + ", routeData=" + routeData + ", viaInfo=" + viaInfo + ", naviInfoSnapshot=" + naviInfoSnapshot + ", indoorLayer=" + indoorLayer + '}';
        }
    }

    /**
     * Builds both configs at once, so the getters return non-null objects unless a caller later
     * replaces the public fields.
     */
    public CarMapConnectManager() {
        cruiseConfig = new CruiseConfig();
        navigationConfig = new NavigationConfig();
    }
}
