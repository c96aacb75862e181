/*
 * Builds big-endian binary messages from navigation data: a distance, a city code, a status
 * record, a route id, or a large lane-guidance result. Each one starts with a 4-byte int tag taken
 * from the ordinal of a ComExtraType constant. Every encoder writes its fields in a fixed order
 * into a freshly allocated heap ByteBuffer and flips it, so the returned buffer has position 0 and
 * its limit equals the bytes written. A reader must use the same field order. splitMessage takes
 * such a flipped buffer and, when it is longer than 60000 bytes, cuts it into numbered chunks,
 * each with a 24-byte header, appending them to a caller-supplied Vector. All methods are static
 * and share no state.
 */
package app.navi.lane;

import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.common.UgsGuideExtRes;
import com.tencent.pangu.mapbase.common.hd.BoundaryInterval;
import com.tencent.pangu.mapbase.common.hd.FeaturePoint;
import com.tencent.pangu.mapbase.common.hd.GuidanceArea;
import com.tencent.pangu.mapbase.common.hd.HDLaneInfo;
import com.tencent.pangu.mapbase.common.hd.HDSDMapInterval;
import com.tencent.pangu.mapbase.common.hd.HDSDPoint;
import com.tencent.pangu.mapbase.common.hd.HDSwitchLaneInfo;
import com.tencent.pangu.mapbase.common.hd.HDVersionInfo;
import com.tencent.pangu.mapbase.common.hd.LaneGroupUnit;
import com.tencent.pangu.mapbase.common.hd.OverlayTurnPoint;
import com.tencent.pangu.mapbase.common.hd.RouteInfoEx;
import com.tencent.navibiz.navi.autodrive.ComExtraMsg;
import com.tencent.naviadapter.xdomain.ComExtraType;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Vector;

public class NetPackageUtil {
    private static final String TAG = "NetPackageUtil";

    /**
     * Produces 12 bytes: the 4-byte tag, then the distance as an 8-byte long. For example,
     * distance 3000 is followed on the wire by the long 0x0000000000000BB8.
     */
    public static ByteBuffer encode3kmDistance(long distance) {
        TLog.d(TAG, "process3km called, distance = " + distance);
        // The casts to Buffer around rewind and flip bind those calls to the Buffer methods. This
        // keeps the bytecode valid on runtimes where ByteBuffer lacks the covariant overrides.
        ByteBuffer buffer = ByteBuffer.allocate(12);
        ((Buffer) buffer).rewind();
        buffer.putInt(ComExtraType.MSG_3KM_DISTANCE.ordinal());
        buffer.putLong(distance);
        ((Buffer) buffer).flip();
        return buffer;
    }

    /**
     * Produces 8 bytes: the tag, then the city code as a 4-byte int.
     */
    public static ByteBuffer encodeCurrentCity(int city) {
        TLog.d(TAG, "processCurrentCity called, city = " + city);
        ByteBuffer buffer = ByteBuffer.allocate(8);
        ((Buffer) buffer).rewind();
        buffer.putInt(ComExtraType.MSG_CURRENT_CITY.ordinal());
        buffer.putInt(city);
        ((Buffer) buffer).flip();
        return buffer;
    }

    public static ByteBuffer encodeOddZalnoZa(ComExtraMsg msg) {
        // 40 bytes exactly: tag 4, timestamp 8, naviState 1, locationTimestamp 8, the two valid flags
        // 1 each, isInODDZone 1, and the four ints 16.
        ByteBuffer buffer = ByteBuffer.allocate(40);
        ((Buffer) buffer).rewind();
        buffer.putInt(ComExtraType.MSG_ODD_ZALNOZA.ordinal());
        buffer.putLong(msg.timestamp);
        // Enum values travel as their ordinal cast to one byte, so reordering the enum's constants
        // changes what the receiver decodes.
        buffer.put((byte)msg.naviState.ordinal());
        buffer.putLong(msg.locationTimestamp);
        // Each boolean flag becomes one byte, 1 for true and 0 for false.
        if (!msg.isNaviValid) {
            buffer.put((byte)0);
        } else {
            buffer.put((byte)1);
        }
        if (!msg.isRouteValid) {
            buffer.put((byte)0);
        } else {
            buffer.put((byte)1);
        }
        // Same one-byte ordinal rule as naviState above.
        buffer.put((byte)msg.isInODDZone.ordinal());
        buffer.putInt(msg.lastSpeedKmph);
        buffer.putInt(msg.elecEyeDistanceMeters);
        buffer.putInt(msg.currentCarSpeed);
        // After this int the position is exactly 40, so the buffer is full and flip leaves limit
        // 40.
        buffer.putInt(msg.sec);
        ((Buffer) buffer).flip();
        return buffer;
    }

