/*
 * Replays a recorded sensor log line by line, turning tagged records ($GPS, $ACC, $GYR, $SPD,
 * $GSV, $VOI, $VPS, $RTK, $ADF, $COD) into signal beans handed to one static listener. All state
 * is static and shared: the listener, the playback speed, the stop flag, and buffers that link
 * records, since obstacles from $VOI lines wait in recentObstacles until the next $VPS frame
 * merges them and lastPerceptionTime drops repeated frames. Pacing comes from Thread.sleep after
 * $MMR, $ACC, $RTK and $COD records, scaled by sleepBaseMs/playbackSpeed, so parseFile blocks its
 * thread and setStopped from another thread ends it at the next line. Set the listener before
 * parseFile, because records read while it is null are parsed and discarded.
 */
package app.placeholder;

import android.content.Context;
import android.text.TextUtils;

import app.config.ConfigManagerAdapter;
import app.logging.Logger2;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.ADFusionSignalImpl;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.CodSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignalImpl;
import com.tencent.navicommon.service.adapter.bean.GsvSignalSatelliteInfo;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.LocSensorOption;
import com.tencent.navicommon.service.adapter.bean.LocationSignalImpl;
import com.tencent.navicommon.service.adapter.bean.PerceptionSignalImpl;
import com.tencent.navicommon.service.adapter.bean.RTKSignalImpl;
import com.tencent.navicommon.service.adapter.bean.SatelliteInfos;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;
import com.tencent.navicommon.service.adapter.listener.ILocationSignalListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every member is static, so all callers share one listener, one speed, one stop flag and one
 * obstacle buffer.
 */
public class VdrFileParser {
    /**
     * Divisor for sleepBaseMs. At 1 each pause is 100 ms and at 4 it is 25 ms. The quotient is
     * truncated by the long cast, so 3 gives 33 ms. A new value applies at the next pause,
     * including during a running replay.
     */
    public static double playbackSpeed = 1;
    /**
     * Base pause in milliseconds before division by playbackSpeed.
     */
    public static double sleepBaseMs = 100;
    /**
     * Receives every decoded signal. Each branch checks it for null, so a null listener still lets
     * the file be read and paced, with all signals dropped.
     */
    public static ILocationSignalListener listener;
    /**
     * Replaced by a fresh list on every $GSV line, so it only ever holds the satellites of the
     * latest $GSV record.
     */
    public static List<GsvSignalSatelliteInfo> satelliteInfos;
    /**
     * Set by the first $MMR line and not cleared by parseFile, so on a second replay even the
     * first $MMR line causes a pause.
     */
    public static boolean mmrSeen = false;
    /**
     * Volatile so a stop request written by another thread is seen by the replay loop, which
     * checks it once per line.
     */
    public static volatile boolean stopped = false;
    /**
     * Becomes true after the file is opened and its first line read. Only setStopped clears it, so
     * it stays true after a replay reaches the end of the file.
     */
    public static boolean parsing = false;
    /**
     * Tick time of the last $VPS frame that was delivered. It is static, so it carries over
     * between replays and between non-adjacent frames.
     */
    public static long lastPerceptionTime;
    
    /**
     * Obstacles from $VOI lines that are waiting for the next $VPS frame. The $VOI branch trims
     * this list to its 46 newest entries, and the $VPS branch empties it once they have been
     * copied.
     */
    public static List<VisionSignal.ObstacleInfo> recentObstacles = new ArrayList<>();
    /**
     * Tick time taken from field 1 of the most recent $VOI line.
     */
    public static long lastVisionTime = 0;
    /**
     * Length of the obstacle array sent with each perception frame. Slots 0 to 3 come from the
     * $VPS line itself and the remaining 46 come from recentObstacles.
     */
    public static int MAX_OBSTACLES_TOTAL = 50;

    public static boolean isStopped() {
        return stopped;
    }

    /**
     * Used before strictly parsing the $COD tick field. Returns false for "" and for text such as
     * "-5" or "x1", and throws on null.
     */
    public static boolean startsWithDigit(String str) {
        if (str.isEmpty()) return false;
        return Character.isDigit(str.charAt(0));
    }

