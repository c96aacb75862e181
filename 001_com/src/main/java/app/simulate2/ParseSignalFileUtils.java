/*
 * Replays a recorded text log of vehicle signals. parseFile reads the file line by line and picks
 * each line's record type by the tag it contains. splitFields turns the text after the tag into
 * space-separated fields, one of the parse methods builds a signal object from them, and the
 * object goes to the static listener with a matching message type. The per-type parsers read
 * fields by fixed position, and the safeParse helpers turn malformed numbers into zero. All state
 * is static and shared: parseFile reads listener and the sleep settings on every record, and
 * stop(), called from another thread, ends a replay by raising isStopRequested, which the loop
 * checks before each line.
 */
package app.simulate2;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.AD2HMIData;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.ComMsgType;
import com.tencent.navicommon.service.adapter.bean.GsvSignalImpl;
import com.tencent.navicommon.service.adapter.bean.GsvSignalSatelliteInfo;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignalImpl;
import com.tencent.navicommon.service.adapter.bean.PerceptionSignalImpl;
import com.tencent.navicommon.service.adapter.bean.RTKSignalImpl;
import com.tencent.navicommon.service.adapter.bean.SatelliteInfos;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.uploader.NetTransport;

/**
 * Utility class which used to parse signal file
 *
 */
public class ParseSignalFileUtils {
    private static final String TAG = "ParseSignalFileUtils";
    /**
     * Each tag includes its trailing space, and parseFile matches tags with contains. A line
     * therefore matches wherever the tag appears in it, but a tag that is not followed by a space
     * is not recognised.
     */
    private static final String GPS = "$GPS ";
    private static final String ACC = "$ACC ";
    private static final String GYRO = "$GYRO ";
    private static final String GSV = "$GSV ";
    private static final String SPD = "$SPD ";
    private static final String PER = "$VIS ";
    private static final String HMI = "$HMI ";
    private static final String RTK = "$RTK ";

    /**
     * Lines containing this marker are skipped without parsing, the same as empty lines.
     */
    private static final String LST = "@LST";

    /**
     * parseFile sets and clears isParsing and polls isStopRequested before each line; stop()
     * raises isStopRequested and clears isParsing.
     */
    public static boolean isParsing = false;
    public static boolean isStopRequested = false;
    /**
     * Receives every parsed signal. When it is null, lines are still parsed and paced, but the
     * results are dropped.
     */
    public static NetTransport.MessageCallback listener;
    /**
     * The delay after each ACC or RTK line is sleepBaseMillis / sleepScale, truncated to whole
     * milliseconds. With the defaults that is 100 ms, and a scale of 3.0 gives 33 ms.
     */
    public static double sleepBaseMillis = 100;
    public static double sleepScale = 1.0;
    /**
     * A new list is created for every GSV line, both in parseFile and in parseGsvSignal. Because
     * of this, the list attached to an earlier GSV signal never receives entries from later lines.
     */
    public static List<GsvSignalSatelliteInfo> satelliteInfos;

    /**
     * Returns the fields after the tag, split on single spaces. It returns an empty array when the
     * tag text occurs more than once or nothing follows it. Example: "$ACC 1 2 0.1 0.2 9.8 10"
     * split on "ACC " gives ["$", "1 2 0.1 0.2 9.8 10"], and the second piece yields six fields.
     * Adjacent spaces produce empty fields, which the safeParse helpers read as zero. Trailing
     * empty strings are dropped by String.split.
     */
    public static String[] splitFields(String originFeatureHeader, String originString) {
        TLog.d(TAG,"delimiter is " + originFeatureHeader);

        // drop the leading '$' so the header is usable as a regex
        String delimiter = originFeatureHeader.substring(1);

        String[] splits = originString.split(delimiter);
        // Each piece is logged, at error level, on every call, so every record line of a replay
        // produces log output here.
        for(String split : splits) {
            TLog.e(TAG,"split "+ split);
        }
            // Exactly two pieces means the tag text appeared once with content after it.
            if(splits.length == 2){
                return splits[1].split(" ");
            }
        return new String[]{};
    }

    public static boolean isParsing() {
        return isParsing;
    }


    public static boolean isStopRequested() {
        return isStopRequested;
    }

