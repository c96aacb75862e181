/*
 * Holds one map-matching sample: a timestamp, two longitude/latitude pairs (Gcj and Gps), altitude
 * and yaw, accuracy figures, speed and IMU readings, six status bytes, the matched lanes, and
 * integer navigation, lane-change, city and geofence values. An instance is filled in one of two
 * ways: field by field through setters and public fields after the no-arg constructor, or in one
 * pass by the ByteBuffer constructor, which decodes a fixed little-endian binary record. The
 * getters serve HDMatchInfoSignal. toDataFormat writes the same fields as one space-separated
 * "$ADM" line, and toString writes them as a labelled multi-line dump.
 */
package com.tencent.signal.base.adapter.bean;

import android.util.Log;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jetbrains.annotations.NotNull;

public class HDMatchInfoSignalImpl implements HDMatchInfoSignal {
    private static final String TAG = "HDMatchInfoSignalImpl";
    /**
     * 位置信息
     */
    public long timeStamp;
    public double lonGcj;
    public double latGcj;
    public double lonGps;
    public double latGps;
    public double altitude;
    public float yaw;
    /**
     * Data quality
     */
    public float accuracy;
    public float lateralAccuracy;  // 横向精度
    public float longitudinalAccuracy;  // 纵向精度
    /**
     * IMU测量信息
     */
    public float speed;
    public float vX;
    public float vY;
    public float vZ;
    public float accX;
    public float accY;
    public float accZ;
    public float angularVelocityX;
    public float angularVelocityY;
    public float angularVelocityZ;
    /**
     * Null after the no-arg constructor until setFailSafeInfo is called; the ByteBuffer
     * constructor always creates one. toString omits its lines while it is null, and toDataFormat
     * writes default values instead.
     */
    public FailSafeInfo failSafeInfo;
    /**
     * 匹配结果信息
     */
    public MatchedLaneInfo[] currentLanes;
    /**
     * This int block and nextCityVersionId have no setters or getters here; they are set through
     * the public fields or by the ByteBuffer constructor, and read by toString and toDataFormat.
     */
    public int navigationStatus;
    public int matchingStatus;
    public int switchLaneDirection;
    public int switchLaneReason;
    public int switchLaneDistance;
    public int curCityCode;        // 车辆当前所在城市id
    public int nextCityCode;        // 下一个城市id
    public int toNextCityDistance;  // 到下个城市的距离
    /**
     * Declared long, but the binary record stores it in four bytes that the ByteBuffer constructor
     * widens to long.
     */
    public long nextCityVersionId;  // 下个城市的地图版本id
    public int geofenceJudgeStatus;
    public int geofenceJudgeType;
    public int geofenceBoundingDistance;

    /**
     * Leaves every number at zero and both failSafeInfo and currentLanes null; the formatting
     * methods handle both nulls.
     */
    public HDMatchInfoSignalImpl() {
    }

    @Override
    public float getAccX() {
        return accX;
    }

    @Override
    public float getAccY() {
        return accY;
    }

    @Override
    public float getAccZ() {
        return accZ;
    }

    @Override
    public float getAccuracy() {
        return accuracy;
    }

    @Override
    public double getAltitude() {
        return altitude;
    }

    @Override
    public float getAngularVelocityX() {
        return angularVelocityX;
    }

    @Override
    public float getAngularVelocityY() {
        return angularVelocityY;
    }

    @Override
    public float getAngularVelocityZ() {
        return angularVelocityZ;
    }

    @Override
    public MatchedLaneInfo[] getCurrentLanes() {
        // Returns the stored array itself, so a caller that changes its elements changes this
        // object's lanes too.
        return currentLanes;
    }

    @Override
    public FailSafeInfo getFailSafe() {
        return failSafeInfo;
    }

    @Override
    public double getLatGcj() {
        return latGcj;
    }

    @Override
    public double getLatGps() {
        return latGps;
    }

    @Override
    public float getLateralAccuracy() {
        return lateralAccuracy;
    }

    @Override
    public double getLonGcj() {
        return lonGcj;
    }

    @Override
    public double getLonGps() {
        return lonGps;
    }

