/*
 * Turns one map-matching result into a bus message that exposes it through the MatchLocation
 * getters. A result arrives in one of two ways. build takes a JSON byte payload and walks its
 * nested objects and arrays key by key into fresh value objects on the shared matchLocationInfo.
 * buildDirect takes a ready MatchLocationInfo and swaps in its clone. Every getter reads that one
 * field, so whichever build call ran last decides what callers see; the last geo location is kept
 * beside it and only changes through its setter, while getType picks the message type from the
 * update frequency.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.databus.base.BaseBusData;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.ExtraInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.LaneMatchResult;
import com.tencent.pangu.mapbase.common.LocLane;
import com.tencent.pangu.mapbase.common.LocMappedSceneResult;
import com.tencent.pangu.mapbase.common.MatchLocationInfo;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.MercatorCentimeterPos;
import com.tencent.pangu.mapbase.common.OnemapRoadMatchResult;
import com.tencent.pangu.mapbase.common.PedestrianVehicleSeparation;
import com.tencent.pangu.mapbase.common.PosGuardianInfo;
import com.tencent.pangu.mapbase.common.PosLaneGroupId;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.PosTpid;
import com.tencent.pangu.mapbase.common.RoadMatchDataVersion;
import com.tencent.pangu.mapbase.common.RoadMatchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchLocationData extends BaseBusData implements MatchLocation {

    /**
     * Set only by the setter below; neither build path touches it, so it can belong to a different
     * update than matchLocationInfo.
     */
    public TencentGeoLocation lastTencentGeoLocation;

    /**
     * Created once per instance and reused by build, which overwrites fields in place instead of
     * starting a new object; buildDirect replaces the reference. Fields that build does not set,
     * such as a trace id missing from the payload, keep the value from an earlier call.
     */
    public MatchLocationInfo matchLocationInfo = new MatchLocationInfo();

    public MatchLocationData() {
    }

    public void setLastTencentGeoLocation(TencentGeoLocation lastTencentGeoLocation) {
        this.lastTencentGeoLocation = lastTencentGeoLocation;
    }

    /**
     * Parses the JSON payload into matchLocationInfo and returns this whether or not parsing got
     * to the end.
     */
    @Override
    @Deprecated
    public BaseBusData build(byte[] data) {
        // Decodes the bytes with the platform default charset; this same string is what the error
        // handler logs.
        String json = new String(data);
        if (Logger2.isEnabled()) {
            Logger2.debug("BaseBusData", "json: " + json);
        }
        // Keys are read in document order and each setter runs as soon as its value is parsed. A
        // missing or mistyped key throws JSONException midway, leaving earlier fields updated and
        // later ones at their old values.
        try {
            JSONObject jsonObject = new JSONObject(json);
            matchLocationInfo.setMainRouteId(jsonObject.getString("mRId"));
            matchLocationInfo.setPosType(jsonObject.getInt("pTy"));
            matchLocationInfo.setPosSubType(jsonObject.getInt("pSubTy"));
            //原始位置
            JSONObject oriPJson = jsonObject.getJSONObject("oriP");
            // Each position object, here and below, goes through parsePosPoint, which requires
            // every one of its keys.
            PosPoint originPos = new PosPoint();
            parsePosPoint(originPos, oriPJson);
            matchLocationInfo.setOriginPos(originPos);
            //道路匹配结果
            JSONObject roadMatchRes = jsonObject.getJSONObject("rmRes");
            //匹配后位置
            JSONObject matchPosJson = roadMatchRes.getJSONObject("matPos");
            // The road result's matched position sits inside rmRes, not at the top level.
            PosPoint matchPos = new PosPoint();
            parsePosPoint(matchPos, matchPosJson);
            RoadMatchResult roadMatchResult = new RoadMatchResult();
            roadMatchResult.setMatchPos(matchPos);

            roadMatchResult.setFuncClass(roadMatchRes.getInt("offRL"));
            roadMatchResult.setRoadKind(roadMatchRes.getInt("offRP"));
            roadMatchResult.setRoadKindConf(roadMatchRes.getInt("rkConf"));
            // Road direction arrives as a double and is narrowed to float, like the other float
            // fields in this method.
            roadMatchResult.setRoadDir((float) roadMatchRes.getDouble("rDir"));
            roadMatchResult.setLinkRawId(roadMatchRes.getLong("lIdRaw"));
            roadMatchResult.setLinkId(roadMatchRes.getLong("lId"));
            // The tile id and tile point id come from the nested lpId object and are stored as one
            // PosTpid on the road result.
            JSONObject linkTpidJson = roadMatchRes.getJSONObject("lpId");
            PosTpid posTpid = new PosTpid();
            posTpid.setTileId(linkTpidJson.getLong("tId"));
            posTpid.setTpId(linkTpidJson.getLong("tpId"));
            roadMatchResult.setLinkTpid(posTpid);
            roadMatchResult.setPoiId(roadMatchRes.getString("pId"));
            roadMatchResult.setMatchedIndex(roadMatchRes.getInt("idxMat"));
            roadMatchResult.setIsUsedMatchedHead(roadMatchRes.getBoolean("isUsedMH"));
            roadMatchResult.setRoadMatchedStatus(roadMatchRes.getInt("rmStatus"));
            // The data version block is required, and all four of its keys must be present.
            JSONObject dataVersionJson = roadMatchRes.getJSONObject("rmDVer");
            RoadMatchDataVersion dataVersion = new RoadMatchDataVersion();
            dataVersion.setIsOnlineSd(dataVersionJson.getBoolean("isOnSd"));
            dataVersion.setIsOnlineHd(dataVersionJson.getBoolean("isOnHd"));
            dataVersion.setVersionSd(dataVersionJson.getLong("verSd"));
            dataVersion.setVersionHd(dataVersionJson.getLong("verHd"));
            roadMatchResult.setDataVersion(dataVersion);
            matchLocationInfo.setRoadResult(roadMatchResult);
            //一张图匹配结果
            JSONObject onemapRoadMatchRes = jsonObject.getJSONObject("ormRes");
            //匹配后位置
            JSONObject onemapMatchPosJson = onemapRoadMatchRes.getJSONObject("matPos");
            PosPoint onemapMatchPos = new PosPoint();
            parsePosPoint(onemapMatchPos, onemapMatchPosJson);
            // The one-map result mirrors the road result but carries a lane group id pair and a
            // relative height instead of link ids.
            OnemapRoadMatchResult onemapRoadMatchResult = new OnemapRoadMatchResult();
            onemapRoadMatchResult.setMatchPos(onemapMatchPos);
            JSONObject lgIdJson = onemapRoadMatchRes.getJSONObject("lGId");
            PosLaneGroupId laneGroupId = new PosLaneGroupId();
            laneGroupId.setPrimaryId(lgIdJson.getInt("pId"));
            laneGroupId.setSecondaryId(lgIdJson.getInt("sId"));
            onemapRoadMatchResult.setPosLaneGroupId(laneGroupId);
            onemapRoadMatchResult.setRoadDir((float) onemapRoadMatchRes.getDouble("rDir"));
            onemapRoadMatchResult.setRelativeZ((float) onemapRoadMatchRes.getDouble("rZ"));
            onemapRoadMatchResult.setRoadMatchStatus(onemapRoadMatchRes.getInt("rmStatus"));
            matchLocationInfo.setOnemapRoadResult(onemapRoadMatchResult);
            // 路线匹配结果
            JSONArray routeResArray = jsonObject.getJSONArray("routeRsts");
            // Route results go into a new list on each call, so an empty routeRsts array yields an
            // empty list, not null.
            ArrayList<MatchResult> routeResult = new ArrayList<>();
            for (int i = 0; i < routeResArray.length(); i++) {
                // Elements are cast to JSONObject; a non-object element throws ClassCastException,
                // which the JSONException handler below does not catch, so it reaches the caller.
                JSONObject resJson = (JSONObject) routeResArray.get(i);
                MatchResult matchResult = new MatchResult();
                matchResult.setMatchedIndex(resJson.getInt("mIdx"));
                matchResult.setRouteId(resJson.getString("rId"));
                matchResult.setBusSubUid(resJson.getString("bsUid"));
                matchResult.setSubType(resJson.getInt("subT"));
                JSONObject matchPosRouteJson = resJson.getJSONObject("matchPos");
                PosPoint matchPosRoute = new PosPoint();
                parsePosPoint(matchPosRoute, matchPosRouteJson);
                matchResult.setMatchPos(matchPosRoute);
                matchResult.setSceneStatus(resJson.getInt("sceSta"));
                matchResult.setSmartType(resJson.getInt("smTy"));
                matchResult.setSmartState(resJson.getInt("smSta"));
                matchResult.setDestinationSubtype(resJson.getInt("desSubT"));
                matchResult.setYawInfo(resJson.getString("yIf"));
                matchResult.setYawType(resJson.getInt("yTy"));
                matchResult.setSlightlyYawType(resJson.getInt("syTy"));
                matchResult.setOutwayDuringTime(resJson.getInt("yTm"));
                matchResult.setRouteSide(resJson.getInt("rSide"));
                matchResult.setLinkId(resJson.getLong("lId"));
                matchResult.setLinkOffset(resJson.getDouble("lo"));
                matchResult.setLinkIndex(resJson.getInt("li"));
                routeResult.add(matchResult);
            }
            matchLocationInfo.setRouteResult(routeResult);
            // The match status and scene property are plain top-level ints.
            matchLocationInfo.setMatchStatus(jsonObject.getInt("matchStatus"));
            matchLocationInfo.setSceneProperty(jsonObject.getInt("scenePro"));
            JSONObject extraJson = jsonObject.getJSONObject("extra");
            ExtraInfo extraInfo = new ExtraInfo();
            extraInfo.setGpsStatus(extraJson.getInt("gpsStatus"));
            extraInfo.setGpsWeakLastTime(extraJson.getLong("gpsWLT"));
            extraInfo.setLocationAvailable(extraJson.getInt("locAva"));
            extraInfo.setPosInteractiveType(extraJson.getInt("posIntTy"));
            extraInfo.setmMotionState(extraJson.getInt("mot"));
            extraInfo.setmMotionConfidence(extraJson.getDouble("motCf"));
            extraInfo.setBuildingId(extraJson.getString("bldId"));
            extraInfo.setFloorName(extraJson.getString("floorName"));
            extraInfo.setGuideFlag(extraJson.getLong("gdFlg"));
            extraInfo.setDrawLineOfPos2Route(extraJson.getBoolean("drawLineP2R"));
            matchLocationInfo.setExtraInfo(extraInfo);

            JSONObject laneResultJSON = jsonObject.getJSONObject("laneMatRes");
            LaneMatchResult laneMatchResult = new LaneMatchResult();
            laneMatchResult.setTimestamp(laneResultJSON.getLong("ts"));
            // Work mode and both lane counts are narrowed to byte, so values outside -128..127
            // wrap; for example 200 becomes -56.
            laneMatchResult.setWorkMode((byte) laneResultJSON.getInt("wM"));
            laneMatchResult.setCurLaneNum((byte) laneResultJSON.getInt("curLN"));
            laneMatchResult.setCurLaneNumConf((float) laneResultJSON.getDouble("curLNCf"));
            laneMatchResult.setTotalLaneCnt((byte) laneResultJSON.getInt("LCnt"));
            laneMatchResult.setTotalLaneCntConf((float) laneResultJSON.getDouble("LCntCf"));

            List<LocLane> locLanes = new ArrayList<>();
            // The per-lane array is read from the top-level object, not from laneMatRes; each
            // element keeps only its confidence and lane type.
            JSONArray locLaneResultArray = jsonObject.getJSONArray("locLaneRes");

            for (int i = 0; i < locLaneResultArray.length(); i++) {
                JSONObject laneObj = (JSONObject) locLaneResultArray.get(i);

                LocLane lane = new LocLane();
                lane.setCurLaneMatchConf((float) laneObj.getDouble("cf"));
                lane.setLaneType(laneObj.getInt("lTy"));
                locLanes.add(lane);
            }

            laneMatchResult.setLocLane(locLanes);
            matchLocationInfo.setLaneResult(laneMatchResult);

            matchLocationInfo.setPosStatus(jsonObject.getInt("posStatus"));
            matchLocationInfo.setPosFusionType(jsonObject.getInt("posFuTy"));
            matchLocationInfo.setPosLogoDisplayType(jsonObject.getInt("logoDisTy"));

            // Scene types and error codes are copied element by element into boxed integer lists;
            // empty arrays give empty lists.
            JSONObject sceneResultJSON = jsonObject.getJSONObject("sceRes");
            LocMappedSceneResult sceneResult = new LocMappedSceneResult();
            JSONArray sceneTypeArray = sceneResultJSON.getJSONArray("sceTy");
            ArrayList<Integer> sceneTypes = new ArrayList<>();
            for (int i = 0; i < sceneTypeArray.length(); i++) {
                sceneTypes.add(sceneTypeArray.getInt(i));
            }
            JSONArray errorCodes = sceneResultJSON.getJSONArray("errCs");
            ArrayList<Integer> erroCodes = new ArrayList<>();
            for (int i = 0; i < errorCodes.length(); i++) {
                erroCodes.add(errorCodes.getInt(i));
            }

            sceneResult.setSceneTypes(sceneTypes);
            sceneResult.setErrorCodes(erroCodes);

            matchLocationInfo.setSceneResult(sceneResult);
            //卫士
            JSONObject guardianJson = jsonObject.getJSONObject("gInfo");
            // Guardian info gathers confidences, states and display flags; every key read here
            // except pVSep is required.
            PosGuardianInfo posGuardianInfo = new PosGuardianInfo();
            posGuardianInfo.setSpeedConf(guardianJson.getInt("SpdCf"));
            posGuardianInfo.setMatchedConf(guardianJson.getInt("mCf"));
            posGuardianInfo.setDrivingAreaState(guardianJson.getInt("daS"));
            posGuardianInfo.setPosSceneState(guardianJson.getInt("psS"));
            //scene type list
            JSONArray resArray = guardianJson.getJSONArray("psLst");
            ArrayList<Integer> scenesList = new ArrayList<>();
            for (int i = 0; i < resArray.length(); i++) {
                scenesList.add(resArray.getInt(i));
            }
            posGuardianInfo.setPosSceneStateList(scenesList);
            posGuardianInfo.setMotion(guardianJson.getInt("mot"));
            posGuardianInfo.setMotionConf(guardianJson.getDouble("motCf"));
            posGuardianInfo.setStyleType(guardianJson.getInt("sT"));
            posGuardianInfo.setBizHideState(guardianJson.getInt("bHS"));
            posGuardianInfo.setLocTtsId(guardianJson.getString("gLTI"));
            posGuardianInfo.setGuidanceCardDisplayType(guardianJson.getInt("gCDT"));
            posGuardianInfo.setLogoBreathStatus(guardianJson.getInt("gBS"));
            posGuardianInfo.setVehicleMotionStates(guardianJson.getInt("gVMS"));
            posGuardianInfo.setBroadcastMotionStates(guardianJson.getInt("gBMS"));

            // Ids are collected here but attached only after the pedestrian-vehicle block, just
            // before the guardian info is stored.
            JSONArray idListArray = guardianJson.getJSONArray("idList");
            ArrayList<String> idsList = new ArrayList<>();
            for (int i = 0; i < idListArray.length(); i++) {
                idsList.add(idListArray.getString(i));
            }

            // Created even when pVSep is absent, so the guardian info always gets a separation
            // object, possibly with no fields set; each of the three sub-keys is optional on its
            // own.
            PedestrianVehicleSeparation pedestrianVehicleSeparation = new PedestrianVehicleSeparation();
            if (guardianJson.has("pVSep")) {
                JSONObject pedestrianVehicleSeparationJson = guardianJson.getJSONObject("pVSep");

                if (pedestrianVehicleSeparationJson.has("pVStatus")) {
                    pedestrianVehicleSeparation.setPedestrianVehicleSeparationStatus(pedestrianVehicleSeparationJson.getInt("pVStatus"));
                }
                if (pedestrianVehicleSeparationJson.has("pPos")) {
                    JSONObject pedestrianPosJson = pedestrianVehicleSeparationJson.getJSONObject("pPos");
                    PosPoint pedestrianPos = new PosPoint();
                    parsePosPoint(pedestrianPos, pedestrianPosJson);
                    pedestrianVehicleSeparation.setPedestrianPosition(pedestrianPos);
                }
                if (pedestrianVehicleSeparationJson.has("vPos")) {
                    JSONObject vehiclePosJson = pedestrianVehicleSeparationJson.getJSONObject("vPos");
                    PosPoint vehiclePos = new PosPoint();
                    parsePosPoint(vehiclePos, vehiclePosJson);
                    pedestrianVehicleSeparation.setVehiclePosition(vehiclePos);
                }
            }
            posGuardianInfo.setPedestrianVehicleSeparation(pedestrianVehicleSeparation);

            posGuardianInfo.setIdsList(idsList);
            matchLocationInfo.setPosGuardianInfo(posGuardianInfo);
            // Frequency drives getType, so a payload with fq of 10 makes this message report type
            // 32.
            matchLocationInfo.setFreq(jsonObject.getInt("fq"));
            matchLocationInfo.setRerouteSubSceneState(jsonObject.getInt("rrss"));
            // traceId and mTs are optional; when absent, the values from an earlier build or
            // buildDirect on the same instance stay in place.
            if (jsonObject.has("traceId")) {
                matchLocationInfo.setTraceId(jsonObject.getString("traceId"));
            }
            if (jsonObject.has("mTs")) {
                matchLocationInfo.setTimestamp(jsonObject.getLong("mTs"));
            }
        } catch (JSONException e) {
            // These two lines log the exception and the raw JSON whether or not debug logging is
            // on; the stack trace is logged only when it is enabled.
            Logger2.error("MR_ERR1", "e:" + e);
            Logger2.error("MR_ERR1", "json:" + json);
            if (Logger2.isEnabled()) {
                Logger2.error("BaseBusData", "build() error." + json, e);
            }
        }

        // Callers get this back even after a parse error, so they cannot tell a partial update
        // from a full one by the return value.
        return this;
    }

    /**
     * Fills the given PosPoint in place from one position object. It does not catch JSONException,
     * so a missing key aborts the enclosing build at that point.
     */
    public final void parsePosPoint(PosPoint posPoint, JSONObject jsonObject) throws JSONException {
        posPoint.setSourceType(jsonObject.getInt("souT"));
        posPoint.setAlt((float) jsonObject.getDouble("alt"));
        posPoint.setTimestamp(jsonObject.getLong("ts"));
        posPoint.setCourse((float) jsonObject.getDouble("cour"));
        posPoint.setPosAcc((float) jsonObject.getDouble("acc"));
        posPoint.setSpeed((float) jsonObject.getDouble("spd"));
        posPoint.setDisplaySpeed((float) jsonObject.getDouble("dSpd"));
        posPoint.setAcceleration((float) jsonObject.getDouble("acceleration"));
        posPoint.setSpeedAvailable(jsonObject.getInt("spdA"));

        // Latitude and longitude come from the nested gcjPos object and are kept as doubles.
        JSONObject gpsPoint = jsonObject.getJSONObject("gcjPos");
        double gpsLat = gpsPoint.getDouble("lat");
        double gpsLng = gpsPoint.getDouble("lng");
        GeoCoordinate geoCoordinate = new GeoCoordinate();
        geoCoordinate.setLat(gpsLat);
        geoCoordinate.setLng(gpsLng);
        posPoint.setGeoCoordinate(geoCoordinate);

        // The centimeter position uses int x and y from cmPos, read with getInt.
        JSONObject cmPos = jsonObject.getJSONObject("cmPos");
        int x = cmPos.getInt("x");
        int y = cmPos.getInt("y");

        MercatorCentimeterPos mercatorCentimeterPos = new MercatorCentimeterPos();
        mercatorCentimeterPos.setX(x);
        mercatorCentimeterPos.setY(y);
        posPoint.setCentimeterPos(mercatorCentimeterPos);

        // The four confidence values are ints, unlike the float accuracy and speed fields above.
        posPoint.setPosConf(jsonObject.getInt("posCf"));
        posPoint.setDirConf(jsonObject.getInt("dirCf"));
        posPoint.setQualityConf(jsonObject.getInt("qCf"));
        posPoint.setSmartLocConf(jsonObject.getInt("slCf"));
    }

    /**
     * Takes an already parsed MatchLocationInfo instead of JSON. Any other type is only logged
     * under rmexp and leaves the current info unchanged; both cases return this.
     */
    @Override
    public BaseBusData buildDirect(Object data) {
        if (data instanceof MatchLocationInfo) {
            // Stores the clone() result rather than the caller's instance, replacing the object
            // that build would otherwise keep reusing.
            matchLocationInfo = ((MatchLocationInfo) data).clone();
        } else {
            Logger2.coreLog("rmexp", "matchLoc buildDirectErr: obj=" + data.getClass().getName());
        }
        return this;
    }

    @Override
    public byte[] toByteArray() {
        return new byte[0];
    }

    /**
     * The type depends only on frequency: fq 10 gives 32, and any other value, such as 1, gives 7.
     * Because it reads matchLocationInfo, the type can change after each build call.
     */
    @Override
    public int getType() {
        if (getFreq() == 10) {
            return 32;
        } else {
            return 7;
        }
    }

    /**
     * Each getter from here down reads the current matchLocationInfo at call time, except the
     * last-geo-location getter, which reads its own field.
     */
    @Override
    public String getMainRouteId() {
        return matchLocationInfo.getMainRouteId();
    }

    @Override
    public int getPosType() {
        return matchLocationInfo.getPosType();
    }

    @Override
    public int getPosSubType() {
        return matchLocationInfo.getPosSubType();
    }

    @Override
    public PosPoint getOriginPos() {
        return matchLocationInfo.getOriginPos();
    }

    @Override
    public RoadMatchResult getRoadMatchResult() {
        return matchLocationInfo.getRoadResult();
    }

    @Override
    public OnemapRoadMatchResult getOnemapRoadMatchResult() {
        return matchLocationInfo.getOnemapRoadResult();
    }

    @Override
    public List<MatchResult> getRouteResult() {
        return matchLocationInfo.getRouteResult();
    }

    @Override
    public TencentGeoLocation getLastTencentGeoLocation() {
        return lastTencentGeoLocation;
    }

    @Override
    public int getMatchStatus() {
        return matchLocationInfo.getMatchStatus();
    }

    @Override
    public int getSceneProperty() {
        return matchLocationInfo.getSceneProperty();
    }

    @Override
    public ExtraInfo getExtraInfo() {
        return matchLocationInfo.getExtraInfo();
    }

    @Override
    public LaneMatchResult getLaneMatchResult() {
        return matchLocationInfo.getLaneResult();
    }

    @Override
    public int getPosStatus() {
        return matchLocationInfo.getPosStatus();
    }

    @Override
    public int getPosFusionType() {
        return matchLocationInfo.getPosFusionType();
    }

    @Override
    public LocMappedSceneResult getSceneResult() {
        return matchLocationInfo.getSceneResult();
    }

    @Override
    public int getLogoDisplayType() {
        return matchLocationInfo.getPosLogoDisplayType();
    }

    @Override
    public PosGuardianInfo getPosGuardianInfo() {
        return matchLocationInfo.getPosGuardianInfo();
    }

    @Override
    public int getFreq() {
        return matchLocationInfo.getFreq();
    }

    @Override
    public int getRerouteSubSceneState() {
        return matchLocationInfo.getRerouteSubSceneState();
    }

    @Override
    public String getTraceId() {
        return matchLocationInfo.getTraceId();
    }

    @Override
    public long getTimestamp() {
        return matchLocationInfo.getTimestamp();
    }

    /**
     * Returns the live object, not a copy, so a caller that changes it changes what every getter
     * returns.
     */
    @Override
    public MatchLocationInfo getMatchLocationInfo() {
        return matchLocationInfo;
    }

    /**
     * Builds the text through the getters, so it reflects the latest build; the route list is
     * printed with Arrays.toString over its elements.
     */
    @Override
    public String toString() {
        return "MatchLocationInfo{" +
                "mMainRouteId='" + getMainRouteId() + "'" +
                " mPosType=" + getPosType() +
                " mPosSubType=" + getPosSubType() +
                ", mOriginPos=" + getOriginPos() +
                ", mRoadMatchResult=" + getRoadMatchResult() +
                ", mOnemapRoadMatchResult=" + getOnemapRoadMatchResult() +
                ", mRouteResult=" + Arrays.toString(getRouteResult().toArray()) +
                ", mLastTencentGeoLocation=" + getLastTencentGeoLocation() +
                ", mMatchStatus=" + getMatchStatus() +
                ", mSceneProperty=" + getSceneProperty() +
                ", mExtraInfo=" + getExtraInfo() +
                ", mLaneMatchResult=" + getLaneMatchResult() +
                ", mPosStatus=" + getPosStatus() +
                ", mPosFusionType=" + getPosFusionType() +
                ", mSceneResult=" + getSceneResult() +
                ", mLogoDisplayType=" + getLogoDisplayType() +
                ", mGuardianInfo=" + getPosGuardianInfo() +
                ", mFreq=" + getFreq() +
                ", mTimestamp=" + getTimestamp() +
                '}';
    }
}