    public static ByteBuffer encodeRouteId(String routeId) {
        // A null id yields null instead of a buffer, so callers must check before sending.
        if (routeId == null) {
            return null;
        }
        // The 16 covers the tag (4), the timestamp (8) and the length prefix (4). The rest is the
        // UTF-8 byte count, not the char count: "abc" gives 19 bytes, and each two-byte character
        // adds 2.
        ByteBuffer buffer = ByteBuffer.allocate(16 + routeId.getBytes(StandardCharsets.UTF_8).length);
        ((Buffer) buffer).rewind();
        buffer.putInt(ComExtraType.MSG_ROUTEID.ordinal());
        // The timestamp is the clock at encode time, not a value carried by the route.
        buffer.putLong(System.currentTimeMillis());
        buffer.putInt(routeId.getBytes(StandardCharsets.UTF_8).length);
        buffer.put(routeId.getBytes(StandardCharsets.UTF_8));
        ((Buffer) buffer).flip();
        return buffer;
    }

    public static ByteBuffer encodeUgsGuideExtRes(UgsGuideExtRes ugsGuideExtRes, String routeId) {
        // A fixed 5 MiB (5,242,880 byte) buffer. If the encoded result needs more, a put throws
        // BufferOverflowException and nothing is returned.
        ByteBuffer buffer = ByteBuffer.allocate(5 * 1024 * 1024);
        ((Buffer) buffer).rewind();
        buffer.putInt(ComExtraType.MSG_UGSGUIDEEXTRES.ordinal());
        // Unlike encodeRouteId, there is no null check here, so a null routeId throws. Strings use
        // the pattern found throughout this method: a 4-byte byte length, then the bytes.
        buffer.putInt(routeId.getBytes(StandardCharsets.UTF_8).length);
        buffer.put(routeId.getBytes(StandardCharsets.UTF_8));

        //hdVersionInfo
        HDVersionInfo hdVersionInfo = ugsGuideExtRes.hdVersionInfo;
        buffer.putInt(hdVersionInfo.versionId);
        // formatVersion is encoded as US-ASCII, length first.
        buffer.putInt(hdVersionInfo.formatVersion.getBytes(StandardCharsets.US_ASCII).length);
        buffer.put(hdVersionInfo.formatVersion.getBytes(StandardCharsets.US_ASCII));

        //routeInfoEx
        RouteInfoEx routeInfoEx = ugsGuideExtRes.routeInfoEx;
        buffer.putInt(routeInfoEx.hdRspControlMode);
        buffer.putInt(routeInfoEx.hdRspDist);
        // Every list is written as its size followed by its elements. An empty list costs only a
        // 4-byte zero, and the reader uses the count as its loop bound.
        buffer.putInt(routeInfoEx.vMapIntervals.size());
        for (int i = 0; i < routeInfoEx.vMapIntervals.size(); ++i) {
            HDSDMapInterval item = routeInfoEx.vMapIntervals.get(i);
            buffer.putInt(item.points.size());
            for (int j = 0; j < item.points.size(); ++j) {
                HDSDPoint p = item.points.get(j);
                // Each id in this method is three fields: type int, tileId long, elementId int, 16
                // bytes in all.
                buffer.putInt(p.laneGroupId.type);
                buffer.putLong(p.laneGroupId.tileId);
                buffer.putInt(p.laneGroupId.elementId);
                buffer.putInt(p.sdPoint.coorIdx);
                buffer.putInt(p.sdPoint.longitude);
                buffer.putInt(p.sdPoint.latitude);
                buffer.putInt(p.sdPoint.offset);
            }
            // Ratios go out as decimal text from Double.toString, each prefixed by its length. For
            // example, 0.25 becomes the int 4 then the bytes of "0.25", and very small values can
            // appear in exponent form such as "1.0E-4".
            buffer.putInt(Double.toString(item.startRatio).getBytes(StandardCharsets.US_ASCII).length);
            buffer.put(Double.toString(item.startRatio).getBytes(StandardCharsets.US_ASCII));
            buffer.putInt(Double.toString(item.endRatio).getBytes(StandardCharsets.US_ASCII).length);
            buffer.put(Double.toString(item.endRatio).getBytes(StandardCharsets.US_ASCII));
            // The interval's end point closes each interval as four ints, after its point list and
            // both ratios.
            buffer.putInt(item.endSdPoint.coorIdx);
            buffer.putInt(item.endSdPoint.longitude);
            buffer.putInt(item.endSdPoint.latitude);
            buffer.putInt(item.endSdPoint.offset);
        }
        // Each guidance area holds, in order: its lane group units, its feature points, and
        // finally its guideAreaId.
        ArrayList<GuidanceArea> guidanceAreas = routeInfoEx.vGuidanceAreas;
        buffer.putInt(guidanceAreas.size());
        for (int i = 0; i < guidanceAreas.size(); ++i) {
            GuidanceArea ga = guidanceAreas.get(i);
            ArrayList<LaneGroupUnit> laneGroupUnits = ga.vLaneGroupUnits;
            buffer.putInt(laneGroupUnits.size());
            for (int j = 0; j < laneGroupUnits.size(); ++j) {
                LaneGroupUnit lgu = laneGroupUnits.get(j);
                buffer.putInt(lgu.laneGroupId.type);
                buffer.putLong(lgu.laneGroupId.tileId);
                buffer.putInt(lgu.laneGroupId.elementId);
                // A lane group unit holds its id, then left intervals, right intervals and lane
                // infos, each as a counted list.
                ArrayList<BoundaryInterval> leftIntervals = lgu.leftIntervals;
                buffer.putInt(leftIntervals.size());
                for (int m = 0; m < leftIntervals.size(); ++m) {
                    BoundaryInterval bi = leftIntervals.get(m);
                    buffer.putInt(bi.vLaneId.type);
                    buffer.putLong(bi.vLaneId.tileId);
                    buffer.putInt(bi.vLaneId.elementId);

                    buffer.putInt(Double.toString(bi.startRatio).getBytes(StandardCharsets.US_ASCII).length);
                    buffer.put(Double.toString(bi.startRatio).getBytes(StandardCharsets.US_ASCII));
                    buffer.putInt(Double.toString(bi.endRation).getBytes(StandardCharsets.US_ASCII).length);
                    buffer.put(Double.toString(bi.endRation).getBytes(StandardCharsets.US_ASCII));
                    buffer.putInt(bi.vChangeLaneType);
                }
                // Right intervals repeat the left-interval layout byte for byte: id, two ratio
                // strings, then vChangeLaneType.
                ArrayList<BoundaryInterval> rightIntervals = lgu.rightIntervals;
                buffer.putInt(rightIntervals.size());
                for (int m = 0; m < rightIntervals.size(); ++m) {
                    BoundaryInterval bi = rightIntervals.get(m);
                    buffer.putInt(bi.vLaneId.type);
                    buffer.putLong(bi.vLaneId.tileId);
                    buffer.putInt(bi.vLaneId.elementId);
                    // 浮点数转字符串
                    buffer.putInt(Double.toString(bi.startRatio).getBytes(StandardCharsets.US_ASCII).length);
                    buffer.put(Double.toString(bi.startRatio).getBytes(StandardCharsets.US_ASCII));
                    buffer.putInt(Double.toString(bi.endRation).getBytes(StandardCharsets.US_ASCII).length);
                    buffer.put(Double.toString(bi.endRation).getBytes(StandardCharsets.US_ASCII));
                    buffer.putInt(bi.vChangeLaneType);
                }
                // Each lane info is its lane id followed by a counted list of switch infos.
                ArrayList<HDLaneInfo> laneInfos = lgu.laneInfos;
                buffer.putInt(laneInfos.size());
                for (int m = 0; m < laneInfos.size(); ++m) {
                    HDLaneInfo li = laneInfos.get(m);
                    buffer.putInt(li.laneID.type);
                    buffer.putLong(li.laneID.tileId);
                    buffer.putInt(li.laneID.elementId);
                    ArrayList<HDSwitchLaneInfo> switchInfos = li.switchInfos;
                    buffer.putInt(switchInfos.size());
                    // The switch info layout is: switchDir, three double strings, one float
                    // string, three lane ids (switch destination, destination, no-switch next),
                    // suggestType, the activeTime string, then five switchAttach ints.
                    for (int n = 0; n < switchInfos.size(); ++n) {
                        HDSwitchLaneInfo switchLaneInfo = switchInfos.get(n);
                        buffer.putInt(switchLaneInfo.switchDir);
                        buffer.putInt(Double.toString(switchLaneInfo.startRatio).getBytes(StandardCharsets.US_ASCII).length);
                        buffer.put(Double.toString(switchLaneInfo.startRatio).getBytes(StandardCharsets.US_ASCII));
                        buffer.putInt(Double.toString(switchLaneInfo.endRatio).getBytes(StandardCharsets.US_ASCII).length);
                        buffer.put(Double.toString(switchLaneInfo.endRatio).getBytes(StandardCharsets.US_ASCII));
                        buffer.putInt(Double.toString(switchLaneInfo.switchLaneDist).getBytes(StandardCharsets.US_ASCII).length);
                        buffer.put(Double.toString(switchLaneInfo.switchLaneDist).getBytes(StandardCharsets.US_ASCII));
                        // switchForwardLen is a float, so it goes through Float.toString. For
                        // example, 1.5f gives the length 3 then "1.5".
                        buffer.putInt((Float.toString(switchLaneInfo.switchForwardLen).getBytes()).length);
                        buffer.put((Float.toString(switchLaneInfo.switchForwardLen).getBytes()));
                        buffer.putInt(switchLaneInfo.switchDestLaneID.type);
                        buffer.putLong(switchLaneInfo.switchDestLaneID.tileId);
                        buffer.putInt(switchLaneInfo.switchDestLaneID.elementId);
                        buffer.putInt(switchLaneInfo.destLaneID.type);
                        buffer.putLong(switchLaneInfo.destLaneID.tileId);
                        buffer.putInt(switchLaneInfo.destLaneID.elementId);
                        buffer.putInt(switchLaneInfo.noSwitchNextLaneID.type);
                        buffer.putLong(switchLaneInfo.noSwitchNextLaneID.tileId);
                        buffer.putInt(switchLaneInfo.noSwitchNextLaneID.elementId);
                        buffer.putInt(switchLaneInfo.suggestType);
                        // activeTime is sent as ASCII with its length prefix.
                        buffer.putInt(switchLaneInfo.activeTime.getBytes(StandardCharsets.US_ASCII).length);
                        buffer.put(switchLaneInfo.activeTime.getBytes(StandardCharsets.US_ASCII));
                        buffer.putInt(switchLaneInfo.switchAttach.eventType);
                        buffer.putInt(switchLaneInfo.switchAttach.eventSubType);
                        buffer.putInt(switchLaneInfo.switchAttach.fromLaneKind);
                        buffer.putInt(switchLaneInfo.switchAttach.toLaneKind);
                        buffer.putInt(switchLaneInfo.switchAttach.geoWay);
                    }
                }
            }
            // Each feature point is six ints, 24 bytes.
            ArrayList<FeaturePoint> featurePoints = ga.vFeaturePoints;
            buffer.putInt(featurePoints.size());
            for (int j = 0; j < featurePoints.size(); ++j) {
                FeaturePoint fp = featurePoints.get(j);
                buffer.putInt(fp.type);
                buffer.putInt(fp.startUnitIndex);
                buffer.putInt(fp.endUnitIndex);
                buffer.putInt(fp.startLen);
                buffer.putInt(fp.endLen);
                buffer.putInt(fp.minWidth);
            }
            // The area id comes after the area's nested lists, so a reader learns it only at the
            // end of each area.
            buffer.putInt(ga.guideAreaId);
        }

        // Each overlay turn point is five ints, 20 bytes: segment index, then longitude, latitude,
        // z and relativeZ of its point.
        ArrayList<OverlayTurnPoint> overlayTurnPoints = routeInfoEx.vOverlayTurnPoints;
        buffer.putInt(overlayTurnPoints.size());
        for (int i = 0; i < overlayTurnPoints.size(); ++i) {
            OverlayTurnPoint otp = overlayTurnPoints.get(i);
            buffer.putInt(otp.segment_index);
            buffer.putInt(otp.hd_point.longitude);
            buffer.putInt(otp.hd_point.latitude);
            buffer.putInt(otp.hd_point.z);
            buffer.putInt(otp.hd_point.relativeZ);
        }

        // routeAdcodes
        ArrayList<Integer> routeAdcodes = ugsGuideExtRes.routeAdcodes;
        // Adcodes are unboxed as they are written, so a null element throws NullPointerException.
        buffer.putInt(routeAdcodes.size());
        for (int i = 0; i < routeAdcodes.size(); ++i) {
            buffer.putInt(routeAdcodes.get(i));
        }

        ((Buffer) buffer).flip();
        // After the flip, limit is the encoded length while the backing array stays 5 MiB.
        // splitMessage depends on this, copying from array() only up to the limit.
        return buffer;
    }