    /**
     * Reads six fields: timestamp, receive time, three axis values and interval, at indexes 0 to
     * 5. A shorter array throws ArrayIndexOutOfBoundsException, which parseFile catches to skip
     * the line. Malformed numbers become zero.
     */
    public static AccSignal parseAccSignal(String[] str) {
        TLog.d(TAG, "parseAccContent data length " + str.length);
        AccSignal acc = new AccSignal();
        acc.setTimeStamp(safeParseLong(str[0]));
        acc.setRevTime(safeParseLong(str[1]));
        acc.setAccX(safeParseDouble(str[2]));
        acc.setAccY(safeParseDouble(str[3]));
        acc.setAccZ(safeParseDouble(str[4]));
        acc.setInterval(safeParseInt(str[5]));
        return acc;
    }

    /**
     * Runs the whole replay on the calling thread. It returns at end of file, after stop(), on an
     * I/O error, or when a sleep is interrupted. isStopRequested is reset first so that a stop()
     * issued before this call does not cancel the new replay.
     */
    public static void parseFile(String file) {

            TLog.d(TAG,"parseFile " + file);
            isStopRequested = false;

            File parseFile = new File(file);

            BufferedReader reader = null;

            try {
                reader = new BufferedReader(
                        new InputStreamReader(new FileInputStream(parseFile), StandardCharsets.UTF_8));
                String line;
                // The first line is read before isParsing is set. A missing or unreadable file
                // therefore never marks parsing as active.
                line = reader.readLine();
                // isParsing is set here and cleared by stop() or when the replay ends.
                isParsing = true;
                // A stop() from another thread takes effect at this check, after the current line,
                // including any sleep it triggered, has finished.
                while (line != null && !isStopRequested()) {
                    // This inner try covers one line. An index past the end of the field array, or
                    // a number that Long.valueOf rejects, skips that line, and reading continues
                    // with the next one.
                    try {
                    if(TextUtils.isEmpty(line)||line.contains(LST)){
                        line = reader.readLine();
                        continue;
                    }else if (line.contains(GSV)) {
                        String[] strings = splitFields(GSV, line);
                        satelliteInfos = new ArrayList<>();
                        GsvSignalImpl gsv = parseGsvSignal(strings);
                        if (listener != null) {
                            listener.onMsgReceive(ComMsgType.GSV_SIGNAL, gsv);
                        }

                        line = reader.readLine();
                        continue;

                    }

                    // The checks from here on are separate ifs, so a line holding several tags is
                    // parsed and sent once for each tag it contains.
                    if (line.contains(GPS)) {
                        String[] strings = splitFields(GPS, line);
                        // An empty field array means splitFields found no single usable body; the
                        // line is logged instead of parsed.
                        if (strings.length > 0) {
                            LocationSignal location = parseGpsSignal(strings);
                            if (listener != null) {
                                listener.onMsgReceive(ComMsgType.LOCATION_SIGNAL, location);
                            }
                        } else {
                            TLog.e(TAG,"GPS is error! " + line);
                        }
                    }
                    if (line.contains(ACC)) {
                        String[] strings = splitFields(ACC, line);
                        if (strings.length > 0) {
                            AccSignal acc = parseAccSignal(strings);
                            if (listener != null) {
                                listener.onMsgReceive(ComMsgType.ACC_SENSOR_SIGNAL, acc);
                            }
                        }
                        // Only ACC and RTK lines are followed by a sleep. The replay rate
                        // therefore follows the number of those lines, and the other record types
                        // pass through without delay.
                        Thread.sleep((long) (sleepBaseMillis/sleepScale));
                    }
                    if (line.contains(GYRO)) {
                        String[] strings = splitFields(GYRO, line);
                        if (strings.length > 0) {
                            GyroSignal gyro = parseGyroSignal(strings);
                            if (listener != null) {
                                listener.onMsgReceive(ComMsgType.GYRO_SENSOR_SIGNAL, gyro);
                            }
                        }
                    }
                    if (line.contains(SPD)) {
                        String[] strings = splitFields(SPD, line);
                        if (strings.length > 0) {
                            SpeedSignal speed = parseSpeedSignal(strings);
                            if (listener != null) {
                                listener.onMsgReceive(ComMsgType.VEHICLE_SPEED_SIGNAL, speed);
                            }
                        }
                    }
                    // RTK, HMI and VIS have no empty-array check. An empty array throws inside the
                    // parser, and the catch below skips the line. RTK is sent as LOCATION_SIGNAL,
                    // the same message type as GPS.
                    if (line.contains(RTK)) {
                        String[] strings = splitFields(RTK, line);
                        RTKSignalImpl rtk = parseRtkSignal(strings);
                        if (listener != null) {
                            listener.onMsgReceive(ComMsgType.LOCATION_SIGNAL, rtk);
                        }
                        Thread.sleep((long) (sleepBaseMillis/sleepScale));
                    }
                    if (line.contains(HMI)) {
                        String[] strings = splitFields(HMI, line);
                        AD2HMIData hmi = parseHmiSignal(strings);
                        if (listener != null) {
                            listener.onMsgReceive(ComMsgType.AD2HMI_SIGNAL, hmi);
                        }
                    }
                    if (line.contains(PER)) {
                        String[] strings = splitFields(PER, line);
                        TLog.d(TAG,"perception line is "+line);
                        PerceptionSignalImpl perception = parsePerceptionSignal(strings);
                        if (listener != null) {
                            listener.onMsgReceive(ComMsgType.PERCEPTION_SIGNAL, perception);
                        }
                    }

                    line = reader.readLine();
                    } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                        // The next line is read here as well, because the read at the end of the
                        // try was never reached.
                        TLog.e(TAG,"parse ERROR, skipped line: " + line);
                        line = reader.readLine();
                    }
                }
            } catch (FileNotFoundException e) {
                TLog.e(TAG,"parse ERROR,FileNotFoundException:" + e.getMessage());
            } catch (IOException e) {
                TLog.e(TAG,"parse ERROR,IOException: " + e.getMessage());
            } catch (InterruptedException e) {
                // InterruptedException from either sleep is caught outside the loop, so an
                // interrupt ends the whole replay rather than skipping one line.
                TLog.e(TAG,"parse ERROR,InterruptedException: " + e.getMessage());
            } finally {
                // Runs on every exit path, so isParsing is false once parseFile returns or throws.
                isParsing = false;
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (Exception e) {
                    TLog.e(TAG,e.getMessage());
                }
            }

    }

    /**
     * Reads 29 fields by fixed position, indexes 0 to 28, and ignores any extra fields. A shorter
     * array throws ArrayIndexOutOfBoundsException, and the line is skipped by parseFile. The date
     * and time arrive as six separate integer fields, at indexes 18 to 23.
     */
    public static LocationSignal parseGpsSignal(String[] str) {
        TLog.d(TAG, "parseGpsContent data length " + str.length);
        LocationSignalImpl gps = new LocationSignalImpl();

        // Long.valueOf throws on a malformed or missing value instead of falling back to 0 like
        // the safeParse helpers. parseFile then skips the line.
        gps.setTimestamp(Long.valueOf(str[0]));
        gps.setTickTime(Long.valueOf(str[1]));
        gps.setLongitude(safeParseDouble(str[2]));
        gps.setLatitude(safeParseDouble(str[3]));
        gps.setAltitude(safeParseDouble(str[4]));
        gps.setAccuracy(safeParseFloat(str[5]));
        gps.setBearing(safeParseFloat(str[6]));
        gps.setDirection(safeParseFloat(str[7]));
        gps.setDeltaAngle(safeParseFloat(str[8]));
        gps.setDeltaSpeed(safeParseFloat(str[9]));
        gps.setSpeed(safeParseFloat(str[10]));
        gps.setType(safeParseInt(str[11]));
        gps.setGpsAvailable(safeParseInt(str[12]));
        gps.setSatelliteNum(safeParseInt(str[13]));
        gps.setSourceForRoute(safeParseInt(str[14]));
        gps.setHdop(safeParseFloat(str[15]));
        gps.setVdop(safeParseFloat(str[16]));
        gps.setPdop(safeParseFloat(str[17]));
        gps.setYear(safeParseInt(str[18]));
        gps.setMonth(safeParseInt(str[19]));
        gps.setDay(safeParseInt(str[20]));
        gps.setHour(safeParseInt(str[21]));
        gps.setMinute(safeParseInt(str[22]));
        gps.setSeconds(safeParseInt(str[23]));
        gps.setMotion(safeParseInt(str[24]));
        gps.setMainConfidence(safeParseDouble(str[25]));
        gps.setQuality(safeParseDouble(str[26]));
        gps.setInOut(safeParseInt(str[27]));
        gps.setIsEncrypted(safeParseInt(str[28]));
        return gps;
    }

    /**
     * Parses a GSV line: tick time, gnss type, used count, satellite count,
     * then four fields per satellite (prn, elevation, azimuth, snr).
     *
     * @param data
     */
    public static GsvSignalImpl parseGsvSignal(String[] data) {
        TLog.d(TAG, "parseGsvContent data length " + data.length);
        GsvSignalImpl gsv = new GsvSignalImpl();
        int headIndex = 0;
        gsv.setTickTime(safeParseLong(data[headIndex++]));
        gsv.setGnssType(safeParseInt(data[headIndex++]));
        gsv.setUsedNum(safeParseInt(data[headIndex++]));
        // With a count of 2, the satellites occupy fields 4 to 7 and 8 to 11, so the array needs
        // 12 fields. A count larger than the data supplies throws ArrayIndexOutOfBoundsException,
        // and the line is skipped. A zero, negative or malformed count gives an empty list.
        int count = safeParseInt(data[headIndex++]);
        // Reassigning the shared static list here means the returned signal holds only the
        // satellites built from this line.
        satelliteInfos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int starIndex = headIndex + i * 4;
            SatelliteInfos sateInfo = new SatelliteInfos();
            sateInfo.setPrn(safeParseInt(data[starIndex]));
            sateInfo.setElevation(safeParseInt(data[starIndex + 1]));
            sateInfo.setAzimuth(safeParseInt(data[starIndex + 2]));
            sateInfo.setSnrLl(safeParseInt(data[starIndex + 3]));
            satelliteInfos.add(sateInfo);
        }
        gsv.setSatelliteInfos(satelliteInfos);
        return gsv;
    }

    /**
     * Reads seven fields: two times, three axis values, temperature and interval, at indexes 0 to
     * 6.
     */
    public static GyroSignal parseGyroSignal(String[] str) {
        TLog.d(TAG, "parseGyroContent data length " + str.length);
        GyroSignal gsv = new GyroSignal();
        gsv.setTimeStamp(safeParseLong(str[0]));
        gsv.setRevTime(safeParseLong(str[1]));
        gsv.setX(safeParseDouble(str[2]));
        gsv.setY(safeParseDouble(str[3]));
        gsv.setZ(safeParseDouble(str[4]));
        gsv.setTemperature(safeParseDouble(str[5]));
        gsv.setInterval(safeParseInt(str[6]));

        return gsv;
    }

    /**
     * Fields 0 to 46 are fixed. They hold status bytes, a remaining distance, a cruise speed, a
     * landing point, and three trajectory segments of eight values each (six coefficients, then
     * start and end x). Field 47 is the obstacle count. Status values go through a byte cast that
     * keeps the low eight bits, so 300 becomes 44 and 255 becomes -1.
     */
    public static AD2HMIData parseHmiSignal(String[] str) {
        TLog.d(TAG, "parseHmiContent data length " + str.length);
        AD2HMIData hmi = new AD2HMIData();
        hmi.timestamp = safeParseLong(str[0]);
        hmi.accStatus = (byte) safeParseInt(str[1]);
        hmi.lccStatus = (byte) safeParseInt(str[2]);
        hmi.noaStatus = (byte) safeParseInt(str[3]);
        hmi.laneChangeDirection = (byte) safeParseInt(str[4]);
        hmi.laneChangeStatus = (byte) safeParseInt(str[5]);
        hmi.laneChangeIntent = (byte) safeParseInt(str[6]);
        hmi.handfreeWaringLevel = (byte) safeParseInt(str[7]);
        hmi.eyefreeWaringLevel = (byte) safeParseInt(str[8]);
        hmi.noaActivateFailedReason = (byte) safeParseInt(str[9]);
        hmi.avoidStatus = (byte) safeParseInt(str[10]);
        hmi.avoidDirection = (byte) safeParseInt(str[11]);
        hmi.cutStatus = (byte) safeParseInt(str[12]);
        hmi.curvaStatus = (byte) safeParseInt(str[13]);
        hmi.exitReason = (byte) safeParseInt(str[14]);
        hmi.turningState = (byte) safeParseInt(str[15]);
        hmi.brakeState = (byte) safeParseInt(str[16]);
        hmi.remainNoaDistance = safeParseInt(str[17]);
        hmi.cruiseSpeed = safeParseFloat(str[18]);
        hmi.landingPoint = hmi.new LandingPoint();
        hmi.landingPoint.relativePos.x = safeParseFloat(str[19]);
        hmi.landingPoint.relativePos.y = safeParseFloat(str[20]);
        hmi.landingPoint.relativePos.z = safeParseFloat(str[21]);
        hmi.landingPoint.heading = safeParseFloat(str[22]);
        hmi.tp = hmi.new TrajectoryPoint();
        hmi.tp.start.c0 = safeParseFloat(str[23]);
        hmi.tp.start.c1 = safeParseFloat(str[24]);
        hmi.tp.start.c2 = safeParseFloat(str[25]);
        hmi.tp.start.c3 = safeParseFloat(str[26]);
        hmi.tp.start.c4 = safeParseFloat(str[27]);
        hmi.tp.start.c5 = safeParseFloat(str[28]);
        hmi.tp.start.startX = safeParseFloat(str[29]);
        hmi.tp.start.endX = safeParseFloat(str[30]);
        hmi.tp.middle.c0 = safeParseFloat(str[31]);
        hmi.tp.middle.c1 = safeParseFloat(str[32]);
        hmi.tp.middle.c2 = safeParseFloat(str[33]);
        hmi.tp.middle.c3 = safeParseFloat(str[34]);
        hmi.tp.middle.c4 = safeParseFloat(str[35]);
        hmi.tp.middle.c5 = safeParseFloat(str[36]);
        hmi.tp.middle.startX = safeParseFloat(str[37]);
        hmi.tp.middle.endX = safeParseFloat(str[38]);
        hmi.tp.end.c0 = safeParseFloat(str[39]);
        hmi.tp.end.c1 = safeParseFloat(str[40]);
        hmi.tp.end.c2 = safeParseFloat(str[41]);
        hmi.tp.end.c3 = safeParseFloat(str[42]);
        hmi.tp.end.c4 = safeParseFloat(str[43]);
        hmi.tp.end.c5 = safeParseFloat(str[44]);
        hmi.tp.end.startX = safeParseFloat(str[45]);
        hmi.tp.end.endX = safeParseFloat(str[46]);
        int num = safeParseInt(str[47]);

        // Each obstacle takes 12 fields, starting at 48. A num of 2 uses fields 48 to 71 and needs
        // 72 fields in all. A num of 0, or a malformed count, gives an empty array.
        hmi.obstacleInfos = new AD2HMIData.ObstacleInfo[num];
        int currPos = 48;
        for (int i = 0; i < num; i++) {
            AD2HMIData.ObstacleInfo item = hmi.new ObstacleInfo();
            item.id = safeParseInt(str[currPos++]);
            item.speedX = safeParseFloat(str[currPos++]);
            item.speedY = safeParseFloat(str[currPos++]);
            item.heading = safeParseFloat(str[currPos++]);
            item.centerX = safeParseFloat(str[currPos++]);
            item.centerY = safeParseFloat(str[currPos++]);
            item.size.x = safeParseFloat(str[currPos++]);
            item.size.y = safeParseFloat(str[currPos++]);
            item.size.z = safeParseFloat(str[currPos++]);
            item.type = (byte) safeParseInt(str[currPos++]);
            item.status = (byte) safeParseInt(str[currPos++]);
            item.anchor = (byte) safeParseInt(str[currPos++]);
            hmi.obstacleInfos[i] = item;
        }
        return hmi;
    }

    /**
     * Reads a variable-length record using the running index j. It has five header fields, nine
     * fields per left line, then the right lane count, quality and right line count, nine fields
     * per right line, and finally an obstacle count with fifteen fields per obstacle. Example: one
     * left line, no right lines and one obstacle use fields 5–13 for the line, 14–16 for the right
     * header, 17 for the obstacle count and 18–32 for the obstacle, 33 fields in total.
     */
    public static PerceptionSignalImpl parsePerceptionSignal(String[] str) {
        TLog.d(TAG, "parsePerceptionContent data length " + str.length);
        PerceptionSignalImpl perception = new PerceptionSignalImpl();
        perception.setTimeStamp(safeParseLong(str[0]));
        perception.setUtc(safeParseLong(str[1]));
        perception.setLeftLaneNum(safeParseInt(str[2]));
        perception.setLeftLaneNumQuality(safeParseFloat(str[3]));
        int leftLineCnt = safeParseInt(str[4]);
        VisionSignal.LocLine[] line_l = new VisionSignal.LocLine[leftLineCnt];
        // j keeps advancing across all three sections, because each section's start depends on the
        // counts read before it. Resetting j or reordering the sections would shift every later
        // field.
        int j = 5;
        for (int i = 0; i < leftLineCnt; i++) {
            VisionSignal.LocLine item = new VisionSignal.LocLine();
            item.type = safeParseInt(str[j++]);
            item.color = safeParseInt(str[j++]);
            item.c[0] = safeParseFloat(str[j++]);
            item.c[1] = safeParseFloat(str[j++]);
            item.c[2] = safeParseFloat(str[j++]);
            item.c[3] = safeParseFloat(str[j++]);
            item.width = safeParseFloat(str[j++]);
            item.geometryQuality = safeParseFloat(str[j++]);
            item.typeQuality = safeParseFloat(str[j++]);
            line_l[i] = item;
        }
                perception.setLeftLineCnt(leftLineCnt);
        perception.setLeftLines(line_l);

        perception.setRightLaneNum(safeParseInt(str[j++]));
        perception.setRightLaneNumQuality(safeParseFloat(str[j++]));
        int rightLineCnt = safeParseInt(str[j++]);
        VisionSignal.LocLine[] line_r = new VisionSignal.LocLine[rightLineCnt];
        for (int i = 0; i < rightLineCnt; i++) {
            VisionSignal.LocLine item = new VisionSignal.LocLine();
            item.type = safeParseInt(str[j++]);
            item.color = safeParseInt(str[j++]);
            item.c[0] = safeParseFloat(str[j++]);
            item.c[1] = safeParseFloat(str[j++]);
            item.c[2] = safeParseFloat(str[j++]);
            item.c[3] = safeParseFloat(str[j++]);
            item.width = safeParseFloat(str[j++]);
            item.geometryQuality = safeParseFloat(str[j++]);
            item.typeQuality = safeParseFloat(str[j++]);
            line_r[i] = item;


        }
        perception.setRightLineCnt(rightLineCnt);
        perception.setRightLines(line_r);

        // A count larger than the remaining fields throws ArrayIndexOutOfBoundsException, and
        // parseFile skips the whole line.
        int obstacleCnt = safeParseInt(str[j++]);
        VisionSignal.ObstacleInfo[] obstacles = new VisionSignal.ObstacleInfo[obstacleCnt];
        for (int i = 0; i < obstacleCnt; i++) {
            VisionSignal.ObstacleInfo item = new VisionSignal.ObstacleInfo();
            item.uid = safeParseInt(str[j++]);
            item.type = safeParseInt(str[j++]);
            item.status = safeParseInt(str[j++]);
            item.yaw = safeParseFloat(str[j++]);
            item.dimensions[0] = safeParseDouble(str[j++]);
            item.dimensions[1] = safeParseDouble(str[j++]);
            item.dimensions[2] = safeParseDouble(str[j++]);
            item.offsetVelocitys[0] = safeParseDouble(str[j++]);
            item.offsetVelocitys[1] = safeParseDouble(str[j++]);
            item.offsetVelocitys[2] = safeParseDouble(str[j++]);
            item.offsetPositions[0] = safeParseDouble(str[j++]);
            item.offsetPositions[1] = safeParseDouble(str[j++]);
            item.offsetPositions[2] = safeParseDouble(str[j++]);
            item.confidence = safeParseInt(str[j++]);
            item.referencePoint = safeParseInt(str[j++]);
            obstacles[i] = item;
        }
        perception.setObstacleInfos(obstacles);
        return perception;
    }

    /**
     * Uses the same 29-field layout as parseGpsSignal, plus an RTK status at index 29, so 30
     * fields are needed. The two leading times use Long.valueOf and throw on bad input, which
     * skips the line.
     */
    public static RTKSignalImpl parseRtkSignal(String[] str) {
        TLog.d(TAG, "parseRtkContent data length " + str.length);
        RTKSignalImpl rtk = new RTKSignalImpl();

        rtk.setTimestamp(Long.valueOf(str[0]));
        rtk.setTickTime(Long.valueOf(str[1]));
        rtk.setLongitude(safeParseDouble(str[2]));
        rtk.setLatitude(safeParseDouble(str[3]));
        rtk.setAltitude(safeParseDouble(str[4]));
        rtk.setAccuracy(safeParseFloat(str[5]));
        rtk.setBearing(safeParseFloat(str[6]));
        rtk.setDirection(safeParseFloat(str[7]));
        rtk.setDeltaAngle(safeParseFloat(str[8]));
        rtk.setDeltaSpeed(safeParseFloat(str[9]));
        rtk.setSpeed(safeParseFloat(str[10]));
        rtk.setType(safeParseInt(str[11]));
        rtk.setGpsAvailable(safeParseInt(str[12]));
        rtk.setSatelliteNum(safeParseInt(str[13]));
        rtk.setSourceForRoute(safeParseInt(str[14]));
        rtk.setHdop(safeParseFloat(str[15]));
        rtk.setVdop(safeParseFloat(str[16]));
        rtk.setPdop(safeParseFloat(str[17]));
        rtk.setYear(safeParseInt(str[18]));
        rtk.setMonth(safeParseInt(str[19]));
        rtk.setDay(safeParseInt(str[20]));
        rtk.setHour(safeParseInt(str[21]));
        rtk.setMinute(safeParseInt(str[22]));
        rtk.setSeconds(safeParseInt(str[23]));
        rtk.setMotion(safeParseInt(str[24]));
        rtk.setMainConfidence(safeParseDouble(str[25]));
        rtk.setQuality(safeParseDouble(str[26]));
        rtk.setInOut(safeParseInt(str[27]));
        rtk.setIsEncrypted(safeParseInt(str[28]));
        rtk.setRtkStatus(safeParseInt(str[29]));

        return rtk;
    }

    /**
     * Reads four fields: two times, the speed and the interval.
     */
    public static SpeedSignal parseSpeedSignal(String[] str) {
        TLog.d(TAG, "parseSpeedContent data length " + str.length);
        SpeedSignal speed = new SpeedSignal();
        speed.setTimeStamp(safeParseLong(str[0]));
        speed.setRevTime(safeParseLong(str[1]));
        speed.setSpeed(safeParseDouble(str[2]));
        speed.setInterval(safeParseInt(str[3]));
        return speed;
    }

    /**
     * On any exception, including null or empty input, this logs the error and yields 0, so a bad
     * field never aborts a record. The log entry is the only sign that a zero came from bad input.
     */
    public static double safeParseDouble(String value) {
        double d = 0;
        try {
            d = Double.parseDouble(value);
        } catch (Exception e) {
            TLog.e(TAG,"safeParseDouble ERROR, Exception: " + e.getMessage());
        }
        return d;
    }

    /**
     * Same fallback as safeParseDouble: unparsable text becomes 0 after logging.
     */
    public static float safeParseFloat(String value) {
        float f = 0;
        try {
            f = Float.parseFloat(value);
        } catch (Exception e) {
            TLog.e(TAG,"safeParseFloat ERROR, Exception: " + e.getMessage());
        }
        return f;
    }

    /**
     * Values outside int range, such as 3000000000, and decimal text such as "1.5" fail
     * Integer.parseInt and return 0.
     */
    public static int safeParseInt(String value) {
        int i = 0;
        try {
            i = Integer.parseInt(value);
        } catch (Exception e) {
            TLog.e(TAG,"safeParseInt ERROR, Exception: " + e.getMessage());
        }
        return i;
    }

    /**
     * Decimal text such as "1.5" fails Long.parseLong and yields 0 rather than being truncated.
     */
    public static long safeParseLong(String value) {
        long l = 0L;
        try {
            l = Long.parseLong(value);
        } catch (Exception e) {
            TLog.e(TAG,"safeParseLong ERROR, Exception: " + e.getMessage());
        }
        return l;
    }

    /**
     * The listener is read on every record, so replacing it during a replay redirects the messages
     * that follow.
     */
    public static void setListener(NetTransport.MessageCallback listener) {
        ParseSignalFileUtils.listener = listener;
    }

    /**
     * The scale divides sleepBaseMillis. With the default base of 100, a scale of 2.0 gives 50 ms
     * and 0.5 gives 200 ms. parseFile reads the value at each sleep, so a change applies to the
     * next ACC or RTK line.
     */
    public static void setSleepScale(double sleepScale) {
        ParseSignalFileUtils.sleepScale = sleepScale;
    }

    /**
     * Clears isParsing at once, while parseFile may still be finishing its current line or sleep.
     * The loop exits at its next check of isStopRequested, and its finally block clears isParsing
     * again.
     */
    public static void stop() {
        isStopRequested = true;
        isParsing = false;
    }
}
