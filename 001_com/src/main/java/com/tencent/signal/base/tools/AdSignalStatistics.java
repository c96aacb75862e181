/*
 * Collects per-sensor quality figures that arrive as UDP datagrams, instead of computing them
 * locally. init builds one AdSignal per sensor kind and calls open. open starts a background
 * thread that binds a non-blocking DatagramChannel on port 16001, registers it with a Selector and
 * loops in receive. Each readable key goes to parse, which decodes a little-endian record and
 * routes it by signal type to the matching AdSignal that the getters hand out. close interrupts
 * the thread, closes channel and selector, and clears the init flag so init can run again.
 */
package com.tencent.signal.base.tools;

import com.tencent.signal.base.adapter.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AD 信号分析
 */
public class AdSignalStatistics implements ISignalStatistics {
    private final static String TAG = "AdSignalStatistics";
    private final static int ACCE_3D = 0x1;
    private final static int GYRO = 0x2;
    private final static int PULSE = 0x4;
    private final static int GNSS = 0x8;
    private final static int GSV = 0x20;
    private final static int VISION = 0x40;
    /**
     * 28 bytes: two ints (message and signal type), three floats (loss, unstable and repeat rate)
     * and one long timestamp, in the order parse reads them.
     */
    private final static int MIN_PACKET_LENGTH = Integer.BYTES * 2 + Float.BYTES * 3 + Long.BYTES;
    private AtomicBoolean mInited = new AtomicBoolean();
    private AdSignal mADGnss, mADGsv, mADGyro, mADAcc, mADSpeed, mADRtk, mADVps;
    private Thread task;
    private Selector selector;
    private DatagramChannel channel;

