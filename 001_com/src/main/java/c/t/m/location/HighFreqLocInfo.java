/*
 * Holds one high-frequency location result as bus data, with a HighFreqLocResult in mResult and a
 * separate trace id. The result is filled in one of two ways: build parses a JSON payload field by
 * field into mResult and its nested lane match, guide area, obstacle, scene and guardian objects,
 * while buildDirect swaps in a clone of a ready HighFreqLocResult. Most getters read straight
 * through to mResult, so callers see whatever the last build call installed. parsePosPoint is the
 * helper that build uses for each nested position object, and describe and toString render the
 * same state as short and full log text.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.HADLaneID;
import com.tencent.pangu.mapbase.common.LocLane;
import com.tencent.pangu.mapbase.common.LocLine;
import com.tencent.pangu.mapbase.common.LocMappedSceneResult;
import com.tencent.pangu.mapbase.common.MercatorCentimeterPos;
import com.tencent.pangu.mapbase.common.ObstacleDescriptor;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.PosTpid;
import com.tencent.pangu.mapbase.common.hd.HDGuideAreaMatchResult;
import com.tencent.pangu.mapbase.common.hd.HDLaneMatchResult;
import com.tencent.pangu.mapbase.common.hd.HDLocLane;
import com.tencent.pangu.mapbase.common.hd.HighFreqGuardianInfo;
import com.tencent.pangu.mapbase.common.hd.HighFreqLoc;
import com.tencent.pangu.mapbase.common.hd.HighFreqLocResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HighFreqLoc by delegating to mResult instead of storing its own fields, so mResult
 * must not be null; within this class only the constructor and buildDirect assign it.
 */
public class HighFreqLocInfo extends BaseBusData implements HighFreqLoc {
    /**
     * Kept apart from mResult and non-null when set through the constructor or setTraceId;
     * getTraceId returns this field rather than any id held in the result.
     */
    public String mTraceId;
    public HighFreqLocResult mResult;
    /**
     * Static, so every instance shares it: once any build call has logged a parse failure at error
     * level, later failures from any instance reach only the debug path.
     */
    public static boolean sHasLogErrorMsg;

    public HighFreqLocInfo() {
        this.mTraceId = "";
        // Starting with an empty result lets the delegating getters and describe run before any
        // build call without a null check on mResult.
        this.mResult = new HighFreqLocResult();
    }

    public void setTraceId(String traceId) {
        // A null trace id becomes the empty string, so mTraceId stays non-null for toString and
        // getTraceId callers.
        this.mTraceId = traceId != null ? traceId : "";
    }

    /**
     * Builds a compact one-line summary: the timestamp, the lane match work mode, and for the
     * guide area list either its size plus the work mode of the first entry flagged main, or a
     * marker for an empty or null list. For example, three guide-area entries where only the
     * second is main give ", HGA size:3, HGA main workMode:" followed by that entry's mode.
     */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append("HighFreqLocInfo").append("{");
        sb.append("ts:").append(getTimeStamp());
        if (getTorraLorMatchResult() != null) {
            sb.append(", HFP workMode:").append(getTorraLorMatchResult().getWorkMode());
        } else {
            sb.append(", HFP:null");
        }

        List<HDGuideAreaMatchResult> list = getHDGuideAreaMatchResult();
        if (list != null && !list.isEmpty()) {
            sb.append(", HGA size:").append(list.size());
            HDGuideAreaMatchResult main = null;
            // Stops at the first main entry, so later entries that are also flagged main are
            // ignored.
            for (HDGuideAreaMatchResult item : list) {
                if (item.getIsMain()) {
                    main = item;
                    break;
                }
            }
            if (main != null) {
                sb.append(", HGA main workMode:").append(main.getWorkMode());
            } else {
                sb.append(", HGA:no main");
            }

        } else if (list != null) {
            sb.append(", HGA:empty");
        } else {
            sb.append(", HGA:null");
        }

