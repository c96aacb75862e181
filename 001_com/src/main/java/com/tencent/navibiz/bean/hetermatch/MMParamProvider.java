/*
 * Reads a recorded route from a JSON file and turns it into the map-matching input of a route
 * calculation: one NaviPath with its coordinates, links and via indices, plus start, destination
 * and via nodes. isMMRouteOpen must run first, because it is the only place that sets the shared
 * static file path, and it does so only when the config switch is on. getReCalcMMRouteParam and
 * prepareMMParam then pick one of five parsers by a substring of that path. Each parser fills the
 * given RouteCalculationParam in place, and its errors are logged but never thrown.
 */
package com.tencent.navibiz.bean.hetermatch;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.tencent.navibiz.bean.config.HeterMatchConfigInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.heterologousmatch.MMParam;
import com.tencent.pangu.mapbase.heterologousmatch.NaviPath;
import com.tencent.pangu.mapbase.heterologousmatch.OriginalLink;
import com.tencent.pangu.routebiz.MMRouteCalcParam;
import com.tencent.pangu.routebiz.RouteCalculationParam;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members, so every caller shares the one file path and the same parser choice.
 */
public class MMParamProvider {
    private static final String TAG = "MMParamProvider";

    /**
     * The prefixes are matched with contains, not startsWith, so they may appear anywhere in the
     * path, including directory names.
     */
    private static final String VER2_MENGBO_PREFIX = "ver2_mengbo_";
    private static final String VER2_ZEEK_PREFIX = "ver2_zeek_";
    private static final String VER2_WUTONG_PREFIX = "ver2_wutong_";
    private static final String VER3_WUTONG_PREFIX = "ver3_wutong_";

    /**
     * Used only by parseZeekerVer1, whose file format has no field for the maximum route length.
     */
    private static final int MAX_ROUTE_LENGTH = 0; // 直接设置0
    /**
     * Starts empty, which makes both entry points do nothing until isMMRouteOpen has seen the
     * switch turned on. A later call with the switch off does not clear it, so the last path that
     * was read stays in use.
     */
    private static String mFilePath = "";

    // 获取经过兼容处理后的MMRouteCalcParam
    public static MMRouteCalcParam getReCalcMMRouteParam() {
        // Parses the file into a fresh scratch RouteCalculationParam, then copies its start,
        // destination, via list and MM value into a new MMRouteCalcParam. A parse that fails part
        // way still returns a non-null object, holding whatever the scratch param had at that
        // point.
        TLog.i(TAG, "getReCalcMMRouteParam, filePath = " + mFilePath);
        // Null is returned only when no file path has been recorded.
        if (TextUtils.isEmpty(mFilePath)) {
            return null;
        }
        MMRouteCalcParam mmRouteCalcParam = new MMRouteCalcParam();
        RouteCalculationParam param = new RouteCalculationParam();
        // The order of the checks decides the format when a path holds more than one prefix:
        // ver2_zeek_ first, then ver2_mengbo_, ver3_wutong_, ver2_wutong_. This chain is repeated
        // in prepareMMParam, and the two must stay in step.
        if (mFilePath.contains(VER2_ZEEK_PREFIX)) {
            parseZeekerVer2(mFilePath, param);
        } else if (mFilePath.contains(VER2_MENGBO_PREFIX)) {
            parseMengboVer2(mFilePath, param);
        } else if (mFilePath.contains(VER3_WUTONG_PREFIX)) {
            parseWutongVer3(mFilePath, param);
        } else if (mFilePath.contains(VER2_WUTONG_PREFIX)) {
            parseWutongVer2(mFilePath, param);
        } else {
            // Any path without a known prefix is read as the version 1 format.
            parseZeekerVer1(mFilePath, param);
        }
        // Fields that the parser never set are copied as whatever a new RouteCalculationParam
        // holds by default.
        mmRouteCalcParam.setStart(param.getStart());
        mmRouteCalcParam.setDestination(param.getDestination());
        mmRouteCalcParam.setViaList(param.getViaList());
        mmRouteCalcParam.setMMParam(param.getMMRequest());
        return mmRouteCalcParam;
    }

    // 设置前置参数进行算路
    public static void prepareMMParam(RouteCalculationParam param) {
        // Writes into the caller's own param, so values already in it survive for every field the
        // file does not provide.
        TLog.i(TAG, "prepareMMParam, filePath = " + mFilePath);
        // With no path recorded the caller's param is left exactly as it came in.
        if (TextUtils.isEmpty(mFilePath)) {
            return;
        }
        // Same dispatch as getReCalcMMRouteParam; keep both chains identical when adding a format.
        if (mFilePath.contains(VER2_ZEEK_PREFIX)) {
            parseZeekerVer2(mFilePath, param);
        } else if (mFilePath.contains(VER2_MENGBO_PREFIX)) {
            parseMengboVer2(mFilePath, param);
        } else if (mFilePath.contains(VER3_WUTONG_PREFIX)) {
            parseWutongVer3(mFilePath, param);
        } else if (mFilePath.contains(VER2_WUTONG_PREFIX)) {
            parseWutongVer2(mFilePath, param);
        } else {
            parseZeekerVer1(mFilePath, param);
        }
    }

