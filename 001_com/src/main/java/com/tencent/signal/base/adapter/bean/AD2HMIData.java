/*
 * Decodes one little-endian packed binary record of driver-assist status, a planned trajectory and
 * 16 obstacles into public fields and nested objects, and renders it as one space-separated text
 * line starting with "$HMI ". The ByteBuffer constructor reads every field in a fixed order, so
 * its read sequence is the wire layout; toDataFormat writes a subset of the same values in a
 * slightly different order. The nested classes are inner, so each exists only attached to an
 * AD2HMIData instance.
 */
package com.tencent.signal.base.adapter.bean;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AD2HMIData implements Serializable {
    public int noaTTsMode;
    public long timestamp;
    public byte accStatus;
    public byte lccStatus;
    public byte noaStatus;
    public byte laneChangeDirection;
    public byte laneChangeStatus;
    public byte laneChangeIntent;
    public byte handfreeWaringLevel;
    public byte eyefreeWaringLevel;
    public byte noaOverrideStatus;
    public byte noaActivateFailedReason;
    public byte avoidStatus;
    public byte cutStatus;
    public byte curvaStatus;
    public byte exitReason;
    public byte turningState;
    public byte brakeState;
    public byte avoidDirection;
    public byte padding0;
    public byte padding1;
    public byte padding2;
    public int remainNoaDistance;
    public float cruiseSpeed;
    public LandingPoint landingPoint;
    public TrajectoryPoint tp;
    public ObstacleInfo[] obstacleInfos;
    public int nopSeqNo;

    /**
     * Leaves landingPoint and tp null, so toDataFormat throws NullPointerException unless both are
     * assigned first.
     */
    public AD2HMIData() {}

    /**
     * Writes timestamp, 16 of the 17 status bytes (noaOverrideStatus is left out, and
     * avoidDirection follows avoidStatus rather than keeping its binary place), remainNoaDistance
     * and cruiseSpeed, then landing point, trajectory and obstacles; padding, noaTTsMode and
     * nopSeqNo are not written. Bytes print as signed decimals, so 0xFF shows as -1, and every
     * token ends with a space, including the last.
     */
    public String toDataFormat() {
        StringBuilder builder = new StringBuilder("$HMI ");
        builder.append(timestamp);
        builder.append(" ");
        builder.append(accStatus);
        builder.append(" ");
        builder.append(lccStatus);
        builder.append(" ");
        builder.append(noaStatus);
        builder.append(" ");
        builder.append(laneChangeDirection);
        builder.append(" ");
        builder.append(laneChangeStatus);
        builder.append(" ");
        builder.append(laneChangeIntent);
        builder.append(" ");
        builder.append(handfreeWaringLevel);
        builder.append(" ");
        builder.append(eyefreeWaringLevel);
        builder.append(" ");
        builder.append(noaActivateFailedReason);
        builder.append(" ");
        builder.append(avoidStatus);
        builder.append(" ");
        builder.append(avoidDirection);
        builder.append(" ");
        builder.append(cutStatus);
        builder.append(" ");
        builder.append(curvaStatus);
        builder.append(" ");
        builder.append(exitReason);
        builder.append(" ");
        builder.append(turningState);
        builder.append(" ");
        builder.append(brakeState);
        builder.append(" ");
        builder.append(remainNoaDistance);
        builder.append(" ");
        builder.append(cruiseSpeed);
        builder.append(" ");
        builder.append(landingPoint.toDataFormat());
        builder.append(tp.toDataFormat());
        // A buffer-built object always has 16 entries, so the count written is 16; a null array
        // writes a count of 0 with no entries.
        if (obstacleInfos != null) {
            builder.append(obstacleInfos.length);
            builder.append(" ");
            for (ObstacleInfo info : obstacleInfos) {
                builder.append(info.toDataFormat());
            }
        } else {
            builder.append("0 ");
        }
        return builder.toString();
    }

    // Parses the little-endian packed struct; the trailing sequence number is optional.
    public AD2HMIData(ByteBuffer buffer) {
        // ByteBuffer.order changes the byte order of the caller's buffer itself and returns it,
        // and each read advances that buffer's position; reading starts at the current position,
        // so the caller must place it at the record start.
        ByteBuffer data = buffer.order(ByteOrder.LITTLE_ENDIAN);
        timestamp = data.getLong();
        accStatus = data.get();
        lccStatus = data.get();
        noaStatus = data.get();
        laneChangeDirection = data.get();
        laneChangeStatus = data.get();
        laneChangeIntent = data.get();
        handfreeWaringLevel = data.get();
        eyefreeWaringLevel = data.get();
        noaOverrideStatus = data.get();
        noaActivateFailedReason = data.get();
        avoidStatus = data.get();
        cutStatus = data.get();
        curvaStatus = data.get();
        exitReason = data.get();
        turningState = data.get();
        brakeState = data.get();
        avoidDirection = data.get();
        // Three padding bytes after the 17 status bytes fill the block to 20, so remainNoaDistance
        // starts at byte offset 28.
        padding0 = data.get();
        padding1 = data.get();
        padding2 = data.get();
        remainNoaDistance = data.getInt();
        cruiseSpeed = data.getFloat();
        // Landing point: four floats at offsets 36 to 51.
        landingPoint = new LandingPoint();
        landingPoint.relativePos.x = data.getFloat();
        landingPoint.relativePos.y = data.getFloat();
        landingPoint.relativePos.z = data.getFloat();
        landingPoint.heading = data.getFloat();
        // Three segments of eight floats each, 96 bytes at offsets 52 to 147; within a segment
        // startX is read before endX, though the class declares endX first.
        tp = new TrajectoryPoint();
        tp.start.c0 = data.getFloat();
        tp.start.c1 = data.getFloat();
        tp.start.c2 = data.getFloat();
        tp.start.c3 = data.getFloat();
        tp.start.c4 = data.getFloat();
        tp.start.c5 = data.getFloat();
        tp.start.startX = data.getFloat();
        tp.start.endX = data.getFloat();
        tp.middle.c0 = data.getFloat();
        tp.middle.c1 = data.getFloat();
        tp.middle.c2 = data.getFloat();
        tp.middle.c3 = data.getFloat();
        tp.middle.c4 = data.getFloat();
        tp.middle.c5 = data.getFloat();
        tp.middle.startX = data.getFloat();
        tp.middle.endX = data.getFloat();
        tp.end.c0 = data.getFloat();
        tp.end.c1 = data.getFloat();
        tp.end.c2 = data.getFloat();
        tp.end.c3 = data.getFloat();
        tp.end.c4 = data.getFloat();
        tp.end.c5 = data.getFloat();
        tp.end.startX = data.getFloat();
        tp.end.endX = data.getFloat();
        // Always exactly 16 obstacles of 40 bytes (an int, eight floats, four bytes) at offsets
        // 148 to 787; fewer than 788 bytes from the start makes a read throw
        // BufferUnderflowException partway through.
        obstacleInfos = new ObstacleInfo[16];
        for (int i = 0; i < 16; i++) {
            ObstacleInfo info = new ObstacleInfo();
            info.id = data.getInt();
            info.speedX = data.getFloat();
            info.speedY = data.getFloat();
            info.heading = data.getFloat();
            info.centerX = data.getFloat();
            info.centerY = data.getFloat();
            info.size.x = data.getFloat();
            info.size.y = data.getFloat();
            info.size.z = data.getFloat();
            info.type = data.get();
            info.status = data.get();
            info.anchor = data.get();
            info.padding = data.get();
            obstacleInfos[i] = info;
        }
        // Bytes left after the 788-byte body mean a trailing int: with limit 792 it is read into
        // nopSeqNo, with none left nopSeqNo stays 0, and 1 to 3 leftover bytes make getInt throw
        // BufferUnderflowException.
        if (data.limit() != data.position()) {
            nopSeqNo = data.getInt();
        }
    }

    /**
     * Inner class: an instance can only be made through an AD2HMIData, as in outer.new
     * ObstacleInfo(), and serializing it also serializes that enclosing object.
     */
    public class ObstacleInfo implements Serializable {
        public byte anchor;
        public float centerX;
        public float centerY;
        public float heading;
        public int id;
        public byte padding;
        public float speedX;
        public float speedY;
        public byte status;
        public byte type;
        /**
         * Allocated up front so the parser can assign size.x, size.y and size.z directly.
         */
        public Coordinate size = new Coordinate();

        public String toDataFormat() {
            // Writes 12 tokens per obstacle; padding is not written.
            return id + " " + speedX + " " + speedY + " " + heading + " " + centerX + " " + centerY + " " + size.x + " "
                    + size.y + " " + size.z + " " + (int) type + " " + (int) status + " " + (int) anchor + " ";
        }
    }

    /**
     * Segments are created with the object so the parser can fill them in place; the text form is
     * their 24 values in start, middle, end order.
     */
    public class TrajectoryPoint implements Serializable {
        public LCCSTrajPoly start = new LCCSTrajPoly();
        public LCCSTrajPoly middle = new LCCSTrajPoly();
        public LCCSTrajPoly end = new LCCSTrajPoly();

        public String toDataFormat() {
            return start.toDataFormat() + middle.toDataFormat() + end.toDataFormat();
        }
    }

    public class LCCSTrajPoly implements Serializable {
        public float c0;
        public float c1;
        public float c2;
        public float c3;
        public float c4;
        public float c5;
        public float endX;
        public float startX;

        public String toDataFormat() {
            return c0 + " " + c1 + " " + c2 + " " + c3 + " " + c4 + " " + c5 + " " + startX + " " + endX + " ";
        }
    }

    public class LandingPoint implements Serializable {
        public float heading;
        public Coordinate relativePos = new Coordinate();

        /**
         * Writes x, y, z then heading, the same order the parser reads them.
         */
        public String toDataFormat() {
            return relativePos.x + " " + relativePos.y + " " + relativePos.z + " " + heading + " ";
        }
    }

    public class Coordinate implements Serializable {
        public float x;
        public float y;
        public float z;
    }
}
