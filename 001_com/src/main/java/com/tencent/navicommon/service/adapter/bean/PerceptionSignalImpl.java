/*
 * Holds one frame of vision perception data and serializes it into a space-separated text record
 * that starts with $VIS. The frame covers left and right lane lines, their counts and confidences,
 * and obstacles. Data arrives two ways: convertVisionInfo builds a fresh instance from a
 * VisionSignalInfo, while convertVisionJson parses a JSON string into the single static instance
 * that getSignal also returns. Because the JSON path overwrites that shared instance in place,
 * anyone holding getSignal's result sees each new parse, and arrays absent from the JSON keep
 * their previous contents. Consumers read the frame through the VisionSignal getters or
 * toDataFormat.
 */
package com.tencent.navicommon.service.adapter.bean;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视觉感知信号的实体类
 */
@Keep
public class PerceptionSignalImpl implements VisionSignal {

    private static final String TAG = PerceptionSignalImpl.class.getSimpleName();

    /** 对外统一的视觉数据数据源 */
    private static PerceptionSignalImpl mSignal = new PerceptionSignalImpl();

    /**
     * Set from SystemClock.elapsedRealtime() in convertVisionInfo, or from the JSON value in
     * convertVisionJson, which keeps the previous value when the key is absent.
     */
    private long timestamp;
    /**
     * Wall-clock milliseconds; both converters fall back to System.currentTimeMillis() when no
     * value is given.
     */
    private long utc;
    private int leftLaneNum;                     // 左侧车道线数量
    private float leftLaneNumQuality;            // 左侧车道线置信度
    /**
     * toDataFormat compares this with leftLines.length, and on a mismatch the record carries 0 and
     * no left lines, so keep the two in step.
     */
    private int leftLineCnt;                      // 左侧车道线数量
    /**
     * Starts as an empty array, so getters and toDataFormat see no null unless a setter passes
     * one.
     */
    private LocLine[] leftLines = new LocLine[0];                // 左侧车道线
    private int rightLaneNum;                    // 右侧车道线数量
    private float rightLaneNumQuality;           // 右侧车道线置信度
    /**
     * Paired with rightLines the same way leftLineCnt is paired with leftLines.
     */
    private int rightLineCnt;                     // 右侧车道线数量
    private LocLine[] rightLines = new LocLine[0];               // 右侧车道线
    /**
     * Changed only through setLocLinePts; neither converter fills it, and toDataFormat does not
     * write it.
     */
    private LocLinePts[] locLinePts = new LocLinePts[0];         // 定位任务路面信息点
    private int surfaceSignCnt;                   // 路面标志数量
    private SurfaceInfo[] surfaceInfos = new SurfaceInfo[0];     // 路面标志信息
    /**
     * getLaneChangeInfo returns this same object; nothing in this class replaces it.
     */
    private LaneChangeInfo laneChangeInfo = new LaneChangeInfo();     // 道路信息
    private int sematicLaneCnt;
    private SematicLane[] sematicLanes = new SematicLane[0];                     // 车道语义信息
    /**
     * Replaced whole by setObstacle, setObstacleInfos or the JSON parser; toDataFormat writes its
     * length and then each entry.
     */
    private ObstacleInfo[] obstacleInfos = new ObstacleInfo[0];                 // 障碍物信息

