/*
 * Receives UDP datagrams on several fixed local ports through one NIO Selector, turns each one
 * into sensor beans according to the channel it arrived on, and forwards them through the
 * MessageCallback. It also sends outgoing buffers to a configured target from a HandlerThread.
 * startWithConfig resets the per-stream "last timestamp" state, loads the target address, starts
 * the send thread and then spawns the receive thread, which opens the selector and channels and
 * sets initialized. targetIp has two jobs: it is the send destination and the filter on incoming
 * sources. The J2 stream is reassembled from fragments in shared fields before decoding. Packets
 * are only handled once a callback is set.
 */
package com.tencent.naviadapter.xdomain.jianghuai;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.tencent.map.extraordinarymap.utils.FileUtil;
import com.tencent.naviadapter.xdomain.ComExtraType;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.AD2HMIData;
import com.tencent.navicommon.service.adapter.bean.AccSignal;
import com.tencent.navicommon.service.adapter.bean.ComMsgType;
import com.tencent.navicommon.service.adapter.bean.GsvSignalImpl;
import com.tencent.navicommon.service.adapter.bean.GsvSignalSatelliteInfo;
import com.tencent.navicommon.service.adapter.bean.GyroSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignalImpl;
import com.tencent.navicommon.service.adapter.bean.PerceptionSignalImpl;
import com.tencent.navicommon.service.adapter.bean.SatelliteInfos;
import com.tencent.navicommon.service.adapter.bean.SpeedSignal;
import com.tencent.navicommon.service.adapter.bean.VisionSignal;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import app.uploader.NavLog;
import app.uploader.NetTransport;

import vision.support.ConfigLoader;
import vision.support.ServerConfig;

/**
 * 传感器网络数据适配.
 */
public class JianghuaiSignalAdapter implements NetTransport {
    private static final String TAG = "KESTREL";

    /**
     * Shared singleton, created lazily under the class lock in getInstance.
     */
    private static JianghuaiSignalAdapter instance = null;
    /**
     * Local UDP ports that each receiving channel binds to; SENDPORT is only the local source port
     * of outgoing datagrams, not their destination.
     */
    private static final int J2PORT = 15004;
    private static final int PBOXPORT = 15006;
    private static final int VEHICLEPORT = 15005;
    private static final int AD2HMIPORT = 15010;
    private static final int SENDPORT = 15100;
    private static final int UGSPORT = 15011;
    /**
     * Reassembly buffer for the current J2 message, sized fragmentSize * fragmentCount when a new
     * sequence starts; null between messages and after a restart.
     */
    private ByteBuffer fragmentBuffer;
    /**
     * Sequence number of the J2 message being assembled; reset to -1 after a complete message so
     * the next fragment always starts a fresh buffer.
     */
    private int fragmentSequence;
    /**
     * Counts stored fragments, not distinct indexes, so a repeated index also advances it toward
     * fragmentCount.
     */
    private int receivedFragments;

    /**
     * Satellite-list sequence last emitted; -1 means none yet, so the first PBox packet always
     * emits its satellite groups.
     */
    private short satelliteSeqNo = -1;

    private long j2LastTimeStamp;//上一次收到j2的时间戳
    private long vehicleLastTimeStamp;//上一次vehicle data的时间戳
    private long pboxLastTimeStamp;//上一次Pbox data的时间戳
    private long ad2hmiLastTimeStamp;//上一次ad2hmi data的时间戳
    /**
     * UTC milliseconds of the last GNSS fix that produced a location signal; a fix is emitted only
     * when its time is strictly newer.
     */
    private long gpsLastTimeStamp;
    /**
     * Wall-clock time (System.currentTimeMillis) when matched lane info last arrived; 0 means
     * never, and J2 parsing uses the info only while it is under 250 ms old.
     */
    private long matchedLaneTimeStamp;
    /**
     * Thread and handler that perform all outgoing sends; both are created in startWithConfig and
     * must exist before sendMsg is called.
     */
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Receiving channels are registered with the selector for reads; sendChannel is bound but
     * never registered.
     */
    private DatagramChannel j2Channel;
    private DatagramChannel pboxChannel;
    private DatagramChannel vehicleChannel;
    private DatagramChannel ad2hmiChannel;
    private DatagramChannel ugsChannel;
    private DatagramChannel sendChannel;
    /**
     * Latest lane info from a UGS type-2 packet, read by parseJ2Data on the receive thread.
     */
    private MatchedLaneInfo matchedLaneInfo;
    /**
     * Set by the receive thread once every channel open has been attempted, even if some failed,
     * and cleared by exit and restartReceiving; sendMsg refuses to queue anything while it is
     * false.
     */
    private boolean initialized;
    /**
     * Destination for every parsed signal; while null, dispatchPacket leaves incoming datagrams
     * unread.
     */
    private MessageCallback callback;
    /**
     * Needed by loadConfig and switchNetworkBinding; it is only set through
     * getInstanceWithContext.
     */
    private Context context;
    /**
     * Replaced with a new selector on each receive-loop start; the open*Channel methods register
     * with whatever selector is here at that moment.
     */
    private Selector selector = null;
    //用于记录上次PBox server收到信息的系统时间，来判断两次收信的时间间隔
    private long lastPboxReceiveTime = 0;
    //发送目标地址
    private String targetIp;
    /**
     * Destination port paired with targetIp; it comes from the config file or from the
     * three-argument sendMsg.
     */
    private int targetPort;

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public synchronized static JianghuaiSignalAdapter getInstance() {
        if (instance == null) {
            instance = new JianghuaiSignalAdapter();
        }
        return instance;
    }

    /**
     * Stores the context on the shared instance, so a later call replaces the context for every
     * user.
     */
    public synchronized static JianghuaiSignalAdapter getInstanceWithContext(Context context) {
        JianghuaiSignalAdapter adapter = getInstance();
        adapter.context = context;
        return instance;
    }

