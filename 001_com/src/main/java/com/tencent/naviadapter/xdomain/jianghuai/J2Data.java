/*
 * Decodes one fixed-layout, little-endian binary frame into nested value objects. The frame holds
 * a 28-byte sync header, then the AEB, IHCS, obstacle, lane-marker, traffic-light, traffic-sign
 * and free-space blocks, then a 4-byte int timestamp and an optional 4-byte NOP sequence number.
 * The constructor reads every field with relative gets, so the order of its get calls is the wire
 * format. A buffer whose limit is under 2392 produces an object with only an empty sync header.
 * Every nested section stays null in that case.
 */
package com.tencent.naviadapter.xdomain.jianghuai;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Each nested holder is a non-static inner class, so it can only be created with an enclosing
 * J2Data and keeps a hidden reference to it. Serializing a nested object therefore also serializes
 * its J2Data.
 */
public class J2Data implements Serializable {

    /**
     * Takes 12 bytes on the wire, three floats read x, y, z, and serves as the traffic-light and
     * traffic-sign position.
     */
    public class Position3F implements Serializable {
        public float xValue;
        public float yValue;
        public float zValue;
    }

    /**
     * Takes 8 bytes on the wire, x then y, and is used for obstacle corners, obstacle centres and
     * free-space points.
     */
    public class Vector2F implements Serializable {
        public float xValue;
        public float yValue;
    }

    /**
     * Takes 28 bytes: two longs, one int, four single bytes and one int. A buffer that is too
     * short leaves timestamp at 0, and every other field is then left unread.
     */
    public class SyncMessage implements Serializable {
        public long timestamp;
        public long frameId;
        public int cycleCount;
        public byte validity;
        public byte flags;
        public byte sensorMode;
        public byte version;
        public int dataLength;
    }

    /**
     * Takes 28 bytes, but the read order differs from the declaration order: five single bytes,
     * then the three bounds bytes, then relativeX and relativeY, then three velocity floats.
     */
    public class AebTrack implements Serializable {
        public byte trackId;
        public byte objectType;
        public byte confidence;
        public byte lifeCycle;
        public byte motionState;
        public float relativeX;
        public float relativeY;
        public byte[] bounds = new byte[3];
        public float[] velocity = new float[3];
    }

    /**
     * Takes 40 bytes, read in this order: mode, state, level and flag; then the five codes; then
     * warningType, warningLevel and enabled; then rangeMeters and closingSpeed; then five offsets.
     * The codes are read before warningType even though they are declared after it.
     */
    public class AebStatus implements Serializable {
        public byte mode;
        public byte state;
        public byte level;
        public byte flag;
        public byte warningType;
        public byte warningLevel;
        public byte enabled;
        public float rangeMeters;
        public float closingSpeed;
        public byte[] codes = new byte[5];
        public float[] offsets = new float[5];
    }

    /**
     * Takes 68 bytes: status (40) followed directly by track (28). Both parts are created eagerly
     * so the constructor can write into them without null checks.
     */
    public class AebData implements Serializable {
        public AebStatus status = new AebStatus();
        public AebTrack track = new AebTrack();
    }

    /**
     * Takes 16 bytes each: two floats, one 2-byte id and six single bytes.
     */
    public class IhcsPoint implements Serializable {
        public float posX;
        public float posY;
        public short id;
        public byte typeCode;
        public byte colour;
        public byte lane;
        public byte quality;
        public byte reserved1;
        public byte reserved2;
    }

    /**
     * Has a 16-byte header (four bytes, timeToGo, eight flag bytes) plus 12 points of 16 bytes,
     * 208 bytes in all. The points array holds nulls until the constructor fills every slot.
     */
    public class IhcsData implements Serializable {
        public byte mode;
        public byte status;
        public byte level;
        public byte count;
        public float timeToGo;
        public byte flagOne;
        public byte flagTwo;
        public byte flagThree;
        public byte flagFour;
        public byte flagFive;
        public byte flagSix;
        public byte flagSeven;
        public byte flagEight;
        public IhcsPoint[] points = new IhcsPoint[12];
    }