    /**
     * Flips the buffer so that remaining() is the received size. DatagramChannel.receive drops any
     * bytes past the buffer's capacity. On a non-blocking channel with nothing pending, receive
     * returns without data, which leaves remaining() at 0.
     */
    private ByteBuffer getBuffer(DatagramChannel channel, int length) {
        ByteBuffer buffer = null;
        try {
            buffer = ByteBuffer.allocate(length);
            buffer.clear();
            channel.receive(buffer);
            buffer.flip();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    public static AdSignalStatistics getInstance() {
        return LazyHolder.sInstance;
    }

    /**
     * selector and channel are assigned on the new thread, so they stay null until it runs. An
     * IOException, such as the port already being bound, only prints the stack trace and ends the
     * thread.
     */
    private void open() {
        if (task != null) {
            task.interrupt();
        }
        (task = new Thread(() -> {
            try {
                selector = Selector.open();
                channel = DatagramChannel.open();
                channel.configureBlocking(false);
                channel.socket().bind(new InetSocketAddress(16001));
                channel.register(selector, SelectionKey.OP_READ);
                receive();
            } catch (IOException e) {
                e.printStackTrace();
            }
        })).start();
    }

    private void parse(DatagramChannel _channel) {
        if (_channel == null) {
            Log.d(TAG, "parse channel is null");
            return;
        }

        // Only the channel created in open is decoded; keys from any other channel are ignored.
        if (channel == _channel) {
            ByteBuffer buffer = getBuffer(_channel, 1208);
            if (buffer == null) {
                Log.d(TAG, "receive null ");
                return;
            }
            // Example: a 20-byte datagram is below the 28-byte minimum and is logged and skipped.
            // Bytes after the first 28 are never read.
            if (buffer.remaining() < MIN_PACKET_LENGTH) {
                Log.d(TAG, "receive short packet: " + buffer.remaining());
                return;
            }
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            int msgType = buffer.getInt();
            int signalType = buffer.getInt();
            float lossRate = buffer.getFloat();
            float unstableRate = buffer.getFloat();
            float repeatRate = buffer.getFloat();
            long timestamp = buffer.getLong();
            Log.d(TAG, "AdSignal{" +
                    "msgType=" + msgType +
                    ",signalType=" + signalType +
                    ", lossRate=" + lossRate +
                    ", unstableRate=" + unstableRate +
                    ", repeatRate=" + repeatRate +
                    ", timestamp=" + timestamp +
                    '}');

            // The switch tests equality with single-bit codes. RTK has no case, so mADRtk keeps
            // its initial values, and any other type is dropped.
            switch (signalType) {
                case VISION:
                    mADVps.update(timestamp, lossRate, unstableRate, repeatRate);
                    break;
                case GSV:
                    mADGsv.update(timestamp, lossRate, unstableRate, repeatRate);
                    break;
                case GNSS:
                    mADGnss.update(timestamp, lossRate, unstableRate, repeatRate);
                    break;
                case PULSE:
                    mADSpeed.update(timestamp, lossRate, unstableRate, repeatRate);
                    break;

                case GYRO:
                    mADGyro.update(timestamp, lossRate, unstableRate, repeatRate);
                    break;
                case ACCE_3D:
                    mADAcc.update(timestamp, lossRate, unstableRate, repeatRate);
                    break;
            }
        }
    }

    private void receive() throws IOException {
        // select blocks until the channel is readable. The loop ends once a select returns with no
        // ready keys, for example after the thread's interrupt wakes it.
        while (selector.select() > 0) {
            for (Iterator<SelectionKey> iterator = selector.selectedKeys().iterator(); iterator.hasNext(); ) {
                SelectionKey key = iterator.next();
                // A key stays in the selected set until removed, so each handled key is removed
                // before parsing.
                iterator.remove();
                if (key.isReadable()) {
                    parse((DatagramChannel) key.channel());
                }
            }
        }
    }

    /**
     * Closing the channel releases port 16001 so that a later init can bind it again. mInited is
     * cleared even if a close throws.
     */
    public void close() {
        try {
            if (task != null) {
                task.interrupt();
            }
            if (channel != null) {
                channel.close();
            }
            if (selector != null) {
                selector.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mInited.set(false);
    }

    @Override
    public Signal getAcc() {
        return mADAcc;
    }

    @Override
    public Signal getGnss() {
        return mADGnss;
    }

    @Override
    public Signal getGsv() {
        return mADGsv;
    }

    @Override
    public Signal getGyro() {
        return mADGyro;
    }

    @Override
    public Signal getRtk() {
        return mADRtk;
    }

    @Override
    public Signal getSpeed() {
        return mADSpeed;
    }

    @Override
    public Signal getVps() {
        return mADVps;
    }

    /**
     * Frames in argument order gnss, gsv, gyro, acc, speed, rtk, vps: 1, 1, 10, 10, 10, 1, 10.
     */
    public void init() {
        init(1, 1, 10, 10, 10, 1, 10);
    }

    @Override
    public boolean isInit() {
        return mInited.get();
    }

    /**
     * Does nothing: each packet overwrites an AdSignal's figures, and no counters are kept here.
     */
    @Override
    public void reset() {

    }

    public static final class LazyHolder {
        private static AdSignalStatistics sInstance = new AdSignalStatistics();

        private LazyHolder() {
        }
    }


    private AdSignalStatistics() {

    }

    /**
     * AD频率：GNSS:1Hz,GSV:1Hz,IMUGyro:10Hz,IMUAcc:10Hz,Speed:10Hz,RTK:1Hz,视觉:10Hz
     */
    public synchronized void init(int gnssFrame, int gsvFrame, int gyroFrame, int accFrame, int speedFrame, int rtkFrame, int vpsFrame) {
        // Runs once until close; a repeated call keeps the first frames.
        if (mInited.get()) return;
        // Until this runs, every getter returns null.
        mADGnss = new AdSignal(gnssFrame);
        mADGsv = new AdSignal(gsvFrame);
        mADGyro = new AdSignal(gyroFrame);
        mADAcc = new AdSignal(accFrame);
        mADSpeed = new AdSignal(speedFrame);
        mADVps = new AdSignal(vpsFrame);
        mADRtk = new AdSignal(rtkFrame);
        mInited.set(true);
        // open returns before the socket is bound, because binding happens on the new thread.
        open();

    }
}