    /**
     * Returns null when Selector.open throws; the receive thread treats null as an initialization
     * failure and exits.
     */
    private Selector openSelector() {
        Selector ret = null;
        try {
            ret = Selector.open();
        } catch (Exception e) {
            return ret;
        }
        return ret;
    }

    /**
     * The selector must be assigned before the channels are opened, because each open method
     * registers with the field. select() blocks until a channel is readable. The loop ends when
     * select returns 0 or throws. Closing the selector in exit raises ClosedSelectorException,
     * which is an IllegalStateException and is caught below, so the thread ends quietly.
     */
    private void startReceiveLoop() {
        Thread receive = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Selector opened = openSelector();
                    if (opened == null) {
                        NavLog.logDebug(TAG, "channle init failed.");
                        return;
                    }
                    selector = opened;
                    // Drops any half-assembled J2 message from a previous run so stale fragments
                    // cannot mix with new ones.
                    fragmentBuffer = null;
                    openJ2Channel();
                    openPboxChannel();
                    openVehicleChannel();
                    openAd2hmiChannel();
                    openSendChannel();
                    openUgsChannel();
                    // Set after all open attempts, because each open method logs and swallows its
                    // own IOException.
                    initialized = true;

                    while (selector.select() > 0) {
                        for (Iterator<SelectionKey> i = selector.selectedKeys().iterator(); i.hasNext(); ) {
                            SelectionKey key = i.next();
                            // Selected keys stay in the selected set until removed; without this,
                            // the same key would be handled again after the next select.
                            i.remove();

                            if (key.isReadable()) {
                                // 获取读取者的通道
                                DatagramChannel channel = (DatagramChannel) key.channel();
                                // Reads and parses exactly one datagram from the ready channel on
                                // this receive thread.
                                dispatchPacket(channel);
                            }
                        }
                    }
                } catch (IOException | IllegalStateException e) {
                    TLog.e(TAG, e.getLocalizedMessage());
                }
            }
        });
        receive.start();
    }

    /**
     * Non-blocking mode is required before a channel can be registered with a selector; a failure
     * is logged and leaves this stream silent while the others keep working.
     */
    private void openJ2Channel() {
        try {
            j2Channel = DatagramChannel.open();
            j2Channel.configureBlocking(false);
            j2Channel.socket().bind(new InetSocketAddress(J2PORT));//监听15004端口，用于接收j2数据
            j2Channel.register(selector, SelectionKey.OP_READ);
        } catch (IOException e) {
            TLog.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Bound to a fixed local port so outgoing datagrams carry a stable source port; it is only
     * written to, from the handler thread.
     */
    private void openSendChannel() {
        try {
            sendChannel = DatagramChannel.open();
            sendChannel.configureBlocking(false);
            sendChannel.socket().bind(new InetSocketAddress(SENDPORT));
        } catch (IOException e) {
            TLog.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Reads at most 792 bytes, rejects anything shorter, decodes the AD2HMI record and forwards it
     * only when its timestamp is newer than the last accepted one. Returns the bean, or null when
     * the packet was dropped.
     */
    private Object parseAd2hmiData(DatagramChannel channel) {
        NavLog.logDebug(TAG, "receive ad2hmi data.");
        ByteBuffer data = receiveBuffer(channel, 792);
        if (data == null) {
            NavLog.logError(TAG, "receive null ad2hmi data.");
            return null;
        }

        // receive() truncates a longer datagram to the buffer size, so the limit can never exceed
        // 792 and only short packets are caught here.
        if (data.limit() < 792) {
            NavLog.logError(TAG, "receive ad2hmi data expected length = 792, actual len = " + data.limit());
            return null;
        }

        AD2HMIData ad2HMIData = new AD2HMIData(data);
        NavLog.logDebug(TAG, "receive ad2hmi data, sequence number is = " + ad2HMIData.nopSeqNo);

        // Drops duplicates and out-of-order packets; for example, with a last timestamp of 1000, a
        // packet stamped 1000 or 990 is ignored.
        if (ad2hmiLastTimeStamp >= ad2HMIData.timestamp) {
            return null;
        }

        ad2hmiLastTimeStamp = ad2HMIData.timestamp;

        callback.onMsgReceive(ComMsgType.AD2HMI_SIGNAL, ad2HMIData);
        return ad2HMIData;
    }

    /**
     * Routes a readable channel to its parser by comparing object identity with the channel
     * fields. getRemoteAddress only returns an address for connected channels, so the source check
     * here normally does nothing and the real filtering happens in receiveBuffer. If callback is
     * null, the datagram stays queued in the socket.
     */
    private void dispatchPacket(DatagramChannel channel) {
        if (channel == null || callback == null) {
            NavLog.logDebug(TAG, "data channel is null.");
            return;
        }

        try {
            SocketAddress address = channel.getRemoteAddress();
            if (address != null) {
                if (!(address instanceof InetSocketAddress)) {
                    NavLog.logError(TAG, "receve unknown source, ip = " + address);
                    return;
                }
                InetSocketAddress addr = (InetSocketAddress) address;
                if (targetIp != null && !targetIp.equals(addr.getHostString())) {
                    NavLog.logError(TAG, "receve package from ip = " + addr.getHostString());
                    return;
                }
            }
        } catch (IOException e) {
            // A failed remote-address lookup is only printed, and the packet is still dispatched.
            e.printStackTrace();
        }

        if (channel == j2Channel) {
            parseJ2Data(channel);
        } else if (channel == pboxChannel) {
            parsePboxData(channel);
        } else if (channel == vehicleChannel) {
            parseVehicleData(channel);
        } else if (channel == ad2hmiChannel) {
            parseAd2hmiData(channel);
        } else if (channel == ugsChannel) {
            parseUgsRequest(channel);
        }
    }

    /**
     * Reads up to 1208 bytes per fragment and requires at least 1204. The fragment header is
     * parsed from the front of the packet, and the rest of the bytes are copied into the
     * reassembly buffer at fragmentSize * fragmentIndex. Once fragmentCount pieces have arrived,
     * the whole message is decoded into J2Data. That data becomes a perception signal with up to
     * two lane lines per side, plus matched-lane info if fresh.
     */
    private void parseJ2Data(DatagramChannel channel) {
        NavLog.logDebug(TAG, "receive j2 data.");
        ByteBuffer data = receiveBuffer(channel, 1208);
        if (data == null) {
            NavLog.logError(TAG, "receive null j2 data.");
            return;
        }

        if (data.limit() < 1204) {
            NavLog.logError(TAG, "receive j2 data expected length = 1204, actual len = " + data.limit());
            return;
        }

        FragmentHeader header = new FragmentHeader(data);
        // Rejects headers that would make allocation or positioning fail: the size must be
        // 1..1208, the count positive and the index within 0..count-1.
        if (header.fragmentSize <= 0 || header.fragmentSize > data.capacity()
                || header.fragmentCount <= 0
                || header.fragmentIndex < 0 || header.fragmentIndex >= header.fragmentCount) {
            NavLog.logError(TAG, "receive j2 data with invalid fragment header, size = "
                    + header.fragmentSize + ", count = " + header.fragmentCount
                    + ", index = " + header.fragmentIndex);
            return;
        }
        // Computed in long so a large size times count cannot overflow int; for example, size 1200
        // and count 3 give a 3600-byte buffer.
        long totalSize = (long) header.fragmentSize * (long) header.fragmentCount;
        if (totalSize > Integer.MAX_VALUE) {
            NavLog.logError(TAG, "receive j2 data with invalid total length = " + totalSize);
            return;
        }
        // A fragment with a different sequence discards any partial message and starts over, so an
        // interleaved or lost fragment costs the whole earlier message.
        if (fragmentBuffer == null || fragmentSequence != header.sequence) {
            fragmentBuffer = ByteBuffer.allocate((int) totalSize);
            fragmentBuffer.rewind();
            fragmentSequence = header.sequence;
            receivedFragments = 0;
        }

        // Example: index 2 with size 1200 writes at offset 2400; the check below stops a final
        // fragment whose payload would run past the allocated capacity.
        long offset = (long) header.fragmentSize * (long) header.fragmentIndex;
        if (offset + data.remaining() > fragmentBuffer.capacity()) {
            NavLog.logError(TAG, "receive j2 fragment out of range, offset = " + offset
                    + ", len = " + data.remaining() + ", capacity = " + fragmentBuffer.capacity());
            return;
        }
        fragmentBuffer.position((int) offset);
        // Copies the bytes remaining after the header and advances data's position to its limit.
        fragmentBuffer.put(data);
        receivedFragments++;

        if (receivedFragments == header.fragmentCount) {
            fragmentBuffer.rewind();
            NavLog.logError(TAG, "receive all buffer, length = " +
                            fragmentBuffer.capacity());
            // A completed message shorter than 2396 bytes is discarded and the state reset, since
            // J2Data is only built from buffers at least that large.
            if (fragmentBuffer.capacity() < 2396) {
                fragmentBuffer = null;
                fragmentSequence = -1;
                receivedFragments = 0;
                return;
            }

            // State is cleared before decoding so the next fragment starts a new message even if
            // the code below returns early.
            fragmentSequence = -1;
            receivedFragments = 0;

            J2Data j2Data = new J2Data(fragmentBuffer);
            fragmentBuffer = null;
            NavLog.logDebug(TAG, "receive j2 data, sequence number is = " + j2Data.nopSeqNo);

            // Uses the sync message timestamp as the freshness key; equal or older messages are
            // dropped after reassembly.
            if (j2LastTimeStamp >= j2Data.syncMessage.timestamp) {
                return;
            }
            j2LastTimeStamp = j2Data.syncMessage.timestamp;

            // A marker counts as present only when its color is 1 or 2. Markers 0 and 2 feed the
            // left side and markers 1 and 3 the right side. Example: colors 1,2,0,2 for markers
            // 0..3 give left 1 (marker 0) and right 2 (markers 1 and 3).
            int leftLineCnt = 0;
            if (j2Data.laneMarkersData.markers[0].color == 1 ||
                    j2Data.laneMarkersData.markers[0].color == 2) {
                leftLineCnt++;
            }
            if (j2Data.laneMarkersData.markers[2].color == 1 ||
                    j2Data.laneMarkersData.markers[2].color == 2) {
                leftLineCnt++;
            }
            int rightLineCnt = 0;
            if (j2Data.laneMarkersData.markers[1].color == 1 ||
                    j2Data.laneMarkersData.markers[1].color == 2) {
                rightLineCnt++;
            }
            if (j2Data.laneMarkersData.markers[3].color == 1 ||
                    j2Data.laneMarkersData.markers[3].color == 2) {
                rightLineCnt++;
            }
            // When no marker on either side qualifies, no perception signal is sent for this
            // message.
            if (leftLineCnt == 0 && rightLineCnt == 0) {
                return;
            }
            PerceptionSignalImpl perceptionSignal = new PerceptionSignalImpl();

            perceptionSignal.setTimeStamp(j2Data.syncMessage.timestamp);
            perceptionSignal.setUtc(j2Data.syncMessage.timestamp);
            // These defaults (lane number 0, quality 1.0) remain unless fresh matched-lane info
            // overrides the right-side values below.
            perceptionSignal.setLeftLaneNum(0);
            perceptionSignal.setLeftLaneNumQuality(1.0F);
            perceptionSignal.setRightLaneNum(0);
            perceptionSignal.setRightLaneNumQuality(1.0F);

            NavLog.logDebug(TAG, "set matched info start, matchedLastTimeStamp = "
                    + matchedLaneTimeStamp + ",diff = "
                    + (System.currentTimeMillis() - matchedLaneTimeStamp)
                    + ",mMatchedLaneinfo = " + matchedLaneInfo);

            // Matched info is used only if it arrived within the last 250 ms (for example, 180 ms
            // old is used and 300 ms old is not). Its confidence is scaled from a percentage, so
            // 85 becomes 0.85.
            if (matchedLaneInfo != null && matchedLaneTimeStamp != 0 &&
                    (System.currentTimeMillis() - matchedLaneTimeStamp) < 250) {
                NavLog.logDebug(TAG, "set matched info, seq = " + matchedLaneInfo.laneSeq
                        + ",seq conf = " + matchedLaneInfo.laneSeqConf);
                perceptionSignal.setRightLaneNum(matchedLaneInfo.laneSeq);
                perceptionSignal.setRightLaneNumQuality((float) matchedLaneInfo.laneSeqConf / 100.f);
                perceptionSignal.getLaneChangeInfo().probability = 2;
            }

            perceptionSignal.setLeftLineCnt(leftLineCnt);
            perceptionSignal.setRightLineCnt(rightLineCnt);
            // Two slots per side are always sent; a slot with no qualifying marker stays a default
            // LocLine.
            VisionSignal.LocLine[] leftLines = new VisionSignal.LocLine[2];
            leftLines[0] = new VisionSignal.LocLine();
            leftLines[1] = new VisionSignal.LocLine();

            VisionSignal.LocLine[] rightLines = new VisionSignal.LocLine[2];
            rightLines[0] = new VisionSignal.LocLine();
            rightLines[1] = new VisionSignal.LocLine();
            // lineIndex packs qualifying markers into the lowest free slot; if marker 0 is absent
            // but marker 2 is present, marker 2 fills slot 0.
            int lineIndex = 0;

            if (j2Data.laneMarkersData.markers[0].color == 1 ||
                    j2Data.laneMarkersData.markers[0].color == 2) {
                fillLaneLine(leftLines[lineIndex], j2Data.laneMarkersData.markers[0]);
                lineIndex++;
            }
            if (j2Data.laneMarkersData.markers[2].color == 1 ||
                    j2Data.laneMarkersData.markers[2].color == 2) {
                fillLaneLine(leftLines[lineIndex], j2Data.laneMarkersData.markers[2]);
            }

            lineIndex = 0;
            if (j2Data.laneMarkersData.markers[1].color == 1 ||
                    j2Data.laneMarkersData.markers[1].color == 2) {
                fillLaneLine(rightLines[lineIndex], j2Data.laneMarkersData.markers[1]);
                lineIndex++;
            }
            if (j2Data.laneMarkersData.markers[3].color == 1 ||
                    j2Data.laneMarkersData.markers[3].color == 2) {
                fillLaneLine(rightLines[lineIndex], j2Data.laneMarkersData.markers[3]);
            }

            perceptionSignal.setLeftLines(leftLines);
            perceptionSignal.setRightLines(rightLines);

            for (int i = 0; i < j2Data.obstaclesData.type; i++) {
                byte laneIndex = j2Data.obstaclesData.obstacles[i].laneId;
            }
            callback.onMsgReceive(ComMsgType.PERCEPTION_SIGNAL, perceptionSignal);
        }
    }

    /**
     * Handles one PBox packet that carries IMU, GNSS and satellite data. The IMU status time,
     * converted to UTC ms, gates the whole packet. The GNSS time separately gates the location
     * signal, and the satellite sequence number gates the satellite lists. A single packet can
     * therefore produce acceleration, gyro, location and several GSV signals, in that order.
     */
    private Object parsePboxData(DatagramChannel channel) {
        NavLog.logDebug(TAG, "receive pbox data.");
        long sysTime = System.currentTimeMillis();
        NavLog.logDebug(TAG, "onPBoxData diff = " + (sysTime - lastPboxReceiveTime));
        // Arrival gaps under 100 ms are only logged; the packet is still processed.
        if (sysTime - lastPboxReceiveTime < 100) {
            NavLog.logError(TAG, "onPBoxData time exception!");
        }
        lastPboxReceiveTime = sysTime;

        ByteBuffer data = receiveBuffer(channel, 432);
        if (data == null) {
            NavLog.logError(TAG, "receive null pbox data.");
            return null;
        }
        // Reads up to 432 bytes and needs at least 428 before PBoxData is decoded.
        if (data.limit() < 428) {
            NavLog.logError(TAG, "receive pbox data expected length = 428, actual len = " + data.limit());
            return null;
        }

        PBoxData pBoxData = new PBoxData(data);

        NavLog.logDebug(TAG, "buffer positon = " + data.position()
                + ", buffer limit = " + data.limit());
        NavLog.logDebug(TAG, "receive pbox data, sequence number is = "
                + pBoxData.nopSeqNo);

        long curTimeStamp = toUtcMillis(pBoxData.imuInsData.status);
        NavLog.logDebug(TAG,"pBoxLastTimeStamp curTimeStamp: "
                + curTimeStamp + ", lastTimeStamp: " + pboxLastTimeStamp);
        // IMU time that is not strictly newer drops the whole packet, including its GNSS and
        // satellite parts.
        if (pboxLastTimeStamp >= curTimeStamp) {
            return null;
        }

        // Gap between consecutive IMU timestamps, used as the sample interval; on the first packet
        // after start it equals the full timestamp, because the last value is 0.
        long interVal = curTimeStamp - pboxLastTimeStamp;
        NavLog.logDebug(TAG, "pBoxLastTimeStamp interVal = " + interVal);
        pboxLastTimeStamp = curTimeStamp;

        AccSignal accSignal = new AccSignal();
        accSignal.setInterval((int) interVal);
        accSignal.setTimeStamp(curTimeStamp);
        accSignal.setRevTime(System.currentTimeMillis());
        // Acceleration is remapped: the output X takes the input y, the output Y takes the input
        // x, and Z is negated.
        accSignal.setAccX(pBoxData.imuInsData.motion.acceleration.yValue);
        accSignal.setAccY(pBoxData.imuInsData.motion.acceleration.xValue);
        accSignal.setAccZ(-1.0f * pBoxData.imuInsData.motion.acceleration.zValue);
        NavLog.logDebug(TAG, "PBox time: " + curTimeStamp
                + ",Acc(" + pBoxData.imuInsData.motion.acceleration.yValue
                + ", " + pBoxData.imuInsData.motion.acceleration.xValue
                + ", " + pBoxData.imuInsData.motion.acceleration.zValue
                + "), Corvane Acc(" + accSignal.getAccX() + ", "
                + accSignal.getAccY() + ", " + accSignal.getAccZ() + ")");
        callback.onMsgReceive(ComMsgType.ACC_SENSOR_SIGNAL, accSignal);

        // 角度转弧度
        GyroSignal gyroSignal = new GyroSignal();
        gyroSignal.setInterval((int) interVal);
        gyroSignal.setTimeStamp(curTimeStamp);
        gyroSignal.setRevTime(System.currentTimeMillis());
        // Same axis remapping as the acceleration, applied after converting degrees to radians
        // (pi/180).
        gyroSignal.setX(pBoxData.imuInsData.motion.angularRate.yValue * 0.017453292F);
        gyroSignal.setY(pBoxData.imuInsData.motion.angularRate.xValue * 0.017453292F);
        gyroSignal.setZ(-1.0f * pBoxData.imuInsData.motion.angularRate.zValue * 0.017453292F);
        NavLog.logDebug(TAG, "PBox time: " + curTimeStamp
                + ",Gyr(" + pBoxData.imuInsData.motion.angularRate.yValue + ", "
                + pBoxData.imuInsData.motion.angularRate.xValue + ", "
                + pBoxData.imuInsData.motion.angularRate.zValue
                + "), Corvane Gyr(" + gyroSignal.getX() + ", "
                + gyroSignal.getY() + ", " + gyroSignal.getZ() + ")");
        callback.onMsgReceive(ComMsgType.GYRO_SENSOR_SIGNAL, gyroSignal);

        long gpsTimestamp = toUtcMillis(pBoxData.gnssData.status);
        NavLog.logDebug(TAG,"GPS timeStamp: "
                + gpsTimestamp + ", gpsLastTimeStamp: " + gpsLastTimeStamp);
        if (gpsLastTimeStamp < gpsTimestamp) {
            // Speed is the magnitude of the 3-D velocity vector; for example, (3, 4, 0) m/s gives
            // 5 m/s, which becomes 18 km/h below.
            float speed = (float) Math.sqrt(pBoxData.gnssData.velocity.xValue
                    * pBoxData.gnssData.velocity.xValue + pBoxData.gnssData.velocity.yValue
                    * pBoxData.gnssData.velocity.yValue + pBoxData.gnssData.velocity.zValue
                    * pBoxData.gnssData.velocity.zValue);
            // The reported accuracy is the larger of the two dilution values, so hdop 1.2 and vdop
            // 1.8 give 1.8.
            float accuracy = pBoxData.gnssData.hdop > pBoxData.gnssData.vdop ?
                    pBoxData.gnssData.hdop : pBoxData.gnssData.vdop;

            LocationSignalImpl locationSignal = new LocationSignalImpl();

            locationSignal.setLatitude(pBoxData.gnssData.gpsTimeMs);
            locationSignal.setLongitude(pBoxData.gnssData.gpsWeek);
            locationSignal.setAltitude(pBoxData.gnssData.latitude);
            locationSignal.setAccuracy(accuracy);
            locationSignal.setSpeed(speed * 3.6f);  //m/s to km/h
            locationSignal.setType(0);

            if (pBoxData.gnssData.numSatellites == 2 ||
                    pBoxData.gnssData.numSatellites == 3) {
                locationSignal.setGpsAvailable(1);
            } else {
                locationSignal.setGpsAvailable(0);
            }

            locationSignal.setMainConfidence(-1);
            locationSignal.setSatelliteNum(pBoxData.gnssData.rtkStatus);
            locationSignal.setBearing(pBoxData.gnssData.heading);
            locationSignal.setSourceForRoute(0);

            locationSignal.setHdop(pBoxData.gnssData.velocityAccuracy);
            locationSignal.setVdop(pBoxData.gnssData.headingAccuracy);
            locationSignal.setPdop(-1);

            // The year is stored as an offset from 2000, matching the conversion in toUtcMillis.
            locationSignal.setYear(pBoxData.gnssData.status.mode + 2000);
            locationSignal.setMonth(pBoxData.gnssData.status.state);
            locationSignal.setDay(pBoxData.gnssData.status.quality);
            locationSignal.setHour(pBoxData.gnssData.status.flagA);
            locationSignal.setMinute(pBoxData.gnssData.status.flagB);
            locationSignal.setSeconds(pBoxData.gnssData.status.flagC);

            locationSignal.setTickTime(curTimeStamp);
            locationSignal.setTimestamp(curTimeStamp);
            locationSignal.setQuality(pBoxData.gnssData.fixType);
            locationSignal.setIsEncrypted(0);

            callback.onMsgReceive(ComMsgType.LOCATION_SIGNAL, locationSignal);

            NavLog.logDebug(TAG, "GPS callback");
            // Updated only after a location signal has been emitted, so older or equal GNSS times
            // keep being skipped.
            gpsLastTimeStamp = gpsTimestamp;
        }

        // Satellite lists are emitted once per satellite sequence number; repeated numbers return
        // before any GSV work.
        if (satelliteSeqNo == pBoxData.satSeqNo) {
            return pBoxData;
        }

        // Groups satellite entries by their flagA value 0..4, skipping entries whose system is
        // 255, and emits one GSV signal per non-empty group. Example: three entries with flagA 0
        // and two with flagA 2 give two signals, with used counts 3 and 2.
        for (int sys = 0; sys < 5; ++sys) {
            List<GsvSignalSatelliteInfo> satelliteInfos = new ArrayList<>();
            int count = 0;
            for (int i = 0; i < pBoxData.numGnssSatelliteInfo; ++i) {
                if (pBoxData.gnssSatelliteInfos[i].system != 255 &&
                    sys == pBoxData.gnssSatelliteInfos[i].flagA) {
                    ++count;
                    SatelliteInfos info = new SatelliteInfos();
                    info.setAzimuth(pBoxData.gnssSatelliteInfos[i].signalStrength);
                    info.setElevation(pBoxData.gnssSatelliteInfos[i].azimuth);
                    info.setPrn(pBoxData.gnssSatelliteInfos[i].system);
                    info.setSnrLl(pBoxData.gnssSatelliteInfos[i].elevation);
                    satelliteInfos.add(info);
                }
            }
            NavLog.logDebug(TAG, "position system type = " + sys + ",satellite num = " + count);
            if (count != 0) {
                GsvSignalImpl gsvSignal = new GsvSignalImpl();
                gsvSignal.setTickTime(curTimeStamp);
                gsvSignal.setGnssType(sys);
                gsvSignal.setUsedNum(count);
                gsvSignal.setSatelliteInfos(satelliteInfos);

                callback.onMsgReceive(ComMsgType.GSV_SIGNAL, gsvSignal);
            }
        }
        // Recorded after all groups have been emitted, so the same list is not sent again on later
        // packets.
        satelliteSeqNo = pBoxData.satSeqNo;

        return pBoxData;
    }

    /**
     * Builds a UTC instant from the status fields, which the log treats as year offset, month,
     * day, hour, minute, second, milliseconds and a sub-millisecond accuracy term. The field
     * called week is added as milliseconds, and sequence is divided by 1,000,000 before it is
     * added.
     */
    private long toUtcMillis(PBoxData.InsStatus insStatus) {
        NavLog.logDebug(TAG, "current timezone = "
                + Calendar.getInstance().getTimeZone().getDisplayName());
        NavLog.logDebug(TAG, "year = " + insStatus.mode
                + ",month = " + insStatus.state
                + ",day = " + insStatus.quality
                + ",hour = " + insStatus.flagA
                + ",minute = " + insStatus.flagB
                + ",second = " + insStatus.flagC
                + ",milli_second = " + insStatus.week
                + ",time_accuracy = " + insStatus.sequence);

        Calendar calendar = Calendar.getInstance(); //默认当前时区
        calendar.setTimeZone(TimeZone.getTimeZone("UTC")); //设置要转换为的时区
        // Calendar months are zero-based, so a month field of 1 maps to January.
        calendar.set(insStatus.mode + 2000, insStatus.state - 1,
                insStatus.quality, insStatus.flagA, insStatus.flagB, insStatus.flagC);
        NavLog.logDebug(TAG, "utc time = " + calendar.getTime());

        // Calendar.set leaves the millisecond field from getInstance untouched, so the time is
        // truncated to whole seconds first. Example: 1000123 becomes 1000000, then week 250 gives
        // 1000250, and sequence 3000000 adds 3 for 1000253.
        long millis = calendar.getTime().getTime() / 1000 * 1000;
        millis += insStatus.week;
        millis += (insStatus.sequence / 1000000);
        return millis;
    }

    /**
     * Reads up to 76 bytes. Anything shorter than 4 bytes, including an empty read, is treated as
     * a plain UGS request. Otherwise a little-endian int selects type 1 (UGS request) or type 2
     * (matched lane info). Any other type value is ignored without a callback. Returns null only
     * when receiveBuffer returned null.
     */
    private Object parseUgsRequest(DatagramChannel channel) {
        NavLog.logDebug(TAG, "receive ugs request data.");
        ByteBuffer data = receiveBuffer(channel, 76);
        if (data == null) {
            return null;
        }
        if (data.limit() < 4) {
            NavLog.logDebug(TAG, "receive ugs request info.");
            callback.onMsgReceive(ComMsgType.REQUEST_UGS, null);
            return data;
        }

        //type 1: ugs请求; type 2: 匹配车道信息
        data = data.order(ByteOrder.LITTLE_ENDIAN);
        int ugs_type = data.getInt();
        NavLog.logDebug(TAG, "ugs request,type = "
                + ugs_type + ",length = " + data.limit());
        if (ugs_type == 1) {
            NavLog.logDebug(TAG, "receive ugs request info.");
            callback.onMsgReceive(ComMsgType.REQUEST_UGS, null);
        } else if (ugs_type == 2) {
            NavLog.logDebug(TAG, "receive matched laneinfo.");
            matchedLaneInfo = new MatchedLaneInfo(data);
            callback.onMsgReceive(ComMsgType.EHP_DEBUGINFO, matchedLaneInfo.ehpinfo);
            // This wall-clock stamp starts the 250 ms window during which parseJ2Data uses this
            // lane info.
            matchedLaneTimeStamp = System.currentTimeMillis();
        }
        return data;
    }

    /**
     * Reads up to 64 bytes and needs at least 60. It drops packets whose timestamp is not newer,
     * and emits one speed signal with the interval since the previous accepted packet.
     */
    private Object parseVehicleData(DatagramChannel channel) {
        NavLog.logDebug(TAG, "receive vehicle data.");
        ByteBuffer data = receiveBuffer(channel, 64);
        if (data == null) {
            NavLog.logError(TAG, "receive null vehicle data.");
            return null;
        }
        if (data.limit() < 60) {
            NavLog.logError(TAG, "receive vehicle data expected length = 60, actual len = " + data.limit());
            return null;
        }

        VehicleData vd = new VehicleData(data);
        NavLog.logDebug(TAG, "receive vehicle data, sequence number is = "
                + vd.nopSeqNo);

        if (vehicleLastTimeStamp >= vd.timestamp) {
            return null;
        }
        long interMs = vd.timestamp - vehicleLastTimeStamp;
        vehicleLastTimeStamp = vd.timestamp;

        SpeedSignal signal = new SpeedSignal();
        signal.setInterval((int) interMs);
        signal.setTimeStamp(vd.timestamp);
        signal.setRevTime(System.currentTimeMillis());

        //左后轮和右后轮的speed方向均为1时，速度取反
        if (vd.wheelSpeedRlDirection == 1 && vd.wheelSpeedRrDirection == 1) {
            signal.setSpeed(vd.speed * -1.0);
        } else {
            signal.setSpeed(vd.speed);
        }

        callback.onMsgReceive(ComMsgType.VEHICLE_SPEED_SIGNAL, signal);

        return signal;
    }

    private void openPboxChannel() {
        try {
            pboxChannel = DatagramChannel.open();
            pboxChannel.configureBlocking(false);
            pboxChannel.socket().bind(new InetSocketAddress(PBOXPORT));
            pboxChannel.register(selector, SelectionKey.OP_READ);
        } catch (IOException e) {
            TLog.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Clearing initialized first makes sendMsg refuse work until the new receive thread has opened
     * its channels.
     */
    private void restartReceiving() {
        initialized = false;
        startReceiveLoop();
    }

    private void openUgsChannel() {
        try {
            ugsChannel = DatagramChannel.open();
            ugsChannel.configureBlocking(false);
            ugsChannel.socket().bind(new InetSocketAddress(UGSPORT));
            ugsChannel.register(selector, SelectionKey.OP_READ);
        } catch (IOException e) {
            TLog.e(TAG, e.getLocalizedMessage());
        }
    }

    private void openVehicleChannel() {
        try {
            vehicleChannel = DatagramChannel.open();
            vehicleChannel.configureBlocking(false);
            vehicleChannel.socket().bind(new InetSocketAddress(VEHICLEPORT));
            vehicleChannel.register(selector, SelectionKey.OP_READ);
        } catch (IOException e) {
            TLog.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Must be set before data arrives; while it is null, received packets are not parsed.
     */
    @Override
    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void bindToNetCard() {
        switchNetworkBinding(true);
    }

    /**
     * Closing the selector makes the receive thread's select throw and end the loop. quitSafely
     * lets sends already queued on the handler run before the looper stops.
     */
    @Override
    public void exit() {
        initialized = false;
        FileUtil.close(j2Channel);
        FileUtil.close(pboxChannel);
        FileUtil.close(vehicleChannel);
        FileUtil.close(ad2hmiChannel);
        FileUtil.close(sendChannel);
        FileUtil.close(ugsChannel);
        FileUtil.close(selector);
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
    }

    /**
     * Starts with the default config name; loadConfig also falls back to this name when a given
     * file is missing.
     */
    @Override
    public void init() {
        startWithConfig("jianghuai.cfg");
    }

    private void openAd2hmiChannel() {
        try {
            ad2hmiChannel = DatagramChannel.open();
            ad2hmiChannel.configureBlocking(false);
            ad2hmiChannel.socket().bind(new InetSocketAddress(AD2HMIPORT));
            ad2hmiChannel.register(selector, SelectionKey.OP_READ);
        } catch (IOException e) {
            TLog.e(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Converts a J2 marker into the LocLine format. Color 3 is rewritten to 4. The style 1..9 is
     * mapped to a single flag value, and any other style leaves 0. Quality levels 1, 2 and 3
     * become 0.33, 0.66 and 1.0 for both geometry and type, and anything else gives 0. The four
     * curve values are coefficient2, coefficient3, startX and endX, in that order.
     */
    private void fillLaneLine(VisionSignal.LocLine line, J2Data.LaneMarker marker) {
        byte color = marker.color;
        if (color == 3) {
            color = 4;
        }

        int nLineStyle = 0;
        switch (marker.style) {
            case 1:
                nLineStyle = 0x01;
                break;
            case 2:
                nLineStyle = 0x8000;
                break;
            case 3:
                nLineStyle = 0x02;
                break;
            case 4:
                nLineStyle = 0x20;
                break;
            case 5:
                nLineStyle = 0x10;
                break;
            case 6:
                nLineStyle = 0x08;
                break;
            case 7:
                nLineStyle = 0x04;
                break;
            case 8:
                nLineStyle = 0x80;
                break;
            case 9:
                nLineStyle = 0x09;
                break;
            default:
                break;
        }

        float geometryQuality = 0.0f;
        float typeQuality = 0.0f;
        if (marker.markQuality == 1) {
            geometryQuality = 0.33f;
            typeQuality = 0.33f;
        } else if (marker.markQuality == 2) {
            geometryQuality = 0.66f;
            typeQuality = 0.66f;
        } else if (marker.markQuality == 3) {
            geometryQuality = 1.0f;
            typeQuality = 1.0f;
        }

        line.c = new float[4];
        System.arraycopy(new float[] {
                marker.coefficient2, marker.coefficient3, marker.startX, marker.endX
        }, 0, line.c, 0, 4);
        line.color = color;
        line.geometryQuality = geometryQuality;
        line.typeQuality = typeQuality;
        line.type = nLineStyle;
        line.width = marker.status;
    }

    /**
     * Only queues the vector; the actual send happens on the handler thread using whatever
     * targetIp and targetPort hold at that moment.
     */
    @Override
    public void sendMsg(Vector<ByteBuffer> contents) {
        if (!initialized) {
            NavLog.logError(TAG, "odd does not init yet.");
            return;
        }
        Message msg = new Message();
        msg.what = ComExtraType.MSG_COMMON_CONTENT.ordinal();
        msg.obj = contents;
        handler.sendMessage(msg);
    }

    /**
     * Resets every dedup timestamp and the satellite sequence, so a sender whose clock restarted
     * lower is accepted again. The order is: load the target before sends can run, then create the
     * send thread, then start receiving.
     */
    public void startWithConfig(String file) {
        j2LastTimeStamp = 0;
        vehicleLastTimeStamp = 0;
        pboxLastTimeStamp = 0;
        ad2hmiLastTimeStamp = 0;
        gpsLastTimeStamp = 0;
        matchedLaneTimeStamp = 0;
        satelliteSeqNo = -1;

        loadConfig(file);
        handlerThread = new HandlerThread("oddThread",
                Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int type = msg.what;
                Vector<ByteBuffer> packages = new Vector<>();

                // Only messages whose what equals 5 carry buffers; any other value leaves an empty
                // vector and nothing is sent.
                if (type == 5) {
                    packages = (Vector<ByteBuffer>) msg.obj;
                }

                try {
                    NavLog.logDebug(TAG, "send msg, type = " + type + ",ip = " +
                            targetIp + ",port = " + targetPort + ", array" + packages.size());

                    for (ByteBuffer p : packages) {
                        if (p != null) {
                            // DatagramChannel.send consumes the buffer's remaining bytes, so the
                            // same ByteBuffer resent later without rewinding would send nothing.
                            sendChannel.send(p, new InetSocketAddress(targetIp, targetPort));
                        } else {
                            NavLog.logError(TAG, "buffer is null!");
                        }
                    }
                } catch (IOException e) {
                    NavLog.logError(TAG, "send odd data failed. e = "
                            + e + ",type = " + type);
                    e.printStackTrace();
                }
                // Returning false lets Handler also call its own handleMessage after this
                // callback.
                return false;
            }
        });

        restartReceiving();
    }

    /**
     * Does nothing once targetIp is set, so an address given earlier through sendMsg or a previous
     * config load takes precedence. A missing or null file name falls back to the default, and a
     * failed load leaves targetIp null, which disables source filtering in receiveBuffer.
     */
    private void loadConfig(String file) {
        if (targetIp != null) {
            return;
        }

        if (file == null || !new File(file).exists()) {
            if (file != null) {
                NavLog.logError(TAG, "config file not exist, filename = " + file);
            }
            file = "jianghuai.cfg";
        }

        ServerConfig config = ConfigLoader.loadConfig(context, file);
        if (config == null) {
            NavLog.logError(TAG, "reaed config file failed, filename = " + file);
            return;
        }
        targetIp = config.getIp();
        targetPort = config.getPort();
    }

    /**
     * Allocates a fresh buffer of len bytes, receives one datagram, and flips the buffer for
     * reading. A longer datagram is truncated to len. When nothing is waiting, receive returns
     * null and the flipped buffer is empty rather than null. Returns null on IOException or when
     * targetIp is set and the sender's host string differs from it.
     */
    private ByteBuffer receiveBuffer(DatagramChannel channel, int len) {
        ByteBuffer buffer = null;
        try {
            buffer = ByteBuffer.allocate(len);
            buffer.clear();
            // The channels are never connected, so the sender is only known from receive.
            SocketAddress from = channel.receive(buffer);
            buffer.flip();
            if (targetIp != null && from instanceof InetSocketAddress
                    && !targetIp.equals(((InetSocketAddress) from).getHostString())) {
                buffer = null;
            }
        } catch (IOException e) {
            TLog.e(TAG, e.getLocalizedMessage());
            buffer = null;
        }
        return buffer;
    }

    @Override
    public void unbindToNetCard() {
        switchNetworkBinding(false);
    }

    /**
     * Binding applies to the whole process. Every network whose legacy type is 18 is bound in
     * turn, so if several match, the last one wins. Unbinding with null restores the default
     * network. The context must already have been set through getInstanceWithContext.
     */
    private void switchNetworkBinding(boolean bind) {
        NavLog.logDebug(TAG, "initNetwork called.");
        ConnectivityManager connManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return;
        }
        if (bind) {
            Network[] networks = connManager.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo info = connManager.getNetworkInfo(network);
                if (info == null) {
                    NavLog.logDebug(TAG, "networkInfo is null.");
                    continue;
                }

                NavLog.logDebug(TAG, "type = " + info.getType()
                        + ", network = " + network.toString());
                if (info.getType() == 18) {
                    NavLog.logDebug(TAG, "bind to network 18.");
                    connManager.bindProcessToNetwork(network);
                }
            }
        } else {
            NavLog.logDebug(TAG, "unbind to network 18.");
            connManager.bindProcessToNetwork(null);
        }
    }

    /**
     * Changing targetIp here also changes which senders receiveBuffer accepts.
     */
    @Override
    public void sendMsg(String ip, Vector<ByteBuffer> contents) {
        targetIp = ip;
        sendMsg(contents);
    }

    /**
     * Sets both the destination and the incoming-source filter, then queues the contents like
     * sendMsg(contents).
     */
    @Override
    public void sendMsg(String ip, int port, Vector<ByteBuffer> contents) {
        targetIp = ip;
        targetPort = port;
        sendMsg(contents);
    }
}
