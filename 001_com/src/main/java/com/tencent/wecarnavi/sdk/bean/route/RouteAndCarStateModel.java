/*
 * Request data for planning a route with vehicle state: destination, optional via points,
 * avoid-restriction flag, map direction mode, broadcast mode, strategy, action type and car plate.
 * Three settings default from SdkConfig enum values and two from the constructor, so an instance
 * built with no setters already holds a full set of defaults.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.SdkConfig;

import java.util.List;

public class RouteAndCarStateModel {

    private int actionType;
    private ProtocolPoi endProtocolPoi;
    private List<ProtocolPoi> midProtocolPois;
    /**
     * Stores the int value of each enum constant, not the constant, so the setters accept any int.
     */
    private int avoidRestriction = SdkConfig.ConfigAvoidRestriction.AVOID_RESTRICTIONS_OFF.value;
    private int configMapDirectionMode = SdkConfig.ConfigMapDirectionMode.MODE_3D_HEADING_UP.value;
    private int naviBroadcastMode = SdkConfig.NaviBroadcastMode.DETAIL.value;
    private int strategy;
    private String carPlate;

    /**
     * Sets strategy 2 and actionType 1; the field initializers with the SdkConfig defaults have
     * already run before this body.
     */
    public RouteAndCarStateModel() {
        strategy = 2;
        actionType = 1;
    }

    /**
     * Calls this() first so the defaults above apply, then sets only the destination;
     * midProtocolPois and carPlate stay null.
     */
    public RouteAndCarStateModel(ProtocolPoi endProtocolPoi) {
        this();
        this.endProtocolPoi = endProtocolPoi;
    }

    public int getActionType() {
        return actionType;
    }

    public int getAvoidRestriction() {
        return avoidRestriction;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public int getConfigMapDirectionMode() {
        return configMapDirectionMode;
    }

    public ProtocolPoi getEndProtocolPoi() {
        return endProtocolPoi;
    }

    public List<ProtocolPoi> getMidProtocolPois() {
        return midProtocolPois;
    }

    public int getNaviBroadcastMode() {
        return naviBroadcastMode;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAvoidRestriction(int avoidRestriction) {
        this.avoidRestriction = avoidRestriction;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public void setConfigMapDirectionMode(int configMapDirectionMode) {
        this.configMapDirectionMode = configMapDirectionMode;
    }
    public void setEndProtocolPoi(ProtocolPoi endProtocolPoi) {
        this.endProtocolPoi = endProtocolPoi;
    }
    public void setMidProtocolPois(List<ProtocolPoi> midProtocolPois) {
        this.midProtocolPois = midProtocolPois;
    }

    public void setNaviBroadcastMode(int naviBroadcastMode) {
        this.naviBroadcastMode = naviBroadcastMode;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

}
