/*
 * Decodes a little-endian record of inertial and satellite-positioning data. It reads a 48-byte
 * IMU/INS block, an 88-byte GNSS block, a 288-byte table of 36 satellite entries and a 4-byte
 * trailer, 428 bytes in all, followed by an optional 4-byte NOP sequence number. The constructor
 * reads everything with relative gets in wire order and checks no length first. A buffer shorter
 * than the body therefore throws BufferUnderflowException partway through. The IMU and GNSS blocks
 * both begin with the same 12-byte InsStatus layout.
 */
package com.tencent.naviadapter.xdomain.jianghuai;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PBoxData implements Serializable {

    /**
     * Takes 12 bytes: three floats read x, y, z.
     */
    public class Vector3F implements Serializable {
        public float xValue;
        public float yValue;
        public float zValue;
    }

    /**
     * Takes 12 bytes, read in declaration order for both blocks: six single bytes, two shorts and
     * two single bytes.
     */
    public class InsStatus implements Serializable {
        public byte mode;
        public byte state;
        public byte quality;
        public byte flagA;
        public byte flagB;
        public byte flagC;
        public short week;
        public short sequence;
        public byte flagD;
        public byte flagE;
    }

    /**
     * Takes 24 bytes: acceleration first, then angular rate.
     */
    public class ImuMotion implements Serializable {
        public Vector3F acceleration = new Vector3F();
        public Vector3F angularRate = new Vector3F();
    }

    public class ImuAttitude implements Serializable {
        public float roll;
        public float pitch;
        public float yaw;
    }

    /**
     * Takes 48 bytes: 12 of status, 24 of motion and 12 of attitude (roll, pitch, yaw).
     */
    public class ImuInsData implements Serializable {
        public InsStatus status = new InsStatus();
        public ImuMotion motion = new ImuMotion();
        public ImuAttitude attitude = new ImuAttitude();
    }

    /**
     * Takes 88 bytes, read in declaration order. These are the 12-byte status, two ints, latitude
     * and longitude as 4-byte floats, four single bytes, a 12-byte velocity, then eleven floats
     * ending with headingAccuracy.
     */
    public class GnssData implements Serializable {
        public InsStatus status = new InsStatus();
        public int gpsTimeMs;
        public int gpsWeek;
        public float latitude;
        public float longitude;
        public byte fixType;
        public byte numSatellites;
        public byte rtkStatus;
        public byte reserved;
        public Vector3F velocity = new Vector3F();
        public float altitude;
        public float heading;
        public float pitch;
        public float roll;
        public float hdop;
        public float vdop;
        public float pdop;
        public float horizontalAccuracy;
        public float verticalAccuracy;
        public float velocityAccuracy;
        public float headingAccuracy;
    }

    /**
     * Takes 8 bytes each: four single bytes, a 2-byte signal strength and two flag bytes.
     */
    public class GnssSatelliteInfo implements Serializable {
        public byte prn;
        public byte system;
        public byte elevation;
        public byte azimuth;
        public short signalStrength;
        public byte flagA;
        public byte flagB;
    }

    ImuInsData imuInsData;
    GnssData gnssData;
    /**
     * Always holds 36 entries, all read from the buffer. numGnssSatelliteInfo is only stored and
     * does not limit how many entries are read.
     */
    GnssSatelliteInfo[] gnssSatelliteInfos;
    public byte numGnssSatelliteInfo;  //(byte1）
    public byte padding; //(byte1）
    public short satSeqNo; //(byte2）
    //可能会有NOP包序号,不一定有
    public int nopSeqNo;  // (byte4）

    /**
     * order() switches the caller's own buffer to little-endian, and the relative gets leave it
     * positioned after the record.
     */
    public PBoxData(ByteBuffer dataBuf) {
        ByteBuffer b = dataBuf.order((ByteOrder.LITTLE_ENDIAN));

        imuInsData = new ImuInsData();
        imuInsData.status.mode = b.get();
        imuInsData.status.state = b.get();
        imuInsData.status.quality = b.get();
        imuInsData.status.flagA = b.get();
        imuInsData.status.flagB = b.get();
        imuInsData.status.flagC = b.get();
        imuInsData.status.week = b.getShort();
        imuInsData.status.sequence = b.getShort();
        imuInsData.status.flagD = b.get();
        imuInsData.status.flagE = b.get();
        imuInsData.motion.acceleration.xValue = b.getFloat();
        imuInsData.motion.acceleration.yValue = b.getFloat();
        imuInsData.motion.acceleration.zValue = b.getFloat();
        imuInsData.motion.angularRate.xValue = b.getFloat();
        imuInsData.motion.angularRate.yValue = b.getFloat();
        imuInsData.motion.angularRate.zValue = b.getFloat();
        imuInsData.attitude.roll = b.getFloat();
        imuInsData.attitude.pitch = b.getFloat();
        imuInsData.attitude.yaw = b.getFloat();

        // The GNSS block starts at byte 48.
        gnssData = new GnssData();
        gnssData.status.mode = b.get();
        gnssData.status.state = b.get();
        gnssData.status.quality = b.get();
        gnssData.status.flagA = b.get();
        gnssData.status.flagB = b.get();
        gnssData.status.flagC = b.get();
        gnssData.status.week = b.getShort();
        gnssData.status.sequence = b.getShort();
        gnssData.status.flagD = b.get();
        gnssData.status.flagE = b.get();
        gnssData.gpsTimeMs = b.getInt();
        gnssData.gpsWeek = b.getInt();
        gnssData.latitude = b.getFloat();
        gnssData.longitude = b.getFloat();
        gnssData.fixType = b.get();
        gnssData.numSatellites = b.get();
        gnssData.rtkStatus = b.get();
        gnssData.reserved = b.get();
        gnssData.velocity.xValue = b.getFloat();
        gnssData.velocity.yValue = b.getFloat();
        gnssData.velocity.zValue = b.getFloat();
        gnssData.altitude = b.getFloat();
        gnssData.heading = b.getFloat();
        gnssData.pitch = b.getFloat();
        gnssData.roll = b.getFloat();
        gnssData.hdop = b.getFloat();
        gnssData.vdop = b.getFloat();
        gnssData.pdop = b.getFloat();
        gnssData.horizontalAccuracy = b.getFloat();
        gnssData.verticalAccuracy = b.getFloat();
        gnssData.velocityAccuracy = b.getFloat();
        gnssData.headingAccuracy = b.getFloat();

        // The satellite table starts at byte 136 and covers 36 × 8 = 288 bytes, through byte 423.
        gnssSatelliteInfos = new GnssSatelliteInfo[36];
        for (int i = 0; i < 36; i++) {
            GnssSatelliteInfo info = new GnssSatelliteInfo();
            info.prn = b.get();
            info.system = b.get();
            info.elevation = b.get();
            info.azimuth = b.get();
            info.signalStrength = b.getShort();
            info.flagA = b.get();
            info.flagB = b.get();
            gnssSatelliteInfos[i] = info;
        }

        // The trailer is bytes 424 to 427, so a 428-byte buffer ends here.
        numGnssSatelliteInfo = b.get();
        padding = b.get();
        satSeqNo = b.getShort();
        // A 432-byte buffer fills nopSeqNo. With no bytes left, it stays 0.
        if (b.limit() != b.position()) { // 判断是否有可能会有NOP包序号,不一定有
            nopSeqNo = b.getInt();
        }
    }
}