    /**
     * 将视觉建图任务输出的信息转化为对应的定位任务信号
     */
    public static PerceptionSignalImpl convertVisionInfo(VisionSignalInfo visionSignalInfo) {
        // A new instance on each call, so the shared mSignal is untouched and any field not copied
        // below keeps its default.
        PerceptionSignalImpl perceptionSignal = new PerceptionSignalImpl();
        // Both timestamps come from the device clocks at conversion time, not from the input.
        perceptionSignal.setTimeStamp(SystemClock.elapsedRealtime());
        perceptionSignal.setUtc(System.currentTimeMillis());
        perceptionSignal.setLeftLaneNum(visionSignalInfo.leftLaneNum);
        perceptionSignal.setLeftLaneNumQuality(visionSignalInfo.leftLaneNumQuality);
        perceptionSignal.setLeftLineCnt(visionSignalInfo.leftLineCnt);
        // Resolves to the ArrayList overload, which keeps the empty default array when the list is
        // empty.
        perceptionSignal.setLeftLines(visionSignalInfo.leftLines);
        perceptionSignal.setRightLaneNum(visionSignalInfo.rightLaneNum);
        perceptionSignal.setRightLaneNumQuality(visionSignalInfo.rightLaneNumQuality);
        perceptionSignal.setRightLineCnt(visionSignalInfo.rightLineCnt);
        perceptionSignal.setRightLines(visionSignalInfo.rightLines);
        // Drops obstacles that have no position or zero confidence; if none remain, obstacleInfos
        // stays an empty array.
        perceptionSignal.setObstacle(visionSignalInfo.obstacles);
        return perceptionSignal;
    }

