/*
 * Receives text lines of sensor data over a TCP connection and turns each line into typed signal
 * objects for registered listeners. startListening runs a background thread that connects to the
 * host and port given to setServer, sends a greeting, reads lines, and passes each one to
 * dispatchSentence. When a read fails or the server closes the stream, the thread clears the
 * connected flag and connects again. dispatchSentence splits a line on spaces and, for each tag
 * the line contains, reads fields at fixed token positions; the safeParse helpers turn unparsable
 * numbers into zero. The listeners and the latest satellite list are static, so all instances and
 * any caller of dispatchSentence share them, while the volatile connected flag is the state shared
 * between the listening thread and the threads that call setServer, setContext or stopListening.
 */
package app.garsaren;

import android.content.Context;
import android.text.TextUtils;

import app.image2.NavDataListener;
import app.image2.MotionListener;
import app.image2.SpeedListener;
import app.image2.VisionListener;
import app.image2.RtkListener;
import app.logging.Logger2;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignalImpl;
import com.tencent.navicommon.service.adapter.bean.GsvSignalSatelliteInfo;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignalImpl;
import com.tencent.navicommon.service.adapter.bean.PerceptionSignalImpl;
import com.tencent.navicommon.service.adapter.bean.RTKSignalImpl;
import com.tencent.navicommon.service.adapter.bean.SatelliteInfos;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;
import com.tencent.navicommon.utils.ToastUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TcpSignalClient extends ImuSignalDispatcher {
    private static final String TAG = "TcpClient";
    /**
     * Replaced by a new list on every line containing $GSV, even before that line's length is
     * checked, so it holds the satellites of the most recent such line and is left empty when that
     * line had four or fewer tokens.
     */
    public static List<GsvSignalSatelliteInfo> satellites;
    /**
     * The listener fields are static and written only by setListeners; every dispatch checks its
     * listener for null, so data of a kind whose listener is unset is parsed and then dropped.
     */
    public static NavDataListener locationListener;
    public static MotionListener accelerationListener;
    public static SpeedListener speedListener;
    public static VisionListener visionListener;
    public static RtkListener rtkListener;

    /**
     * ip and port are read by the listening thread only when it opens a socket, so new values take
     * effect at the next reconnect.
     */
    public String ip;
    public int port;

    /**
     * Used only to show the toast when connecting or dispatching fails.
     */
    public Context context4;
    /**
     * Written both by the listening thread and by callers on other threads; volatile makes each
     * write visible to the other side. Setting it to false ends the inner read loop once its
     * current read returns.
     */
    public volatile boolean connected = false;
    /**
     * Only the thread from the latest startListening call is kept here and interrupted by
     * stopListening.
     */
    public Thread listenThread;

    public TcpSignalClient() {
    }

    @Override
    public void setContext(Context context) {
        // Clearing the flag here makes an already running read loop drop its socket and reconnect
        // after its next line.
        super.setContext(context);
        Logger2.debug(TAG, "init TcpSignalClient: ");
        connected = false;
        context4 = context;
    }

    @Override
    public void clearContext() {
        super.clearContext();
        // Runs after the superclass has cleared its own state, so the listening thread is told to
        // stop last.
        stopListening();
    }

    public void setServer(String ip, String port) {
        Logger2.debug(TAG, "setIpPort: " + ip + ":" + port);
        this.ip = ip;
        // The port text is trimmed because Integer.parseInt rejects surrounding spaces; a
        // non-numeric port such as "80a" parses to 0.
        this.port = safeParseInt(port.trim());
        // If the listening thread is running, clearing the flag ends its inner loop after the next
        // line, and the outer loop then connects to the new address.
        connected = false;
    }

    public void setListeners(NavDataListener initLocationListener,
                             MotionListener initAccelerationListener,
                             SpeedListener initSpeedListener,
                             VisionListener initVisionListener,
                             RtkListener initRtkListener) {
        // These assignments overwrite static fields, so they change the listeners for every
        // instance; passing null silences that kind of data.
        locationListener = initLocationListener;
        accelerationListener = initAccelerationListener;
        speedListener = initSpeedListener;
        visionListener = initVisionListener;
        rtkListener = initRtkListener;
    }

    public void startListening() {
        Logger2.debug(TAG, "TCP startListening: ");
        // A new thread is created on each call; nothing stops an earlier one.
        listenThread = new Thread(new Runnable() {
            @Override
            public void run() {
                Socket socket = null;

                // Each pass either keeps the live socket or opens a new one; the loop ends only
                // when the thread's interrupt flag is seen here.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        if (!isConnected(TcpSignalClient.this)) {
                            Logger2.debug(TAG, "TCP run: ");
                            // The previous socket is closed before a new one is opened, so at most
                            // one socket per thread is open.
                            closeQuietly(socket);
                            // The constructor blocks until the connection is made or throws; a
                            // failure goes to the outer catch, which clears the flag, and the loop
                            // tries again straight away.
                            socket = new Socket(getIp(TcpSignalClient.this), getPort(TcpSignalClient.this));
                            Logger2.debug(TAG, "TCP connected to server: " + getIp(TcpSignalClient.this) + ":" + getPort(TcpSignalClient.this));
                            setConnected(TcpSignalClient.this, true);
                        }

                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                        // Autoflush is on, so each println is sent at once without an explicit
                        // flush.
                        PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);

                        // 发送一条消息给服务器端
                        out.println("Hello, Server!");

                        // The greeting above is sent on every pass of the outer loop, which
                        // follows each new connection.
                        String response;
                        // readLine blocks, and neither clearing the flag nor interrupting the
                        // thread ends a blocked socket read, so this loop exits only after the
                        // next line arrives, the stream ends or the read fails.
                        while (isConnected(TcpSignalClient.this)) {
                            try {
                                // Returns the line without its terminator, or null once the server
                                // has closed the stream.
                                response = in.readLine();
                                if (response != null) {
                                    Logger2.debug(TAG, "TCP Received: " + response);
                                    // Dispatch runs on this thread, so a slow listener holds up
                                    // reading. A runtime exception thrown while dispatching is not
                                    // caught by the inner handlers; it reaches the outer catch,
                                    // which shows the toast and forces a reconnect.
                                    dispatchSentence(response);
                                } else {
                                    Logger2.debug(TAG, "Server has closed the connection");
                                    setConnected(TcpSignalClient.this, false);
                                    break; // 跳出内部循环，重新尝试连接
                                }
                            } catch (SocketException e) {
                                // Like the other exits, this one clears the connected flag.
                                setConnected(TcpSignalClient.this, false);
                                Logger2.errorWithThrowable(TAG, "SocketException: Server might have closed the connection", e);
                                break; // 跳出内部循环
                            } catch (IOException e) {
                                setConnected(TcpSignalClient.this, false);
                                Logger2.errorWithThrowable(TAG, "IOException: Error reading from server", e);
                                break; // 跳出内部循环，重新尝试连接
                            }
                        }
                    } catch (Exception e) {
                        // Handles connection failures and any exception from dispatching; clearing
                        // the flag makes the next pass open a new socket.
                        ToastUtil.show(getContext(TcpSignalClient.this), "TCP 服务端连接失败！");
                        Logger2.errorWithThrowable(TAG, "Exception Error!", e);
                        setConnected(TcpSignalClient.this, false);
                    }
                }
                // Reached only after the interrupt is seen at the top of the outer loop.
                closeQuietly(socket);
            }
        });
        listenThread.start();
    }

    /**
     * Accepts null because the socket is still null before the first connection; close errors are
     * ignored because the socket is being discarded anyway.
     */
    private static void closeQuietly(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void stopListening() {
        Logger2.debug(TAG, "stopListening ");
        // Clearing the flag ends the inner loop after its current read returns; the interrupt then
        // ends the outer loop at its next check. The method returns without waiting for the thread
        // to finish.
        connected = false;
        if (listenThread != null) {
            listenThread.interrupt();
        }
    }

    /**
     * Each tag is tested with contains, so a tag anywhere in the line matches, and a line holding
     * several tags is parsed by each matching block against the whole line. Fields are taken by
     * fixed token index after split(" "): two spaces in a row yield an empty token that shifts all
     * later indices, and trailing empty tokens are dropped, which can make a line fail a length
     * check.
     */
    public static void dispatchSentence(String str) {
        if (str != null && !TextUtils.isEmpty(str)) {
            if (str.contains("$GPS")) {
                // Token layout: 1 tick time, 2 type, 7 longitude, 8 latitude, 9 bearing, 10 speed,
                // 11 altitude, 13 to 15 HDOP, VDOP and PDOP, 16 accuracy, 18 satellite count, 19
                // to 24 date and time fields, and optionally 27 motion.
                String[] nmeaArray = str.split(" ");
                // More than 24 tokens are needed because index 24 is the last one read without a
                // further check.
                if (nmeaArray.length > 24) {
                    LocationSignalImpl gpsSignal = new LocationSignalImpl();
                    gpsSignal.setSourceForRoute(0);
                    gpsSignal.setType(safeParseInt(nmeaArray[2]));
                    // The coordinate arrives as an integer scaled by ten million, so 1163970000
                    // becomes 116.397; latitude is scaled the same way.
                    gpsSignal.setLongitude(safeParseDouble(nmeaArray[7]) / 10000000);               // 经度;
                    gpsSignal.setLatitude(safeParseDouble(nmeaArray[8]) / 10000000);                // 纬度;
                    gpsSignal.setBearing(safeParseFloat(nmeaArray[9]));                    // 方向;
                    gpsSignal.setSpeed(safeParseFloat(nmeaArray[10]));                    // 速度;
                    gpsSignal.setAltitude(safeParseDouble(nmeaArray[11]));                       // 海拔高度;
                    gpsSignal.setHdop(safeParseFloat(nmeaArray[13]));
                    gpsSignal.setVdop(safeParseFloat(nmeaArray[14]));
                    gpsSignal.setPdop(safeParseFloat(nmeaArray[15]));
                    gpsSignal.setAccuracy(safeParseFloat(nmeaArray[16]));                    // 精度
                    // Availability, confidence, quality and the in/out and encrypted flags below
                    // are fixed values, not read from the line.
                    gpsSignal.setGpsAvailable(1);                       // 定位信号是否可用
                    gpsSignal.setMainConfidence(-1);                 // 主路置信度
                    // Motion is read only when token 27 exists, that is with 28 or more tokens;
                    // otherwise it is 0.
                    if (nmeaArray.length > 27) {
                        gpsSignal.setMotion(safeParseInt(nmeaArray[27]));
                    } else {
                        gpsSignal.setMotion(0);
                    }
                    gpsSignal.setQuality(0);
                    gpsSignal.setSatelliteNum(safeParseInt(nmeaArray[18]));                   // 卫星数量
                    gpsSignal.setYear(safeParseInt(nmeaArray[19]));                             // 日期
                    gpsSignal.setMonth(safeParseInt(nmeaArray[20]));                                // 月份
                    gpsSignal.setDay(safeParseInt(nmeaArray[21]));                                  // day
                    gpsSignal.setHour(safeParseInt(nmeaArray[22]));                                 // 时间
                    gpsSignal.setMinute(safeParseInt(nmeaArray[23]));                               // minute
                    gpsSignal.setSeconds(safeParseInt(nmeaArray[24]));                              // seconds
                    // Only the seconds are zero-padded, so 7 becomes "07"; the other date and time
                    // fields are joined as they appear in the line.
                    String DT4 = String.format("%02d", gpsSignal.getSeconds());
                    String TStr = nmeaArray[19] + "-" + nmeaArray[20] + "-" + nmeaArray[21] + " " + nmeaArray[22] + ":" + nmeaArray[23] + ":" + DT4;
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // parse with a ParsePosition returns null instead of throwing when the text
                    // does not match, in which case the timestamp is left unset. The result is
                    // read in the device's default time zone.
                    Date Tdate = formatter.parse(TStr, new ParsePosition(0));
                    if (Tdate != null) {
                        gpsSignal.setTimestamp(Tdate.getTime());             // 时间戳
                    }
                    gpsSignal.setInOut(-1);
                    gpsSignal.setIsEncrypted(0);                     // GPS 数据是否已加密
                    // The tick time from token 1 is kept separately from the wall-clock timestamp
                    // built above.
                    gpsSignal.setTickTime(safeParseLong(nmeaArray[1]));
                    if (locationListener != null) {
                        locationListener.onLocationChanged(gpsSignal);
                    }
                }
            }

            if (str.contains("$ACC")) {
                String[] accArray = str.split(" ");
                // Token layout: 1 timestamp, 3 interval, 4 to 6 the Z, Y and X values in that
                // order; token 2 is not read.
                if (accArray.length > 6) {
                    AccSignal accData = new AccSignal();
                    accData.setTimeStamp(safeParseLong(accArray[1]));
                    accData.setInterval(safeParseInt(accArray[3]));
                    // Each axis is multiplied by 9.81, so a reading of 1.0 becomes 9.81; note that
                    // X comes from the last token and Z from token 4.
                    accData.setAccX(safeParseFloat(accArray[6]) * 9.81f);
                    accData.setAccY(safeParseFloat(accArray[5]) * 9.81f);
                    accData.setAccZ(safeParseFloat(accArray[4]) * 9.81f);
                    if (accelerationListener != null) {
                        accelerationListener.onAccelerateDataChanged(accData);
                    }
                }
            }

            if (str.contains("$GYR")) {
                String[] gyrArray = str.split(" ");
                // Token layout: 1 timestamp, 3 interval, 4 temperature, 5 to 7 the Z, Y and X
                // rates in that order; at least eight tokens are needed.
                if (gyrArray.length > 7) {
                    GyroSignal gyrData = new GyroSignal();
                    gyrData.setTimeStamp(safeParseLong(gyrArray[1]));
                    gyrData.setInterval(safeParseInt(gyrArray[3]));
                    // The factor is π/180, converting degrees to radians, so 90 becomes about
                    // 1.5708.
                    gyrData.setX(safeParseFloat(gyrArray[7]) * 0.017453292f);
                    gyrData.setY(safeParseFloat(gyrArray[6]) * 0.017453292f);
                    gyrData.setZ(safeParseFloat(gyrArray[5]) * 0.017453292f);
                    gyrData.setTemperature(safeParseFloat(gyrArray[4]));
                    if (accelerationListener != null) {
                        // Gyroscope data goes to the acceleration listener, through its own
                        // callback.
                        accelerationListener.onGyroscopeDataChanged(gyrData);
                    }
                }
            }

            if (str.contains("$SPD")) {
                String[] spdArray = str.split(" ");
                // Token layout: 1 timestamp, 2 interval, 3 speed; at least four tokens are needed.
                if (spdArray.length > 3) {
                    SpeedSignal mVSSData = new SpeedSignal();
                    mVSSData.setInterval(safeParseInt(spdArray[2]));
                    mVSSData.setTimeStamp(safeParseLong(spdArray[1]));
                    mVSSData.setSpeed(safeParseFloat(spdArray[3]));
                    if (speedListener != null) {
                        speedListener.onVehicleSpeedChanged(mVSSData);
                    }
                }
            }
        }

        if (str.contains("$GSV")) {
            //卫星数据
            satellites = new ArrayList<>();
            String[] gnssArray = str.split(" ");
            if (gnssArray.length > 3) {
                // Token 3 gives the satellite count, capped at 50 so the loops below run at most
                // 50 times.
                int infoSize = safeParseInt(gnssArray[3]);
                infoSize = Math.min(infoSize, 50);
                // The six-token group form is used when the length fits the count exactly or is
                // 100; otherwise four-token groups are read. With a count of 3, a 22-token line is
                // read as six-token groups, while a 16-token line is read as four-token groups. A
                // 100-token line holds 96 group tokens, room for 16 full six-token groups.
                if (gnssArray.length == (infoSize * 6 + 4) || gnssArray.length == 100) {
                    //GSV卫星个数
                    for (int i = 0; i < infoSize; i++) {
                        int start = i * 6 + 4;
                        // A group whose last token lies past the end of the line stops the loop,
                        // so the list may hold fewer satellites than the count.
                        if (start + 5 >= gnssArray.length) {
                            break;
                        }
                        SatelliteInfos satellite = new SatelliteInfos();
                        satellite.setPrn(safeParseInt(gnssArray[start]));
                        satellite.setElevation(safeParseInt(gnssArray[start + 1]));
                        satellite.setAzimuth(safeParseInt(gnssArray[start + 2]));
                        satellite.setSnrLl(safeParseInt(gnssArray[start + 3]));
                        satellite.setConstellationType(safeParseInt(gnssArray[start + 4]));
                        // Boolean.parseBoolean is true only for "true" in any letter case, so a
                        // "1" token yields false.
                        satellite.setIfUsedInFix(Boolean.parseBoolean(gnssArray[start + 5]));

                        satellites.add(satellite);
                    }
                } else {
                    for (int i = 0; i < infoSize; i++) {
                        int start = i * 4 + 4;
                        if (start + 3 >= gnssArray.length) {
                            break;
                        }
                        SatelliteInfos satellite = new SatelliteInfos();
                        satellite.setPrn(safeParseInt(gnssArray[start]));
                        satellite.setElevation(safeParseInt(gnssArray[start + 1]));
                        satellite.setAzimuth(safeParseInt(gnssArray[start + 2]));
                        satellite.setSnrLl(safeParseInt(gnssArray[start + 3]));
                        // The short form carries no constellation or in-fix token, so every
                        // satellite gets constellation type 1 and is marked as used in the fix.
                        satellite.setConstellationType(1);
                        satellite.setIfUsedInFix(true);

                        satellites.add(satellite);
                    }
                }

                GsvSignalImpl bmGsvSignal = new GsvSignalImpl();

                // Header tokens: 1 tick time, 2 GNSS type.
                bmGsvSignal.setTickTime(safeParseLong(gnssArray[1]));
                bmGsvSignal.setGnssType(safeParseInt(gnssArray[2]));
                // Uses the raw token 3, not the capped count or the number of satellites actually
                // parsed.
                bmGsvSignal.setUsedNum(safeParseInt(gnssArray[3]));
                bmGsvSignal.setSatelliteInfos(satellites);
                if (locationListener != null) {
                    locationListener.onGsvChanged(bmGsvSignal);
                }
            }
        }

        if (str.contains("$VPS")) {
            //视觉感知内容
            String[] visionStrings = str.split(" ");

            // Tokens 1 to 9 hold the timestamp, UTC, left and right lane numbers with their
            // qualities, and the left and right line counts; token 3 is not read. Line records
            // begin at token 10.
            if (visionStrings.length > 9) {
                PerceptionSignalImpl mBMPerceptionSignal = new PerceptionSignalImpl();
                mBMPerceptionSignal.setTimeStamp(safeParseLong(visionStrings[1]));
                mBMPerceptionSignal.setUtc(safeParseLong(visionStrings[2]));
                mBMPerceptionSignal.setLeftLaneNum(safeParseInt(visionStrings[4]));
                mBMPerceptionSignal.setLeftLaneNumQuality(safeParseFloat(visionStrings[5]));
                mBMPerceptionSignal.setRightLaneNum(safeParseInt(visionStrings[6]));
                mBMPerceptionSignal.setRightLaneNumQuality(safeParseFloat(visionStrings[7]));
                mBMPerceptionSignal.setLeftLineCnt(safeParseInt(visionStrings[8]));
                mBMPerceptionSignal.setRightLineCnt(safeParseInt(visionStrings[9]));
                // Each side always gets six lines. A line record is 11 tokens: one skipped leading
                // token, type, color, four coefficients, width, geometry quality, type quality,
                // and one skipped trailing token. With a left count of 2 and a right count of 1,
                // the left records span tokens 10 to 20 and 21 to 31, the right record spans 32 to
                // 42, and obstacles start at 43.
                VisionSignal.LocLine[] lines = new VisionSignal.LocLine[6];
                int tmp_idx = 10;
                for (int i = 0; i < 6; i++) {
                    VisionSignal.LocLine line = new VisionSignal.LocLine();
                    // The check keeps the type-quality token in range; the trailing skipped token
                    // need not exist. A line past the count, or without enough tokens, is filled
                    // with zeros and leaves tmp_idx unchanged.
                    if (i < mBMPerceptionSignal.getLeftLineCnt() && tmp_idx + 9 < visionStrings.length) {
                        tmp_idx++;
                        line.type = safeParseInt(visionStrings[tmp_idx++]);
                        line.color = safeParseInt(visionStrings[tmp_idx++]);
                        float[] lineCoeff = new float[4];
                        lineCoeff[0] = safeParseFloat(visionStrings[tmp_idx++]);
                        lineCoeff[1] = safeParseFloat(visionStrings[tmp_idx++]);
                        lineCoeff[2] = safeParseFloat(visionStrings[tmp_idx++]);
                        lineCoeff[3] = safeParseFloat(visionStrings[tmp_idx++]);
                        line.c = lineCoeff;
                        line.width = safeParseFloat(visionStrings[tmp_idx++]);
                        line.geometryQuality = safeParseFloat(visionStrings[tmp_idx++]);
                        line.typeQuality = safeParseFloat(visionStrings[tmp_idx++]);
                        tmp_idx++;
                    } else {
                        line.type = 0;
                        line.color = 0;
                        float[] lineCoeff = new float[4];
                        lineCoeff[0] = 0;
                        lineCoeff[1] = 0;
                        lineCoeff[2] = 0;
                        lineCoeff[3] = 0;
                        line.c = lineCoeff;                                       // 车道线的多项式系数
                        line.width = 0;                                            // 车道线的宽度
                        line.geometryQuality = 0;                                  // 车道线的几何质量
                        line.typeQuality = 0;                                      // 车道线的类型质量
                    }
                    lines[i] = line;
                }
                mBMPerceptionSignal.setLeftLines(lines);
                // Right lines continue from wherever the left lines stopped, so the left count
                // must match the left records actually present or the right fields are read from
                // the wrong tokens.
                VisionSignal.LocLine[] right_lines = new VisionSignal.LocLine[6];
                for (int i = 0; i < 6; i++) {
                    VisionSignal.LocLine line = new VisionSignal.LocLine();
                    if (i < mBMPerceptionSignal.getRightLineCnt() && tmp_idx + 9 < visionStrings.length) {
                        tmp_idx++;
                        line.type = safeParseInt(visionStrings[tmp_idx++]);
                        line.color = safeParseInt(visionStrings[tmp_idx++]);
                        float[] lineCoeff = new float[4];
                        lineCoeff[0] = safeParseFloat(visionStrings[tmp_idx++]);
                        lineCoeff[1] = safeParseFloat(visionStrings[tmp_idx++]);
                        lineCoeff[2] = safeParseFloat(visionStrings[tmp_idx++]);
                        lineCoeff[3] = safeParseFloat(visionStrings[tmp_idx++]);
                        line.c = lineCoeff;
                        line.width = safeParseFloat(visionStrings[tmp_idx++]);
                        line.geometryQuality = safeParseFloat(visionStrings[tmp_idx++]);
                        line.typeQuality = safeParseFloat(visionStrings[tmp_idx++]);
                        tmp_idx++;
                    } else {
                        line.type = 0;
                        line.color = 0;
                        float[] lineCoeff = new float[4];
                        lineCoeff[0] = (float) 0.0;
                        lineCoeff[1] = (float) 0.0;
                        lineCoeff[2] = (float) 0.0;
                        lineCoeff[3] = (float) 0.0;
                        line.c = lineCoeff;                                       // 车道线的多项式系数
                        line.width = (float) 0.0;                                            // 车道线的宽度
                        line.geometryQuality = (float) 0.0;                                  // 车道线的几何质量
                        line.typeQuality = (float) 0.0;                                      // 车道线的类型质量
                    }
                    right_lines[i] = line;
                }
                mBMPerceptionSignal.setRightLines(right_lines);

                //障碍物
                if (tmp_idx > 9) {
                    // 统计数组中 "[" 的个数
                    int obstacleNum = 0;

                    // 遍历数组并统计符合条件的个数
                    for (int i = tmp_idx; i < visionStrings.length; i++) {
                        if (visionStrings[i].equals("[")) {
                            obstacleNum++;
                        }
                    }
                    VisionSignal.ObstacleInfo[] obstacleList = new VisionSignal.ObstacleInfo[obstacleNum];

                    // Each obstacle record is 19 tokens: a skipped token, uid, type, yaw, three
                    // velocity offsets, three position offsets, three global positions, two
                    // skipped tokens, confidence, and three skipped tokens. Starting at 43, uid is
                    // token 44, confidence is token 58, and the next record starts at 62.
                    for (int i = 0; i < obstacleNum; ++i) {
                        // The check keeps the confidence token, 15 past the record start, in
                        // range; when it fails, copyOf trims the array to the i obstacles already
                        // parsed, so it holds no null entries.
                        if (tmp_idx + 15 >= visionStrings.length) {
                            obstacleList = Arrays.copyOf(obstacleList, i);
                            break;
                        }
                        VisionSignal.ObstacleInfo obstacleInfo = new VisionSignal.ObstacleInfo();
                        tmp_idx++;
                        obstacleInfo.uid = safeParseInt(visionStrings[tmp_idx++]);
                        obstacleInfo.type = safeParseInt(visionStrings[tmp_idx++]);
                        obstacleInfo.yaw = safeParseFloat(visionStrings[tmp_idx++]);
                        obstacleInfo.offsetVelocitys = new double[3];
                        obstacleInfo.offsetVelocitys[0] = safeParseDouble(visionStrings[tmp_idx++]);
                        obstacleInfo.offsetVelocitys[1] = safeParseDouble(visionStrings[tmp_idx++]);
                        obstacleInfo.offsetVelocitys[2] = safeParseDouble(visionStrings[tmp_idx++]);
                        obstacleInfo.offsetPositions = new double[3];
                        obstacleInfo.offsetPositions[0] = safeParseDouble(visionStrings[tmp_idx++]);
                        obstacleInfo.offsetPositions[1] = safeParseDouble(visionStrings[tmp_idx++]);
                        obstacleInfo.offsetPositions[2] = safeParseDouble(visionStrings[tmp_idx++]);
                        obstacleInfo.globalPositions = new double[3];
                        obstacleInfo.globalPositions[0] = safeParseDouble(visionStrings[tmp_idx++]);
                        obstacleInfo.globalPositions[1] = safeParseDouble(visionStrings[tmp_idx++]);
                        obstacleInfo.globalPositions[2] = safeParseDouble(visionStrings[tmp_idx++]);
                        tmp_idx++;
                        tmp_idx++;
                        obstacleInfo.confidence = safeParseInt(visionStrings[tmp_idx++]);
                        tmp_idx++;
                        tmp_idx++;
                        tmp_idx++;
                        obstacleList[i] = obstacleInfo;
                    }
                    mBMPerceptionSignal.setObstacleInfos(obstacleList);
                }

                if (visionListener != null) {
                    visionListener.onVisionDataChanged(mBMPerceptionSignal);
                }
            }
        }

        if (str.contains("$RTK")) {
            String[] rtkStrings = str.split(" ");
            // More than 25 tokens are needed because index 25 is the last one read without a
            // further check. Tokens 3, 5, 7, 8, 12 and 17 are not read.
            if (rtkStrings.length > 25) {
                RTKSignalImpl mBMRtkSignal = new RTKSignalImpl();
                mBMRtkSignal.setSourceForRoute(0);
                mBMRtkSignal.setTickTime(safeParseLong(rtkStrings[1]));
                mBMRtkSignal.setType(safeParseInt(rtkStrings[2]));
                mBMRtkSignal.setLongitude(safeParseDouble(rtkStrings[4]) / 10000000);               // 经度;
                mBMRtkSignal.setLatitude(safeParseDouble(rtkStrings[6]) / 10000000);                // 纬度;
                mBMRtkSignal.setBearing(safeParseFloat(rtkStrings[9]));                   // 方向;
                mBMRtkSignal.setSpeed(safeParseFloat(rtkStrings[10]));                    // 速度;
                mBMRtkSignal.setAltitude(safeParseFloat(rtkStrings[11]));                      // 海拔高度;
                mBMRtkSignal.setHdop(safeParseFloat(rtkStrings[13]));
                mBMRtkSignal.setVdop(safeParseFloat(rtkStrings[14]));
                mBMRtkSignal.setPdop(safeParseFloat(rtkStrings[15]));
                mBMRtkSignal.setAccuracy(safeParseFloat(rtkStrings[16]));
                mBMRtkSignal.setGpsAvailable(1);                      // 定位信号是否可用
                mBMRtkSignal.setMainConfidence(-1);
                mBMRtkSignal.setMotion(0);
                mBMRtkSignal.setQuality(0);
                mBMRtkSignal.setRtkStatus(safeParseInt(rtkStrings[18]));
                mBMRtkSignal.setSatelliteNum(safeParseInt(rtkStrings[19]));
                mBMRtkSignal.setYear(safeParseInt(rtkStrings[20]));                     // 日期
                mBMRtkSignal.setMonth(safeParseInt(rtkStrings[21]));                        // 月份
                mBMRtkSignal.setDay(safeParseInt(rtkStrings[22]));                          // day
                mBMRtkSignal.setHour(safeParseInt(rtkStrings[23]));                         // 时间
                mBMRtkSignal.setMinute(safeParseInt(rtkStrings[24]));                       // minute
                mBMRtkSignal.setSeconds(safeParseInt(rtkStrings[25]));                      // seconds
                // Unlike the $GPS branch, the seconds are not padded here.
                String TStr = rtkStrings[20] + "-" + rtkStrings[21] + "-" + rtkStrings[22] + " " + rtkStrings[23] + ":" + rtkStrings[24] + ":" + rtkStrings[25];
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date Tdate = formatter.parse(TStr, new ParsePosition(0));
                if (Tdate != null) {
                    mBMRtkSignal.setTimestamp(Tdate.getTime());                     // 时间戳
                }
                mBMRtkSignal.setInOut(-1);
                // The encrypted flag is set to 1 here, while the $GPS branch sets it to 0.
                mBMRtkSignal.setIsEncrypted(1);
                // A line of 49 or 50 tokens also carries the fields in tokens 26 to 48; the
                // timestamp from token 26 then replaces the one parsed from the date fields, and a
                // 50th token is not read.
                if (rtkStrings.length == 49 || rtkStrings.length == 50) {
                    mBMRtkSignal.setRtkStatus(safeParseInt(rtkStrings[18]));
                    mBMRtkSignal.setTimestamp(safeParseLong(rtkStrings[26]));
                    mBMRtkSignal.setVelNorth(safeParseFloat(rtkStrings[27]));
                    mBMRtkSignal.setVelEast(safeParseFloat(rtkStrings[28]));
                    mBMRtkSignal.setVelUp(safeParseFloat(rtkStrings[29]));
                    mBMRtkSignal.setRoll(safeParseFloat(rtkStrings[30]));
                    mBMRtkSignal.setPitch(safeParseFloat(rtkStrings[31]));
                    mBMRtkSignal.setAzimuth(safeParseFloat(rtkStrings[32]));
                    mBMRtkSignal.setStdLatitude(safeParseFloat(rtkStrings[33]));
                    mBMRtkSignal.setStdLongitude(safeParseFloat(rtkStrings[34]));
                    mBMRtkSignal.setStdHeight(safeParseFloat(rtkStrings[35]));
                    mBMRtkSignal.setStdVelNorth(safeParseFloat(rtkStrings[36]));
                    mBMRtkSignal.setStdVelEast(safeParseFloat(rtkStrings[37]));
                    mBMRtkSignal.setStdVelUp(safeParseFloat(rtkStrings[38]));
                    mBMRtkSignal.setStdRoll(safeParseFloat(rtkStrings[39]));
                    mBMRtkSignal.setStdPitch(safeParseFloat(rtkStrings[40]));
                    mBMRtkSignal.setStdAzimuth(safeParseFloat(rtkStrings[41]));
                    mBMRtkSignal.setTimeOfWeek(safeParseDouble(rtkStrings[42]));
                    mBMRtkSignal.setGpsWeek(safeParseInt(rtkStrings[43]));
                    mBMRtkSignal.setTdop(safeParseFloat(rtkStrings[44]));
                    mBMRtkSignal.setGnssElipsoid(safeParseFloat(rtkStrings[45]));
                    mBMRtkSignal.setUndulation(safeParseFloat(rtkStrings[46]));
                    mBMRtkSignal.setSatelliteNumTracking(safeParseInt(rtkStrings[47]));
                    mBMRtkSignal.setSatelliteNumDfrg(safeParseInt(rtkStrings[48]));
                }

                if (rtkListener != null) {
                    rtkListener.onRtkChanged(mBMRtkSignal);
                }
            }
        }


    }

    /**
     * Any exception, including one for null input, is logged and yields 0, so a missing or
     * malformed field cannot be told apart from a real zero; "abc" gives 0.0.
     */
    public static double safeParseDouble(String str) {
        double result = 0.0;
        try {
            result = Double.parseDouble(str);
        } catch (Exception e) {
            TLog.e(TAG, "safeParseDouble ERROR, Exception: " + e.getMessage());
        }
        return result;
    }

    public static float safeParseFloat(String str) {
        float result = 0.0f;
        try {
            // Float parsing accepts values such as "1e3" and "NaN" as well as plain decimals.
            result = Float.parseFloat(str);
        } catch (Exception e) {
            TLog.e(TAG, "safeParseFloat ERROR, Exception: " + e.getMessage());
        }
        return result;
    }

    public static int safeParseInt(String str) {
        int result = 0;
        try {
            // Integer.parseInt rejects fractions, spaces and values outside the int range, so
            // "12.5", " 5" and "3000000000" all give 0.
            result = Integer.parseInt(str);
        } catch (Exception e) {
            TLog.e(TAG, "safeParseInt ERROR, Exception: " + e.getMessage());
        }
        return result;
    }

    public static long safeParseLong(String str) {
        long result = 0;
        try {
            // Used for timestamps and tick times, which can exceed the int range that safeParseInt
            // would reduce to 0.
            result = Long.parseLong(str);
        } catch (Exception e) {
            TLog.e(TAG, "safeParseLong ERROR, Exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * These static accessors take the instance explicitly and read or write its fields directly;
     * the listening thread's Runnable calls them with TcpSignalClient.this.
     */
    public static boolean isConnected(TcpSignalClient tcpSignalClient) {
        return tcpSignalClient.connected;
    }

    /**
     * Returns the value it just stored, not the previous one.
     */
    public static boolean setConnected(TcpSignalClient tcpSignalClient, boolean connectFlag) {
        tcpSignalClient.connected = connectFlag;
        return connectFlag;
    }

    public static String getIp(TcpSignalClient tcpSignalClient) {
        return tcpSignalClient.ip;
    }

    public static int getPort(TcpSignalClient tcpSignalClient) {
        return tcpSignalClient.port;
    }

    public static Context getContext(TcpSignalClient tcpSignalClient) {
        return tcpSignalClient.context4;
    }
}