    /**
     * Runs the whole replay on the calling thread and returns at end of file, after a stop, or
     * after one of the caught exceptions. Any one bad record that throws a caught exception, for
     * example a line too short for the indices it reads, ends the entire replay rather than just
     * that line. Exceptions that are not caught propagate after the finally block closes the
     * reader.
     */
    public static void parseFile(Context context, String filePath) {
        // Clears an earlier stop so that a previous setStopped(true) does not end this run before
        // its first line.
        stopped = false;
        File file = new File(filePath);
        // If no loc_sensor_config is found, option is null and the $GPS, $ACC, $GYR and $SPD
        // records are skipped entirely. The other record types are handled either way.
        LocSensorOption option = ConfigManagerAdapter.getInstance().getConfigInfo("loc_sensor_config",LocSensorOption.class);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            // The first line is read before parsing is set, so a missing file leaves the flag
            // unchanged.
            String line = reader.readLine();
            parsing = true;
            while (line != null) {
                // The stop flag is checked once per line, so a stop takes effect after any pause
                // for the current line has finished.
                if (isStopped()) break;

                // Each tag is matched with contains and the branches below are separate ifs, not
                // else-ifs. A line holding two tags would therefore be handled by both branches.
                if (!TextUtils.isEmpty(line) && !line.contains("@LST")) {
                    // Each $MMR line after the first causes one pause. For example, at
                    // playbackSpeed 2 that pause is 50 ms.
                    if (line.contains("$MMR")) {
                        if (mmrSeen) {
                            Thread.sleep((long) (sleepBaseMs/playbackSpeed));
                        }
                        mmrSeen = true;
                    }

                    if (option != null) {
                        if (line.contains("$GPS") && !option.getInterruptGpsInfo()) {
                            // Fields are split on single spaces, so a doubled space creates an
                            // empty token that shifts every later index by one. Field 1 is the
                            // tick time and field 2 is the type.
                            String[] format = line.split(" ");

                            LocationSignalImpl locationSignal = new LocationSignalImpl();
                            locationSignal.setSourceForRoute(0);
                            locationSignal.setType(safeParseInt(format[2]));
                            // Coordinates are stored as degrees times 1e7. For example, 1163971234
                            // becomes 116.3971234.
                            locationSignal.setLongitude(safeParseDouble(format[7]) / 10000000.0);
                            locationSignal.setLatitude(safeParseDouble(format[8]) / 10000000.0);
                            locationSignal.setBearing(safeParseFloat(format[9]));
                            locationSignal.setSpeed(safeParseFloat(format[10]));
                            locationSignal.setAltitude(safeParseDouble(format[11]));
                            locationSignal.setHdop(safeParseFloat(format[13]));
                            locationSignal.setVdop(safeParseFloat(format[14]));
                            locationSignal.setPdop(safeParseFloat(format[15]));
                            locationSignal.setAccuracy(safeParseFloat(format[16]));
                            locationSignal.setGpsAvailable(0x01); //1-可用
                            locationSignal.setMainConfidence(-1.0);
                            // The motion value exists only in records longer than 27 tokens.
                            // Shorter records report motion 0.
                            if (format.length > 27) {
                                locationSignal.setMotion(safeParseInt(format[27]));
                            } else {
                                locationSignal.setMotion(0);
                            }
                            locationSignal.setQuality(0.0);
                            // Field 17 lies between the accuracy and the satellite count and is
                            // not read.
                            locationSignal.setSatelliteNum(safeParseInt(format[18]));

                            locationSignal.setYear(safeParseInt(format[19]));
                            locationSignal.setMonth(safeParseInt(format[20]));
                            locationSignal.setDay(safeParseInt(format[21]));
                            locationSignal.setHour(safeParseInt(format[22]));
                            locationSignal.setMinute(safeParseInt(format[23]));
                            locationSignal.setSeconds(safeParseInt(format[24]));
                            // Seconds are zero-padded so the text fits "ss". The other fields are
                            // used as written, and a parse failure gives a null Date, which leaves
                            // the timestamp 0. The parse uses the default time zone.
                            String secondsStr = String.format("%02d", locationSignal.getSeconds());
                            String datetimeStr = format[19] + "-" + format[20] + "-" + format[21] + " " + format[22] + ":" + format[23] + ":" + secondsStr;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date dateTime = sdf.parse(datetimeStr, new ParsePosition(0));
                            long timestamp = dateTime != null ? dateTime.getTime() : 0;
                            locationSignal.setTimestamp(timestamp);

                            locationSignal.setInOut(-1);
                            locationSignal.setIsEncrypted(0);
                            // The tick time from field 1 is kept apart from the wall-clock
                            // timestamp built above.
                            locationSignal.setTickTime(safeParseLong(format[1]));

                            if (listener != null) {
                                listener.onLocationChanged(locationSignal);
                            }
                        }
                        // Accelerometer axes are read in reverse order: field 6 becomes X, field 5
                        // becomes Y and field 4 becomes Z. Multiplying by 9.81 turns g into m/s²,
                        // so 0.5 becomes 4.905.
                        if (line.contains("$ACC") && !option.getInterruptImuInfo()) {
                            String[] format = line.split(" ");
                            AccSignal accSignal = new AccSignal();
                            accSignal.setTimeStamp(safeParseLong(format[1]));
                            accSignal.setInterval(safeParseInt(format[3]));
                            accSignal.setAccX(9.81f * safeParseFloat(format[6]));
                            accSignal.setAccY(9.81f * safeParseFloat(format[5]));
                            accSignal.setAccZ(9.81f * safeParseFloat(format[4]));
                            if (listener != null) {
                                listener.onAccelerateDataChanged(accSignal);
                            }
                            // The pause follows every $ACC record, even when no listener is set,
                            // so $ACC lines set the replay rhythm for the sensor stream.
                            Thread.sleep((long)(sleepBaseMs/playbackSpeed));
                        }
                        // Gyro axes are also reversed: field 7 becomes X, field 6 becomes Y and
                        // field 5 becomes Z. Each is multiplied by π/180, so 90 degrees per second
                        // becomes about 1.5708 rad/s.
                        if (line.contains("$GYR") && !option.getInterruptImuInfo()) {
                            String[] format = line.split(" ");
                            GyroSignal gyroSignal = new GyroSignal();
                            gyroSignal.setTimeStamp(safeParseLong(format[1]));
                            gyroSignal.setInterval(safeParseInt(format[3]));
                            gyroSignal.setX(0.017453292f * safeParseFloat(format[7]));
                            gyroSignal.setY(0.017453292f * safeParseFloat(format[6]));
                            gyroSignal.setZ(0.017453292f * safeParseFloat(format[5]));
                            // Float.valueOf is strict here, unlike the safe helpers. A non-numeric
                            // temperature throws NumberFormatException, which ends the replay.
                            gyroSignal.setTemperature(Float.valueOf(format[4]));
                            if (listener != null) {
                                listener.onGyroscopeDataChanged(gyroSignal);
                            }
                        }
                        // The speed field goes through Float.valueOf as well, so a bad value ends
                        // the replay instead of becoming 0.
                        if (line.contains("$SPD") && !option.getInterruptSpeedInfo()) {
                            String[] format = line.split(" ");
                            SpeedSignal speedSignal = new SpeedSignal();
                            speedSignal.setInterval(safeParseInt(format[2]));
                            speedSignal.setTimeStamp(safeParseLong(format[1]));
                            speedSignal.setSpeed(Float.valueOf(format[3]));
                            if (listener != null) {
                                listener.onVehicleSpeedChanged(speedSignal);
                            }
                        }
                    }
                    // $GSV lines are handled whether or not the sensor option is present.
                    if (line.contains("$GSV")) {
                        satelliteInfos = new ArrayList<>();
                        String[] format = line.split(" ");
                        // The satellite count in field 3 is capped at 50 before it drives the
                        // loops below.
                        int satNum = Math.min(safeParseInt(format[3]), 50);
                        // The six-token-per-satellite layout is chosen when the length is exactly
                        // 4+6n or exactly 100. For example, n=3 with 22 tokens uses six fields,
                        // and n=3 with 16 tokens falls to the four-field layout.
                        if (format.length == 4 + satNum * 6 || format.length == 100) {
                            for (int i = 0; i < satNum; i++) {
                                int base = 4 + i * 6;
                                // This stops before a group that would run past the end of the
                                // line. With 100 tokens and a count of 20, base+5 stays below 100
                                // only up to i=15, so at most 16 satellites are read.
                                if (base + 5 >= format.length)
                                    break;
                                SatelliteInfos info = new SatelliteInfos();
                                info.setPrn(safeParseInt(format[base]));
                                info.setElevation(safeParseInt(format[base + 1]));
                                info.setAzimuth(safeParseInt(format[base + 2]));
                                info.setSnrLl(safeParseInt(format[base + 3]));
                                info.setConstellationType(safeParseInt(format[base + 4]));
                                // Boolean.parseBoolean yields true only for "true", ignoring case.
                                // Any other text, such as "1", yields false.
                                info.setIfUsedInFix(Boolean.parseBoolean(format[base + 5]));
                                satelliteInfos.add(info);
                            }
                        } else {
                            for (int i = 0; i < satNum; i++) {
                                int base = 4 + i * 4;
                                // In the four-field layout each group is prn, elevation, azimuth
                                // and SNR. A group cut short by the end of the line ends the loop.
                                if (base + 3 >= format.length)
                                    break;
                                SatelliteInfos info = new SatelliteInfos();
                                info.setPrn(safeParseInt(format[base]));
                                info.setElevation(safeParseInt(format[base + 1]));
                                info.setAzimuth(safeParseInt(format[base + 2]));
                                info.setSnrLl(safeParseInt(format[base + 3]));
                                // The four-field layout carries no constellation or fix flag, so
                                // constellation 1 and "used in fix" are assumed.
                                info.setConstellationType(1);
                                info.setIfUsedInFix(true);
                                satelliteInfos.add(info);
                            }
                        }
                        GsvSignalImpl gsvSignal = new GsvSignalImpl();
                        gsvSignal.setTickTime(safeParseLong(format[1]));
                        gsvSignal.setGnssType(safeParseInt(format[2]));
                        // The used count is the raw field 3, without the cap or truncation, so it
                        // can differ from the size of the list attached below.
                        gsvSignal.setUsedNum(safeParseInt(format[3]));
                        gsvSignal.setSatelliteInfos(satelliteInfos);
                        if (listener != null) {
                            listener.onGsvSignalChanged(gsvSignal);
                        }
                    }
                    // Each obstacle takes 20 tokens: one skipped, 18 values, and one skipped.
                    // Because the cursor starts at 3 and skips first, obstacle j has its uid at
                    // index 4+20j.
                    if (line.contains("$VOI")) {
                        String[] format = line.split(" ");
                        if(format == null){
                            line = reader.readLine();
                            continue;
                        }
                        lastVisionTime = safeParseLong(format[1]);
                        // The count is not capped or checked against the line length. A count
                        // larger than the line holds throws out-of-bounds and ends the replay.
                        int num = safeParseInt(format[2]);
                        int i=3;
                        for (int j = 0; j < num; j++) {
                            VisionSignal.ObstacleInfo obi = new VisionSignal.ObstacleInfo();
                            i++; // skip
                            obi.uid = safeParseInt(format[i++]);
                            obi.type = safeParseInt(format[i++]);
                            obi.yaw = safeParseFloat(format[i++]);
                            obi.offsetVelocitys = new double[3];
                            obi.offsetVelocitys[0] = safeParseDouble(format[i++]);
                            obi.offsetVelocitys[1] = safeParseDouble(format[i++]);
                            obi.offsetVelocitys[2] = safeParseDouble(format[i++]);
                            obi.offsetPositions = new double[3];
                            obi.offsetPositions[0] = safeParseDouble(format[i++]);
                            obi.offsetPositions[1] = safeParseDouble(format[i++]);
                            obi.offsetPositions[2] = safeParseDouble(format[i++]);
                            obi.globalPositions = new double[3];
                            obi.globalPositions[0] = safeParseDouble(format[i++]);
                            obi.globalPositions[1] = safeParseDouble(format[i++]);
                            obi.globalPositions[2] = safeParseDouble(format[i++]);
                            obi.confidence = safeParseInt(format[i++]);
                            obi.status = safeParseInt(format[i++]);
                            obi.dimensions = new double[3];
                            obi.dimensions[0] = safeParseDouble(format[i++]);
                            obi.dimensions[1] = safeParseDouble(format[i++]);
                            obi.dimensions[2] = safeParseDouble(format[i++]);
                            obi.referencePoint = safeParseInt(format[i++]);
                            i++;
                            
                            recentObstacles.add(obi);
                        }
                        
                        // Removes the oldest entries while there are 47 or more, leaving at most
                        // 46. That matches the 46 slots left after the four obstacles of each $VPS
                        // frame.
                        while (recentObstacles.size() >= MAX_OBSTACLES_TOTAL - 4 + 1) {
                            recentObstacles.remove(0);
                        }
                    }
                    
                    
                    // $VPS lines that contain LPM are not treated as perception frames.
                    if (line.contains("$VPS") && !line.contains("LPM")) {
                        String[] format = line.split(" ");
                        if(format == null){
                            line = reader.readLine();
                            continue;
                        }
                        // The invalid-frame test reads fields up to index 9, but the guard only
                        // checks for more than 7 tokens. A record of 8 or 9 tokens therefore
                        // throws out-of-bounds here.
                        if (format.length > 7) {
                            // invalid frame: skip the VPS/STR lines that follow it
                            if (safeParseFloat(format[2]) != 0 && safeParseInt(format[4]) == 0
                                    && Math.abs(safeParseFloat(format[5])) < 0.001
                                    && safeParseInt(format[6]) == 0
                                    && Math.abs(safeParseFloat(format[7])) < 0.001
                                    && safeParseInt(format[8]) == 0
                                    && safeParseInt(format[9]) == 0) {
                                // Reads ahead past following $VPS (non-LPM), $STR and
                                // one-character lines. It stops at the first other line, after 11
                                // reads, or once four more lines containing $VPS have been
                                // counted.
                                line = reader.readLine();
                                int num1 = 0;
                                int num2 = 0;
                                while (line != null
                                        && ((line.contains("$VPS") && !line.contains("LPM"))
                                        || line.contains("$STR")
                                        || line.length() == 1)
                                        && num1 <= 3) {
                                    if(num2 > 10) {
                                        break;
                                    }
                                    line = reader.readLine();
                                    num2++;
                                    // This count includes $VPS lines that contain LPM, although
                                    // such lines end the read-ahead through the loop condition
                                    // anyway.
                                    if (line != null && line.contains("$VPS")) {
                                        num1++;
                                    }
                                }
                                // The continue skips the readLine at the bottom of the loop, so
                                // the line that stopped the read-ahead is handled next rather than
                                // lost.
                                continue;
                            }
                        }
                        //去重展示
                        if (lastPerceptionTime == safeParseLong(format[1])) {
                            // Each continue must fetch the next line itself, because it bypasses
                            // the single readLine at the bottom of the loop. Without it the same
                            // line would be checked again forever.
                            line = reader.readLine();
                            continue;
                        }
                        lastPerceptionTime = safeParseLong(format[1]);
                        
                        
                        PerceptionSignalImpl perceptionSignal = new PerceptionSignalImpl();
                        perceptionSignal.setTimeStamp(safeParseLong(format[1]));
                        perceptionSignal.setUtc(safeParseLong(format[2]));
                        // Fields 4 to 9 form a fixed header. Field 3 is not read.
                        perceptionSignal.setLeftLaneNum(safeParseInt(format[4]));
                        perceptionSignal.setLeftLaneNumQuality(safeParseFloat(format[5]));
                        perceptionSignal.setRightLaneNum(safeParseInt(format[6]));
                        perceptionSignal.setRightLaneNumQuality(safeParseFloat(format[7]));
                        perceptionSignal.setLeftLineCnt(safeParseInt(format[8]));
                        perceptionSignal.setRightLineCnt(safeParseInt(format[9]));
                        // Field cursor for the variable part of the line. Each lane line present
                        // takes 11 tokens: skip, type, color, four coefficients, width, two
                        // qualities, skip. Lines past the count are zero-filled without consuming
                        // tokens. For example, with 2 left lines and 1 right line, the left lines
                        // use indices 10 to 31, the right line uses 32 to 42, and the obstacles
                        // start at cursor 43.
                        int i = 10;

                        VisionSignal.LocLine[] leftLanes = new VisionSignal.LocLine[6];
                        for (int j = 0; j < 6; j++) {
                            // Slots at or beyond the count become zeroed placeholders, so the
                            // array always has six non-null entries. A count above 6 simply reads
                            // six lines.
                            if (j >= perceptionSignal.getLeftLineCnt()) {
                                VisionSignal.LocLine dummy = new VisionSignal.LocLine();
                                dummy.type = 0;
                                dummy.color = 0;
                                dummy.c = new float[]{0f, 0f, 0f, 0f};
                                dummy.width = 0f;
                                dummy.geometryQuality = 0f;
                                dummy.typeQuality = 0f;
                                leftLanes[j] = dummy;
                            } else {
                                i++; // skip
                                VisionSignal.LocLine loc = new VisionSignal.LocLine();
                                loc.type = safeParseInt(format[i++]);
                                loc.color = safeParseInt(format[i++]);
                                loc.c = new float[]{
                                        safeParseFloat(format[i++]),
                                        safeParseFloat(format[i++]),
                                        safeParseFloat(format[i++]),
                                        safeParseFloat(format[i++])
                                };
                                loc.width = safeParseFloat(format[i++]);
                                loc.geometryQuality = safeParseFloat(format[i++]);
                                loc.typeQuality = safeParseFloat(format[i++]);
                                i++; // skip
                                leftLanes[j] = loc;
                            }
                        }
                        perceptionSignal.setLeftLines(leftLanes);

                        // The right lines start wherever the left lines left the cursor.
                        VisionSignal.LocLine[] rightLanes = new VisionSignal.LocLine[6];
                        for (int j = 0; j < 6; j++) {
                            if (j >= perceptionSignal.getRightLineCnt()) {
                                VisionSignal.LocLine dummy = new VisionSignal.LocLine();
                                dummy.type = 0;
                                dummy.color = 0;
                                dummy.c = new float[]{0f, 0f, 0f, 0f};
                                dummy.width = 0f;
                                dummy.geometryQuality = 0f;
                                dummy.typeQuality = 0f;
                                rightLanes[j] = dummy;
                            } else {
                                i++; // skip
                                VisionSignal.LocLine loc = new VisionSignal.LocLine();
                                loc.type = safeParseInt(format[i++]);
                                loc.color = safeParseInt(format[i++]);
                                loc.c = new float[]{
                                        safeParseFloat(format[i++]),
                                        safeParseFloat(format[i++]),
                                        safeParseFloat(format[i++]),
                                        safeParseFloat(format[i++])
                                };
                                loc.width = safeParseFloat(format[i++]);
                                loc.geometryQuality = safeParseFloat(format[i++]);
                                loc.typeQuality = safeParseFloat(format[i++]);
                                i++; // skip
                                rightLanes[j] = loc;
                            }
                        }
                        perceptionSignal.setRightLines(rightLanes);

                        if (i > 0) {
                            // Four obstacles are always read from the line whatever its contents.
                            // Each takes 19 tokens: skip, uid, type, yaw, three velocities, three
                            // offsets, three global positions, two skipped, confidence, three
                            // skipped. With no lane lines the last index read is 82.
                            VisionSignal.ObstacleInfo[] obstacles = new VisionSignal.ObstacleInfo[4];

                            for (int j = 0; j < 4; j++) {
                                obstacles[j] = new VisionSignal.ObstacleInfo();
                                i++;
                                // The fields are parsed as long and narrowed to int, so values
                                // beyond the int range wrap around.
                                obstacles[j].uid = (int) safeParseLong(format[i++]);
                                obstacles[j].type = (int) safeParseLong(format[i++]);
                                obstacles[j].yaw = safeParseFloat(format[i++]);

                                obstacles[j].offsetVelocitys = new double[3];
                                obstacles[j].offsetVelocitys[0] = safeParseDouble(format[i++]);
                                obstacles[j].offsetVelocitys[1] = safeParseDouble(format[i++]);
                                obstacles[j].offsetVelocitys[2] = safeParseDouble(format[i++]);

                                obstacles[j].offsetPositions = new double[3];
                                obstacles[j].offsetPositions[0] = safeParseDouble(format[i++]);
                                obstacles[j].offsetPositions[1] = safeParseDouble(format[i++]);
                                obstacles[j].offsetPositions[2] = safeParseDouble(format[i++]);

                                obstacles[j].globalPositions = new double[3];
                                obstacles[j].globalPositions[0] = safeParseDouble(format[i++]);
                                obstacles[j].globalPositions[1] = safeParseDouble(format[i++]);
                                obstacles[j].globalPositions[2] = safeParseDouble(format[i++]);
                                i++;
                                i++;

                                obstacles[j].confidence = (int) safeParseLong(format[i++]);
                                i++;
                                i++;
                                i++;
                            }

                            // Every slot is first filled with an empty ObstacleInfo, so unused
                            // slots reach the listener as default objects rather than nulls.
                            VisionSignal.ObstacleInfo[] allObstacles = new VisionSignal.ObstacleInfo[MAX_OBSTACLES_TOTAL];
                            for (int j = 0; j < allObstacles.length; j++) {
                                allObstacles[j] = new VisionSignal.ObstacleInfo();
                            }

                            for (int j = 0; j < 4; j++) {
                                allObstacles[j] = obstacles[j];
                            }

                            
                            // Slots 4 to 49 take the buffered $VOI obstacles, oldest first.
                            // Clearing the buffer afterwards means each buffered obstacle goes out
                            // with at most one frame.
                            if (!recentObstacles.isEmpty()) {
                                for (int j = 0; j < Math.min(46, recentObstacles.size()); j++) {
                                    allObstacles[j + 4] = recentObstacles.get(j);
                                }
                                recentObstacles.clear();
                            }
                            
                            perceptionSignal.setObstacleInfos(allObstacles);
                        }
                        
                        if (listener != null) {
                            listener.onVisionDataChanged(perceptionSignal);
                        }
                    }
                    // Layout of an $RTK record: tick in field 1, type in field 2, longitude in
                    // field 4 and latitude in field 6, both as degrees times 1e7. Fields 3, 5, 7,
                    // 8, 12 and 17 are not read.
                    if (line.contains("$RTK")) {
                        String[] format = line.split(" ");
                        RTKSignalImpl rtkSignalImpl = new RTKSignalImpl();
                        rtkSignalImpl.setSourceForRoute(0);
                        rtkSignalImpl.setTickTime(safeParseLong(format[1]));
                        rtkSignalImpl.setType(safeParseInt(format[2]));
                        rtkSignalImpl.setLongitude(safeParseDouble(format[4]) / 10000000.0);
                        rtkSignalImpl.setLatitude(safeParseDouble(format[6]) / 10000000.0);
                        rtkSignalImpl.setBearing(safeParseFloat(format[9]));
                        rtkSignalImpl.setSpeed(safeParseFloat(format[10]));
                        rtkSignalImpl.setAltitude(safeParseFloat(format[11]));
                        rtkSignalImpl.setHdop(safeParseFloat(format[13]));
                        rtkSignalImpl.setVdop(safeParseFloat(format[14]));
                        rtkSignalImpl.setPdop(safeParseFloat(format[15]));
                        rtkSignalImpl.setAccuracy(safeParseFloat(format[16]));
                        rtkSignalImpl.setGpsAvailable(0x01);
                        rtkSignalImpl.setMainConfidence(-1.0);
                        rtkSignalImpl.setMotion(0);
                        rtkSignalImpl.setQuality(0.0);
                        rtkSignalImpl.setRtkStatus(safeParseInt(format[18]));
                        rtkSignalImpl.setSatelliteNum(safeParseInt(format[19]));
                        rtkSignalImpl.setYear(safeParseInt(format[20]));
                        rtkSignalImpl.setMonth(safeParseInt(format[21]));
                        rtkSignalImpl.setDay(safeParseInt(format[22]));
                        rtkSignalImpl.setHour(safeParseInt(format[23]));
                        rtkSignalImpl.setMinute(safeParseInt(format[24]));
                        rtkSignalImpl.setSeconds(safeParseInt(format[25]));
                        /*时间戳转换*/
                        String datetimeStr = format[20] + "-" + format[21] + "-" + format[22] + " " + format[23] + ":" + format[24] + ":" + format[25];
                        SimpleDateFormat sdfRTK = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date dateTimeRTK = sdfRTK.parse(datetimeStr, new ParsePosition(0));
                        long timestampRTK = dateTimeRTK != null ? dateTimeRTK.getTime() : 0;
                        rtkSignalImpl.setTimestamp(timestampRTK);

                        rtkSignalImpl.setInOut(-1);             //室内外判定结果

                        rtkSignalImpl.setIsEncrypted(1);
                        // Records of 49 or 50 tokens overwrite the timestamp with the raw value of
                        // field 26, replacing the one built from the date fields above.
                        if (format.length == 49 || format.length == 50) {
                            //扩展格式的rtk字段
                            rtkSignalImpl.setRtkStatus(safeParseInt(format[18]));                   //RTK解状态
                            rtkSignalImpl.setTimestamp(safeParseLong(format[26]));                  //时间戳
                            rtkSignalImpl.setVelNorth(safeParseFloat(format[27]));                  //北向速度
                            rtkSignalImpl.setVelEast(safeParseFloat(format[28]));                   //东向速度
                            rtkSignalImpl.setVelUp(safeParseFloat(format[29]));                     //天向速度
                            rtkSignalImpl.setRoll(safeParseFloat(format[30]));                      //滚动
                            rtkSignalImpl.setPitch(safeParseFloat(format[31]));                     //俯仰
                            rtkSignalImpl.setAzimuth(safeParseFloat(format[32]));                   //方位角
                            rtkSignalImpl.setStdLatitude(safeParseFloat(format[33]));               //纬度标准差
                            rtkSignalImpl.setStdLongitude(safeParseFloat(format[34]));              //经度标准差
                            rtkSignalImpl.setStdHeight(safeParseFloat(format[35]));                 //高度标准差
                            rtkSignalImpl.setStdVelNorth(safeParseFloat(format[36]));               //北向速度标准差
                            rtkSignalImpl.setStdVelEast(safeParseFloat(format[37]));                //东向速度标准差
                            rtkSignalImpl.setStdVelUp(safeParseFloat(format[38]));                  //天向速度标准差
                            rtkSignalImpl.setStdRoll(safeParseFloat(format[39]));                   //滚动标准差
                            rtkSignalImpl.setStdPitch(safeParseFloat(format[40]));                  //俯仰标准差
                            rtkSignalImpl.setStdAzimuth(safeParseFloat(format[41]));                //方位角标准差
                            rtkSignalImpl.setTimeOfWeek(safeParseDouble(format[42]));               //周内时间
                            rtkSignalImpl.setGpsWeek(safeParseInt(format[43]));                     //GPS周
                            rtkSignalImpl.setTdop(safeParseFloat(format[44]));
                            rtkSignalImpl.setGnssElipsoid(safeParseFloat(format[45]));
                            rtkSignalImpl.setUndulation(safeParseFloat(format[46]));
                            rtkSignalImpl.setSatelliteNumTracking(safeParseInt(format[47]));        //跟踪到的卫星数
                            rtkSignalImpl.setSatelliteNumDfrg(safeParseInt(format[48]));
                        }


                        if (listener != null) {
                            listener.onRtkSignalChanged(rtkSignalImpl);
                        }
                        // A pause follows each $RTK record, whether or not it was delivered.
                        Thread.sleep((long)(sleepBaseMs/playbackSpeed));

                    }
                    // The layout is chosen by exact token count: 6, 8, 11 or 20. With any other
                    // count no setter runs and an empty bean is still passed to the listener.
                    // Longitude and latitude are taken as written, not divided by 1e7 as in the
                    // $GPS and $RTK records.
                    if (line.contains("$ADF")) {
                        String[] format = line.split(" ");

                        ADFusionSignalImpl adFusionSignalImpl = new ADFusionSignalImpl();
                        // Six tokens carry tick, position, altitude and speed only. Everything
                        // else gets fixed defaults, such as status 3 and dilution values of 0.1.
                        if (format.length == 6) {
                            adFusionSignalImpl.setTickTime(safeParseLong(format[1]));
                            adFusionSignalImpl.setLongitude(safeParseDouble(format[2]));
                            adFusionSignalImpl.setLatitude(safeParseDouble(format[3]));
                            // Only the third element of the three-element altitude array is
                            // filled.
                            adFusionSignalImpl.setAltitude(new float[]{0, 0, safeParseFloat(format[4])});
                            adFusionSignalImpl.setSpeed(safeParseFloat(format[5]));

                            adFusionSignalImpl.setLaneID(0);
                            adFusionSignalImpl.setLaneIndex(0);
                            adFusionSignalImpl.setStatus(0x03);
                            adFusionSignalImpl.setHdop(0.1f);
                            adFusionSignalImpl.setVdop(0.1f);
                            adFusionSignalImpl.setGpsAvailable(1);
                            adFusionSignalImpl.setTimestamp(0);
                            adFusionSignalImpl.setLaneDisL(0.0);
                            adFusionSignalImpl.setLaneDisR(0.0);
                            adFusionSignalImpl.setLaneNum(0);
                            adFusionSignalImpl.setLaneCnt(0);
                            adFusionSignalImpl.setPLaneline(0);
                            adFusionSignalImpl.setChaneLane(0);
                            adFusionSignalImpl.setLaneMatchTime(0);
                        } else if (format.length == 8) {
                            adFusionSignalImpl.setTickTime(safeParseLong(format[1]));
                            adFusionSignalImpl.setLongitude(safeParseDouble(format[2]));
                            adFusionSignalImpl.setLatitude(safeParseDouble(format[3]));
                            adFusionSignalImpl.setAltitude(new float[]{0, 0, safeParseFloat(format[4])});
                            adFusionSignalImpl.setSpeed(safeParseFloat(format[5]));

                            adFusionSignalImpl.setLaneID(safeParseInt(format[6]));
                            adFusionSignalImpl.setLaneIndex(safeParseInt(format[7]));

                            adFusionSignalImpl.setStatus(0x03);
                            adFusionSignalImpl.setHdop(0.1f);
                            adFusionSignalImpl.setVdop(0.1f);
                            adFusionSignalImpl.setGpsAvailable(1);
                            adFusionSignalImpl.setTimestamp(0);
                            adFusionSignalImpl.setLaneDisL(0.0);
                            adFusionSignalImpl.setLaneDisR(0.0);
                            adFusionSignalImpl.setLaneNum(0);
                            adFusionSignalImpl.setLaneCnt(0);
                            adFusionSignalImpl.setPLaneline(0);
                            adFusionSignalImpl.setChaneLane(0);
                            adFusionSignalImpl.setLaneMatchTime(0);
                        } else if (format.length == 11) {
                            adFusionSignalImpl.setTickTime(safeParseLong(format[1]));
                            adFusionSignalImpl.setLongitude(safeParseDouble(format[2]));
                            adFusionSignalImpl.setLatitude(safeParseDouble(format[3]));
                            adFusionSignalImpl.setAltitude(new float[]{0, 0, safeParseFloat(format[4])});
                            adFusionSignalImpl.setSpeed(safeParseFloat(format[5]));

                            adFusionSignalImpl.setLaneID(safeParseInt(format[6]));
                            adFusionSignalImpl.setLaneIndex(safeParseInt(format[7]));

                            adFusionSignalImpl.setStatus(safeParseInt(format[8]));
                            adFusionSignalImpl.setHdop(safeParseFloat(format[9]));
                            adFusionSignalImpl.setVdop(safeParseFloat(format[10]));
                            adFusionSignalImpl.setGpsAvailable(1);
                            adFusionSignalImpl.setTimestamp(0);
                            adFusionSignalImpl.setLaneDisL(0.0);
                            adFusionSignalImpl.setLaneDisR(0.0);
                            adFusionSignalImpl.setLaneNum(0);
                            adFusionSignalImpl.setLaneCnt(0);
                            adFusionSignalImpl.setPLaneline(0);
                            adFusionSignalImpl.setChaneLane(0);
                            adFusionSignalImpl.setLaneMatchTime(0);
                        } else if (format.length == 20) {
                            adFusionSignalImpl.setTickTime(safeParseLong(format[1]));
                            adFusionSignalImpl.setLongitude(safeParseDouble(format[2]));
                            adFusionSignalImpl.setLatitude(safeParseDouble(format[3]));
                            adFusionSignalImpl.setAltitude(new float[]{0, 0, safeParseFloat(format[4])});
                            adFusionSignalImpl.setSpeed(safeParseFloat(format[5]));

                            adFusionSignalImpl.setLaneID(safeParseInt(format[6]));
                            adFusionSignalImpl.setLaneIndex(safeParseInt(format[7]));

                            adFusionSignalImpl.setStatus(safeParseInt(format[8]));
                            adFusionSignalImpl.setHdop(safeParseFloat(format[9]));
                            adFusionSignalImpl.setVdop(safeParseFloat(format[10]));
                            adFusionSignalImpl.setGpsAvailable(safeParseInt(format[11]));
                            adFusionSignalImpl.setTimestamp(safeParseLong(format[12]));
                            adFusionSignalImpl.setLaneDisL(safeParseDouble(format[13]));
                            adFusionSignalImpl.setLaneDisR(safeParseDouble(format[14]));
                            adFusionSignalImpl.setLaneNum(safeParseInt(format[15]));
                            adFusionSignalImpl.setLaneCnt(safeParseInt(format[16]));
                            adFusionSignalImpl.setPLaneline(safeParseInt(format[17]));
                            adFusionSignalImpl.setChaneLane(safeParseInt(format[18]));
                            adFusionSignalImpl.setLaneMatchTime(safeParseLong(format[19]));
                        }

                        if (listener != null)
                            listener.onADSignalChange(adFusionSignalImpl);
                    }
                    // $COD values use strict parsers. The startsWithDigit test keeps a non-numeric
                    // first field from throwing, but "1.5" would pass it and still make
                    // Long.parseLong throw, ending the replay.
                    if (line.contains("$COD")) {
                        CodSignal codSignal = new CodSignal();
                        String[] cod = line.split(" ");
                        // Records of 7 or fewer tokens are dropped silently, yet the pause below
                        // still happens.
                        if (cod.length > 7 && startsWithDigit(cod[1])) {
                            codSignal.setTickTime(Long.parseLong(cod[1]));
                            codSignal.setCodValues(new Float[]{Float.valueOf(cod[2]),
                                    Float.valueOf(cod[3]),
                                    Float.valueOf(cod[4]),
                                    Float.valueOf(cod[5]),
                                    Float.valueOf(cod[6]),
                                    Float.valueOf(cod[7])});
                            if (listener != null)
                                listener.onCodSignalChange(codSignal);
                        }

                        // The pause runs for every $COD line, whether or not it was delivered.
                        Thread.sleep((long)(sleepBaseMs/playbackSpeed));
                    }
                }

                // This is the only place an ordinary iteration advances. The branches that
                // continue read their own next line.
                line = reader.readLine();
            }
        } catch (FileNotFoundException e) {
            // Each of these handlers logs the error and ends the whole replay. The parsing flag is
            // left as it was.
            Logger2.error("ParseVdrFileUtils", "parse ERROR,FileNotFoundException:" + e.getMessage());
        } catch (IOException e) {
            Logger2.error("ParseVdrFileUtils", "parse ERROR,IOException: " + e.getMessage());
        }catch (InterruptedException e) {
            Logger2.error("ParseVdrFileUtils", "parse ERROR,InterruptedException: " + e.getMessage());
            // Restores the interrupt status cleared by Thread.sleep, so a caller that interrupted
            // the thread to stop the replay can still see it.
            Thread.currentThread().interrupt();
        }catch (IndexOutOfBoundsException e) {
            Logger2.error("ParseVdrFileUtils", "parse ERROR,IndexOutOfBoundsException: " + e.getMessage());
        }catch (NumberFormatException e) {
            Logger2.error("ParseVdrFileUtils", "parse ERROR,NumberFormatException: " + e.getMessage());
        }finally {
            try {
                // The reader stays null only when opening the file failed, which is the
                // FileNotFoundException path.
                if (reader != null)
                    reader.close();
            } catch (Exception e) {
                Logger2.error("ParseVdrFileUtils", e.getMessage());
            }
        }
    }

    /**
     * Any failure, including null input, is logged and yields 0, so a malformed field cannot be
     * told apart from a real zero. Text such as "NaN" parses to NaN rather than failing.
     */
    public static double safeParseDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            TLog.e("ParseVdrFileUtils", "safeParseDouble ERROR, Exception: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Text that is not a whole number, such as "3.0", or that overflows int, such as "3000000000",
     * yields 0.
     */
    public static int safeParseInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            TLog.e("ParseVdrFileUtils", "safeParseInt ERROR, Exception: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Text with a decimal point, or a value beyond the long range, yields 0.
     */
    public static long safeParseLong(String str) {
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            TLog.e("ParseVdrFileUtils", "safeParseLong ERROR, Exception: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Any failure is logged and yields 0f.
     */
    public static float safeParseFloat(String str) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            TLog.e("ParseVdrFileUtils", "safeParseFloat ERROR, Exception: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Clears parsing on every call, even when passed false. The running loop notices the stop at
     * its next line, after any pause in progress.
     */
    public static void setStopped(boolean stopped) {
        VdrFileParser.stopped = stopped;
        parsing = false;
    }

    /**
     * The field is read on each record, so a new listener takes effect from the next record of a
     * running replay.
     */
    public static void setListener(ILocationSignalListener listener) {
        VdrFileParser.listener = listener;
    }

    /**
     * The new speed is applied from the next pause onward.
     */
    public static void setPlaybackSpeed(double playbackSpeed) {
        VdrFileParser.playbackSpeed = playbackSpeed;
    }
}