        sb.append("}");
        return sb.toString();
    }

    /**
     * Decodes the bytes with the platform default charset and reads each field with the strict get
     * calls, so a missing or mistyped key throws JSONException. The catch then stops parsing and
     * leaves mResult with the fields already set by earlier steps; the rest keep their previous
     * values. The method returns this in both cases, so the caller is not told that a parse
     * failed.
     */
    @Override
    @Deprecated
    public BaseBusData build(byte[] bytes) {
        String jsonString = new String(bytes);
        try {
            JSONObject json = new JSONObject(jsonString);
            // The top-level values are written into mResult at once, so they survive a parse
            // failure further down.
            this.mResult.setTimeStamp(json.getLong("ts"));
            this.mResult.setFrequency(json.getInt("freq"));
            this.mResult.setLongitude(json.getDouble("lon"));
            this.mResult.setLatitude(json.getDouble("lat"));
            this.mResult.setAltitude(json.getDouble("alt"));
            this.mResult.setYaw((float) json.getDouble("yaw"));
            this.mResult.setSpeed((float) json.getDouble("spd"));
            this.mResult.setAcc((float) json.getDouble("acc"));

            // Two quaternions are read: the plain w/x/y/z set, and a second set stored through the
            // Fusion setters.
            this.mResult.setQw(json.getDouble("qw"));
            this.mResult.setQx(json.getDouble("qx"));
            this.mResult.setQy(json.getDouble("qy"));
            this.mResult.setQz(json.getDouble("qz"));
            this.mResult.setQwFusion(json.getDouble("qw_f"));
            this.mResult.setQxFusion(json.getDouble("qx_f"));
            this.mResult.setQyFusion(json.getDouble("qy_f"));
            this.mResult.setQzFusion(json.getDouble("qz_f"));

            this.mResult.setVdrStatus(json.getInt("vdrSta"));

            // The lane match object is filled completely before it is attached below, so a parse
            // failure inside it leaves the result's previous lane match in place; the guide area,
            // obstacle and scene sections follow the same pattern.
            HDLaneMatchResult laneMatchResult = new HDLaneMatchResult();
            JSONObject laneMatchJson = json.getJSONObject("torraLorMRes");
            laneMatchResult.setTimestamp(laneMatchJson.getLong("ts"));
            laneMatchResult.setWorkMode(laneMatchJson.getInt("wM"));
            laneMatchResult.setCurLaneNum(laneMatchJson.getInt("curLN"));
            laneMatchResult.setCurLaneNumConf((float) laneMatchJson.getDouble("curLNCf"));
            laneMatchResult.setTotalLaneCntConf((float) laneMatchJson.getDouble("allLnCntCf"));
            JSONArray locLaneArray = laneMatchJson.getJSONArray("locLaneRes");
            List<HDLocLane> locLanes = new ArrayList<>();
            // Each lane entry combines a lane id, a tile/tp id pair and a LocLane whose lines are
            // parsed in the nested loop.
            for (int i = 0; i < locLaneArray.length(); i++) {
                HDLocLane hdLocLane = new HDLocLane();
                JSONObject laneJson = locLaneArray.getJSONObject(i);
                hdLocLane.setLaneID(laneJson.getLong("lID"));

                JSONObject laneTpIdJson = laneJson.getJSONObject("lpId");
                PosTpid posTpid = new PosTpid();
                posTpid.setTileId(laneTpIdJson.getLong("tId"));
                posTpid.setTpId(laneTpIdJson.getLong("tpId"));
                hdLocLane.setLaneTpId(posTpid);

                LocLane locLane = new LocLane();
                locLane.setCurLaneMatchConf((float) laneJson.getDouble("curLMCf"));
                locLane.setLaneType(laneJson.getInt("lTy"));
                JSONArray linesArray = laneJson.getJSONArray("lines");
                List<LocLine> locLines = new ArrayList<>();
                for (int k = 0; k < linesArray.length(); k++) {
                    LocLine locLine = new LocLine();
                    JSONObject lineJson = linesArray.getJSONObject(k);
                    locLine.setType(lineJson.getInt("ty"));
                    locLine.setColor(lineJson.getInt("co"));
                    locLine.setWidth((float) lineJson.getDouble("wid"));
                    JSONArray coefficientArray = lineJson.getJSONArray("cs");
                    // This is always a four-element array; when the JSON lists fewer coefficients,
                    // the remaining slots stay 0.0f, so [1.5, 2] gives {1.5, 2, 0, 0}.
                    float[] coefficients = new float[4];
                    for (int i2 = 0; i2 < coefficientArray.length(); i2++) {
                        coefficients[i2] = (float) coefficientArray.getDouble(i2);
                    }
                    locLine.setC(coefficients);
                    locLine.setGeometryQuality((float) lineJson.getDouble("geoQua"));
                    locLine.setTypeQuality((float) lineJson.getDouble("tyQua"));
                    locLines.add(locLine);
                }
                locLane.setLocLines(locLines);
                hdLocLane.setLocLane(locLane);
                locLanes.add(hdLocLane);
            }
            laneMatchResult.setLocLane(locLanes);

            // Both positions go through parsePosPoint, which throws on any missing key and so ends
            // the whole build.
            JSONObject freePosJson = laneMatchJson.getJSONObject("freedPos");
            PosPoint freePoint = new PosPoint();
            parsePosPoint(freePoint, freePosJson);
            laneMatchResult.setFreePoint(freePoint);

            JSONObject laneMatchedPosJson = laneMatchJson.getJSONObject("laneMatPos");
            PosPoint laneMatchedPoint = new PosPoint();
            parsePosPoint(laneMatchedPoint, laneMatchedPosJson);
            laneMatchResult.setLaneMatchedPos(laneMatchedPoint);

            laneMatchResult.setLaneMatchedIndex(laneMatchJson.getInt("laneMatIdx"));
            laneMatchResult.setSlope(laneMatchJson.getDouble("slope"));
            laneMatchResult.setLogoDisplayType(laneMatchJson.getInt("logoDisTy"));
            laneMatchResult.setRatio((float) laneMatchJson.getDouble("ratio"));
            laneMatchResult.setLaneRatio((float) laneMatchJson.getDouble("laneRatio"));
            laneMatchResult.setFreePosLaneNum(laneMatchJson.getInt("freeLN"));
            this.mResult.setTorraLorMatchResult(laneMatchResult);


            // Guide area entries keep their JSON order; describe later picks the first one whose
            // isMain is true.
            JSONArray guideAreaArray = json.getJSONArray("hdGARes");
            List<HDGuideAreaMatchResult> guideAreaResults = new ArrayList<>();
            for (int i = 0; i < guideAreaArray.length(); i++) {
                JSONObject guideAreaJson = guideAreaArray.getJSONObject(i);
                HDGuideAreaMatchResult guideAreaResult = new HDGuideAreaMatchResult();
                guideAreaResult.setTimestamp(guideAreaJson.getLong("ts"));
                guideAreaResult.setWorkMode(guideAreaJson.getInt("wM"));
                guideAreaResult.setRouteId(guideAreaJson.getString("routeId"));
                guideAreaResult.setGuideAreaMatchedId(guideAreaJson.getString("matGAId"));
                guideAreaResult.setLaneMatchedIndex(guideAreaJson.getInt("matIdx"));
                guideAreaResult.setUpdateBatchId(guideAreaJson.getInt("batchId"));
                guideAreaResult.setIsMain(guideAreaJson.getBoolean("isMain"));
                guideAreaResult.setLogoDisplayType(guideAreaJson.getInt("logoDisTy"));

                JSONObject guideFreePosJson = guideAreaJson.getJSONObject("freePos");
                PosPoint guideFreePoint = new PosPoint();
                parsePosPoint(guideFreePoint, guideFreePosJson);
                guideAreaResult.setFreePoint(guideFreePoint);

                JSONObject guideMatchedPosJson = guideAreaJson.getJSONObject("matPos");
                PosPoint guideMatchedPoint = new PosPoint();
                parsePosPoint(guideMatchedPoint, guideMatchedPosJson);
                guideAreaResult.setLaneMatchedPos(guideMatchedPoint);

                guideAreaResults.add(guideAreaResult);
            }
            this.mResult.setHDGuideAreaMatchResult(guideAreaResults);

            JSONArray obstacleArray = json.getJSONArray("obsts");
            List<ObstacleDescriptor> obstacles = new ArrayList<>();
            for (int i = 0; i < obstacleArray.length(); i++) {
                JSONObject obstacleJson = obstacleArray.getJSONObject(i);
                ObstacleDescriptor obstacleDescriptor = new ObstacleDescriptor();
                obstacleDescriptor.setUid(obstacleJson.getInt("uid"));
                obstacleDescriptor.setType(obstacleJson.getInt("ty"));
                obstacleDescriptor.setStatus(obstacleJson.getInt("status"));
                obstacleDescriptor.setYaw((float) obstacleJson.getDouble("yaw"));
                obstacleDescriptor.setPitch((float) obstacleJson.getDouble("pitch"));

                JSONArray valuesArray = obstacleJson.getJSONArray("offVel");
                // These three arrays are sized from the JSON, so they can hold any number of
                // values, unlike the fixed four line coefficients.
                double[] values = new double[valuesArray.length()];
                for (int i2 = 0; i2 < valuesArray.length(); i2++) {
                    values[i2] = valuesArray.getDouble(i2);
                }
                obstacleDescriptor.setOffsetVelocity(values);

                valuesArray = obstacleJson.getJSONArray("matPos");
                values = new double[valuesArray.length()];
                for (int i2 = 0; i2 < valuesArray.length(); i2++) {
                    values[i2] = valuesArray.getDouble(i2);
                }
                obstacleDescriptor.setMatchedPosition(values);

                valuesArray = obstacleJson.getJSONArray("gloPos");
                values = new double[valuesArray.length()];
                for (int i2 = 0; i2 < valuesArray.length(); i2++) {
                    values[i2] = valuesArray.getDouble(i2);
                }
                obstacleDescriptor.setGlobalPosition(values);

                HADLaneID laneId = new HADLaneID();
                laneId.laneId = (int) obstacleJson.getLong("laneId");
                laneId.tileId = obstacleJson.getLong("tileId");
                obstacleDescriptor.setLaneId(laneId);

                JSONObject obstacleTpIdJson = obstacleJson.getJSONObject("lpId");
                PosTpid obstacleTpId = new PosTpid();
                obstacleTpId.setTileId(obstacleTpIdJson.getLong("tId"));
                obstacleTpId.setTpId(obstacleTpIdJson.getLong("tpId"));
                obstacleDescriptor.setLaneTpId(obstacleTpId);

                // Lane number and confidence are narrowed to byte, so values above 127 wrap; for
                // example, 300 is stored as 44.
                obstacleDescriptor.setLaneNum((byte) obstacleJson.getInt("laneN"));
                obstacleDescriptor.setLaneMatchIdx(obstacleJson.getInt("laneMatIdx"));
                obstacleDescriptor.setConfidence((byte) obstacleJson.getInt("conf"));
                obstacleDescriptor.setNearest(obstacleJson.getBoolean("isNear"));
                obstacleDescriptor.setDanger(obstacleJson.getBoolean("isDan"));

                obstacleDescriptor.setObjxBsdStatus(obstacleJson.getLong("bsdSta"));
                obstacleDescriptor.setObjxDetection(obstacleJson.getLong("objDet"));
                obstacleDescriptor.setObjxSoundId(obstacleJson.getLong("souId"));
                obstacleDescriptor.setObjxLightStatus(obstacleJson.getLong("ligSta"));
                obstacles.add(obstacleDescriptor);
            }
            this.mResult.setObstacleInfos(obstacles);


            // Scene types and error codes are copied into boxed integer lists in their JSON order.
            LocMappedSceneResult locMappedSceneResult = new LocMappedSceneResult();
            JSONObject sceneJson = json.getJSONObject("sceneRes");
            JSONArray sceneTypeArray = sceneJson.getJSONArray("tys");
            ArrayList<Integer> sceneTypes = new ArrayList<>();
            for (int i = 0; i < sceneTypeArray.length(); i++) {
                sceneTypes.add(sceneTypeArray.getInt(i));
            }

            JSONArray errorCodeArray = sceneJson.getJSONArray("errCodes");
            ArrayList<Integer> errorCodes = new ArrayList<>();
            for (int i = 0; i < errorCodeArray.length(); i++) {
                errorCodes.add(errorCodeArray.getInt(i));
            }
            locMappedSceneResult.setSceneTypes(sceneTypes);
            locMappedSceneResult.setErrorCodes(errorCodes);
            this.mResult.setSceneResult(locMappedSceneResult);


            // Unlike the other sections, this block is optional. Without the key, a default
            // HighFreqGuardianInfo is still installed and replaces any earlier guardian info.
            HighFreqGuardianInfo hfpGuardianInfo = new HighFreqGuardianInfo();
            if (json.has("hdGuardianInfo")) {
                JSONObject guardianJson = json.getJSONObject("hdGuardianInfo");
                hfpGuardianInfo.setStyleType(guardianJson.getInt("sty"));
                hfpGuardianInfo.setBizHideState(guardianJson.getInt("bizSta"));
                hfpGuardianInfo.setGuidanceCardDisplayType(guardianJson.getInt("gCardTy"));
                hfpGuardianInfo.setCameraTemplateType(guardianJson.getInt("camTy"));
            }
            this.mResult.setGuardianInfo(hfpGuardianInfo);

            // The trace id is optional too; when it is absent, mTraceId keeps its previous value.
            if (json.has("traceId")) {
                setTraceId(json.getString("traceId"));
            }
        } catch (JSONException e) {
            // When Logger2 is enabled, the debug line with the payload and exception is written on
            // every failure, not only the first.
            if (Logger2.isEnabled()) {
                Logger2.debug("BaseBusData", "build() error." + jsonString, e);
            }
            // the raw payload and exception are logged only for the first failure
            if (!sHasLogErrorMsg) {
                Logger2.error("HFP_ERR", "json:" + jsonString);
                Logger2.error("HFP_ERR", "e:" + e);
                sHasLogErrorMsg = true;
            }
        }
        return this;
    }

    /**
     * Replaces mResult with the value of result.clone() instead of keeping the caller's object. It
     * takes the trace id from that result through setTraceId, so a null id becomes empty. An
     * argument of any other type leaves the current state unchanged and is reported through
     * Logger2.coreLog with its class name.
     */
    @Override
    public BaseBusData buildDirect(Object obj) {
        if (obj instanceof HighFreqLocResult) {
            HighFreqLocResult result = (HighFreqLocResult) obj;
            mResult = result.clone();
            setTraceId(result.getTraceId());
        } else {
            Logger2.coreLog("rmexp", "hfp buildDirectErr: obj=" + obj.getClass().getName());
        }

        return this;
    }

    /**
     * Returns an empty array; this type does not write its data back to bytes.
     */
    @Override
    public byte[] toByteArray() {
        return new byte[0];
    }

    /**
     * A constant type code, the same for every instance whatever its content.
     */
    @Override
    public int getType() {
        return 14;
    }

    /**
     * This getter and the similar ones below read straight from mResult, so they reflect whatever
     * build or buildDirect last installed.
     */
    @Override
    public double getLongitude() {
        return mResult.getLongitude();
    }

    @Override
    public double getLatitude() {
        return mResult.getLatitude();
    }

    @Override
    public double getAltitude() {
        return mResult.getAltitude();
    }

    @Override
    public long getTimeStamp() {
        return mResult.getTimeStamp();
    }

    @Override
    public float getYaw() {
        return mResult.getYaw();
    }

    @Override
    public float getSpeed() {
        return mResult.getSpeed();
    }

    @Override
    public float getAcc() {
        return mResult.getAcc();
    }

    @Override
    public List<HDGuideAreaMatchResult> getHDGuideAreaMatchResult() {
        return mResult.getHDGuideAreaMatchResult();
    }

    @Override
    public HDLaneMatchResult getTorraLorMatchResult() {
        return mResult.getTorraLorMatchResult();
    }

    @Override
    public LocMappedSceneResult getSceneResult() {
        return mResult.getSceneResult();
    }

    @Override
    public double getQw() {
        return mResult.getQw();
    }

    @Override
    public double getQx() {
        return mResult.getQx();
    }

    @Override
    public double getQy() {
        return mResult.getQy();
    }

    @Override
    public double getQz() {
        return mResult.getQz();
    }

    @Override
    public double getQwFusion() {
        return mResult.getQwFusion();
    }

    @Override
    public double getQxFusion() {
        return mResult.getQxFusion();
    }

    @Override
    public double getQyFusion() {
        return mResult.getQyFusion();
    }

    @Override
    public double getQzFusion() {
        return mResult.getQzFusion();
    }

    @Override
    public List<ObstacleDescriptor> getObstacleInfos(){
        return mResult.getObstacleInfos();
    }

    /**
     * Returns this object's own trace id field, not a value read from mResult.
     */
    @Override
    public String getTraceId() {
        return this.mTraceId;
    }

    @Override
    public int getVdrStatus() {
        return mResult.getVdrStatus();
    }

    @Override
    public int getFrequency() {
        return mResult.getFrequency();
    }

    /**
     * Unlike describe, prints every field and relies on the toString of the nested match,
     * obstacle, scene and guardian objects.
     */
    @Override
    public String toString() {
        return "HighFreqLocInfo{"
                + "mTraceId=" + this.mTraceId
                + ", mTimeStamp=" + getTimeStamp()
                + ", mVdrStatus=" + getVdrStatus()

                + ", mLongitude=" + getLongitude()
                + ", mLatitude=" + getLatitude()
                + ", mAltitude=" + getAltitude()

                + ", mYaw=" + getYaw()
                + ", mSpeed=" + getSpeed()
                + ", mAcc=" + getAcc()

                + ", mQw=" + getQw()
                + ", mQx=" + getQx()
                + ", mQy=" + getQy()
                + ", mQz=" + getQz()
                + ", mQwFusion=" + getQwFusion()
                + ", mQxFusion=" + getQxFusion()
                + ", mQyFusion=" + getQyFusion()
                + ", mQzFusion=" + getQzFusion()

                + ", mTorraLorMatchResult=" + getTorraLorMatchResult()
                + ", mHDGuideAreaMatchResult=" + getHDGuideAreaMatchResult()
                + ", mObstacleInfos=" + getObstacleInfos()
                + ", mSceneResult=" + getSceneResult()
                + ", mGuardianInfo=" + getGuardianInfo()
                + "}";
    }

    /**
     * Returns the live mResult rather than a copy, so changes the caller makes show up in this
     * object's getters.
     */
    public HighFreqLocResult getResult() {
        return mResult;
    }

    @Override
    public HighFreqGuardianInfo getGuardianInfo(){
        return mResult.getGuardianInfo();
    }

    /**
     * Fills the given PosPoint in place from one position object. The scalar fields come first,
     * narrowed to float where the setters take float. Then the gcjPos lat and lng become a
     * GeoCoordinate, and the cmPos x and y become a MercatorCentimeterPos with int values. Every
     * key is required, and the JSONException thrown for a missing one propagates to build's catch.
     */
    public final void parsePosPoint(PosPoint posPoint, JSONObject jsonObject) throws JSONException {
        posPoint.setSourceType(jsonObject.getInt("srcTy"));
        posPoint.setAlt((float) jsonObject.getDouble("alt"));
        posPoint.setTimestamp(jsonObject.getLong("ts"));
        posPoint.setCourse((float) jsonObject.getDouble("cour"));
        posPoint.setPosAcc((float) jsonObject.getDouble("acc"));
        posPoint.setSpeed((float) jsonObject.getDouble("spd"));
        posPoint.setDisplaySpeed((float) jsonObject.getDouble("disSpd"));
        posPoint.setAcceleration((float) jsonObject.getDouble("acceleration"));
        posPoint.setSpeedAvailable(jsonObject.getInt("spdA"));

        JSONObject gcjPosJson = jsonObject.getJSONObject("gcjPos");
        double lat = gcjPosJson.getDouble("lat");
        double lng = gcjPosJson.getDouble("lng");
        GeoCoordinate geoCoord = new GeoCoordinate();
        geoCoord.setLat(lat);
        geoCoord.setLng(lng);
        posPoint.setGeoCoordinate(geoCoord);

        JSONObject cmPosJson = jsonObject.getJSONObject("cmPos");
        int mx = cmPosJson.getInt("x");
        int my = cmPosJson.getInt("y");
        MercatorCentimeterPos cmPos = new MercatorCentimeterPos();
        cmPos.setX(mx);
        cmPos.setY(my);
        posPoint.setCentimeterPos(cmPos);
    }
}