    /**
     * 直接从json数据解析到统一的视觉数据源.
     */
    public static PerceptionSignalImpl convertVisionJson(final String jsonStr) {
        // Every parsed value is written into the shared mSignal, and that same object is returned,
        // so callers of getSignal see this parse.
        try {
            JSONObject rootJson = new JSONObject(jsonStr);
            // getJSONObject throws when laneResult is missing, which sends control to the catch
            // with mSignal still unchanged.
            JSONObject laneResultJsonObj = rootJson.getJSONObject("laneResult");
            // A missing timestamp keeps the previous frame's value rather than becoming zero.
            long timestamp = laneResultJsonObj.optLong("timestamp", mSignal.timestamp);
            long utc = laneResultJsonObj.optLong("utc", System.currentTimeMillis());
            int leftLaneNum = laneResultJsonObj.optInt("leftLaneNum", 0);
            float leftLaneNumQuality = (float) laneResultJsonObj.optDouble("leftLaneNumQuality", 0.0f);
            int leftLineCnt = laneResultJsonObj.optInt("leftLineCnt", 0);
            int rightLaneNum = laneResultJsonObj.optInt("rightLaneNum", 0);
            float rightLaneNumQuality = (float) laneResultJsonObj.optDouble("rightLaneNumQuality", 0.0f);
            int rightLineCnt = laneResultJsonObj.optInt("rightLineCnt", 0);


            // The scalars are committed before any array is parsed, so a later JSONException
            // leaves mSignal with the new counts and the older arrays.
            mSignal.setTimeStamp(timestamp);
            mSignal.setUtc(utc);
            mSignal.setLeftLaneNum(leftLaneNum);
            mSignal.setLeftLaneNumQuality(leftLaneNumQuality);
            mSignal.setLeftLineCnt(leftLineCnt);
            mSignal.setRightLaneNum(rightLaneNum);
            mSignal.setRightLaneNumQuality(rightLaneNumQuality);
            mSignal.setRightLineCnt(rightLineCnt);
            //left lines
            JSONArray leftLinesJsons = laneResultJsonObj.optJSONArray("leftLines");
            // When leftLines is absent, the previous lines stay, so leftLineCnt can then differ
            // from leftLines.length and toDataFormat writes 0 for the left side.
            if (leftLinesJsons != null) {
                LocLine[] leftLines = new LocLine[leftLinesJsons.length()];
                for (int i = 0; i < leftLinesJsons.length(); i++) {
                    JSONObject tempJson = leftLinesJsons.optJSONObject(i);
                    int type = tempJson.optInt("type", 0);
                    int color = tempJson.optInt("color", 0);

                    // The keys c0 to c3 fill c in index order, and any missing key gives 0.
                    float[] c = new float[4];
                    c[0] = (float) tempJson.optDouble("c0", 0.0f);
                    c[1] = (float) tempJson.optDouble("c1", 0.0f);
                    c[2] = (float) tempJson.optDouble("c2", 0.0f);
                    c[3] = (float) tempJson.optDouble("c3", 0.0f);

                    float width = (float) tempJson.optDouble("width", 0.0f);
                    float geometryQuality = (float) tempJson.optDouble("geometryQuality", 0.0f);
                    float typeQuality = (float) tempJson.optDouble("typeQuality", 0.0f);
                    LocLine line = new LocLine();
                    line.type = type;
                    line.color = color;
                    line.c = c;
                    line.width = width;
                    line.geometryQuality = geometryQuality;
                    line.typeQuality = typeQuality;
                    leftLines[i] = line;
                }
                // The new array is swapped in only after every element is built, so an exception
                // mid-loop leaves the old leftLines in place.
                mSignal.leftLines = leftLines;
            }

            //right lines array
            JSONArray rightLinesJsons = laneResultJsonObj.optJSONArray("rightLines");
            // Parsed exactly like leftLines, including keeping the old array when the key is
            // absent.
            if (rightLinesJsons != null) {
                LocLine[] rightLines = new LocLine[rightLinesJsons.length()];
                for (int i = 0; i < rightLinesJsons.length(); i++) {
                    JSONObject tempJson = rightLinesJsons.optJSONObject(i);
                    int type = tempJson.optInt("type", 0);
                    int color = tempJson.optInt("color", 0);

                    float[] c = new float[4];
                    c[0] = (float) tempJson.optDouble("c0", 0.0f);
                    c[1] = (float) tempJson.optDouble("c1", 0.0f);
                    c[2] = (float) tempJson.optDouble("c2", 0.0f);
                    c[3] = (float) tempJson.optDouble("c3", 0.0f);

                    float width = (float) tempJson.optDouble("width", 0.0f);
                    float geometryQuality = (float) tempJson.optDouble("geometryQuality", 0.0f);
                    float typeQuality = (float) tempJson.optDouble("typeQuality", 0.0f);
                    LocLine line = new LocLine();
                    line.type = type;
                    line.color = color;
                    line.c = c;
                    line.width = width;
                    line.geometryQuality = geometryQuality;
                    line.typeQuality = typeQuality;
                    rightLines[i] = line;
                }
                mSignal.rightLines = rightLines;
            }
            //障碍物
            JSONObject obstacleObj = rootJson.getJSONObject("obstacle_result");
            // Logs the whole input JSON at debug level on every parse.
            Log.d(TAG, "getJSONObject_obstacle_result : " + jsonStr);
            JSONArray obstacleArr = obstacleObj.optJSONArray("obstacle");
            // Unlike setObstacle, this path applies no position or confidence filter.
            if (obstacleArr != null) {
                ObstacleInfo[] obstacleInfos = new ObstacleInfo[obstacleArr.length()];
                for (int i = 0; i < obstacleArr.length(); i++) {
                    JSONObject tempJson = obstacleArr.optJSONObject(i);
                    ObstacleInfo obstacleInfo = new ObstacleInfo();
                    // Here the JSON key names differ from the field names: id feeds uid and conf
                    // feeds confidence.
                    obstacleInfo.uid = tempJson.optInt("id", 0);
                    obstacleInfo.type = tempJson.optInt("type", 0);
                    obstacleInfo.yaw = (float) tempJson.optDouble("yaw", 0.0f);
                    obstacleInfo.confidence = tempJson.optInt("conf", 0);
                    // Position and velocity each come from three flat keys with the suffixes 0 to
                    // 2, and each defaults to 0.
                    double[] offset_positions = new double[3];
                    offset_positions[0] = tempJson.optDouble("offset_position0", 0.0f);
                    offset_positions[1] = tempJson.optDouble("offset_position1", 0.0f);
                    offset_positions[2] = tempJson.optDouble("offset_position2", 0.0f);
                    obstacleInfo.offsetPositions = offset_positions;

                    double[] offset_velocitys = new double[3];
                    offset_velocitys[0] = tempJson.optDouble("offset_velocity0", 0.0f);
                    offset_velocitys[1] = tempJson.optDouble("offset_velocity1", 0.0f);
                    offset_velocitys[2] = tempJson.optDouble("offset_velocity2", 0.0f);
                    obstacleInfo.offsetVelocitys = offset_velocitys;
                    // The JSON has no global position, so every obstacle gets zeros.
                    double[] globalPositions = new double[3];
                    globalPositions[0] = 0;
                    globalPositions[1] = 0;
                    globalPositions[2] = 0;
                    obstacleInfo.globalPositions = globalPositions;
                    obstacleInfos[i] = obstacleInfo;
                }
                mSignal.obstacleInfos = obstacleInfos;
            }
            return mSignal;
        } catch (JSONException e) {
            // Parse errors are printed and swallowed; the caller gets mSignal holding whatever was
            // written before the failure.
            e.printStackTrace();
            return mSignal;
        }
    }

