/*
 * Bridges navigation data into the AR engine through four groups of members. It holds a singleton
 * created by init and a static setter for the NavigationSourceInterface provider. Its static*
 * methods mirror that interface's calls, and its native* methods push GPS, route, intersection,
 * lane and traffic data. Every body is empty or returns a fixed value such as null or false, so no
 * provider is kept and nothing is passed on.
 */
package com.tencent.taes.ar.server.navidata;

import android.content.Context;

import com.tencent.taes.ar.server.navidata.bean.Link;

import java.util.List;

public class ARNaviDataEngine {

    private static ARNaviDataEngine instance;

    private ARNaviDataEngine() {

    }

    /**
     * Unlike ARFusionEngine.init, a null context is accepted, and the context is never kept.
     * Double-checked locking under the class monitor keeps concurrent first calls to one instance.
     */
    public static ARNaviDataEngine init(Context context) {
        if (instance == null) {
            synchronized (ARNaviDataEngine.class) {
                if (instance == null) {
                    instance = new ARNaviDataEngine();
                }
            }
        }

        return instance;
    }

    public static ARNaviDataEngine getInstance() {
        return instance;
    }


    /**
     * Does not retain the provider, so staticStart and the other static* calls never reach it.
     */
    public static void setNavigationSourceInterface(NavigationSourceInterface arNaviSDKInterface) {
        //pass
    }

    public static void staticStart() {
        //pass
    }

    public static void staticStop() {
        //pass

    }

    public static void staticUpdateLineAndPassNodes() {
        //pass
    }

    public static void staticUpdateIntersectionInfo() {
        //pass
    }

    public static void staticUpdateRoadCondInfo() {
        //pass
    }

    /**
     * Returns null whatever provider was set, so callers must handle null before comparing route
     * IDs.
     */
    public static String staticGetCurrentRouteId() {
        //pass
        return null;
    }

    /**
     * Returns false and leaves guideID untouched for any routeIndex. It takes an int array, where
     * the interface uses a List<Integer>.
     */
    public static boolean staticGetGuideTipsOnRoute(int guideID[], int routeIndex) {
        //pass
        return false;
    }

    public static void nativeUpdatePosByGps(double latitude, double longitude, double altitude, int vel, float bearVelStrategy, float bearing) {
        //pass
    }

    public static void nativeUpdateLineByGps(double linkLatLng[]) {
        //pass
    }

    /**
     * Takes nine arrays, j1 to j9, and ignores all of them.
     */
    public static void nativeUpdateIntersectionInfo(int[] j1, int[] j2, double[] j3, double[] j4, int[] j5, int[] j6, int[] j7, int[] j8, String[] j9) {
        //pass

    }

    /**
     * Accepts four arrays and ignores them, and it does not check that their lengths match.
     */
    public static void nativeUpdateRoadSideCameras(int[] flagArray, int[] intersectionIDs, double[] latitudes, double[] longitudes) {
        //pass

    }

    public static void nativeUpdateTtsInfo(int TtsID, int distance, int ttsFlag) {
        //pass
    }

    /**
     * 更新车道线信息
     *
     * @note 此接口将导航的车道线信息直接给ARCore
     * @param laneLineInfo - 车道线的json信息
     * <p/>
     * json字符串拼接格式如下：
     * ["type":"1",
     * "LaneForSave":
     * {
     * "bRGHostLoad":false,
     * "chGuideSign":8,
     * "chHead":1,
     * "chMaxNum":6,
     * "chSeting":0,
     * "chSplit":63,
     * "backLaneInfo":
     * [
     * {"chNumRan":1,
     * "laneSign":510,
     * "localType":32,
     * "bStraightLimit":false,
     * "bSuccBoardTag":false,
     * "bSuccBoard":false
     * },
     * {"chNumRan":1,
     * "laneSign":510,
     * "localType":32,
     * "bStraightLimit":false,
     * "bSuccBoardTag":false,
     * "bSuccBoard":false
     * }
     * ],
     * "intersections":
     * [
     * {"chNumRan":1,
     * "chForkIndicate":8,
     * "nChForkLength":205,
     * "enLocalType":18,
     * "nDisNextForkPoint":142,
     * "nChForkTip":0,
     * "chGuideSign":0,
     * "achStreetName","abc.xxx0"
     * }
     * ]
     * }
     * ]
     */
    public static void nativeUpdateLaneLineInfo(String laneLineInfo) {
        //pass

    }

    public static void nativeUpdateTurnInfo(int turnType, int progressOnRoad, int forkType, int camKm) {
        //pass
    }

    /**
     * Takes seven arrays and stores nothing; the trailing return has no effect.
     */
    public static void nativeUpdateSlowCondInfo(int[] slowCond, int[] slowDis, int[] slowDisLen, double[] slowPlat, double[] slowPlng, double[] slowSplat, double[] slowSplng) {
        //pass
        return;
    }

    public static void nativeUpdateHighWayInfo(String mainRoadName, int isInHighway,
                                               int leftRight,
                                               String nextRoadName,
                                               int nextLaneCount,
                                               int preLaneCount,
                                               int nextLen,
                                               double nodePlat,
                                               double nodePlng) {
        //pass
        return;
    }
    
    public static void nativeUpdateRemainDistanceInfo(int distance){
        //pass
    }

    public static void nativeUpdateCurrentRouteId(String routeId) {
        //pass

    }

    /**
     * Ignores routeId and all four arrays, so no guide tips are kept for a later
     * staticGetGuideTipsOnRoute call.
     */
    public static void nativeUpdateGuideTipsOnRoute(String routeId, int guideID[], int calcDis[], int nameLen[], int chars[]) {
        //pass
    }

    /**
     * Ignores the pass-node arrays; nodeCount is an array, not a single count.
     */
    public static void nativeUpdatePassNodes(double ltLgArray[], double lgArray[], String nodeNames[], String extInfo[], int nodeCount[]) {
        //pass
        return;
    }

    /**
     * Returns null rather than an empty list for any rectangle, so callers must null-check before
     * iterating.
     */
    public static List<Link> staticGetLinksInRect(double left, double top, double right, double bootom, boolean supplementLink) {
        //pass
        return null;

    }
}