    /**
     * Returns false when the adapter service or the config object is missing. When the switch is
     * on, it also records the config's file path as a side effect, which the two entry points rely
     * on.
     */
    public static boolean isMMRouteOpen() {
        INaviAdapterService adapterService = ServiceManager.getInstance().getAdapterService();
        if (adapterService == null) {
            TLog.i(TAG, "isMMRouteOpen, adapterService null");
            return false;
        }
        // The config is looked up under the fixed key heter_match_status_config and mapped into
        // HeterMatchConfigInfo.
        HeterMatchConfigInfo heterMatchConfigInfo = adapterService.getConfigManager().getConfigInfo("heter_match_status_config", HeterMatchConfigInfo.class);
        if (heterMatchConfigInfo == null) {
            TLog.i(TAG, "isMMRouteOpen, heterMatchConfigInfo null");
            return false;
        }
        TLog.i(TAG, "isMMRouteOpen, isOpen = " + heterMatchConfigInfo.getHeterMatchSwitchStatus());
        boolean isOpen = heterMatchConfigInfo.getHeterMatchSwitchStatus();
        // The path is taken only while the switch is on. A null path from the config would later
        // count as empty in TextUtils.isEmpty.
        if (isOpen) {
            TLog.i(TAG, "isMMRouteOpen, filePath = " + heterMatchConfigInfo.getFilePath());
           mFilePath = heterMatchConfigInfo.getFilePath();
        }
        return isOpen;
    }

