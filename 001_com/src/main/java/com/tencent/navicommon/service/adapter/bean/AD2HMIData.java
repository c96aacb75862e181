/*
 * Decodes one fixed-layout little-endian binary record into public fields and nested objects, and
 * renders it back as a single space-separated text line that starts with "$HMI ". The buffer
 * constructor reads strictly in field order: a long timestamp, twenty single bytes (the last three
 * padding), an int and a float, a landing point, three trajectory polynomials, exactly sixteen
 * obstacles, then an optional int. The nested types are inner classes, so each instance belongs to
 * an enclosing AD2HMIData, and the buffer constructor creates them through itself. toDataFormat
 * needs landingPoint and tp to be set, which the buffer constructor does and the empty constructor
 * does not.
 */
package com.tencent.navicommon.service.adapter.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AD2HMIData implements Serializable {
    public long timestamp;
    public byte accStatus;
    public byte lccStatus;
    public byte noaStatus;
    public byte laneChangeDirection;
    public byte laneChangeStatus;
    public byte laneChangeIntent;
    public byte handfreeWaringLevel;
    public byte eyefreeWaringLevel;
    /**
     * Decoded from the buffer but left out of the line that toDataFormat writes.
     */
    public byte noaOverrideStatus;
    public byte noaActivateFailedReason;
    public byte avoidStatus;
    public byte cutStatus;
    public byte curvaStatus;
    public byte exitReason;
    public byte turningState;
    public byte brakeState;
    public byte avoidDirection;
    /**
     * Three padding bytes fill the header out to 28 bytes (8 for the timestamp plus 20 single
     * bytes); they must still be read so that remainNoaDistance starts at offset 28.
     */
    public byte padding0;
    public byte padding1;
    public byte padding2;
    public int remainNoaDistance;
    public float cruiseSpeed;
    public int noaTTsMode;
    public LandingPoint landingPoint;
    public TrajectoryPoint tp;
    public ObstacleInfo[] obstacleInfos;
    /**
     * Stays 0 when the record ends right after the sixteenth obstacle.
     */
    public int nopSeqNo;

    /**
     * Leaves every field at its default, so landingPoint, tp and obstacleInfos are null until they
     * are assigned.
     */
    public AD2HMIData() {
    }

    /**
     * Three floats, used here both as a relative position and as an obstacle size; the buffer
     * constructor fills them one field at a time.
     */
    public class Coordinate implements Serializable {
        public float x;
        public float y;
        public float z;
    }

    /**
     * One 40-byte obstacle entry: an int, eight floats (two speeds, heading, two center values and
     * three size values), then four bytes, the last of which is padding.
     */
    public class ObstacleInfo implements Serializable {
        public int id;
        public float speedX;
        public float speedY;
        public float heading;
        public float centerX;
        public float centerY;
        public Coordinate size = new Coordinate();
        public byte type;
        public byte status;
        public byte anchor;
        public byte padding;

        /**
         * Writes the twelve non-padding values, each followed by a space; the byte fields come out
         * as signed decimals, so a raw byte 0xFF prints as -1.
         */
        public String toDataFormat() {
            StringBuilder builder = new StringBuilder();
            builder.append(id).append(" ");
            builder.append(speedX).append(" ");
            builder.append(speedY).append(" ");
            builder.append(heading).append(" ");
            builder.append(centerX).append(" ");
            builder.append(centerY).append(" ");
            builder.append(size.x).append(" ");
            builder.append(size.y).append(" ");
            builder.append(size.z).append(" ");
            builder.append((int)type).append(" ");
            builder.append((int)status).append(" ");
            builder.append((int)anchor).append(" ");
            return builder.toString();
        }
    }

    /**
     * Takes 16 bytes in the record: three position floats, then a heading float.
     */
    public class LandingPoint implements Serializable {
        public Coordinate relativePos = new Coordinate();
        public float heading;

        public String toDataFormat() {
            StringBuilder builder = new StringBuilder();
            builder.append(relativePos.x).append(" ");
            builder.append(relativePos.y).append(" ");
            builder.append(relativePos.z).append(" ");
            builder.append(heading).append(" ");
            return builder.toString();
        }
    }

    /**
     * Eight floats, 32 bytes, read in field order: the six values c0 to c5, then startX and endX.
     */
    public class LCCSTrajPoly implements Serializable {
        public float c0;
        public float c1;
        public float c2;
        public float c3;
        public float c4;
        public float c5;
        public float startX;
        public float endX;

        public String toDataFormat() {
            StringBuilder builder = new StringBuilder();
            builder.append(c0).append(" ");
            builder.append(c1).append(" ");
            builder.append(c2).append(" ");
            builder.append(c3).append(" ");
            builder.append(c4).append(" ");
            builder.append(c5).append(" ");
            builder.append(startX).append(" ");
            builder.append(endX).append(" ");
            return builder.toString();
        }
    }

    /**
     * Three polynomials take 96 bytes in total; toDataFormat writes them as 24 values in start,
     * middle, end order.
     */
    public class TrajectoryPoint implements Serializable {
        public LCCSTrajPoly start = new LCCSTrajPoly();
        public LCCSTrajPoly middle = new LCCSTrajPoly();
        public LCCSTrajPoly end = new LCCSTrajPoly();

        public String toDataFormat() {
            StringBuilder builder = new StringBuilder();
            builder.append(start.toDataFormat());
            builder.append(middle.toDataFormat());
            builder.append(end.toDataFormat());
            return builder.toString();
        }
    }

    /**
     * Reads from the buffer's current position, which advances by 788 bytes, or by 792 when the
     * sequence number is present. Field offsets: header 0 to 27, remainNoaDistance 28, cruiseSpeed
     * 32, landing point 36, trajectory 52, obstacles 148, sequence number 788. Too few bytes makes
     * a get call throw BufferUnderflowException.
     */
    public AD2HMIData(java.nio.ByteBuffer buffer) {

        // order() switches the caller's own buffer to little-endian and returns that same buffer,
        // so s and buffer share one position, and the new byte order remains after the call.
        ByteBuffer s = buffer.order(ByteOrder.LITTLE_ENDIAN);
        timestamp = s.getLong();
        accStatus = s.get();
        lccStatus = s.get();
        noaStatus = s.get();
        laneChangeDirection = s.get();
        laneChangeStatus = s.get();
        laneChangeIntent = s.get();
        handfreeWaringLevel = s.get();
        eyefreeWaringLevel = s.get();
        noaOverrideStatus = s.get();
        noaActivateFailedReason = s.get();
        avoidStatus = s.get();
        cutStatus = s.get();
        curvaStatus = s.get();
        exitReason = s.get();
        turningState = s.get();
        brakeState = s.get();
        avoidDirection = s.get();
        padding0 = s.get();
        padding1 = s.get();
        padding2 = s.get();

        remainNoaDistance = s.getInt();
        cruiseSpeed = s.getFloat();

        landingPoint = new LandingPoint();
        landingPoint.relativePos.x = s.getFloat();
        landingPoint.relativePos.y = s.getFloat();
        landingPoint.relativePos.z = s.getFloat();
        landingPoint.heading = s.getFloat();

        tp = new TrajectoryPoint();
        tp.start.c0 = s.getFloat();
        tp.start.c1 = s.getFloat();
        tp.start.c2 = s.getFloat();
        tp.start.c3 = s.getFloat();
        tp.start.c4 = s.getFloat();
        tp.start.c5 = s.getFloat();
        tp.start.startX = s.getFloat();
        tp.start.endX = s.getFloat();

        tp.middle.c0 = s.getFloat();
        tp.middle.c1 = s.getFloat();
        tp.middle.c2 = s.getFloat();
        tp.middle.c3 = s.getFloat();
        tp.middle.c4 = s.getFloat();
        tp.middle.c5 = s.getFloat();
        tp.middle.startX = s.getFloat();
        tp.middle.endX = s.getFloat();

        tp.end.c0 = s.getFloat();
        tp.end.c1 = s.getFloat();
        tp.end.c2 = s.getFloat();
        tp.end.c3 = s.getFloat();
        tp.end.c4 = s.getFloat();
        tp.end.c5 = s.getFloat();
        tp.end.startX = s.getFloat();
        tp.end.endX = s.getFloat();

        // The count is fixed at 16 with no length prefix in the record; 16 entries of 40 bytes
        // take offsets 148 to 787.
        obstacleInfos = new ObstacleInfo[16];
        for (int i = 0; i < 16; i++) {
            ObstacleInfo obstacleInfo = new ObstacleInfo();
            obstacleInfo.id = s.getInt(); // 障碍物id
            obstacleInfo.speedX = s.getFloat();
            obstacleInfo.speedY = s.getFloat();
            obstacleInfo.heading = s.getFloat();
            obstacleInfo.centerX = s.getFloat(); //障碍物中心点x坐标
            obstacleInfo.centerY = s.getFloat(); //障碍物中心点y坐标
            obstacleInfo.size.x = s.getFloat();
            obstacleInfo.size.y = s.getFloat();  // 障碍物长宽高
            obstacleInfo.size.z = s.getFloat();

            obstacleInfo.type = s.get();
            obstacleInfo.status = s.get();
            obstacleInfo.anchor = s.get();
            // The padding byte is read only so that the next obstacle's id starts on its 40-byte
            // boundary.
            obstacleInfo.padding = s.get();
            obstacleInfos[i] = obstacleInfo;
        }
        // the trailing sequence number is only present when bytes remain
        if (s.limit() != s.position()) {
            // Any nonzero leftover leads here, so 1 to 3 spare bytes throw
            // BufferUnderflowException, and anything beyond 4 bytes is left unread.
            nopSeqNo = s.getInt();
        }
    }

    /**
     * The output order differs from the binary layout: avoidDirection follows avoidStatus, and
     * noaOverrideStatus and the padding bytes are skipped. Every value ends with a space, so the
     * line has a trailing space.
     */
    public String toDataFormat() {
        StringBuilder builder = new StringBuilder();
        builder.append("$HMI ");
        builder.append(timestamp).append(" ");
        // Byte fields widen to int through StringBuilder.append(int), so they print as signed
        // numbers, the same as the explicit casts in ObstacleInfo.
        builder.append(accStatus).append(" ");
        builder.append(lccStatus).append(" ");
        builder.append(noaStatus).append(" ");
        builder.append(laneChangeDirection).append(" ");
        builder.append(laneChangeStatus).append(" ");
        builder.append(laneChangeIntent).append(" ");
        builder.append(handfreeWaringLevel).append(" ");
        builder.append(eyefreeWaringLevel).append(" ");
        builder.append(noaActivateFailedReason).append(" ");
        builder.append(avoidStatus).append(" ");
        builder.append(avoidDirection).append(" ");
        builder.append(cutStatus).append(" ");
        builder.append(curvaStatus).append(" ");
        builder.append(exitReason).append(" ");
        builder.append(turningState).append(" ");
        builder.append(brakeState).append(" ");
        builder.append(remainNoaDistance).append(" ");
        builder.append(cruiseSpeed).append(" ");
        builder.append(landingPoint.toDataFormat());

        builder.append(tp.toDataFormat());
        // A null array is written as a count of 0, so the line always carries a count. Otherwise
        // the count is followed by 12 values per obstacle, for 16 entries after the buffer
        // constructor.
        if (obstacleInfos != null) {
            builder.append(obstacleInfos.length).append(" ");
            for (ObstacleInfo info : obstacleInfos) {
                builder.append(info.toDataFormat());
            }
        } else {
            builder.append("0 ");
        }
        return builder.toString();
    }
}
