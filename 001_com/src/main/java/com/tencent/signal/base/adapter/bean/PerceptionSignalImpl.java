/*
 * Builds perception snapshots of lane counts, lane lines and obstacles and exposes them through
 * the VisionSignal getters. convertVisionInfo copies a VisionSignalInfo into a fresh instance
 * stamped with boot-relative and wall-clock time. convertVisionJson parses a JSON string into the
 * single static instance and returns it, so every JSON parse overwrites what earlier callers were
 * handed, and a key that is absent keeps the previous array. toDataFormat writes the lane and
 * obstacle data as one space-separated record that begins with $VIS.
 */
package com.tencent.signal.base.adapter.bean;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PerceptionSignalImpl implements VisionSignal {

    private static final String TAG = PerceptionSignalImpl.class.getSimpleName();
    /**
     * Milliseconds from SystemClock.elapsedRealtime when built by convertVisionInfo; from the JSON
     * timestamp key in convertVisionJson, falling back to the value already held.
     */
    private long timestamp;
    /**
     * Wall-clock milliseconds; convertVisionJson falls back to System.currentTimeMillis when the
     * JSON has no utc key.
     */
    private long utc;

    private int leftLaneNum;

    private float leftLaneNumQuality;

    /**
     * Count reported by the source; toDataFormat writes the left line records only when this
     * equals leftLines.length.
     */
    private int leftLineCnt;

    /**
     * Starts as an empty array, so the getters and toDataFormat have an array to work on until a
     * setter replaces it.
     */
    private LocLine leftLines[] = new LocLine[0];

    private int rightLaneNum;

    private float rightLaneNumQuality;

    private int rightLineCnt;
    private LocLine rightLines[] = new LocLine[0];

    private LocLinePts[] locLinePts = new LocLinePts[0];

    private ObstacleInfo[] obstacleInfos = new ObstacleInfo[0];

    private LaneChangeInfo laneChangeInfo = new LaneChangeInfo();
    private SematicLane[] sematicLanes = new SematicLane[0];
    private int sematicLaneCnt;

    /**
     * Shared instance that convertVisionJson refills in place and getSignal returns; it is not
     * copied, so a reference kept from one parse reflects the next parse.
     */
    private static PerceptionSignalImpl m_signal = new PerceptionSignalImpl();

    /**
     * Creates a new instance on every call instead of reusing the shared one, and stamps it with
     * the current boot-relative and wall-clock times rather than any time carried in vi. Obstacles
     * go through setObstacle, which keeps the empty default array when no entry passes its filter.
     */
    public static PerceptionSignalImpl convertVisionInfo(VisionSignalInfo vi) {
        PerceptionSignalImpl impl = new PerceptionSignalImpl();
        impl.setTimeStamp(SystemClock.elapsedRealtime());
        impl.setUtc(System.currentTimeMillis());
        impl.setLeftLaneNum(vi.leftLaneNum);
        impl.setLeftLaneNumQuality(vi.leftLaneNumQuality);
        impl.setLeftLineCnt(vi.leftLineCnt);
        impl.setLeftLines(vi.leftLines);
        impl.setRightLaneNum(vi.rightLaneNum);
        impl.setRightLaneNumQuality(vi.rightLaneNumQuality);
        impl.setRightLineCnt(vi.rightLineCnt);
        impl.setRightLines(vi.rightLines);
        impl.setObstacle(vi.obstacles);
        return impl;
    }

    /**
     * Only JSONException is caught. A missing lane_result or obstacle_result object makes
     * getJSONObject throw, the stack trace is printed, and the shared instance is returned with
     * whatever fields were assigned before the failure. For example, JSON with lane_result but no
     * obstacle_result updates the lane counts and lines but leaves the previous obstacles.
     */
    public static PerceptionSignalImpl convertVisionJson(String jsonString) {
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            JSONObject jsonObjLaneResult = jsonObj.getJSONObject("lane_result");
            // A missing timestamp keeps the shared instance's current value, which is 0 before the
            // first parse; a missing utc takes the current wall-clock time.
            long timestamp = jsonObjLaneResult.optLong("timestamp", m_signal.timestamp);
            long utc = jsonObjLaneResult.optLong("utc", System.currentTimeMillis());
            // Absent counts and qualities default to 0, and the optDouble results are narrowed to
            // float.
            int leftLaneNum = jsonObjLaneResult.optInt("leftLaneNum", 0);
            float leftLaneNumQuality = (float)jsonObjLaneResult.optDouble("leftLaneNumQuality", 0);
            int leftLineCnt = jsonObjLaneResult.optInt("leftLineCnt", 0);
            int rightLaneNum = jsonObjLaneResult.optInt("rightLaneNum", 0);
            float rightLaneNumQuality = (float)jsonObjLaneResult.optDouble("rightLaneNumQuality", 0);
            int rightLineCnt = jsonObjLaneResult.optInt("rightLineCnt", 0);
            m_signal.setTimeStamp(timestamp);
            m_signal.setUtc(utc);
            m_signal.setLeftLaneNum(leftLaneNum);
            m_signal.setLeftLaneNumQuality(leftLaneNumQuality);
            m_signal.setLeftLineCnt(leftLineCnt);
            m_signal.setRightLaneNum(rightLaneNum);
            m_signal.setRightLaneNumQuality(rightLaneNumQuality);
            m_signal.setRightLineCnt(rightLineCnt);
            // When leftLines is absent the previous array is kept. When it is present the array is
            // replaced wholesale, and its size comes from the JSON array length, not from
            // leftLineCnt.
            JSONArray leftLines = jsonObjLaneResult.optJSONArray("leftLines");
            if(null != leftLines) {
                LocLine locLines[] = new LocLine[leftLines.length()];
                for(int i = 0; i < leftLines.length(); ++ i){
                    // Each element is read as a JSON object, and every missing key inside it falls
                    // back to 0.
                    JSONObject locLineJson = leftLines.optJSONObject(i);
                    int type = locLineJson.optInt("type", 0);
                    int color = locLineJson.optInt("color", 0);
                    // Coefficients come from the four keys c0 to c3, each defaulting to 0, so a
                    // line that has only c0 = 1.5 gives c = {1.5, 0, 0, 0}.
                    float [] c = new float[4];
                    c[0] = (float)locLineJson.optDouble("c0", 0);
                    c[1] = (float)locLineJson.optDouble("c1", 0);
                    c[2] = (float)locLineJson.optDouble("c2", 0);
                    c[3] = (float)locLineJson.optDouble("c3", 0);
                    float width = (float)locLineJson.optDouble("width", 0);
                    float geoQuality = (float)locLineJson.optDouble("geometryQuality", 0);
                    float typeQuality = (float)locLineJson.optDouble("typeQuality", 0);
                    LocLine locLine = new LocLine();
                    locLine.type = type;
                    locLine.color = color;
                    locLine.c = c;
                    locLine.width = width;
                    locLine.geometryQuality = geoQuality;
                    locLine.typeQuality = typeQuality;
                    locLines[i] = locLine;
                }
                m_signal.leftLines = locLines;
            }

            // Same parsing as the left lines, stored separately in rightLines.
            JSONArray rightLines = jsonObjLaneResult.optJSONArray("rightLines");
            if(null != rightLines) {
                LocLine locLines[] = new LocLine[rightLines.length()];
                for(int i = 0; i < rightLines.length(); ++ i){
                    JSONObject locLineJson = rightLines.optJSONObject(i);
                    int type = locLineJson.optInt("type", 0);
                    int color = locLineJson.optInt("color", 0);
                    float c[] = new float[4];
                    c[0] = (float)locLineJson.optDouble("c0", 0);
                    c[1] = (float)locLineJson.optDouble("c1", 0);
                    c[2] = (float)locLineJson.optDouble("c2", 0);
                    c[3] = (float)locLineJson.optDouble("c3", 0);
                    float width = (float)locLineJson.optDouble("width", 0);
                    float geoQuality = (float)locLineJson.optDouble("geometryQuality", 0);
                    float typeQuality = (float)locLineJson.optDouble("typeQuality", 0);
                    LocLine locLine = new LocLine();
                    locLine.type = type;
                    locLine.color = color;
                    locLine.c = c;
                    locLine.width = width;
                    locLine.geometryQuality = geoQuality;
                    locLine.typeQuality = typeQuality;
                    locLines[i] = locLine;
                }
                m_signal.rightLines = locLines;
            }
            JSONObject jsonObjObstacleResult = jsonObj.getJSONObject("obstacle_result");
            // Logs the whole input string at debug level, not just the obstacle part.
            Log.d(TAG, "getJSONObject_obstacle_result : " + jsonString);
            JSONArray obstacle = jsonObjObstacleResult.optJSONArray("obstacle");
            if(null != obstacle){
                ObstacleInfo[] obstacles = new ObstacleInfo[obstacle.length()];
                for(int i = 0; i < obstacle.length(); ++ i){
                    JSONObject obstacleJson = obstacle.optJSONObject(i);
                    ObstacleInfo obstacleInfo = new ObstacleInfo();
                    // The id key maps to uid, and conf is read as an int into confidence.
                    obstacleInfo.uid = obstacleJson.optInt("id", 0);
                    obstacleInfo.type = obstacleJson.optInt("type", 0);
                    obstacleInfo.yaw = (float)obstacleJson.optDouble("yaw", 0);
                    obstacleInfo.confidence= obstacleJson.optInt("conf", 0);
                    // Position and velocity each come from three numbered keys, each defaulting to
                    // 0.
                    double offsetPosition[] = new double[3];
                    offsetPosition[0] = obstacleJson.optDouble("offset_position0", 0);
                    offsetPosition[1] = obstacleJson.optDouble("offset_position1", 0);
                    offsetPosition[2] = obstacleJson.optDouble("offset_position2", 0);
                    obstacleInfo.offsetPositions = offsetPosition;
                    double offsetVelocity[] = new double[3];
                    offsetVelocity[0] = obstacleJson.optDouble("offset_velocity0", 0);
                    offsetVelocity[1] = obstacleJson.optDouble("offset_velocity1", 0);
                    offsetVelocity[2] = obstacleJson.optDouble("offset_velocity2", 0);
                    obstacleInfo.offsetVelocitys = offsetVelocity;
                    // Global positions are not read from the JSON; each obstacle gets a zero
                    // triple.
                    double globalpositions[] = new double[3];
                    globalpositions[0] = 0;
                    globalpositions[1] = 0;
                    globalpositions[2] = 0;
                    obstacleInfo.globalPositions = globalpositions;
                    obstacles[i] = obstacleInfo;
                }
                // Unlike setObstacle, no filtering on position or confidence is applied here, so
                // every array element becomes an obstacle.
                m_signal.obstacleInfos = obstacles;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return m_signal;
    }

    /**
     * Returns the same shared instance that convertVisionJson fills, without parsing anything.
     */
    public static PerceptionSignalImpl getSignal(){
        return m_signal;
    }

    @Override
    public LaneChangeInfo getLaneChangeInfo() {
        return laneChangeInfo;
    }

    @Override
    public int getLeftLaneNum() {
        return leftLaneNum;
    }

    @Override
    public float getLeftLaneNumQuality() {
        return leftLaneNumQuality;
    }

    @Override
    public int getLeftLineCnt() {
        return leftLineCnt;
    }

    /**
     * Getters return the stored arrays and objects themselves, not copies, so a caller that
     * changes them changes this signal.
     */
    @Override
    public LocLine[] getLeftLines() {
        return leftLines;
    }

    @Override
    public LocLinePts[] getLocLinePts() {
        return locLinePts;
    }

    @Override
    public ObstacleInfo[] getObstacleInfos() {
        return obstacleInfos;
    }

    @Override
    public int getRightLaneNum() {
        return rightLaneNum;
    }

    @Override
    public float getRightLaneNumQuality() {
        return rightLaneNumQuality;
    }

    @Override
    public int getRightLineCnt() {
        return rightLineCnt;
    }

    @Override
    public LocLine[] getRightLines() {
        return rightLines;
    }

    @Override
    public int getSematicLaneCnt() {
        return sematicLaneCnt;
    }

    @Override
    public SematicLane[] getSematicLanes() {
        return sematicLanes;
    }

    @Override
    public long getTimeStamp() {
        return timestamp;
    }

    @Override
    public long getUtc() {
        return utc;
    }

    public void setLeftLaneNum(int leftLaneNum) {
        this.leftLaneNum = leftLaneNum;
    }

    public void setLeftLaneNumQuality(float leftLaneNumQuality) {
        this.leftLaneNumQuality = leftLaneNumQuality;
    }

    public void setLeftLineCnt(int leftLineCnt) {
        this.leftLineCnt = leftLineCnt;
    }

    /**
     * Stores the given array as is, with no check against leftLineCnt; toDataFormat compares the
     * two when writing.
     */
    public void setLeftLines(LocLine[] leftLines) {
        this.leftLines = leftLines;
    }

    public void setLocLinePts(LocLinePts[] locLinePts) {
        this.locLinePts = locLinePts;
    }

    /**
     * Keeps only obstacles whose first two offset components are not both zero and whose
     * confidence is positive. For example, an entry with offset (0, 0, 4) is dropped whatever its
     * confidence, and one with offset (2.5, 0, 0) and confidence 0 is dropped too. Empty input, or
     * a result with no survivors, returns without touching obstacleInfos, so the earlier array
     * stays. Position and velocity arrays are shared with the source entries, while each global
     * position is a fresh zero array.
     */
    public void setObstacle(ArrayList<VisionSignalInfo.ObstacleInfo> obstacleInfos) {
        if(obstacleInfos.size() <= 0){
            return;
        }
        List<ObstacleInfo> l = new ArrayList<>();
        for(int i = 0; i < obstacleInfos.size(); ++ i){
            VisionSignalInfo.ObstacleInfo o = obstacleInfos.get(i);
            if((0 != o.offsetPosition[0] || 0 != o.offsetPosition[1]) && o.confidence > 0){
                ObstacleInfo obstacleInfo = new ObstacleInfo();
                obstacleInfo.uid = o.uid;
                obstacleInfo.type = o.type;
                obstacleInfo.yaw = o.yaw;
                obstacleInfo.offsetVelocitys = o.offsetVelocity;
                obstacleInfo.offsetPositions = o.offsetPosition;
                obstacleInfo.globalPositions = new double[]{0,0,0};
                obstacleInfo.confidence = o.confidence;
                l.add(obstacleInfo);
            }
        }
        if(l.size() > 0) {
            this.obstacleInfos = new ObstacleInfo[l.size()];
            // The target array has exactly l.size() slots, so toArray fills it in place rather
            // than allocating another.
            l.toArray(this.obstacleInfos);
        }
    }

    public void setObstacleInfos(ObstacleInfo[] obstacleInfos) {
        this.obstacleInfos = obstacleInfos;
    }

    public void setRightLaneNum(int rightLaneNum) {
        this.rightLaneNum = rightLaneNum;
    }

    public void setRightLaneNumQuality(float rightLaneNumQuality) {
        this.rightLaneNumQuality = rightLaneNumQuality;
    }

    public void setRightLineCnt(int rightLineCnt) {
        this.rightLineCnt = rightLineCnt;
    }

    public void setRightLines(LocLine[] rightLines) {
        this.rightLines = rightLines;
    }

    public void setTimeStamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    /**
     * Writes $VIS, timestamp, utc, then the left lane number and quality, each followed by a
     * space. Then come the left lines, the right side in the same order, and finally the obstacle
     * count and records. Lane-change, line-point and semantic-lane data are not written.
     */
    @Override
    public String toDataFormat() {
        StringBuilder sb = new StringBuilder();
        sb.append("$VIS ");
        sb.append(timestamp).append(" ");
        sb.append(utc).append(" ");
        sb.append(leftLaneNum).append(" ");
        sb.append(leftLaneNumQuality).append(" ");

        // A side's line records are written only when the array length matches its count.
        // Otherwise 0 is written as the count and no records follow, so the count always agrees
        // with the records after it. For example, leftLineCnt 3 with two stored lines gives 0 and
        // no left lines.
        if(leftLines.length == leftLineCnt){
            sb.append(leftLineCnt).append(" ");
            for(LocLine locLine : leftLines){
                sb.append(locLine.toDataFormat());
            }
        }
        else{
            sb.append(0).append(" ");
        }
        sb.append(rightLaneNum).append(" ");
        sb.append(rightLaneNumQuality).append(" ");
        if(rightLines.length == rightLineCnt){
            sb.append(rightLineCnt).append(" ");
            for(LocLine locLine : rightLines){
                sb.append(locLine.toDataFormat());
            }
        }
        else{
            sb.append(0).append(" ");
        }
        // Obstacles have no separate count field, so the array length is written directly.
        sb.append(obstacleInfos.length).append(" ");
        for(ObstacleInfo obstacleInfo : obstacleInfos){
            sb.append(obstacleInfo.toDataFormat());
        }
        return sb.toString();
    }

    /**
     * Reports array lengths only, printing null for an array that is missing.
     */
    @Override
    public String toString() {
        return "VisionSignaImpl{" +
                "timestamp=" + timestamp +
                ", utc=" + utc +
                ", leftLaneNum=" + leftLaneNum +
                ", leftLaneNumQuality=" + leftLaneNumQuality +
                ", leftLineCnt=" + leftLineCnt +
                ", rightLaneNum=" + rightLaneNum +
                ", rightLaneNumQuality=" + rightLaneNumQuality +
                ", rightLineCnt=" + rightLineCnt +
                ", leftLines=" + (null != this.leftLines ? this.leftLines.length : "null")+
                ", rightLines=" + (null != this.rightLines ? this.rightLines.length : "null")+
                ", obstacle=" + (null != this.obstacleInfos ? this.obstacleInfos.length : "null")+
                '}';
    }

    /**
     * Converts VisionSignalInfo lines into LocLine records and replaces leftLines with a new array
     * of the same size. An empty list returns and keeps the old array. A null coefficient array
     * becomes an empty one, while a non-null one is shared, not copied.
     */
    public void setLeftLines(ArrayList<VisionSignalInfo.LocLine> lines) {
        if(lines.size() <= 0){
            return;
        }
        this.leftLines = new LocLine[lines.size()];
        for(int i = 0; i < lines.size(); ++ i){
            VisionSignalInfo.LocLine o = lines.get(i);
            LocLine locLine = new LocLine();
            locLine.type = o.type;
            locLine.color = o.color;
            locLine.c = o.c == null ? new float[0] : o.c;
            locLine.width = o.width;
            locLine.geometryQuality = o.geometryQuality;
            locLine.typeQuality = o.typeQuality;
            this.leftLines[i] = locLine;
        }
    }

    /**
     * Mirror of the left-line overload that writes rightLines instead.
     */
    public void setRightLines( ArrayList<VisionSignalInfo.LocLine> lines) {
        if(lines.size() <= 0){
            return;
        }
        this.rightLines = new LocLine[lines.size()];
        for(int i = 0; i < lines.size(); ++ i){
            VisionSignalInfo.LocLine o = lines.get(i);
            LocLine locLine = new LocLine();
            locLine.type = o.type;
            locLine.color = o.color;
            locLine.c = o.c == null ? new float[0] : o.c;
            locLine.width = o.width;
            locLine.geometryQuality = o.geometryQuality;
            locLine.typeQuality = o.typeQuality;
            this.rightLines[i] = locLine;
        }
    }
}