    /**
     * Takes 92 bytes per obstacle. These are 16 bytes of ids and flags (the 2-byte age included),
     * three size floats, four flag bytes, heading, five corner pairs, two relative-velocity floats
     * and the centre pair. Every Vector2F is pre-allocated, so the reader only assigns
     * coordinates.
     */
    public class Obstacle implements Serializable {
        public byte id;
        public byte type;
        public byte status;
        public byte flag;
        public short age;
        public byte measured;
        public byte validFlag;
        public byte lanePosition;
        public byte laneId;
        public byte trackCount;
        public byte hitCount;
        public byte lifeTime;
        public byte confidence;
        public byte priority;
        public byte category;
        public float length;
        public float width;
        public float height;
        public byte motionFlag;
        public byte stateFlag;
        public byte sideFlag;
        public byte classFlag;
        public float heading;
        public Vector2F corner1 = new Vector2F();
        public Vector2F corner2 = new Vector2F();
        public Vector2F corner3 = new Vector2F();
        public Vector2F corner4 = new Vector2F();
        public Vector2F corner5 = new Vector2F();
        public float relVx;
        public float relVy;
        public Vector2F centerPoint = new Vector2F();

    }

    /**
     * Has a 16-byte header, then 10 obstacles of 92 bytes, then 10 int ids, for 16 + 920 + 40 =
     * 976 bytes. The ids follow all the obstacle records rather than being interleaved with them.
     */
    public class ObstaclesData implements Serializable {
        public byte type;
        public byte state;
        public byte sensorSource;
        public byte fusionFlag;
        public float confidence;
        public float quality;
        public byte reserved1;
        public byte reserved2;
        public byte reserved3;
        public byte reserved4;
        public Obstacle[] obstacles = new Obstacle[10];
        public int[] ids = new int[10];
    }

    /**
     * Takes 40 bytes: a 2-byte id, ten single bytes, then the four coefficients and startX, endX
     * and length as seven floats.
     */
    public class LaneMarker implements Serializable {
        public short id;
        public byte type;
        public byte color;
        public byte style;
        public byte side;
        public byte markQuality;
        public byte width;
        public byte status;
        public byte reserved1;
        public byte reserved2;
        public byte reserved3;
        public float coefficient0;
        public float coefficient1;
        public float coefficient2;
        public float coefficient3;
        public float startX;
        public float endX;
        public float length;

    }


    /**
     * Has an 8-byte header (confidence float plus four bytes) followed by 4 markers of 40 bytes,
     * 168 bytes in all.
     */
    public class LaneMarkersData implements Serializable {
        public float confidence;
        public byte laneCount;
        public byte side;
        public byte quality;
        public byte reserved;
        public LaneMarker[] markers = new LaneMarker[4];
    }

    /**
     * Takes 24 bytes: eight single bytes, the 12-byte position and the distance float.
     */
    public class TrafficLight implements Serializable {
        public byte id;
        public byte type;
        public byte color;
        public byte state;
        public byte flash;
        public byte reserved1;
        public byte reserved2;
        public byte reserved3;
        public Position3F position = new Position3F();
        public float distance;
    }

    /**
     * Has 4 header bytes, then all 8 ids, then all 8 lights: 4 + 32 + 192 = 228 bytes. The count
     * byte is only stored, and all 8 entries are always read.
     */
    public class TrafficLightsData implements Serializable {
        public byte state;
        public byte count;
        public byte mode;
        public byte reserved;
        public int[] ids = new int[8];
        public TrafficLight[] lights = new TrafficLight[8];
    }

    /**
     * Takes 20 bytes: four single bytes, a 2-byte value, two reserved bytes and the 12-byte
     * position.
     */
    public class TrafficSign implements Serializable {
        public byte type;
        public byte shape;
        public byte color;
        public byte reserved;
        public short value;
        public byte reserved1;
        public byte reserved2;
        public Position3F position = new Position3F();
    }

    /**
     * Laid out like the traffic-light block (header, all 8 ids, then all 8 signs): 4 + 32 + 160 =
     * 196 bytes.
     */
    public class TrafficSignsData implements Serializable {
        public byte mode;
        public byte count;
        public byte state;
        public byte reserved;
        public int[] ids = new int[8];
        public TrafficSign[] signs = new TrafficSign[8];
    }

    public class FreeSpacePoint implements Serializable {
        public Vector2F position = new Vector2F();
    }

    /**
     * Has 4 header bytes plus 64 points of 8 bytes, 516 bytes. All 64 points are read whatever
     * count holds.
     */
    public class FreeSpaceData implements Serializable {
        public byte validity;
        public byte count;
        public byte mode;
        public byte reserved;
        public FreeSpacePoint[] points = new FreeSpacePoint[64];
    }