    /**
     * Appends either the original buffer or its chunks, in index order, to byteBuffers. It reads
     * the backing array from index 0 up to limit, so the input must be a heap buffer with position
     * 0 and array offset 0, as the encoders here return.
     */
    public static void splitMessage(ByteBuffer byteBuffer, Vector<ByteBuffer> byteBuffers) {
        final int MSG_SIZE = 60000;
        // A buffer of 60000 bytes or less, including exactly 60000, is passed through unchanged
        // and gets no chunk header.
        if (byteBuffer.limit() > MSG_SIZE) {
            TLog.e(TAG, "ugs message len = " + byteBuffer.limit());
            // This is the ceiling of limit/60000. For example, limit 130000 gives 2 full chunks
            // plus a 10000-byte remainder, so the count is 3. Limit 120000 gives 2 with no
            // remainder.
            int subBufferCount = byteBuffer.limit() / MSG_SIZE;
            if (byteBuffer.limit() - MSG_SIZE * subBufferCount != 0) {
                ++subBufferCount;
            }
            // The millisecond clock value is written into every chunk of this message. All parts
            // of one split therefore carry the same number, letting a receiver group them.
            long random = System.currentTimeMillis();
            // Emits only the full 60000-byte chunks. With limit 130000 these are index 0 (bytes 0
            // to 59999) and index 1 (bytes 60000 to 119999).
            for (int i = 0; i < byteBuffer.limit() / MSG_SIZE; ++i) {
                // The header is 24 bytes: tag, the fixed int 61423, the shared time value, the
                // total chunk count, and this chunk's index.
                final int headLen = 4 + 4 + 8 + 4 + 4;
                ByteBuffer buffer = ByteBuffer.allocate(headLen + MSG_SIZE);
                ((Buffer) buffer).rewind();
                buffer.putInt(ComExtraType.MSG_UGSGUIDEEXTRES.ordinal());
                buffer.putInt(61423);
                buffer.putLong(random);
                buffer.putInt(subBufferCount);
                buffer.putInt(i);
                // Copies straight from the backing array at offset i*60000, ignoring the buffer's
                // position.
                buffer.put(byteBuffer.array(), i * MSG_SIZE, MSG_SIZE);
                ((Buffer) buffer).flip();
                byteBuffers.add(buffer);
            }
            // The bytes left after the full chunks: 130000 - 120000 = 10000 in the example.
            int remain = byteBuffer.limit() - MSG_SIZE * (byteBuffer.limit() / MSG_SIZE);
            if (remain != 0) {
                // The last chunk's index equals the number of full chunks, so indices stay
                // consecutive, 0 to count-1.
                int index = byteBuffer.limit() / MSG_SIZE;
                final int headLen = 4 + 4 + 8 + 4 + 4;
                ByteBuffer buffer = ByteBuffer.allocate(headLen + remain);
                ((Buffer) buffer).rewind();
                buffer.putInt(ComExtraType.MSG_UGSGUIDEEXTRES.ordinal());
                buffer.putInt(61423);
                buffer.putLong(random);
                buffer.putInt(subBufferCount);
                buffer.putInt(index);
                // Copies the tail starting at index*60000. In the example that is 10000 bytes from
                // offset 120000, giving a 10024-byte chunk.
                buffer.put(byteBuffer.array(), index  * MSG_SIZE, remain);
                ((Buffer) buffer).flip();
                byteBuffers.add(buffer);
            }
        } else {
            // The same buffer object is added, not a copy, so later changes to it show through the
            // Vector.
            byteBuffers.add(byteBuffer);
        }
    }
}