    @Override
    public float getLongitudinalAccuracy() {
        return longitudinalAccuracy;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public float getVx() {
        return vX;
    }

    @Override
    public float getVy() {
        return vY;
    }

    @Override
    public float getVz() {
        return vZ;
    }

    @Override
    public float getYaw() {
        return yaw;
    }

    public void setAccX(float accX) {
        this.accX = accX;
    }

    public void setAccY(float accY) {
        this.accY = accY;
    }

    public void setAccZ(float accZ) {
        this.accZ = accZ;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAngularVelocityX(float angularVelocityX) {
        this.angularVelocityX = angularVelocityX;
    }

    public void setAngularVelocityY(float angularVelocityY) {
        this.angularVelocityY = angularVelocityY;
    }

    public void setAngularVelocityZ(float angularVelocityZ) {
        this.angularVelocityZ = angularVelocityZ;
    }

    public void setCurrentLanes(MatchedLaneInfo[] currentLanes) {
        // Keeps the caller's array reference without copying; null is accepted and later prints as
        // the "lane id -1" placeholder.
        this.currentLanes = currentLanes;
    }

    public void setFailSafeInfo(FailSafeInfo failSafeInfo) {
        this.failSafeInfo = failSafeInfo;
    }

    public void setLatGcj(double latGcj) {
        this.latGcj = latGcj;
    }

    public void setLatGps(double latGps) {
        this.latGps = latGps;
    }

    public void setLateralAccuracy(float lateralAccuracy) {
        this.lateralAccuracy = lateralAccuracy;
    }

    public void setLonGcj(double lonGcj) {
        this.lonGcj = lonGcj;
    }

    public void setLonGps(double lonGps) {
        this.lonGps = lonGps;
    }

    public void setLongitudinalAccuracy(float longitudinalAccuracy) {
        this.longitudinalAccuracy = longitudinalAccuracy;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setVx(float vX) {
        this.vX = vX;
    }

    public void setVy(float vY) {
        this.vY = vY;
    }

    public void setVz(float vZ) {
        this.vZ = vZ;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    @Override
    @NonNull
    @NotNull
    public String toString() {
        // Builds a multi-line text for on-screen or log debugging. The order of its lines differs
        // from toDataFormat, so it is not meant for parsing.
        StringBuilder builder = new StringBuilder("--自驾SDK调试信息--\n");

        builder.append("数据状态：").append(matchingStatus).append("\n");

        builder.append("导航状态: ").append(navigationStatus).append("\n");

        if (failSafeInfo != null) {
            builder.append("定位状态：").append(failSafeInfo.locStatus).append("\n");
        }

        builder.append("定位时间戳：").append(timeStamp).append("\n");
        builder.append("高精位置：").append(lonGcj).append(",").append(latGcj).append("\n");
        builder.append("高精方向：").append(yaw).append("\n");
        // Each lane prints as "lane id i : laneGroupId:laneId". For example, two lanes give the
        // lines "lane id 0 : ..." and "lane id 1 : ...".
        if (null != currentLanes && currentLanes.length > 0) {
            for (int i = 0; i < currentLanes.length; i++) {
                builder.append("lane id ").append(i)
                        .append(" : ").append(currentLanes[i].laneGroupId)
                        .append(":").append(currentLanes[i].laneId).append("\n");
            }
        } else {
            // Placeholder line when there are no current lanes.
            builder.append("lane id -1").append("\n");
        }

        builder.append("自驾ODD状态: ").append(geofenceJudgeStatus).append("\n");
        builder.append("自驾ODD类型: ").append(geofenceJudgeType).append("\n");
        builder.append("自驾ODD距离: ").append(geofenceBoundingDistance).append("\n");

        builder.append("变道方向: ").append(switchLaneDirection).append("\n");
        builder.append("变道原因: ").append(switchLaneReason).append("\n");
        builder.append("变道距离: ").append(switchLaneDistance).append("\n");

        builder.append("当前城市: ").append(curCityCode).append("\n");
        builder.append("下一城市: ").append(nextCityCode).append("\n");
        builder.append("到下个城市的距离: ").append(toNextCityDistance).append("\n");

        // The full status block, written only when failSafeInfo is set.
        if (failSafeInfo != null) {
            builder.append("定位状态：").append(failSafeInfo.locStatus).append("\n");
            builder.append("imu状态：").append(failSafeInfo.imuStatus).append("\n");
            builder.append("gnss状态：").append(failSafeInfo.gnssStatus).append("\n");
            builder.append("camera状态：").append(failSafeInfo.cameraStatus).append("\n");
            builder.append("hdMap状态：").append(failSafeInfo.hdmapStatus).append("\n");
            builder.append("pulse状态：").append(failSafeInfo.pulseStatus).append("\n");
        }
        return builder.toString();
    }

    /**
     * Single-line "$ADM" data record
     */
    public String toDataFormat() {
        // Writes tokens in a fixed order, each followed by one space, trailing space included.
        // There are 26 values before the lane count, the count itself, eight values per lane, then
        // twelve trailing ints, so a record has 39 + 8n values after "$ADM". Two lanes give 55.
        StringBuilder builder = new StringBuilder("$ADM ");
        builder.append(timeStamp).append(" ");
        builder.append(lonGcj).append(" ");
        builder.append(latGcj).append(" ");
        builder.append(lonGps).append(" ");
        builder.append(latGps).append(" ");
        builder.append(altitude).append(" ");
        builder.append(yaw).append(" ");

        builder.append(accuracy).append(" ");
        builder.append(lateralAccuracy).append(" ");
        builder.append(longitudinalAccuracy).append(" ");

        builder.append(speed).append(" ");
        builder.append(vX).append(" ");
        builder.append(vY).append(" ");
        builder.append(vZ).append(" ");
        builder.append(accX).append(" ");
        builder.append(accY).append(" ");
        builder.append(accZ).append(" ");
        builder.append(angularVelocityX).append(" ");
        builder.append(angularVelocityY).append(" ");
        builder.append(angularVelocityZ).append(" ");

        // An unset failSafeInfo is written as a default FailSafeInfo, so the six status fields are
        // always present; the ByteBuffer constructor always sets it, but the no-arg constructor does not.
        final FailSafeInfo failSafeInfo = this.failSafeInfo != null ? this.failSafeInfo : new FailSafeInfo();
        builder.append(failSafeInfo.locStatus).append(" ");
        builder.append(failSafeInfo.imuStatus).append(" ");
        builder.append(failSafeInfo.gnssStatus).append(" ");
        builder.append(failSafeInfo.cameraStatus).append(" ");
        builder.append(failSafeInfo.hdmapStatus).append(" ");
        builder.append(failSafeInfo.pulseStatus).append(" ");

        // Lane fields are written in the order group id, lane id, laneSeq, laneSeqConf, then the
        // four distance and yaw values. This differs from the binary order, where laneSeq and
        // laneSeqConf come after the floats.
        if (null != currentLanes) {
            builder.append(currentLanes.length).append(" ");
            for (int i = 0; i < currentLanes.length; i++) {
                builder.append(currentLanes[i].laneGroupId).append(" ");
                builder.append(currentLanes[i].laneId).append(" ");
                builder.append(currentLanes[i].laneSeq).append(" ");
                builder.append(currentLanes[i].laneSeqConf).append(" ");
                builder.append(currentLanes[i].disToLeftLine).append(" ");
                builder.append(currentLanes[i].disToRightLine).append(" ");
                builder.append(currentLanes[i].yawToLeftLine).append(" ");
                builder.append(currentLanes[i].yawToRightLine).append(" ");
            }
        } else {
            // With no lane array the count is written as 0, so a reader sees no lane values and
            // the twelve trailing ints follow directly.
            builder.append(0).append(" ");
        }

        // The twelve trailing values use the same order as the binary record's closing block in
        // the ByteBuffer constructor.
        builder.append(navigationStatus).append(" ");
        builder.append(matchingStatus).append(" ");
        builder.append(switchLaneDirection).append(" ");
        builder.append(switchLaneReason).append(" ");
        builder.append(switchLaneDistance).append(" ");
        builder.append(curCityCode).append(" ");
        builder.append(nextCityCode).append(" ");
        builder.append(toNextCityDistance).append(" ");
        builder.append(nextCityVersionId).append(" ");
        builder.append(geofenceJudgeStatus).append(" ");
        builder.append(geofenceJudgeType).append(" ");
        builder.append(geofenceBoundingDistance).append(" ");
        return builder.toString();
    }

    /**
     * Decodes one record starting at the buffer's current position. order() switches the caller's
     * own buffer to little-endian, and every read advances the caller's position, so after a full
     * read the position is just past this record. The record is 168 + 40 × totalLaneNum bytes;
     * with totalLaneNum 3 that is 288. Reading past the limit throws BufferUnderflowException.
     */
    public HDMatchInfoSignalImpl(ByteBuffer byteBuffer){
        ByteBuffer bb = byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        this.timeStamp = bb.getLong();

        this.lonGcj = bb.getDouble();
        this.latGcj = bb.getDouble();
        this.lonGps = bb.getDouble();
        this.latGps = bb.getDouble();
        this.altitude = bb.getDouble();
        this.yaw = bb.getFloat();

        this.accuracy = bb.getFloat();
        this.lateralAccuracy = bb.getFloat();  // 横向精度
        this.longitudinalAccuracy = bb.getFloat();  // 纵向精度

        this.speed = bb.getFloat();
        this.vX = bb.getFloat();
        this.vY = bb.getFloat();
        this.vZ = bb.getFloat();

        this.accX = bb.getFloat();
        this.accY = bb.getFloat();
        this.accZ = bb.getFloat();
        this.angularVelocityX = bb.getFloat();
        this.angularVelocityY = bb.getFloat();
        this.angularVelocityZ = bb.getFloat();

        // A new FailSafeInfo is made on each decode. Each status is one signed byte, in the same
        // order as toDataFormat writes them.
        this.failSafeInfo = new FailSafeInfo();
        this.failSafeInfo.locStatus = bb.get();
        this.failSafeInfo.imuStatus = bb.get();
        this.failSafeInfo.gnssStatus = bb.get();
        this.failSafeInfo.cameraStatus = bb.get();
        this.failSafeInfo.hdmapStatus = bb.get();
        this.failSafeInfo.pulseStatus = bb.get();

        // 跳过填充字节
        bb.get();
        bb.get();

        // At this point 112 bytes have been read: 8 for the timestamp, 40 for five doubles, 56 for
        // fourteen floats, 6 status bytes and 2 padding bytes. laneNum counts the filled lane
        // records; totalLaneNum counts all the lane slots the record holds.
        final int laneNum = bb.getInt();
        final int totalLaneNum = bb.getInt();

        // Logs on every decode, before the counts are validated.
        Log.d(TAG, "laneNum " + laneNum + ", totalLaneNum " + totalLaneNum);

        // Each lane record is 40 bytes: two 8-byte ids, four 4-byte floats, two value bytes, two
        // padding bytes and one unused int. The count is checked before the array is allocated, so
        // a corrupt value cannot create a huge array. For example, with 100 bytes remaining at
        // most 2 lanes are accepted, and a negative count also throws.
        if (laneNum < 0 || laneNum > bb.remaining() / 40) {
            throw new BufferUnderflowException();
        }

        this.currentLanes = new MatchedLaneInfo[laneNum];
        for (int i = 0; i < laneNum; i++) {
            this.currentLanes[i] = new MatchedLaneInfo();
            this.currentLanes[i].laneGroupId = bb.getLong();
            this.currentLanes[i].laneId = bb.getLong();

            this.currentLanes[i].disToLeftLine = bb.getFloat();
            this.currentLanes[i].disToRightLine = bb.getFloat();
            this.currentLanes[i].yawToLeftLine = bb.getFloat();
            this.currentLanes[i].yawToRightLine = bb.getFloat();
            // laneSeq and laneSeqConf are single signed bytes.
            this.currentLanes[i].laneSeq = bb.get();
            this.currentLanes[i].laneSeqConf = bb.get();

            // 跳过填充字节
            bb.get();
            bb.get();
            // This unused int brings the lane record to its full 40 bytes, so the next lane starts
            // at the right offset.
            bb.getInt();
        }

        // 跳过未填充的车道记录，每条 40 字节
        if (laneNum < totalLaneNum) {
            // The unfilled slots are skipped by moving the position. For example, laneNum 1 with
            // totalLaneNum 3 skips 80 bytes. If totalLaneNum is not above laneNum, nothing is
            // skipped. The call goes through Buffer so it binds to Buffer.position(int), which is
            // present on every runtime, rather than the ByteBuffer override added in Java 9.
            if (totalLaneNum - laneNum > bb.remaining() / 40) {
                throw new BufferUnderflowException();
            }
            ((Buffer) bb).position(bb.position() + (totalLaneNum - laneNum) * 40);
        }

        // The closing block is twelve 4-byte ints, 48 bytes in all.
        this.navigationStatus = bb.getInt();        // 导航状态
        this.matchingStatus = bb.getInt();          // 数据状态
        this.switchLaneDirection = bb.getInt();     // 变道方向
        this.switchLaneReason = bb.getInt();        // 变道原因
        this.switchLaneDistance = bb.getInt();      // 变道距离
        this.curCityCode = bb.getInt();             // 车辆当前所在城市id
        this.nextCityCode = bb.getInt();            // 下一个城市id
        this.toNextCityDistance = bb.getInt();      // 到下个城市的距离
        this.nextCityVersionId = bb.getInt();       // 下个城市的地图版本id
        this.geofenceJudgeStatus = bb.getInt();     // 自驾ODD状态
        this.geofenceJudgeType = bb.getInt();       // 自驾ODD类型
        this.geofenceBoundingDistance = bb.getInt();// 自驾ODD距离
    }
}
