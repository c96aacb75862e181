/*
 * Holds every input for one route-planning request as a mutable bean. A caller creates it with the
 * constructor's defaults, fills it through setters and passes it to RouteService.routeCalculation;
 * RouteUpdateParam extends it for updates. Start, destination and via points are RouteNode
 * objects, while on/off options sit in an int-keyed map read back through getPreference. The only
 * setter that checks its input is setUgsTtsMode. Two text forms come out of it: toPaopJson writes
 * a small subset of fields, adding the vehicle ones only for electric requests, and toString
 * prints most fields for logging.
 */
package com.tencent.pangu.routebiz;

import com.tencent.pangu.mapbase.ElectricVehicleParam;
import com.tencent.pangu.mapbase.MotoParam;
import com.tencent.pangu.mapbase.common.FavoriteRoute;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.pangu.mapbase.heterologousmatch.MMParam;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RouteCalculationParam {
    private RouteNode start;
    private RouteNode destination;
    private ArrayList<RouteNode> viaList;
    /**
     * On/off options keyed by int, written by setPreference and read by getPreference; there is no
     * getter for the whole map, so toString is the only place all entries appear.
     */
    private HashMap<Integer, Boolean> preferences;
    private String carNumber;
    private int roadHintType;
    private int routeReasonType;
    private float carAngle;
    private float carLocationPrecision;
    private float carSpeedMps;
    private boolean isElectric;
    private boolean enableLinkInfo;
    private boolean enableNOAInfo;
    private boolean enableAdCockpitControl;
    /**
     * Null until setSessionInfo is called; this class only hands it out through its getter and
     * toString.
     */
    private RouteSessionInfo sessionInfo;
    private int asyncGuidanceSupport;
    //电车相关参数
    private ElectricVehicleParam evParam;
    private int routeType;
    private int ugsTtsMode;
    private HDConfigInfo hdConfigInfo;
    private int needUnknownTraffic;
    private int needDeepGreenTraffic;
    private MobileZenmeVioInfo mobileZenmeVioInfo;
    private String dataSource;
    private int chargeOption;
    private int currency;
    private int passSortMode;
    private MMParam mMParam;
    private FavoriteRoute favoriteRoute;
    private int voicePackId;
    private int navTtsMode;
    /**
     * Starts at 2 and is left out of both toString and toPaopJson.
     */
    private int routePlanQuantityType;
    private MotoParam motoParam;
    private AiTransInfo aiTransInfo;
    private int isAiSearchReq;
    private List<CydeTec> passCertificates;
    private AiRouterRequest aiChangeRoute;
    private int chargePreference;
    private String navMode;

    /**
     * The voice-pack and TTS accessors use a capitalised Get/Set prefix, unlike every other
     * accessor here, so a search for getVoicePackId finds nothing.
     */
    public int GetNavTtsMode() {
        return navTtsMode;
    }

    public int GetVoicePackId() {
        return voicePackId;
    }

    public void SetNavTtsMode(int navTtsMode) {
        this.navTtsMode = navTtsMode;
    }

    public void SetVoicePackId(int voicePackId) {
        this.voicePackId = voicePackId;
    }

    /**
     * Besides the zeros, it sets ugsTtsMode 1, routePlanQuantityType 2, voicePackId -1, navMode
     * "nav", dataSource and the empty preference map. Every field it leaves untouched keeps its
     * Java default, so start, destination, viaList, passCertificates and the other object fields
     * are null and the booleans are false.
     */
    public RouteCalculationParam()
    {
        preferences = new HashMap<>();
        routeType = 0;
        ugsTtsMode = 1;
        routePlanQuantityType = 2;
        needUnknownTraffic = 0;
        needDeepGreenTraffic = 0;
        // Taken from the PRIVATE_DATA constant of the mapbase Constants; toPaopJson emits this
        // value only when isElectric is true.
        dataSource = com.tencent.pangu.mapbase.common.Constants.DataSource.PRIVATE_DATA.getDataSource();
        chargeOption = 0;
        currency = 0;
        passSortMode = 0;
        voicePackId = -1;
        navTtsMode = 0;
        isAiSearchReq = 0;

        chargePreference = 0;
        navMode = "nav";
    }

    public AiTransInfo getAITransInfo() {
        return aiTransInfo;
    }
    public AiRouterRequest getAiChangeRoute() {
        return aiChangeRoute;
    }

    public int getAsyncGuidanceSupport() {
        return asyncGuidanceSupport;
    }

    public float getCarAngle() {
        return carAngle;
    }

    public float getCarLocationPrecision() {
        return carLocationPrecision;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public float getCarSpeedMps() {
        return carSpeedMps;
    }

    public int getChargeOption() {
        return chargeOption;
    }

    public int getChargePreference() {
        return chargePreference;
    }

    public int getCurrency() {
        return currency;
    }

    public String getDataSource() {
        return dataSource;
    }

    public RouteNode getDestination() {
        return destination;
    }

    public ElectricVehicleParam getEVParam() {
        return evParam;
    }

    public FavoriteRoute getFavoriteRoute() {
        return favoriteRoute;
    }

    public HDConfigInfo getHdConfigInfo() {
        return hdConfigInfo;
    }

    public int getIsAiSearchReq() {
        return isAiSearchReq;
    }

    /**
     * Returns the field written by setMMParam; the two accessors use different names for one
     * value.
     */
    public MMParam getMMRequest() {
        return mMParam;
    }

    public MobileZenmeVioInfo getMobileZenmeVioInfo() {
        return mobileZenmeVioInfo;
    }

    public MotoParam getMotoParam() {
        return motoParam;
    }

    public String getNavMode() {
        return navMode;
    }

    public int getNeedUnknownTraffic() {
        return needUnknownTraffic;
    }

    public List<CydeTec> getPassCertificates() {
        return passCertificates;
    }

    public int getPassSortMode() {
        return passSortMode;
    }

    /**
     * Unboxes the stored Boolean and returns false for a key that was never set, so an unset
     * option and one set to false cannot be told apart. Example: after setPreference(3, true),
     * getPreference(3) is true and getPreference(4) is false.
     */
    public boolean getPreference(int key)
    {
        Boolean aBoolean = preferences.get(key);
        if (aBoolean != null) {
            return aBoolean;
        }
        return false;
    }

    public int getRoadHintType() {
        return roadHintType;
    }

    public int getRoutePlanQuantityType() {
        return routePlanQuantityType;
    }

    public int getRouteReasonType() {
        return routeReasonType;
    }

    public int getRouteType() {
        return routeType;
    }

    public RouteSessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public RouteNode getStart() {
        return start;
    }

    public int getUgsTtsMode() {
        return ugsTtsMode;
    }

    /**
     * Returns the caller's list reference, or null if setViaList was never called, since the
     * constructor creates no list.
     */
    public ArrayList<RouteNode> getViaList() {
        return viaList;
    }

    public int getneedDeepGreenTraffic() {
        return needDeepGreenTraffic;
    }

    public boolean isElectric() {
        return isElectric;
    }

    public boolean isEnableAdCockpitControl() {
        return enableAdCockpitControl;
    }

    public boolean isEnableLinkInfo() {
        return enableLinkInfo;
    }

    public boolean isEnableNOAInfo() {
        return enableNOAInfo;
    }

    public void setAITransInfo(AiTransInfo transInfo) {
        aiTransInfo = transInfo;
    }

    public void setAiChangeRoute(AiRouterRequest aiChangeRoute) {
        this.aiChangeRoute = aiChangeRoute;
    }

    public void setAsyncGuidanceSupport(int asyncGuidanceSupport) {
        this.asyncGuidanceSupport = asyncGuidanceSupport;
    }

    public void setCarAngle(float carAngle) {
        this.carAngle = carAngle;
    }

    public void setCarLocationPrecision(float carLocationPrecision) {
        this.carLocationPrecision = carLocationPrecision;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarSpeedMps(float carSpeedMps) {
        this.carSpeedMps = carSpeedMps;
    }

    public void setChargeOption(int chargeOption) {
        this.chargeOption = chargeOption;
    }

    public void setChargePreference(int chargePreference) {
        this.chargePreference = chargePreference;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setDestination(RouteNode destination) {
        this.destination = destination;
    }

    /**
     * This flag decides whether toPaopJson adds routeType, dataSource and evParam.
     */
    public void setElectric(boolean electric) {
        isElectric = electric;
    }

    public void setEnableAdCockpitControl(boolean enableAdCockpitControl) {
        this.enableAdCockpitControl = enableAdCockpitControl;
    }

    public void setEnableLinkInfo(boolean enableLinkInfo) {
        this.enableLinkInfo = enableLinkInfo;
    }

    public void setEnableNOAInfo(boolean enableNOAInfo) {
        this.enableNOAInfo = enableNOAInfo;
    }

    public void setEvParam(ElectricVehicleParam evParam) {
        this.evParam = evParam;
    }

    public void setFavoriteRoute(FavoriteRoute favoriteRoute) {
        this.favoriteRoute = favoriteRoute;
    }

    public void setHdConfigInfo(HDConfigInfo hdConfigInfo) {
        this.hdConfigInfo = hdConfigInfo;
    }

    public void setIsAiSearchReq(int isAiSearchReq) {
        this.isAiSearchReq = isAiSearchReq;
    }

    public void setMMParam(MMParam mMParam) {
        this.mMParam = mMParam;
    }

    public void setMobileZenmeVioInfo(MobileZenmeVioInfo mobileZenmeVioInfo) {
        this.mobileZenmeVioInfo = mobileZenmeVioInfo;
    }

    public void setMotoParam(MotoParam motoParam) {
        this.motoParam = motoParam;
    }

    /**
     * Replaces the constructor default "nav"; any string, including null, is stored as given.
     */
    public void setNavMode(String navPsd) {
        navMode = navPsd;
    }

    public void setNeedDeepGreenTraffic(int needDeepGreenTraffic) {
        this.needDeepGreenTraffic = needDeepGreenTraffic;
    }

    public void setNeedUnknownTraffic(int needUnknownTraffic) {
        this.needUnknownTraffic = needUnknownTraffic;
    }

    /**
     * Stores the list reference, not a copy, so later changes by the caller show up in
     * getPassCertificates and toString.
     */
    public void setPassCertificates(List<CydeTec> passCertificates) {
        this.passCertificates = passCertificates;
    }

    public void setPassSortMode(int passSortMode) {
        this.passSortMode = passSortMode;
    }

    /**
     * A repeated key overwrites the earlier value, and entries are never removed, so a key cannot
     * return to the unset state; setting it to false reads the same.
     */
    public void setPreference(int key, boolean value)
    {
        preferences.put(key, value);
    }

    public void setRoadHintType(int roadHintType) {
        this.roadHintType = roadHintType;
    }

    public void setRoutePlanQuantityType(int routePlanQuantityType) {
        this.routePlanQuantityType = routePlanQuantityType;
    }

    public void setRouteReasonType(int routeReasonType) {
        this.routeReasonType = routeReasonType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public void setSessionInfo(RouteSessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public void setStart(RouteNode start) {
        this.start = start;
    }

    /**
     * Example: 2 or -1 stores 1, while 0 stores 0; the fallback equals the constructor default.
     */
    public void setUgsTtsMode(int ugsTtsMode) {
        // values outside 0..1 fall back to 1
        if(ugsTtsMode < 0 || ugsTtsMode > 1) {
            this.ugsTtsMode = 1;
        } else {
            this.ugsTtsMode = ugsTtsMode;
        }
    }

    /**
     * Keeps the caller's list itself, so adding or removing via points afterwards changes this
     * request.
     */
    public void setViaList(ArrayList<RouteNode> viaList) {
        this.viaList = viaList;
    }

    /**
     * Builds the JSON form from the nested toPaopJson of start and destination plus carNumber,
     * enableLinkInfo, isElectric and aiTransInfo, adding routeType, dataSource and evParam only
     * for electric requests.
     */
    public JSONObject toPaopJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null start or destination throws here. The catch below absorbs it, so the method
            // returns the keys put before the failure, which is an empty object when start is
            // null.
            jsonObject.put("start", start.toPaopJson());
            jsonObject.put("destination", destination.toPaopJson());
            // org.json removes a key whose value is null, so an unset carNumber yields no
            // carNumber key rather than a JSON null.
            jsonObject.put("carNumber", carNumber);
            jsonObject.put("enableLinkInfo", enableLinkInfo);
            jsonObject.put("isElectric", isElectric);
            // Example: with isElectric false and routeType set to 1, the output still has no
            // routeType key.
            if (isElectric) {
                jsonObject.put("routeType", routeType);
                jsonObject.put("dataSource", dataSource);
                // evParam may be null even for electric requests; then only routeType and
                // dataSource are added.
                if (evParam != null) {
                    jsonObject.put("evParam", evParam.toPaopJson());
                }
            }
            // aiTransInfo is put as the object itself, not through a toPaopJson conversion like
            // start, and a null value leaves the key out.
            jsonObject.put("aiTransInfo", aiTransInfo);
        }
        catch (Exception e) {

        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and null ones as the text null. mMParam
        // contributes only its isEnabled field, and enableAdCockpitControl, routePlanQuantityType
        // and chargePreference are not printed.
        return "RouteCalculationParam{" +
                "start=" + start +
                ", destination=" + destination +
                ", viaList=" + viaList +
                ", preferences=" + preferences +
                ", carNumber='" + carNumber + '\'' +
                ", roadHintType=" + roadHintType +
                ", routeReasonType=" + routeReasonType +
                ", carAngle=" + carAngle +
                ", carLocationPrecision=" + carLocationPrecision +
                ", carSpeedMps=" + carSpeedMps +
                ", isElectric=" + isElectric +
                ", enableLinkInfo=" + enableLinkInfo +
                ", enableNOAInfo=" + enableNOAInfo +
                ", sessionInfo=" + sessionInfo +
                ", asyncGuidanceSupport=" + asyncGuidanceSupport +
                ", evParam=" + evParam +
                ", routeType=" + routeType +
                ", ugsTtsMode=" + ugsTtsMode +
                ", hdConfigInfo=" + (hdConfigInfo != null ? hdConfigInfo.toString() : "null") +
                ", needUnknownTraffic=" + needUnknownTraffic +
                ", needDeepGreenTraffic=" + needDeepGreenTraffic +
                ", mobileZenmeVioInfo=" + (mobileZenmeVioInfo != null ? mobileZenmeVioInfo.toString() : "null") +
                ", dataSource=" + dataSource +
                ", chargeOption=" + chargeOption +
                ", currency=" + currency +
                ", passSortMode=" + passSortMode +
                ", mMRequest=" + (mMParam != null ? mMParam.isEnabled : null) +
                ", favoriteRoute=" + (favoriteRoute != null ? favoriteRoute.toString() : null) +
                ", voicePackId=" + voicePackId +
                ", navTtsMode=" + navTtsMode +
                ", motoParam=" + (motoParam != null ? motoParam.toString() : "null") +
                ", aiTransInfo=" + aiTransInfo +
                ", isAiSearchReq=" + isAiSearchReq +
                ", passCertificates=" + passCertificates +
                ", navMode=" + navMode +
                ", aiChangeRoute=" + aiChangeRoute +
                '}';
    }

}
