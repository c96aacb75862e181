/*
 * Holds one sample of high-precision position and lane-matching data: timestamp, two
 * longitude/latitude pairs (Gcj and Gps), altitude, heading, accuracies, velocity, acceleration,
 * angular velocity, six failsafe statuses, the matched lanes, and lane-change, city and geofence
 * integers. An instance is either decoded from a little-endian binary record by the ByteBuffer
 * constructor, or built empty and filled through the setters and public fields. Consumers read it
 * through the HDMatchInfoSignal getters. toDataFormat flattens it into one space-separated text
 * line headed "$ADM", and toString renders a multi-line summary of a subset of the fields; neither
 * changes any field.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.jetbrains.annotations.NotNull;

public class HDMatchInfoSignalImpl implements HDMatchInfoSignal {
    private static final String TAG = "HDMatchInfoSignalImpl";
    public long timeStamp;     // 时间戳
    public double lonGcj;      //高精经度
    public double latGcj;      //高精纬度
    public double lonGps;
    public double latGps;
    public double altitude;    //高精高度
    public float yaw;    //高精方向
    public float accuracy;
    public float lateralAccuracy;
    public float longitudinalAccuracy;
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
    public FailSafeInfo failSafeInfo;
    /**
     * Null and empty both mean no lanes: toDataFormat writes count 0 for either, and toString
     * prints its placeholder for either.
     */
    public MatchedLaneInfo[] currentLanes;
    /**
     * navigationStatus and the fields below it have no setters; they are set by the ByteBuffer
     * constructor or by assigning the public fields, and toDataFormat writes all twelve at the end
     * of its line in declaration order.
     */
    public int navigationStatus;

    public int matchingStatus;  // 数据状态
    public int switchLaneDirection; //变道方向
    public int switchLaneReason; //变道原因
    public int switchLaneDistance; //变道距离
    public int curCityCode;
    public int nextCityCode;
    public int toNextCityDistance;
    public long nextCityVersionId; // 下一个城市高精数据版本
    public int geofenceJudgeStatus; // 自驾ODD状态
    public int geofenceJudgeType; // 自驾ODD类型
    public int geofenceBoundingDistance; // 距离围栏边界的距离

    /**
     * Leaves every field at its Java default, so failSafeInfo and currentLanes start null; both
     * formatters accept that.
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

    /**
     * Returns the stored array itself, so element changes made by the caller show up in this
     * object and in both formatters.
     */
    @Override
    public MatchedLaneInfo[] getCurrentLanes() {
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

    /**
     * Builds the record "$ADM ", then the timestamp, five doubles and fourteen floats, six
     * failsafe statuses, a lane count with eight values per lane, and twelve trailing values, each
     * followed by one space, so the line ends with a space. With no lanes that is 20 + 6 + 1 + 12
     * = 39 values after the header; two lanes give 39 + 16 = 55.
     */
    public String toDataFormat() {
        final StringBuilder builder = new StringBuilder();
        builder.append("$ADM ");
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

        // The count comes first so a reader knows how many eight-value lane groups precede the
        // trailing status values.
        if (currentLanes != null) {
            builder.append(currentLanes.length).append(" ");
            for (int i = 0; i < currentLanes.length; i++) {
                // Per-lane text order is group id, lane id, laneSeq, laneSeqConf, then the two
                // distances and two yaws, unlike the binary layout, where laneSeq and laneSeqConf
                // follow the floats. A null element throws NullPointerException here.
                builder.append(currentLanes[i].laneGroupId).append(" ")
                        .append(currentLanes[i].laneId).append(" ")
                        .append(currentLanes[i].laneSeq).append(" ")
                        .append(currentLanes[i].laneSeqConf).append(" ")
                        .append(currentLanes[i].disToLeftLine).append(" ")
                        .append(currentLanes[i].disToRightLine).append(" ")
                        .append(currentLanes[i].yawToLeftLine).append(" ")
                        .append(currentLanes[i].yawToRightLine).append(" ");
            }
        } else {
            // A null array yields the same output as an empty one: count 0 and no lane groups.
            builder.append(0).append(" ");
        }
        builder.append(navigationStatus).append(" ").append(matchingStatus).append(" ")
                .append(switchLaneDirection).append(" ").append(switchLaneReason).append(" ")
                .append(switchLaneDistance).append(" ").append(curCityCode).append(" ").append(nextCityCode).append(" ")
                .append(toNextCityDistance).append(" ").append(nextCityVersionId).append(" ").append(geofenceJudgeStatus)
                .append(" ").append(geofenceJudgeType).append(" ").append(geofenceBoundingDistance).append(" ");

        return builder.toString();
    }

    /**
     * Multi-line summary with Chinese labels, one value per line; it leaves out several fields
     * that toDataFormat writes, such as the Gps pair, altitude, speed, the velocity, acceleration
     * and angular values, and nextCityVersionId.
     */
    @NonNull
    @NotNull
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("--自驾SDK调试信息--").append("\n");
        builder.append("数据状态：").append(matchingStatus).append("\n");
        builder.append("导航状态: ").append(navigationStatus).append("\n");

        // Without failSafeInfo both status blocks are skipped rather than filled with defaults,
        // unlike toDataFormat.
        if (failSafeInfo != null) {
            builder.append("定位状态：").append(failSafeInfo.locStatus).append("\n");
        }
        builder.append("定位时间戳：").append(timeStamp).append("\n");

        builder.append("高精位置：").append(lonGcj).append(",").append(latGcj).append("\n");
        builder.append("高精方向：").append(yaw).append("\n");
        // Each lane prints its index and groupId:laneId, e.g. "lane id 0 : 12:3".
        if (currentLanes != null && currentLanes.length > 0) {
            for (int i = 0; i < currentLanes.length; i++) {
                builder.append("lane id ").append(i).append(" : ").append(currentLanes[i].laneGroupId).append(":")
                        .append(currentLanes[i].laneId).append("\n");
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
     * Decodes one record from the buffer's current position: a long and five doubles (48 bytes),
     * fourteen floats (56), six status bytes and two padding bytes (8), two lane-count ints (8),
     * 40 bytes per lane slot, then twelve ints (48). With two lanes stored and counted the record
     * is 120 + 80 + 48 = 248 bytes. Any fixed-size read past the limit throws
     * BufferUnderflowException; the two lane counts are checked before use.
     */
    public HDMatchInfoSignalImpl(ByteBuffer byteBuffer) {
        // order() switches the passed buffer itself to little-endian and returns it, so the
        // caller's buffer keeps that order and its position advances with every read below.
        ByteBuffer buffer = byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        this.timeStamp = buffer.getLong();
        this.lonGcj =buffer.getDouble();   //高精经度
        this.latGcj =buffer.getDouble();     //高精纬度
        this.lonGps=buffer.getDouble();   //GPS经度
        this.latGps =buffer.getDouble();
        this.altitude =buffer.getDouble();//  海拔
        this.yaw = buffer.getFloat();
        this.accuracy = buffer.getFloat(); //定位精度
        this.lateralAccuracy = buffer.getFloat();
        this.longitudinalAccuracy = buffer.getFloat();
        this.speed = buffer.getFloat();// 速度
        this.vX = buffer.getFloat();
        this.vY = buffer.getFloat();
        this.vZ = buffer.getFloat();
        this.accX = buffer.getFloat();
        this.accY = buffer.getFloat();
        this.accZ = buffer.getFloat();
        this.angularVelocityX = buffer.getFloat();
        this.angularVelocityY = buffer.getFloat();
        this.angularVelocityZ = buffer.getFloat();

        failSafeInfo = new FailSafeInfo();
        this.failSafeInfo.locStatus = buffer.get();
        this.failSafeInfo.imuStatus = buffer.get();
        this.failSafeInfo.gnssStatus = buffer.get();
        this.failSafeInfo.cameraStatus = buffer.get();
        this.failSafeInfo.hdmapStatus = buffer.get();
        this.failSafeInfo.pulseStatus = buffer.get();
        // two padding bytes
        buffer.get();
        buffer.get();

        // hd current lane
        int temp = buffer.getInt();
        int realSize = buffer.getInt();
        TLog.d(TAG, "laneNum " + temp + ", totalLaneNum " + realSize);
        // Rejects a negative count or one whose 40-byte records cannot fit in the remaining bytes,
        // before allocating; with 100 bytes left at most 2 lanes pass (100 / 40 = 2).
        if (temp < 0 || temp > buffer.remaining() / 40) {
            throw new IllegalArgumentException("invalid laneNum " + temp);
        }
        currentLanes = new MatchedLaneInfo[temp];
        // Each lane slot is 8 + 8 + 4 × 4 + 1 + 1 + 2 + 4 = 40 bytes, the size used in the check
        // above and the skip below.
        for (int i = 0; i < temp; i++) {
            currentLanes[i] = new MatchedLaneInfo();
            currentLanes[i].laneGroupId = buffer.getLong();
            currentLanes[i].laneId = buffer.getLong();
            currentLanes[i].disToLeftLine = buffer.getFloat();
            currentLanes[i].disToRightLine = buffer.getFloat();
            currentLanes[i].yawToLeftLine = buffer.getFloat();
            currentLanes[i].yawToRightLine = buffer.getFloat();
            currentLanes[i].laneSeq = buffer.get();
            currentLanes[i].laneSeqConf = buffer.get();
            // padding up to the 40-byte lane record
            buffer.get();
            buffer.get();
            buffer.getInt();
        }
        // Unread slots are skipped: realSize 5 with temp 2 moves ahead 3 × 40 = 120 bytes. The
        // product is computed as long so a large realSize cannot overflow before the
        // remaining-bytes check; if realSize is not above temp nothing is skipped.
        if (temp < realSize) {
            long skipSize = (long) (realSize - temp) * 40L;
            if (skipSize > buffer.remaining()) {
                throw new IllegalArgumentException("invalid totalLaneNum " + realSize);
            }
            ((Buffer) buffer).position(buffer.position() + (int) skipSize);
        }
        // The twelve trailing ints follow the lane slots, in the same order toDataFormat writes
        // them.
        navigationStatus = buffer.getInt();
        matchingStatus = buffer.getInt();
        switchLaneDirection = buffer.getInt();
        switchLaneReason = buffer.getInt();
        switchLaneDistance = buffer.getInt();
        curCityCode = buffer.getInt();
        nextCityCode = buffer.getInt();
        toNextCityDistance = buffer.getInt();
        nextCityVersionId = buffer.getInt();
        geofenceJudgeStatus = buffer.getInt();
        geofenceJudgeType = buffer.getInt();
        geofenceBoundingDistance = buffer.getInt();
    }
}