    /**
     * Reads the ver2_mengbo_ format. The path, its coordinates, links and via indices come from
     * the file's MM section, and start and destination are built from the first and last
     * coordinates.
     */
    private static void parseMengboVer2(String filePath, RouteCalculationParam param) {
        Gson gson = new Gson();
        PathDataMengbo pathData = new PathDataMengbo();
        FileReader reader = null;

        try {
            reader = new FileReader(filePath);
            // The FileReader is opened inside the try, so a missing file lands in the generic
            // catch and param is left unchanged.
            pathData = gson.fromJson(reader, PathDataMengbo.class);
            PathDataMengbo.MMParam mMParam = pathData.getmMParam();
            // A file with an empty path list leaves param untouched. The finally block still
            // closes the reader on this early return.
            if (mMParam.getPaths().isEmpty()) {
                TLog.i(TAG, "parseMengboVer2, empty path");
                return;
            }
            MMParam mmParam = new MMParam();
            mmParam.isEnabled = true;
            // Unlike parseZeekerVer1, this format supplies its own maximum route length.
            mmParam.maxRouteLength = mMParam.getMaxRouteLength();
            // Only the first path in the list is used; any further paths in the file are ignored.
            PathDataMengbo.Path path = mMParam.getPaths().get(0);
            NaviPath naviPath = new NaviPath();
            // String.valueOf turns the id into the string form that NaviPath.pathId holds.
            naviPath.pathId = String.valueOf(path.getPathId());
            naviPath.length = path.getLength();
            for (int i = 0; i < path.getCoors().size(); i++) {
                // GeoCoordinate takes longitude first, then latitude; the values are used as
                // stored in the file, with no scaling.
                naviPath.coors.add(new GeoCoordinate(path.getCoors().get(i).getLng(), path.getCoors().get(i).getLat()));
            }
            // Copies every link attribute one to one into the OriginalLink the matcher expects.
            for (int i = 0; i < path.getLinks().size(); i++) {
                OriginalLink link = new OriginalLink();
                link.assistAction = path.getLinks().get(i).getAssistAction();
                link.coorIdx = path.getLinks().get(i).getCoorIdx();
                link.coorNum = path.getLinks().get(i).getCoorNum();
                link.hasMultiOut = path.getLinks().get(i).getHasMultiOut();
                link.hasParallelLink = path.getLinks().get(i).getHasParallelLink();
                link.hasTrafficLight = path.getLinks().get(i).getHasTrafficLight();
                link.isAtService = path.getLinks().get(i).getIsAtService();
                link.isBothDirection = path.getLinks().get(i).isBothDirection();
                link.isEmergencyLane = path.getLinks().get(i).isEmergencyLane();
                link.isInnerRoad = path.getLinks().get(i).getIsInnerRoad();
                link.isOverHead = path.getLinks().get(i).getIsOverHead();
                link.isParkingRoad = path.getLinks().get(i).getIsParkingRoad();
                link.isToll = path.getLinks().get(i).getIsToll();
                link.laneNum = path.getLinks().get(i).getLaneNum();
                link.length = path.getLinks().get(i).getLength();
                link.linkId = path.getLinks().get(i).getLinkId();
                link.linkType = path.getLinks().get(i).getLinkType();
                link.mainAction = path.getLinks().get(i).getMainAction();
                link.roadClass = path.getLinks().get(i).getRoadClass();
                link.roadName = path.getLinks().get(i).getRoadName();
                link.roadSlopInfo = path.getLinks().get(i).getRoadSlopInfo();
                link.roadType = path.getLinks().get(i).getRoadType();
                link.segmentId = path.getLinks().get(i).getSegmentId();
                link.speedLimit = path.getLinks().get(i).getSpeedLimit();
                naviPath.links.add(link);
            }
            // The via indices point into the coordinate list built above, so the two lists must
            // come from the same path.
            for (int i = 0; i < path.getViaCoorIdx().size(); i++) {
                naviPath.viaCoorIdx.add(path.getViaCoorIdx().get(i));
            }
            mmParam.paths = new ArrayList<>();
            mmParam.paths.add(naviPath);
            // The MM param is set before the start and destination, so an exception in the code
            // below still leaves the path in place.
            param.setMMParam(mmParam);

            // 补充起终点信息
            int size = naviPath.coors.size();
            // Fewer than two coordinates skip the start and destination. For 5 coordinates, the
            // start is index 0 and the destination is index 4, and each node uses the same point
            // for both location and naviPos.
            if (size >= 2) {
                RouteNode start = new RouteNode();
                start.setLocation(new GeoCoordinate(naviPath.coors.get(0).getLng(), naviPath.coors.get(0).getLat()));
                start.setNaviPos(new GeoCoordinate(naviPath.coors.get(0).getLng(), naviPath.coors.get(0).getLat()));
                param.setStart(start);
                RouteNode destination = new RouteNode();
                destination.setLocation(new GeoCoordinate(naviPath.coors.get(size - 1).getLng(), naviPath.coors.get(size - 1).getLat()));
                destination.setNaviPos(new GeoCoordinate(naviPath.coors.get(size - 1).getLng(), naviPath.coors.get(size - 1).getLat()));
                param.setDestination(destination);
            }
        } catch (JsonSyntaxException e) {
            TLog.e(TAG, "parseMengboVer2, json syntax error:" + e.getMessage());
        } catch (JsonParseException e) {
            TLog.e(TAG, "parseMengboVer2, json parse error:" + e.getMessage());
        } catch (Exception e) {
            TLog.e(TAG, "parseMengboVer2, error:" + e.getMessage());
        } finally {
            // Closing in finally releases the file on the success path, on the early returns and
            // after an exception alike.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                TLog.e(TAG, "parseMengboVer2, close error:" + e.getMessage());
            }
        }
    }

    /**
     * Reads the ver2_wutong_ format. It works like parseMengboVer2 but adds null guards on the
     * path parts, and it takes start, destination and via nodes from their own sections of the
     * file rather than from the path's end points.
     */
    private static void parseWutongVer2(String filePath, RouteCalculationParam param) {
        Gson gson = new Gson();
        PathDataWutong pathData = new PathDataWutong();
        FileReader reader = null;

        try {
            reader = new FileReader(filePath);
            pathData = gson.fromJson(reader, PathDataWutong.class);
            PathDataWutong.MmParam mMParam = pathData.getMmParam();
            // A missing MM section ends parsing before anything is written to param.
            if (mMParam == null) {
                TLog.i(TAG, "parseWutongVer2, mmParam is null");
                return;
            }
            if (mMParam.getPaths().isEmpty()) {
                TLog.i(TAG, "parseWutongVer2, empty path");
                return;
            }

            MMParam mmParam = new MMParam();
            mmParam.isEnabled = true;
            // The maximum route length is copied before the path guards below, but it is only
            // stored once setMMParam runs.
            mmParam.maxRouteLength = mMParam.getMaxRouteLength();
            PathDataWutong.Path path = mMParam.getPaths().get(0);
            // The path, its coordinates and its links must all be present. Any one missing returns
            // with param untouched.
            if (path == null) {
                TLog.i(TAG, "parseWutongVer2, path is null");
                return;
            }
            if (path.getCoors() == null) {
                TLog.i(TAG, "parseWutongVer2, coors is null");
                return;
            }
            if (path.getLinks() == null) {
                TLog.i(TAG, "parseWutongVer2, links is null");
                return;
            }

            NaviPath naviPath = new NaviPath();
            naviPath.pathId = String.valueOf(path.getPathId());
            naviPath.length = path.getLength();
            for (int i = 0; i < path.getCoors().size(); i++) {
                naviPath.coors.add(new GeoCoordinate(path.getCoors().get(i).getLng(), path.getCoors().get(i).getLat()));
            }
            for (int i = 0; i < path.getLinks().size(); i++) {
                OriginalLink link = new OriginalLink();
                link.assistAction = path.getLinks().get(i).getAssistAction();
                link.coorIdx = path.getLinks().get(i).getCoorIdx();
                link.coorNum = path.getLinks().get(i).getCoorNum();
                link.hasMultiOut = path.getLinks().get(i).getHasMultiOut();
                link.hasParallelLink = path.getLinks().get(i).getHasParallelLink();
                link.hasTrafficLight = path.getLinks().get(i).getHasTrafficLight();
                link.isAtService = path.getLinks().get(i).getIsAtService();
                link.isBothDirection = path.getLinks().get(i).isBothDirection();
                link.isEmergencyLane = path.getLinks().get(i).isEmergencyLane();
                link.isInnerRoad = path.getLinks().get(i).getIsInnerRoad();
                link.isOverHead = path.getLinks().get(i).getIsOverHead();
                link.isParkingRoad = path.getLinks().get(i).getIsParkingRoad();
                link.isToll = path.getLinks().get(i).getIsToll();
                link.laneNum = path.getLinks().get(i).getLaneNum();
                link.length = path.getLinks().get(i).getLength();
                link.linkId = path.getLinks().get(i).getLinkId();
                link.linkType = path.getLinks().get(i).getLinkType();
                link.mainAction = path.getLinks().get(i).getMainAction();
                link.roadClass = path.getLinks().get(i).getRoadClass();
                link.roadName = path.getLinks().get(i).getRoadName();
                link.roadSlopInfo = path.getLinks().get(i).getRoadSlopInfo();
                link.roadType = path.getLinks().get(i).getRoadType();
                link.segmentId = path.getLinks().get(i).getSegmentId();
                link.speedLimit = path.getLinks().get(i).getSpeedLimit();
                naviPath.links.add(link);
            }
            // A missing via index list is allowed and leaves viaCoorIdx empty.
            if (path.getViaCoorIdx() != null) {
                for (int i = 0; i < path.getViaCoorIdx().size(); i++) {
                    naviPath.viaCoorIdx.add(path.getViaCoorIdx().get(i));
                }
            }
            mmParam.paths = new ArrayList<>();
            mmParam.paths.add(naviPath);
            // From here on param already holds the MM path, even if building the start or
            // destination throws.
            param.setMMParam(mmParam);

            // 补充起终点信息
            RouteNode start = new RouteNode();
            // The start has no null guard here. A missing start section throws, the generic catch
            // logs it, and param keeps the MM path with no start.
            start.setLocation(new GeoCoordinate(pathData.getStart().getLocation().getLng(), pathData.getStart().getLocation().getLat()));
            start.setNaviPos(new GeoCoordinate(pathData.getStart().getNaviPos().getLng(), pathData.getStart().getNaviPos().getLat()));
            param.setStart(start);

            RouteNode destination = new RouteNode();
            // Only the destination gets a name in this format; the start node is built without
            // one.
            destination.setName(pathData.getDestination().getName());
            destination.setLocation(new GeoCoordinate(pathData.getDestination().getLocation().getLng(), pathData.getDestination().getLocation().getLat()));
            destination.setNaviPos(new GeoCoordinate(pathData.getDestination().getNaviPos().getLng(), pathData.getDestination().getNaviPos().getLat()));
            param.setDestination(destination);

            // The via list is replaced only when the file has one. Each entry must have both
            // location and naviPos, or the loop throws and no via list is set.
            if (pathData.getViaList() != null) {
                ArrayList<RouteNode> viaList = new ArrayList<>();
                for (int i = 0; i < pathData.getViaList().size(); i++) {
                    RouteNode node = new RouteNode();
                    node.setName(pathData.getViaList().get(i).getName());
                    node.setLocation(new GeoCoordinate(pathData.getViaList().get(i).getLocation().getLng(), pathData.getViaList().get(i).getLocation().getLat()));
                    node.setNaviPos(new GeoCoordinate(pathData.getViaList().get(i).getNaviPos().getLng(), pathData.getViaList().get(i).getNaviPos().getLat()));
                    viaList.add(node);
                }
                param.setViaList(viaList);
            }
        } catch (JsonSyntaxException e) {
            TLog.e(TAG, "parseWutongVer2, json syntax error:" + e.getMessage());
        } catch (JsonParseException e) {
            TLog.e(TAG, "parseWutongVer2, json parse error:" + e.getMessage());
        } catch (Exception e) {
            TLog.e(TAG, "parseWutongVer2, error:" + e.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                TLog.e(TAG, "parseWutongVer2, close error:" + e.getMessage());
            }
        }
    }

    /**
     * Reads the ver3_wutong_ format with the same data classes as version 2. It adds null guards
     * at every level, a start name, skipping of incomplete via nodes, and each link's reserved
     * info converted to a string map.
     */
    private static void parseWutongVer3(String filePath, RouteCalculationParam param) {
        Gson gson = new Gson();
        FileReader reader = null;

        try {
            reader = new FileReader(filePath);
            PathDataWutong pathData = gson.fromJson(reader, PathDataWutong.class);
            // Gson returns null for an empty document, and that case is caught here before any
            // getter is called.
            if (pathData == null) {
                TLog.i(TAG, "parseWutongVer3, pathData is null");
                return;
            }

            PathDataWutong.MmParam mMParam = pathData.getMmParam();
            if (mMParam == null) {
                TLog.i(TAG, "parseWutongVer3, mmParam is null");
                return;
            }
            // Both a null and an empty path list end parsing with param untouched.
            if (mMParam.getPaths() == null || mMParam.getPaths().isEmpty()) {
                TLog.i(TAG, "parseWutongVer3, empty path");
                return;
            }

            MMParam mmParam = new MMParam();
            mmParam.isEnabled = true;
            mmParam.maxRouteLength = mMParam.getMaxRouteLength();
            PathDataWutong.Path path = mMParam.getPaths().get(0);
            if (path == null) {
                TLog.i(TAG, "parseWutongVer3, path is null");
                return;
            }
            if (path.getCoors() == null) {
                TLog.i(TAG, "parseWutongVer3, coors is null");
                return;
            }
            if (path.getLinks() == null) {
                TLog.i(TAG, "parseWutongVer3, links is null");
                return;
            }

            NaviPath naviPath = new NaviPath();
            // The id is assigned as returned, without the String.valueOf used in version 2.
            naviPath.pathId = path.getPathId();
            naviPath.length = path.getLength();
            for (int i = 0; i < path.getCoors().size(); i++) {
                // Coordinates are used as stored in the file, longitude then latitude.
                PathDataWutong.Coordinate coor = path.getCoors().get(i);
                naviPath.coors.add(new GeoCoordinate(coor.getLng(), coor.getLat()));
            }
            for (int i = 0; i < path.getLinks().size(); i++) {
                PathDataWutong.Link curLink = path.getLinks().get(i);
                OriginalLink link = new OriginalLink();
                link.assistAction = curLink.getAssistAction();
                link.coorIdx = curLink.getCoorIdx();
                link.coorNum = curLink.getCoorNum();
                link.hasMultiOut = curLink.getHasMultiOut();
                link.hasParallelLink = curLink.getHasParallelLink();
                link.hasTrafficLight = curLink.getHasTrafficLight();
                link.isAtService = curLink.getIsAtService();
                link.isBothDirection = curLink.isBothDirection();
                link.isEmergencyLane = curLink.isEmergencyLane();
                link.isInnerRoad = curLink.getIsInnerRoad();
                link.isOverHead = curLink.getIsOverHead();
                link.isParkingRoad = curLink.getIsParkingRoad();
                link.isToll = curLink.getIsToll();
                link.laneNum = curLink.getLaneNum();
                link.length = curLink.getLength();
                link.linkId = curLink.getLinkId();
                link.linkType = curLink.getLinkType();
                link.mainAction = curLink.getMainAction();
                link.roadClass = curLink.getRoadClass();
                link.roadName = curLink.getRoadName();
                link.roadSlopInfo = curLink.getRoadSlopInfo();
                link.roadType = curLink.getRoadType();
                link.segmentId = curLink.getSegmentId();
                link.speedLimit = curLink.getSpeedLimit();

                // Reserved info is optional. A null or empty map leaves link.reservedInfo unset
                // rather than set to an empty map.
                Map<String, Object> reservedInfo = curLink.getReservedInfo();
                if (reservedInfo != null && !reservedInfo.isEmpty()) {
                    Map<String, String> info = new HashMap<>();
                    for (Map.Entry<String, Object> entry : reservedInfo.entrySet()) {
                        // Each value becomes its String.valueOf form and a null value becomes an
                        // empty string. Gson reads JSON numbers into an Object map as Double, so a
                        // JSON value of 3 arrives here as the string "3.0".
                        info.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                    }
                    link.reservedInfo = info;
                }
                naviPath.links.add(link);
            }
            if (path.getViaCoorIdx() != null) {
                for (int i = 0; i < path.getViaCoorIdx().size(); i++) {
                    naviPath.viaCoorIdx.add(path.getViaCoorIdx().get(i));
                }
            }
            mmParam.paths = new ArrayList<>();
            mmParam.paths.add(naviPath);
            param.setMMParam(mmParam);

            // 补充起终点信息
            if (pathData.getStart() != null && pathData.getStart().getLocation() != null && pathData.getStart().getNaviPos() != null) {
                // Reached only when the start, its location and its naviPos are all present;
                // otherwise any start already in param is kept.
                RouteNode start = new RouteNode();
                start.setName(pathData.getStart().getName());
                start.setLocation(new GeoCoordinate(pathData.getStart().getLocation().getLng(), pathData.getStart().getLocation().getLat()));
                start.setNaviPos(new GeoCoordinate(pathData.getStart().getNaviPos().getLng(), pathData.getStart().getNaviPos().getLat()));
                param.setStart(start);
            }
            // The destination follows the same all-or-nothing rule as the start.
            if (pathData.getDestination() != null && pathData.getDestination().getLocation() != null && pathData.getDestination().getNaviPos() != null) {
                RouteNode destination = new RouteNode();
                destination.setName(pathData.getDestination().getName());
                destination.setLocation(new GeoCoordinate(pathData.getDestination().getLocation().getLng(), pathData.getDestination().getLocation().getLat()));
                destination.setNaviPos(new GeoCoordinate(pathData.getDestination().getNaviPos().getLng(), pathData.getDestination().getNaviPos().getLat()));
                param.setDestination(destination);
            }
            // Via nodes missing the node, its location or its naviPos are skipped one by one
            // instead of failing the whole list.
            if (pathData.getViaList() != null && !pathData.getViaList().isEmpty()) {
                ArrayList<RouteNode> viaList = new ArrayList<>();
                for (int i = 0; i < pathData.getViaList().size(); i++) {
                    PathDataWutong.RouteNode routeNode = pathData.getViaList().get(i);
                    if (routeNode == null || routeNode.getLocation() == null || routeNode.getNaviPos() == null) {
                        continue;
                    }
                    RouteNode node = new RouteNode();
                    node.setName(routeNode.getName());
                    node.setLocation(new GeoCoordinate(routeNode.getLocation().getLng(), routeNode.getLocation().getLat()));
                    node.setNaviPos(new GeoCoordinate(routeNode.getNaviPos().getLng(), routeNode.getNaviPos().getLat()));
                    viaList.add(node);
                }
                // If every via node was skipped, param keeps its previous via list.
                if (!viaList.isEmpty()) {
                    param.setViaList(viaList);
                }
            }
        } catch (JsonSyntaxException e) {
            TLog.e(TAG, "parseWutongVer3, json syntax error:" + e.getMessage());
        } catch (JsonParseException e) {
            TLog.e(TAG, "parseWutongVer3, json parse error:" + e.getMessage());
        } catch (Exception e) {
            TLog.e(TAG, "parseWutongVer3, error:" + e.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                TLog.e(TAG, "parseWutongVer3, close error:" + e.getMessage());
            }
        }
    }

    /**
     * Reads the version 1 format that is used for any path without a known prefix. Its points
     * carry x and y, links carry their own field names, total length is summed from the links, and
     * via points are indices into the route's points.
     */
    private static void parseZeekerVer1(String filePath, RouteCalculationParam param) {
        Gson gson = new Gson();
        PathData pathData = new PathData();
        FileReader reader = null;

        try {
            reader = new FileReader(filePath);
            pathData = gson.fromJson(reader, PathData.class);
            // Without route data nothing is written and no log line is emitted.
            if (pathData.getRouteData() == null) {
                return;
            }
            MMParam mmParam = new MMParam();
            mmParam.isEnabled = true;
            // This format carries no maximum route length, so the fixed constant is used.
            mmParam.maxRouteLength = MAX_ROUTE_LENGTH; // 直接设置0
            NaviPath naviPath = new NaviPath();
            naviPath.pathId = String.valueOf(pathData.getRouteData().getPathID());

            // 封装pan坐标点到coor中
            for (int i = 0; i < pathData.getRouteData().getPntCnt(); i++) {
                // The loop is bounded by the declared point count, not by the size of the list,
                // and x is passed as longitude and y as latitude.
                naviPath.coors.add(new GeoCoordinate(pathData.getRouteData().getPnts().get(i).getX(), pathData.getRouteData().getPnts().get(i).getY()));
            }

            // 封装pan的link到link中
            for (int i = 0; i < pathData.getRouteData().getLinkCnt(); i++) {
                // Only seven link attributes exist in this format; every other OriginalLink field
                // keeps its default.
                OriginalLink link = new OriginalLink();
                link.length = pathData.getRouteData().getLinks().get(i).getLen();
                link.linkType = pathData.getRouteData().getLinks().get(i).getLinktype();
                link.roadClass = pathData.getRouteData().getLinks().get(i).getRoadclass();
                link.roadType = pathData.getRouteData().getLinks().get(i).getFormway();
                link.roadName = pathData.getRouteData().getLinks().get(i).getRoadname();
                link.coorIdx = pathData.getRouteData().getLinks().get(i).getPntBegIdx();
                link.coorNum = pathData.getRouteData().getLinks().get(i).getPntCnt();
                naviPath.links.add(link);
                // NaviPath.length is the sum of link lengths. Links of 120 and 80 give a length of
                // 200.
                naviPath.length += link.length;
            }

            // 封装途经点
            int isvia = pathData.getIsvia();
            // Vias are read only when the flag equals exactly 1; any other value leaves both
            // viaCoorIdx and the via list alone.
            if (isvia == 1) {
                ArrayList<RouteNode> viaList = new ArrayList<>(); // 保存途经点
                for (int i = 0; i < pathData.getRouteData().getViaindxlist().size(); i++) {
                    // Each index does two jobs: it is stored in viaCoorIdx and it picks the route
                    // point used as the via node's location and naviPos.
                    int viaPntIdx = pathData.getRouteData().getViaindxlist().get(i);
                    naviPath.viaCoorIdx.add(viaPntIdx);
                    RouteNode node = new RouteNode();
                    node.setLocation(new GeoCoordinate(pathData.getRouteData().getPnts().get(viaPntIdx).getX(), pathData.getRouteData().getPnts().get(viaPntIdx).getY()));
                    node.setNaviPos(new GeoCoordinate(pathData.getRouteData().getPnts().get(viaPntIdx).getX(), pathData.getRouteData().getPnts().get(viaPntIdx).getY()));
                    viaList.add(node);
                }
                if (viaList.size() > 0) {
                    // 设置途经点
                    param.setViaList(viaList);
                }
            }

            // The via list is set before the MM param here, so a failure further on can leave vias
            // in param without a path.
            mmParam.paths = new ArrayList<>();
            mmParam.paths.add(naviPath);
            param.setMMParam(mmParam);

            // 补充起终点信息
            if (pathData.getPntCnt() >= 2) {
                RouteNode start = new RouteNode();
                // The start location comes from the top-level point list, which is separate from
                // the route data's points.
                start.setLocation(new GeoCoordinate(pathData.getPnts().get(0).getX(), pathData.getPnts().get(0).getY()));
                // The naviPos prefers the first route point and falls back to the top-level first
                // point when the route has none.
                if (!pathData.getRouteData().getPnts().isEmpty()) {
                    start.setNaviPos(new GeoCoordinate(pathData.getRouteData().getPnts().get(0).getX(), pathData.getRouteData().getPnts().get(0).getY()));
                } else {
                    start.setNaviPos(new GeoCoordinate(pathData.getPnts().get(0).getX(), pathData.getPnts().get(0).getY()));
                }
                param.setStart(start);

                // The destination uses the last top-level point. With a point count of 4, that is
                // index 3.
                int size = pathData.getPntCnt();
                RouteNode destination = new RouteNode();
                destination.setLocation(new GeoCoordinate(pathData.getPnts().get(size - 1).getX(), pathData.getPnts().get(size - 1).getY()));
                if (!pathData.getRouteData().getPnts().isEmpty()) {
                    // The naviPos uses the route's own declared point count, so its last index can
                    // differ from the top-level one.
                    destination.setNaviPos(new GeoCoordinate(pathData.getRouteData().getPnts().get(pathData.getRouteData().getPntCnt() - 1).getX(), pathData.getRouteData().getPnts().get(pathData.getRouteData().getPntCnt() - 1).getY()));
                } else {
                    destination.setNaviPos(new GeoCoordinate(pathData.getPnts().get(size - 1).getX(), pathData.getPnts().get(size - 1).getY()));
                }
                param.setDestination(destination);
            }
        } catch (JsonSyntaxException e) {
            TLog.e(TAG, "parseZeekerVer1, json syntax error:" + e.getMessage());
        } catch (JsonParseException e) {
            TLog.e(TAG, "parseZeekerVer1, json parse error:" + e.getMessage());
        } catch (Exception e) {
            TLog.e(TAG, "parseZeekerVer1, error:" + e.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                TLog.e(TAG, "parseZeekerVer1, close error:" + e.getMessage());
            }
        }
    }

    /**
     * Reads the ver2_zeek_ format. Coordinates are stored as integers scaled by 1e7, ids as
     * strings, and the first path's links are copied in full. Start and destination again come
     * from the first and last coordinate.
     */
    private static void parseZeekerVer2(String filePath, RouteCalculationParam param) {
        Gson gson = new Gson();
        PathDataZeeker pathData = new PathDataZeeker();
        FileReader reader = null;

        try {
            reader = new FileReader(filePath);
            pathData = gson.fromJson(reader, PathDataZeeker.class);
            // An empty path list returns with param untouched.
            if (pathData.getPath().isEmpty()) {
                TLog.i(TAG, "parseZeekerVer2, empty path");
                return;
            }

            MMParam mmParam = new MMParam();
            mmParam.isEnabled = true;
            // The maximum route length comes from the file's cut-path length.
            mmParam.maxRouteLength = pathData.getCutPathLen();
            NaviPath naviPath = new NaviPath();
            // Only the first path is used, here and in the loops below.
            naviPath.pathId = String.valueOf(pathData.getPath().get(0).getPathId());
            naviPath.length = pathData.getPath().get(0).getLength();

            // 封装pan坐标点到coor中
            for (int i = 0; i < pathData.getPath().get(0).getCoors().size(); i++) {
                PathDataZeeker.Coordinate curCoord = pathData.getPath().get(0).getCoors().get(i);
                // The cast to double happens before dividing, so the fraction is kept. A stored
                // longitude of 1163975000 becomes 116.3975.
                GeoCoordinate geoCoordinate = new GeoCoordinate((double)curCoord.getLng()/1e7, (double)curCoord.getLat()/1e7); // 需要整形转换成经纬度
                naviPath.coors.add(geoCoordinate);
            }

            // 封装pan的link到link中
            for (int i = 0; i < pathData.getPath().get(0).getLinks().size(); i++) {
                // The link getters here differ in name from the other formats, for example
                // getInnerRoad and getOverHead, but they fill the same OriginalLink fields.
                PathDataZeeker.Link curLink = pathData.getPath().get(0).getLinks().get(i);
                OriginalLink link = new OriginalLink();
                link.length = curLink.getLength();
                link.linkType = curLink.getLinkType();
                link.roadClass = curLink.getRoadClass();
                link.roadType = curLink.getRoadType();
                link.roadName = curLink.getRoadName();
                link.coorIdx = curLink.getCoorIdx();
                link.coorNum = curLink.getCoorNum();
                link.isBothDirection = curLink.isBothDirection();
                link.laneNum = curLink.getLaneNum();
                link.isEmergencyLane = curLink.isEmergencyLane();
                link.hasMultiOut = curLink.getHasMultiOut();
                link.hasParallelLink = curLink.getHasParallelLink();
                link.hasTrafficLight = curLink.getHasTrafficLight();
                link.isToll = curLink.getIsToll();
                link.isAtService = curLink.getIsAtService();
                link.isInnerRoad = curLink.getInnerRoad();
                link.isParkingRoad = curLink.getIsParkingRoad();
                link.roadSlopInfo = curLink.getRoadSlopInfo();
                link.mainAction = curLink.getMainAction();
                link.assistAction = curLink.getAssistAction();
                link.isOverHead = curLink.getOverHead();
                link.speedLimit = curLink.getSpeedLimit();
                // parseLong and parseInt throw on a null or non-numeric id. The generic catch takes it,
                // and because setMMParam runs only after this loop, param is then left without any
                // MM param.
                link.linkId = Long.parseLong(curLink.getLinkId());
                link.segmentId = Integer.parseInt(curLink.getSegmentId());
                naviPath.links.add(link);
            }

            mmParam.paths = new ArrayList<>();
            mmParam.paths.add(naviPath);
            // Set before the end points, so a path with fewer than two coordinates still yields an
            // MM param without a start or destination.
            param.setMMParam(mmParam);

            // 补充起终点信息
            int size = naviPath.coors.size();
            if (size >= 2) {
                // One GeoCoordinate object serves as both location and naviPos of the start, and
                // likewise for the destination.
                GeoCoordinate geoCoordinate1 = new GeoCoordinate(naviPath.coors.get(0).getLng(), naviPath.coors.get(0).getLat());
                RouteNode start = new RouteNode();
                start.setLocation(geoCoordinate1);
                start.setNaviPos(geoCoordinate1);
                param.setStart(start);

                GeoCoordinate geoCoordinate2 = new GeoCoordinate(naviPath.coors.get(size - 1).getLng(), naviPath.coors.get(size - 1).getLat());
                RouteNode destination = new RouteNode();
                destination.setLocation(geoCoordinate2);
                destination.setNaviPos(geoCoordinate2);
                param.setDestination(destination);
            }
        } catch (JsonSyntaxException e) {
            TLog.e(TAG, "parseZeekerVer2, json syntax error:" + e.getMessage());
        } catch (JsonParseException e) {
            TLog.e(TAG, "parseZeekerVer2, json parse error:" + e.getMessage());
        } catch (Exception e) {
            TLog.e(TAG, "parseZeekerVer2, error:" + e.getMessage());
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                TLog.e(TAG, "parseZeekerVer2, close error:" + e.getMessage());
            }
        }
    }
}