    /**
     * syncMessage is always created. The other section fields stay null when the buffer limit is
     * below 2392.
     */
    SyncMessage syncMessage;
    AebData aebData;
    IhcsData ihcsData;
    ObstaclesData obstaclesData;
    LaneMarkersData laneMarkersData;
    TrafficLightsData trafficLightsData;
    TrafficSignsData trafficSignsData;
    FreeSpaceData freeSpaceData;
    /**
     * Read after the free-space block. It is separate from the 8-byte syncMessage.timestamp and
     * stays 0 on a short buffer.
     */
    public int timestamp;
    //可能会有NOP包序号,不一定有
    public int nopSeqNo;

    /**
     * order() changes and returns the caller's own buffer, so the buffer is left little-endian and
     * positioned after the frame. Moving or removing any get shifts every later field.
     */
    public J2Data(ByteBuffer dataBuf) {
        ByteBuffer b = dataBuf.order(ByteOrder.LITTLE_ENDIAN);
        syncMessage = new SyncMessage();
        // 2392 is exactly the byte count read below up to the trailing int: 28 + 68 + 208 + 976 +
        // 168 + 228 + 196 + 516 + 4. The test is on limit, not remaining, so it relies on reading
        // starting at position 0.
        if (b.limit() < 2392) { // 如果 只有收到长度不够完整的数据，则认为无效
            syncMessage.timestamp = 0;
            return;
        }
        syncMessage.timestamp = b.getLong();

        syncMessage.frameId = b.getLong();
        syncMessage.cycleCount = b.getInt();
        syncMessage.validity = b.get();
        syncMessage.flags = b.get();
        syncMessage.sensorMode = b.get();
        syncMessage.version = b.get();
        syncMessage.dataLength = b.getInt();

        aebData = new AebData();
        aebData.status.mode = b.get();
        aebData.status.state = b.get();
        aebData.status.level = b.get();
        aebData.status.flag = b.get();
        // On the wire the five codes sit between flag and warningType.
        for (int i = 0; i < 5; i++) {
            aebData.status.codes[i] = b.get();
        }
        aebData.status.warningType = b.get();
        aebData.status.warningLevel = b.get();
        aebData.status.enabled = b.get();
        aebData.status.rangeMeters = b.getFloat();
        aebData.status.closingSpeed = b.getFloat();
        for (int i = 0; i < 5; i++) {
            aebData.status.offsets[i] = b.getFloat();
        }

        // The track starts at byte 68, right after the 28-byte header and the 40-byte status.
        aebData.track.trackId = b.get();
        aebData.track.objectType = b.get();
        aebData.track.confidence = b.get();
        aebData.track.lifeCycle = b.get();
        aebData.track.motionState = b.get();
        for (int i = 0; i < 3; i++) {
            aebData.track.bounds[i] = b.get();
        }
        aebData.track.relativeX = b.getFloat();
        aebData.track.relativeY = b.getFloat();
        for (int i = 0; i < 3; i++) {
            aebData.track.velocity[i] = b.getFloat();
        }

        // The IHCS block starts at byte 96 and spans 208 bytes.
        ihcsData = new IhcsData();
        ihcsData.mode = b.get();
        ihcsData.status = b.get();
        ihcsData.level = b.get();
        ihcsData.count = b.get();
        ihcsData.timeToGo = b.getFloat();
        ihcsData.flagOne = b.get();
        ihcsData.flagTwo = b.get();
        ihcsData.flagThree = b.get();
        ihcsData.flagFour = b.get();
        ihcsData.flagFive = b.get();
        ihcsData.flagSix = b.get();
        ihcsData.flagSeven = b.get();
        ihcsData.flagEight = b.get();
        // All 12 point slots are read whatever the count byte says.
        for (int i = 0; i < 12; i++) {
            IhcsPoint point = new IhcsPoint();
            point.posX = b.getFloat(); //(byte4）
            point.posY = b.getFloat(); //(byte4）
            point.id = b.getShort();  //(byte2)
            point.typeCode = b.get();
            point.colour = b.get();
            point.lane = b.get();
            point.quality = b.get();
            point.reserved1 = b.get();
            point.reserved2 = b.get();
            ihcsData.points[i] = point;
        }

        // The obstacle block starts at byte 304. Its 16-byte header is two groups of four bytes
        // around two floats.
        obstaclesData = new ObstaclesData();
        obstaclesData.type = b.get();
        obstaclesData.state = b.get();
        obstaclesData.sensorSource = b.get();
        obstaclesData.fusionFlag = b.get();
        obstaclesData.confidence = b.getFloat();
        obstaclesData.quality = b.getFloat();
        obstaclesData.reserved1 = b.get();
        obstaclesData.reserved2 = b.get();
        obstaclesData.reserved3 = b.get();
        obstaclesData.reserved4 = b.get();

        // Each pass consumes 92 bytes, so the ten obstacles cover bytes 320 to 1239.
        for (int i = 0; i < 10; i++) {
            Obstacle obstacle = new Obstacle();
            obstacle.id = b.get();                 //(byte1）
            obstacle.type = b.get();               //(byte1）
            obstacle.status = b.get();             //(byte1）
            obstacle.flag = b.get();               //(byte1）
            obstacle.age = b.getShort();           //(byte2
            obstacle.measured = b.get();           //(byte1）
            obstacle.validFlag = b.get();          //(byte1）
            obstacle.lanePosition = b.get();       //(byte1）
            obstacle.laneId = b.get();             //(byte1)
            obstacle.trackCount = b.get();         //(byte1）
            obstacle.hitCount = b.get();           //(byte1）
            obstacle.lifeTime = b.get();           //(byte1）
            obstacle.confidence = b.get();         //(byte1）
            obstacle.priority = b.get();           //(byte1)
            obstacle.category = b.get();           //(byte1）
            obstacle.length = b.getFloat();        //(byte4）
            obstacle.width = b.getFloat();         //(byte4）
            obstacle.height = b.getFloat();        //(byte4）
            obstacle.motionFlag = b.get();         //(byte1）
            obstacle.stateFlag = b.get();          //(byte1）
            obstacle.sideFlag = b.get();           //(byte1）
            obstacle.classFlag = b.get();          //(byte1）
            obstacle.heading = b.getFloat();       //(byte4）

            obstacle.corner1.xValue = b.getFloat();  //(byte4）
            obstacle.corner1.yValue = b.getFloat();  //(byte4）

            obstacle.corner2.xValue = b.getFloat();  //(byte4
            obstacle.corner2.yValue = b.getFloat();  //(byte4）

            obstacle.corner3.xValue = b.getFloat();  //(byte4）
            obstacle.corner3.yValue = b.getFloat();  //(byte4）

            obstacle.corner4.xValue = b.getFloat();  //(byte4）
            obstacle.corner4.yValue = b.getFloat();  //(byte4）

            obstacle.corner5.xValue = b.getFloat();  //(byte4）
            obstacle.corner5.yValue = b.getFloat();  //(byte4）

            obstacle.relVx = b.getFloat();                  //(byte4）
            obstacle.relVy = b.getFloat();                 //(byte4）
            obstacle.centerPoint.xValue = b.getFloat();     //(byte4）
            obstacle.centerPoint.yValue = b.getFloat();     //(byte4）

            obstaclesData.obstacles[i] = obstacle;
        }

        // The ids occupy bytes 1240 to 1279, after all ten obstacle records.
        for (int i = 0; i < 10; i++) {
            obstaclesData.ids[i] = b.getInt();           //(bytes4 * 10）
        }

        // The lane block starts at byte 1280.
        laneMarkersData = new LaneMarkersData();
        laneMarkersData.confidence = b.getFloat();   //(byte4）
        laneMarkersData.laneCount = b.get();         //(byte1）
        laneMarkersData.side = b.get();              //(byte1）
        laneMarkersData.quality = b.get();           //(byte1）
        laneMarkersData.reserved = b.get();          //(byte1）

        // Each of the four markers consumes 40 bytes.
        for (int i = 0; i < 4; i++) {
            LaneMarker laneMarker = new LaneMarker();
            laneMarker.id = b.getShort();            //(byte２）
            laneMarker.type = b.get();               //(byte１）
            laneMarker.color = b.get();              //(byte１）
            laneMarker.style = b.get();              //(byte１）
            laneMarker.side = b.get();               //(byte１）
            laneMarker.markQuality = b.get();        //(byte１）
            laneMarker.width = b.get();              //(byte１）
            laneMarker.status = b.get();             //(byte１）
            laneMarker.reserved1 = b.get();          //(byte１）
            laneMarker.reserved2 = b.get();          //(byte１）
            laneMarker.reserved3 = b.get();          //(byte１）
            laneMarker.coefficient0 = b.getFloat();  //(byte４）
            laneMarker.coefficient1 = b.getFloat();  //(byte４）
            laneMarker.coefficient2 = b.getFloat();  //(byte４）
            laneMarker.coefficient3 = b.getFloat();  //(byte４）
            laneMarker.startX = b.getFloat();        //(byte４）
            laneMarker.endX = b.getFloat();          //(byte４）
            laneMarker.length = b.getFloat();        //(byte４）
            laneMarkersData.markers[i] = laneMarker;
        }

        // The traffic-light block starts at byte 1448, after 1280 + 168.
        trafficLightsData = new TrafficLightsData();
        trafficLightsData.state = b.get();           //(byte１）
        trafficLightsData.count = b.get();           //(byte１）
        trafficLightsData.mode = b.get();            //(byte1)
        trafficLightsData.reserved = b.get();        //(byte１）

        for (int i = 0; i < 8; i++) {
            trafficLightsData.ids[i] = b.getInt();            //(byte４*8）
        }

        // Each light consumes 24 bytes, so the eight cover bytes 1484 to 1675.
        for (int i = 0; i < 8; i++) {
            TrafficLight trafficLight = new TrafficLight();
            trafficLight.id = b.get();                    //(byte1）
            trafficLight.type = b.get();                  //(byte1）
            trafficLight.color = b.get();                 //(byte1）
            trafficLight.state = b.get();                 //(byte1）
            trafficLight.flash = b.get();                 //(byte1）
            trafficLight.reserved1 = b.get();             //(byte1）
            trafficLight.reserved2 = b.get();             //(byte1）
            trafficLight.reserved3 = b.get();             //(byte1）
            trafficLight.position.xValue = b.getFloat();  // 12 * 8 bytes
            trafficLight.position.yValue = b.getFloat();
            trafficLight.position.zValue = b.getFloat();
            trafficLight.distance = b.getFloat();
            trafficLightsData.lights[i] = trafficLight;
        }

        // The traffic-sign block starts at byte 1676, after 1448 + 228.
        trafficSignsData = new TrafficSignsData();
        trafficSignsData.mode = b.get();         //(byte１）
        trafficSignsData.count = b.get();        //(byte１）
        trafficSignsData.state = b.get();        //(byte1）
        trafficSignsData.reserved = b.get();     //(byte１）

        for (int i = 0; i < 8; i++) {
            trafficSignsData.ids[i] = b.getInt();      //(byte４*8）
        }

        for (int i = 0; i < 8; i++) {
            TrafficSign trafficSign = new TrafficSign();
            trafficSign.type = b.get();                //(byte1）
            trafficSign.shape = b.get();               //(byte1）
            trafficSign.color = b.get();               //(byte1）
            trafficSign.reserved = b.get();            //(byte1）
            trafficSign.value = b.getShort();          //(byte２）
            trafficSign.reserved1 = b.get();           //(byte1）
            trafficSign.reserved2 = b.get();           //(byte1）
            trafficSign.position.xValue = b.getFloat();  //(byte４*3）
            trafficSign.position.yValue = b.getFloat();
            trafficSign.position.zValue = b.getFloat();
            trafficSignsData.signs[i] = trafficSign;
        }

        // The free-space block starts at byte 1872, after 1676 + 196.
        freeSpaceData = new FreeSpaceData();
        freeSpaceData.validity = b.get();       //(byte1）
        freeSpaceData.count = b.get();          //(byte1)
        freeSpaceData.mode = b.get();           //(byte1)
        freeSpaceData.reserved = b.get();       //(byte1)

        // The 64 points cover 512 bytes, bytes 1876 to 2387.
        for (int i = 0; i < 64; i++) {
            FreeSpacePoint freeSpacePoint = new FreeSpacePoint();
            freeSpacePoint.position.xValue = b.getFloat();   //(byte４*2）
            freeSpacePoint.position.yValue = b.getFloat();
            freeSpaceData.points[i] = freeSpacePoint;        //(byte４*2*64）
        }
        // Reads bytes 2388 to 2391. After this the position is 2392 when reading began at 0.
        timestamp = b.getInt();  //(byte4)
        // Any byte left over triggers a 4-byte read, so a 2396-byte frame fills nopSeqNo. A
        // trailer shorter than four bytes would make getInt throw BufferUnderflowException.
        if (b.limit() != b.position()) { // 判断是否有可能会有NOP包序号,不一定有
            nopSeqNo = b.getInt();
        }
    }
}
