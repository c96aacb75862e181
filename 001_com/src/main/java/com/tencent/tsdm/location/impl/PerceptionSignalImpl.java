/*
 * Holds one vision perception frame (lane counts and qualities, left and right lane lines,
 * obstacles and several other arrays) and exposes it through the VisionSignal getters.
 * convertVisionJson fills a single shared static instance from a JSON string and returns it. Every
 * caller therefore receives the same object, and each parse overwrites what earlier callers saw.
 * The ArrayList setters fill the same line and obstacle arrays from VisionInfo records instead. A
 * missing JSON array or an empty record list leaves the previous array in place, so values can
 * carry over from one frame to the next.
 */
package com.tencent.tsdm.location.impl;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;

import com.tencent.map.fusionlocation.VisionSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PerceptionSignalImpl implements VisionSignal {

    private static final String TAG = "PerceptionSignalImpl";

    /**
     * timestamp and utc are set independently. convertVisionInfo fills them from the since-boot
     * clock and the wall clock. convertVisionJson fills them from the JSON, each with its own
     * fallback.
     */
    private long timestamp;
    private long utc;
    private int leftLaneNum;
    private float leftLaneNumQuality;
    private int leftLineCnt;
    private int rightLaneNum;
    private float rightLaneNumQuality;
    private int rightLineCnt;
    /**
     * Array fields start as zero-length arrays, so the getters return non-null until a setter is
     * passed null; toString guards against that null case.
     */
    private VisionSignal.LocLine[] leftLines = new VisionSignal.LocLine[0];
    private VisionSignal.LocLine[] rightLines = new VisionSignal.LocLine[0];
    private int sematicLaneCnt;
    private VisionSignal.SematicLane[] sematicLanes = new VisionSignal.SematicLane[0];
    private VisionSignal.ObstacleInfo[] obstacle = new VisionSignal.ObstacleInfo[0];
    private VisionSignal.SurfaceInfo[] surfaceInfos = new VisionSignal.SurfaceInfo[0];
    private int surfaceSignCnt;

    /**
     * LineParaType, LineCnt and lineWithPts change only through their setters; neither converter
     * touches them.
     */
    private int LineParaType;
    private int LineCnt;
    private LocLinePts[] lineWithPts = new LocLinePts[0];
    private LaneChangeInfo laneChangeInfo;

    /**
     * Shared instance created when the class loads; convertVisionJson mutates it in place, and
     * getSignal returns it.
     */
    private static PerceptionSignalImpl m_signal = new PerceptionSignalImpl();

    /**
     * 由 VisionInfo 转换；设置时间戳后总是抛出 NullPointerException
     * @param visionInfo vision info
     */
    public static PerceptionSignalImpl convertVisionInfo(VisionInfo visionInfo) {
        // timestamp comes from the monotonic since-boot clock and utc from the wall clock, both in
        // milliseconds.
        PerceptionSignalImpl perceptionSignal = new PerceptionSignalImpl();
        perceptionSignal.setTimeStamp(SystemClock.elapsedRealtime());
        perceptionSignal.setUtc(System.currentTimeMillis());
        throw null;
    }

    /**
     * 解析送来的信号
     * @param s 信号 JSON 字符串
     * @return 共享的信号实例
     */
    public static PerceptionSignalImpl convertVisionJson(String s) {
        // Order matters here. lane_result is read first, and its scalar fields are written to
        // m_signal before obstacle_result is looked up. So a JSONException from a missing
        // obstacle_result leaves the new lane data in place next to the previous obstacles.
        try {
            final JSONObject visionJsonObj = new JSONObject(s);

            //获取车道线协议信息
            final JSONObject laneResultJsonObj = visionJsonObj.getJSONObject("lane_result");
            // A missing timestamp keeps the shared instance's previous value (1000 stays 1000). A
            // missing utc falls back to the current wall-clock time. Every other missing number
            // becomes 0.
            final long timestamp = laneResultJsonObj.optLong("timestamp", m_signal.timestamp);
            final long utc = laneResultJsonObj.optLong("utc", System.currentTimeMillis());
            final int leftLaneNum = laneResultJsonObj.optInt("leftLaneNum", 0);
            final float leftLaneNumQuality = (float) laneResultJsonObj.optDouble("leftLaneNumQuality", 0);
            // leftLineCnt and rightLineCnt come from their own keys and are stored as given, with
            // no check against the sizes of the leftLines and rightLines arrays.
            final int leftLineCnt = laneResultJsonObj.optInt("leftLineCnt", 0);
            final int rightLaneNum = laneResultJsonObj.optInt("rightLaneNum", 0);
            final float rightLaneNumQuality = (float) laneResultJsonObj.optDouble("rightLaneNumQuality", 0);
            final int rightLineCnt = laneResultJsonObj.optInt("rightLineCnt", 0);

            m_signal.setTimeStamp(timestamp);
            m_signal.setUtc(utc);
            m_signal.setLeftLaneNum(leftLaneNum);
            m_signal.setLeftLaneNumQuality(leftLaneNumQuality);
            m_signal.setLeftLineCnt(leftLineCnt);
            m_signal.setRightLaneNum(rightLaneNum);
            m_signal.setRightLaneNumQuality(rightLaneNumQuality);
            m_signal.setRightLineCnt(rightLineCnt);

            // optJSONArray returns null when leftLines is missing or is not an array, and the
            // earlier leftLines array is then kept. An empty JSON array replaces it with a
            // zero-length one.
            final JSONArray leftLinesJsonArray = laneResultJsonObj.optJSONArray("leftLines");
            if (leftLinesJsonArray != null) {
                final LocLine[] leftLines = new LocLine[leftLinesJsonArray.length()];
                for (int i = 0; i < leftLinesJsonArray.length(); i++) {
                    final JSONObject leftLineJsonObj = leftLinesJsonArray.optJSONObject(i);
                    final int type = leftLineJsonObj.optInt("type", 0);
                    final int color = leftLineJsonObj.optInt("color", 0);

                    // On this path c always has 4 elements, taken from c0 to c3, each defaulting
                    // to 0 when its key is absent.
                    final float[] c = new float[4];
                    c[0] = (float) leftLineJsonObj.optDouble("c0", 0);
                    c[1] = (float) leftLineJsonObj.optDouble("c1", 0);
                    c[2] = (float) leftLineJsonObj.optDouble("c2", 0);
                    c[3] = (float) leftLineJsonObj.optDouble("c3", 0);

                    final float width = (float) leftLineJsonObj.optDouble("width", 0);
                    final float geometryQuality = (float) leftLineJsonObj.optDouble("geometryQuality", 0);
                    final float typeQuality = (float) leftLineJsonObj.optDouble("typeQuality", 0);

                    final LocLine locLine = new LocLine();
                    locLine.type = type;
                    locLine.color = color;
                    locLine.c = c;
                    locLine.width = width;
                    locLine.geometryQuality = geometryQuality;
                    locLine.typeQuality = typeQuality;

                    leftLines[i] = locLine;

                }

                // Replaces the whole previous array rather than merging new lines into it.
                m_signal.leftLines = leftLines;
            }

            // Same parsing as for leftLines, applied to rightLines. The two arrays are handled
            // independently, so one can be refreshed while the other carries over from an earlier
            // frame.
            final JSONArray rightLinesJsonArray = laneResultJsonObj.optJSONArray("rightLines");
            if (rightLinesJsonArray != null) {
                final LocLine[] rightLines = new LocLine[rightLinesJsonArray.length()];
                for (int i = 0; i < rightLinesJsonArray.length(); i++) {
                    final JSONObject rightLineJsonObj = rightLinesJsonArray.optJSONObject(i);
                    final int type = rightLineJsonObj.optInt("type", 0);
                    final int color = rightLineJsonObj.optInt("color", 0);

                    final float[] c = new float[4];
                    c[0] = (float) rightLineJsonObj.optDouble("c0", 0);
                    c[1] = (float) rightLineJsonObj.optDouble("c1", 0);
                    c[2] = (float) rightLineJsonObj.optDouble("c2", 0);
                    c[3] = (float) rightLineJsonObj.optDouble("c3", 0);

                    final float width = (float) rightLineJsonObj.optDouble("width", 0);
                    final float geometryQuality = (float) rightLineJsonObj.optDouble("geometryQuality", 0);
                    final float typeQuality = (float) rightLineJsonObj.optDouble("typeQuality", 0);

                    final LocLine locLine = new LocLine();
                    locLine.type = type;
                    locLine.color = color;
                    locLine.c = c;
                    locLine.width = width;
                    locLine.geometryQuality = geometryQuality;
                    locLine.typeQuality = typeQuality;

                    rightLines[i] = locLine;

                }

                m_signal.rightLines = rightLines;
            }

            //获取障碍物解析
            final JSONObject obstacleJsonObj = visionJsonObj.getJSONObject("obstacle_result");
            Log.d(TAG, "getJSONObject_obstacle_result : " + s);
            final JSONArray obstacleJsonArray = obstacleJsonObj.optJSONArray("obstacle");
            // As with the lines, a missing obstacle array keeps the previous obstacles, while an
            // empty one clears them. Unlike setObstacle(ArrayList), no entries are dropped here
            // for position or confidence.
            if (obstacleJsonArray != null) {
                final ObstacleInfo[] obstacleInfos = new ObstacleInfo[obstacleJsonArray.length()];
                for (int i = 0; i < obstacleJsonArray.length(); i++) {
                    final JSONObject modelJsonObj = obstacleJsonArray.optJSONObject(i);
                    final ObstacleInfo obstacleInfo = new ObstacleInfo();
                    // uid is read from the key id and confidence from conf, and yaw is narrowed
                    // from double to float.
                    obstacleInfo.uid = modelJsonObj.optInt("id", 0);
                    obstacleInfo.type = modelJsonObj.optInt("type", 0);
                    obstacleInfo.yaw = (float) modelJsonObj.optDouble("yaw", 0);
                    obstacleInfo.confidence = modelJsonObj.optInt("conf", 0);
                    // Each obstacle gets fresh 3-element position and velocity arrays built from
                    // offset_position0..2 and offset_velocity0..2, with missing components
                    // defaulting to 0.
                    obstacleInfo.offsetPositions = new double[3];
                    obstacleInfo.offsetPositions[0] = modelJsonObj.optDouble("offset_position0", 0);
                    obstacleInfo.offsetPositions[1] = modelJsonObj.optDouble("offset_position1", 0);
                    obstacleInfo.offsetPositions[2] = modelJsonObj.optDouble("offset_position2", 0);
                    obstacleInfo.offsetVelocitys = new double[3];
                    obstacleInfo.offsetVelocitys[0] = modelJsonObj.optDouble("offset_velocity0", 0);
                    obstacleInfo.offsetVelocitys[1] = modelJsonObj.optDouble("offset_velocity1", 0);
                    obstacleInfo.offsetVelocitys[2] = modelJsonObj.optDouble("offset_velocity2", 0);
                    // Global positions are not read from the JSON; they are filled with zeros.
                    obstacleInfo.globalPositions = new double[3];
                    obstacleInfo.globalPositions[0] = 0;
                    obstacleInfo.globalPositions[1] = 0;
                    obstacleInfo.globalPositions[2] = 0;

                    obstacleInfos[i] = obstacleInfo;
                }
                m_signal.obstacle = obstacleInfos;
            }

        } catch (JSONException e) {
            // On a parse failure the stack trace is printed and the shared instance is returned
            // with whatever fields were updated before the exception, so the result can mix new
            // and previous data.
            e.printStackTrace();
            return m_signal;
        }

        return m_signal;
    }

    public void setTimeStamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public long getTimeStamp() {
        return timestamp;
    }

    @Override
    public long getUtc() {
        return utc;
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
     * Returns the stored array itself rather than a copy, so a caller that edits it changes this
     * signal.
     */
    @Override
    public LocLine[] getLeftLines() {
        return leftLines;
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

    /**
     * getObstacle and getObstacleInfos return the same array reference.
     */
    public ObstacleInfo[] getObstacle() {
        return obstacle;
    }

    @Override
    public ObstacleInfo[] getObstacleInfos() {
        return obstacle;
    }

    @Override
    public SurfaceInfo[] getSurfaceInfos() {
        return surfaceInfos;
    }

    @Override
    public int getSurfaceSignCnt() {
        return surfaceSignCnt;
    }

    @Override
    public int getLineCnt() {
        return LineCnt;
    }

    @Override
    public int getLineParaType() {
        return LineParaType;
    }

    @Override
    public LocLinePts[] getLocLinePts() {
        return lineWithPts;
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
     * Stores the given array as it is; passing null makes getLeftLines return null.
     */
    public void setLeftLines(LocLine[] leftLines) {
        this.leftLines = leftLines;
    }

    /**
     * Rebuilds leftLines with one LocLine per record, in list order. An empty list returns early
     * and keeps the current array.
     */
    public void setLeftLines(ArrayList<VisionInfo.LaneLineRecord> laneLineRecordArrayList) {
        if (laneLineRecordArrayList.size() <= 0) {
            return;
        }
        leftLines = new LocLine[laneLineRecordArrayList.size()];
        for (int i = 0; i < laneLineRecordArrayList.size(); i++) {
            final VisionInfo.LaneLineRecord laneLineRecord = laneLineRecordArrayList.get(i);
            final LocLine locLine = new LocLine();
            locLine.type = laneLineRecord.type;
            locLine.color = laneLineRecord.color;
            // Null coefficients become a zero-length array, so c can have 0 elements here but
            // always has 4 from the JSON path. Non-null coefficients are shared with the record,
            // not copied.
            locLine.c = laneLineRecord.coefficients == null ? new float[0] : laneLineRecord.coefficients;
            locLine.width = laneLineRecord.width;
            locLine.geometryQuality = laneLineRecord.geometryQuality;
            locLine.typeQuality = laneLineRecord.typeQuality;
            leftLines[i] = locLine;
        }

    }

    public void setLineCnt(int lineCnt) {
        LineCnt = lineCnt;
    }


    public void setLineParaType(int lineParaType) {
        LineParaType = lineParaType;
    }

    public void setLocLinePts(LocLinePts[] locLinePts) {
        this.lineWithPts = locLinePts;
    }

    public void setObstacle(ObstacleInfo[] obstacle) {
        this.obstacle = obstacle;
    }

    /**
     * Builds obstacles from records. A record is skipped when the first two offsetPosition
     * components are both 0, or when its confidence is 0 or less. For example, {0,0,3} with
     * confidence 90 is skipped, {2.5,0,0} with confidence 0 is skipped, and {2.5,-1,0} with
     * confidence 90 is kept.
     */
    public void setObstacle(ArrayList<VisionInfo.ObstacleRecord> obstacleRecords) {
        if (obstacleRecords.size() <= 0) {
            return;
        }
        final List<ObstacleInfo> tempObstacles = new ArrayList<>();
        for (int i = 0; i < obstacleRecords.size(); i++) {
            final VisionInfo.ObstacleRecord obstacleRecord = obstacleRecords.get(i);
            // Reading offsetPosition[0] and [1] needs the record's array to have at least two
            // entries, as its 3-element default does.
            if ((obstacleRecord.offsetPosition[0] == 0 && obstacleRecord.offsetPosition[1] == 0) || obstacleRecord.confidence <= 0) {
                continue;
            }
            final ObstacleInfo obstacleInfo = new ObstacleInfo();
            obstacleInfo.uid = obstacleRecord.uid;
            obstacleInfo.type = obstacleRecord.type;
            obstacleInfo.yaw = obstacleRecord.yaw;
            // The velocity and position arrays are shared with the record rather than copied, so
            // later edits to the record show through. Global positions are set to zeros.
            obstacleInfo.offsetVelocitys = obstacleRecord.offsetVelocity;
            obstacleInfo.offsetPositions = obstacleRecord.offsetPosition;
            obstacleInfo.globalPositions = new double[]{0, 0, 0};
            obstacleInfo.confidence = obstacleRecord.confidence;
            tempObstacles.add(obstacleInfo);
        }

        // When every record was filtered out, the previous obstacle array stays, so an
        // all-filtered frame does not clear earlier obstacles.
        if (tempObstacles.size() > 0) {
            obstacle = tempObstacles.toArray(new ObstacleInfo[tempObstacles.size()]);
        }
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

    /**
     * Mirrors setLeftLines(ArrayList) for rightLines, with the same handling of an empty list and
     * of null coefficients.
     */
    public void setRightLines(ArrayList<VisionInfo.LaneLineRecord> laneLineRecordArrayList) {
        if (laneLineRecordArrayList.size() <= 0) {
            return;
        }
        rightLines = new LocLine[laneLineRecordArrayList.size()];
        for (int i = 0; i < laneLineRecordArrayList.size(); i++) {
            final VisionInfo.LaneLineRecord laneLineRecord = laneLineRecordArrayList.get(i);
            final LocLine locLine = new LocLine();
            locLine.type = laneLineRecord.type;
            locLine.color = laneLineRecord.color;
            locLine.c = laneLineRecord.coefficients == null ? new float[0] : laneLineRecord.coefficients;
            locLine.width = laneLineRecord.width;
            locLine.geometryQuality = laneLineRecord.geometryQuality;
            locLine.typeQuality = laneLineRecord.typeQuality;
            rightLines[i] = locLine;
        }
    }

    public void setSurfaceInfos(SurfaceInfo[] surfaceInfos) {
        this.surfaceInfos = surfaceInfos;
    }

    public void setSurfaceSignCnt(int surfaceSignCnt) {
        this.surfaceSignCnt = surfaceSignCnt;
    }


    /**
     * Arrays are summarized by their length, or as null. The exception is lineWithPts, which goes
     * through Arrays.toString and so relies on each element's own toString.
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
                ", leftLines=" + (leftLines != null ? leftLines.length : "null") +
                ", rightLines=" + (rightLines != null ? rightLines.length : "null") +
                ", obstacle=" + (obstacle != null ? obstacle.length : "null") +
                ", surfaceInfos=" + (surfaceInfos != null ? surfaceInfos.length : "null") +
                ", surfaceSignCnt=" + surfaceSignCnt +
                ", LineCnt=" + getLineCnt() +
                ", LineParaType=" + getLineParaType() +
                ", LineWithPts=" + Arrays.toString(getLocLinePts()) +
                '}';
    }

    @Override
    public LaneChangeInfo getLaneChangeInfo() {
        return laneChangeInfo;
    }

    /**
     * Returns the shared instance last filled by convertVisionJson, without parsing anything.
     */
    public static PerceptionSignalImpl getSignal() {
        return m_signal;
    }
}