    public static PerceptionSignalImpl getSignal() {
        // Returns the same object that convertVisionJson mutates, so its contents can change
        // between reads.
        return mSignal;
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

    @Override
    public LocLine[] getLeftLines() {
        // Returns the internal array itself, so writing into it changes this signal's state.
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
        // Returns the internal array itself, as getLeftLines does.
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
    public SurfaceInfo[] getSurfaceInfos() {
        return surfaceInfos;
    }

    @Override
    public int getSurfaceSignCnt() {
        return surfaceSignCnt;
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

    public void setLeftLines(LocLine[] leftLines) {
        // Stores the array as passed; toDataFormat reads its length, so it is expected to be
        // non-null.
        this.leftLines = leftLines;
    }

    public void setLeftLines(ArrayList<VisionSignalInfo.LocLine> lines) {
        // Copies each VisionSignalInfo line into a new LocLine; the list must be non-null, and an
        // empty list returns early, keeping whatever leftLines held.
        if (lines.size() <= 0) return;
        leftLines = new LocLine[lines.size()];
        for (int i = 0; i < lines.size(); i++) {
            VisionSignalInfo.LocLine line = lines.get(i);
            LocLine leftLine = new LocLine();
            leftLine.type = line.type;
            leftLine.color = line.color;
            // A null coefficient array becomes an empty one; a non-null array is shared with the
            // source line, not copied.
            leftLine.c = line.c != null ? line.c : new float[]{};
            leftLine.width = line.width;
            leftLine.geometryQuality = line.geometryQuality;
            leftLine.typeQuality = line.typeQuality;
            leftLines[i] = leftLine;
        }
    }

    public void setLocLinePts(LocLinePts[] locLinePts) {
        this.locLinePts = locLinePts;
    }

    // 监听的障碍物变化
    public void setObstacle(ArrayList<VisionSignalInfo.ObstacleInfo> o) {
        // An empty list returns at once, leaving obstacleInfos as it was.
        if (o.size() <= 0) {
            return;
        }
        List<ObstacleInfo> tempList = new ArrayList<>();
        for (int i = 0; i < o.size(); i++) {
            VisionSignalInfo.ObstacleInfo info = o.get(i);
            // 没有位置或者置信度为0则过滤
            if ((info.offsetPosition[0] != 0 || info.offsetPosition[1] != 0) && info.confidence > 0) {
                // Reached only when the x or y offset is non-zero and confidence is positive; the
                // third offset is ignored. For example, offset (0, 0, 4) with confidence 3 is
                // dropped, (1.5, 0, 0) with confidence 0 is dropped, and (1.5, 0, 0) with
                // confidence 3 is kept.
                ObstacleInfo tempInfo = new ObstacleInfo();
                tempInfo.uid = info.uid;
                tempInfo.type = info.type;
                tempInfo.yaw = info.yaw;
                // The velocity and position arrays are shared with the source object, not copied.
                tempInfo.offsetVelocitys = info.offsetVelocity;
                tempInfo.offsetPositions = info.offsetPosition;
                tempInfo.globalPositions = new double[]{0, 0, 0};
                tempInfo.confidence = info.confidence;
                tempList.add(tempInfo);
            }
        }
        // If every entry was filtered out, obstacleInfos keeps its previous array instead of
        // becoming empty.
        if (tempList.size() > 0) {
            obstacleInfos = new ObstacleInfo[tempList.size()];
            tempList.toArray(obstacleInfos);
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

    public void setRightLines(ArrayList<VisionSignalInfo.LocLine> lines) {
        // Mirrors the left-line overload, including the early return on an empty list and the
        // empty array for null coefficients.
        if (lines.size() <= 0) return;
        rightLines = new LocLine[lines.size()];
        for (int i = 0; i < lines.size(); i++) {
            VisionSignalInfo.LocLine line = lines.get(i);
            LocLine rightLine = new LocLine();
            rightLine.type = line.type;
            rightLine.color = line.color;
            rightLine.c = line.c != null ? line.c : new float[]{};
            rightLine.width = line.width;
            rightLine.geometryQuality = line.geometryQuality;
            rightLine.typeQuality = line.typeQuality;
            rightLines[i] = rightLine;
        }
    }

    public void setSurfaceInfos(SurfaceInfo[] surfaceInfos) {
        this.surfaceInfos = surfaceInfos;
    }

    public void setSurfaceSignCnt(int surfaceSignCnt) {
        this.surfaceSignCnt = surfaceSignCnt;
    }

    public void setTimeStamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public String toDataFormat() {
        // Builds one space-separated record in this order: $VIS, timestamp, utc, left lane number
        // and quality, left line count and lines, the same for the right side, then the obstacle
        // count and the obstacles.
        StringBuilder dataBuilder = new StringBuilder();
        dataBuilder.append("$VIS" + " ");
        //时间戳 long
        dataBuilder.append(timestamp + " ");
        //utc long
        dataBuilder.append(utc + " ");
        //左车道线数量 int
        dataBuilder.append(leftLaneNum + " ");
        //左车道线质量 float
        dataBuilder.append(leftLaneNumQuality + " ");
        //左车道线cnt int
        if (leftLines.length == leftLineCnt) {
            // For example, leftLineCnt 2 with a two-element leftLines writes 2 followed by both
            // lines' formats, while leftLineCnt 3 with two lines writes only 0.
            dataBuilder.append(leftLineCnt + " ");
            //左车道信息
            for (LocLine leftLine : leftLines) {
                dataBuilder.append(leftLine.toDataFormat());
            }
        } else {
            //长度不等，一个数据点都没有
            dataBuilder.append(0 + " ");
        }
        //右车道线数量 int
        dataBuilder.append(rightLaneNum + " ");
        //右车道线质量 float
        dataBuilder.append(rightLaneNumQuality + " ");
        //右车道线 cnt int
        if (rightLines.length == rightLineCnt) {
            // Uses the same count check as the left side.
            dataBuilder.append(rightLineCnt + " ");
            //右车道信息
            for (LocLine rightLine : rightLines) {
                dataBuilder.append(rightLine.toDataFormat());
            }
        } else {
            //长度不等，一个数据点都没有
            dataBuilder.append(0 + " ");
        }
        //障碍物 cnt
        dataBuilder.append(obstacleInfos.length + " ");
        // The obstacle count is always the array length, with no separate count field to check it
        // against.
        for (ObstacleInfo obstacleInfo : obstacleInfos) {
            dataBuilder.append(obstacleInfo.toDataFormat());
        }
        return dataBuilder.toString();
    }

    @Override
    public String toString() {
        // Reports array lengths rather than contents, and prints null for a null array.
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
                ", obstacle=" + (obstacleInfos != null ? obstacleInfos.length : "null") +
                '}';
    }

}
