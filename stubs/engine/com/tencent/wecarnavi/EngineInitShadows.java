/**
 * Stand-in for the native engine's init and the route matcher (Pangu, RmJni, the offline data
 * service), as Robolectric shadows on 001_com's test class path.
 */
package com.tencent.wecarnavi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.map.geolocation.databus.DataBus;
import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;
import com.tencent.map.geolocation.routematch.jni.RmJni;
import com.tencent.map.geolocation.routematch.jni.TxFusionSignal;
import com.tencent.pangu.Pangu;
import com.tencent.pangu.mapbase.ServiceConfig;
import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.MatchLocationInfo;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.offlinedata.DownloadDataItem;
import com.tencent.pangu.offlinedata.DownloadListener;
import com.tencent.pangu.offlinedata.OfflineDataService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The engine's init calls on the start's path (TSDM.initialize), answered as a working engine
 * does, so that location and Pangu report ready and their follow-ups run.
 */
public final class EngineInitShadows {
    private EngineInitShadows() {
    }

    /** Native handles: each engine object set up gets a new, non-zero one. */
    static final AtomicLong HANDLES = new AtomicLong(0x1000);

    /**
     * The route matcher's natives (RmJni): init sets up the fusion location engine and the matcher
     * for the config and hands back their two handles; a GNSS fix (setGnssLocation) is matched
     * with no road data here, so the match result, sent on the data bus as the matcher sends it
     * (type 7), is the fix itself: its position, course, speed, accuracy and time; a running
     * cruise scene reports from it.
     */
    @Implements(value = RmJni.class, isInAndroidSdk = false)
    public static class ShadowRmJni {
        @Implementation
        protected static long[] init(LocationConfig config) {
            return new long[]{HANDLES.incrementAndGet(), HANDLES.incrementAndGet()};
        }

        @Implementation
        protected static void setGnssLocation(TxFusionSignal signal) {
            PosPoint pos = new PosPoint();
            pos.setGeoCoordinate(new GeoCoordinate(signal.longitude, signal.latitude));
            pos.setAlt((float) signal.altitude);
            pos.setCourse(signal.bearing);
            // The signal's speed is in km/h, as the match position's readers take it.
            pos.setSpeed(signal.speed);
            pos.setPosAcc(signal.accuracy);
            pos.setTimestamp(signal.timestamp);
            MatchLocationInfo match = new MatchLocationInfo();
            match.setOriginPos(pos);
            match.getRoadResult().setMatchPos(pos.clone());
            match.setTimestamp(signal.timestamp);
            DataBus.getDataBus().notifyListenersByJniDirect(7, match);
            EngineCruiseShadows.matched(pos);
        }
    }

    /**
     * Pangu's native init (Pangu.init): it makes the engine's root folder and reports success, or
     * an error when the folder can't be made; and the offline data service it then hands out
     * (getNativeOfflineDataService), on the offline data folder and HTTP client given to init.
     */
    @Implements(value = Pangu.class, isInAndroidSdk = false)
    public static class ShadowPangu {
        private static String offlineDataPath;
        private static HttpInterface http;

        @Implementation
        protected static ReturnMessage init(HttpInterface httpInterface, String deviceId, String apikey, String root,
                ServiceConfig.AppConfig appConfig, long timeoutInMs) {
            // TSDM passes the cache root, the offline data folder and Pangu's log root in the
            // three string arguments.
            offlineDataPath = apikey;
            http = httpInterface;
            File dir = new File(root);
            return dir.isDirectory() || dir.mkdirs() ? new ReturnMessage() : new ReturnMessage(-1, "cannot create " + root);
        }

        @Implementation
        protected OfflineDataService getNativeOfflineDataService() {
            return new OfflineDataService(offlineDataPath, http);
        }
    }

    /**
     * The offline data engine (pangu.offlinedata.OfflineDataService): init finishes on the main
     * thread and tells the download listener; with no data server here, its data table lists no
     * province.
     */
    @Implements(value = OfflineDataService.class, isInAndroidSdk = false)
    public static class ShadowOfflineDataService {
        private volatile boolean inited;
        private volatile DownloadListener listener;

        @Implementation
        protected void init() {
            new Handler(Looper.getMainLooper()).post(() -> {
                inited = true;
                if (listener != null) {
                    listener.onInitFinished();
                }
            });
        }

        @Implementation
        protected boolean hasInited() {
            return inited;
        }

        @Implementation
        protected void setDownloadListener(DownloadListener downloadListener) {
            listener = downloadListener;
        }

        @Implementation
        protected ArrayList<DownloadDataItem> getDataTable() {
            return new ArrayList<>();
        }
    }
}
