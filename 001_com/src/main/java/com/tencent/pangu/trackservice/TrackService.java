/*
 * Controls track recording whose work runs in native code: callers start and stop recording, fetch
 * the last recorded track, or parse a track file into points. Listeners live in a set that mirrors
 * native registration, so each is registered natively at most once and unregistered only if
 * present. writeTrackPointsToMemory is a static helper that turns points into UTF-8 text.
 */
package com.tencent.pangu.trackservice;

import com.tencent.pangu.plog.NativeClassBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;

/**
 * 轨迹服务
 */
@SuppressWarnings("all")
public class TrackService extends NativeClassBase {
    /**
     * Also serves as the lock for register and unregister, so the membership check and the native
     * call happen together.
     */
    private final HashSet<ITrackListener> mTrackListeners = new HashSet<>();

    private TrackService() {
    }

    // 开始录制轨迹：如果没有录制或者没有完成录制，会继续录制轨迹
    public native void startRecordTrack(RecordTrackParam trackParam);

    //结束录制
    public native void stopRecordTrack(boolean bSave);

    public native void destroy();

    //获取最后一次记录的轨迹（主要为手机关机后重启之后可获取）
    public native void getRecordTrack();

    //读取轨迹文件，返回轨迹点解析列表
    public native java.util.List<com.tencent.pangu.trackservice.RecordLocationPoint> readTrFile(
            String trFilePath);

    //append to memory
    public static byte[] writeTrackPointsToMemory(List<RecordLocationPoint> points) {
        // Null and empty lists both yield an empty array, so a caller can tell failure (null, from
        // an IOException) apart from no data.
        if (points == null) {
            return new byte[0];
        }
        if (points.isEmpty()) {
            return new byte[0];
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // Each point becomes its five fields joined by commas and ended by a newline, e.g. two
            // points give 10,-5,0,120,1000 and 12,-3,500,121,2000 on separate lines.
            StringBuilder sb = new StringBuilder();
            RecordLocationPoint point;
            for (int i = 0, size = points.size(); i < size; ++i) {
                point = points.get(i);
                sb.append(point.deltaLatitude);
                sb.append(',');
                sb.append(point.deltaLongtitude);
                sb.append(',');
                sb.append(point.deltaSpeed);
                sb.append(',');
                sb.append(point.deltaAltitude);
                sb.append(',');
                sb.append(point.deltaPointTime);
                sb.append('\n');
            }

            // The whole text is encoded once as UTF-8; it holds only digits, minus signs, commas
            // and newlines, so each byte is one character.
            baos.write(sb.toString().getBytes(StandardCharsets.UTF_8));

            return baos.toByteArray();
        } catch(IOException ioe) {
            return null;
        } finally {
            try {
                baos.close();
            } catch(IOException ioe) {
                // ignore
            }
        }
    }

    /***********************************listener*****************************/
    public void registerTrackListener(ITrackListener listener) {
        synchronized (mTrackListeners) {
            if (null != listener) {
                if (!mTrackListeners.contains(listener)) {
                    mTrackListeners.add(listener);
                    registerNativeTrackListener(listener);
                }
            }
        }
    }

    public void unRegisterTrackListener(ITrackListener listener) {
        synchronized (mTrackListeners) {
            if (null != listener) {
                if (mTrackListeners.contains(listener)) {
                    mTrackListeners.remove(listener);
                    unRegisterNativeTrackListener(listener);
                }
            }
        }
    }

    private native void registerNativeTrackListener(ITrackListener listener);

    private native void unRegisterNativeTrackListener(ITrackListener listener);

    /***********************************listener*****************************/
}
