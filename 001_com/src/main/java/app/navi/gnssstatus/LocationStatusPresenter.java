/*
 * Connects the location-status screen to its data sources and converts signal data into
 * GpsInfoBean summaries. register attaches three listener objects. GNSS events and location data
 * from LocationStatusManager are forwarded to the view, and GSV signals from AdSignalManager are
 * throttled, filtered by location mode and converted here. unregister detaches the same instances.
 * buildFromGnssStatus repeats the manager's GNSS summary logic, while buildFromGsvSignal
 * classifies satellites by PRN range and also fills a GpsSkyBean.
 */
package app.navi.gnssstatus;

import android.location.GnssStatus;
import android.os.Bundle;

import com.tencent.autonavirenderengine.scale.AdAutoScaleConfig;
import com.tencent.navibiz.main.locationstatus.view.SignalStrengthView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.AD2HMIData;
import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.GsvSignalSatelliteInfo;

import ad.scale.AdAutoScaleListener;
import ad.scale.AdSignalManager;
import app.dratalin.NaviSettingModel;
import app.dratalin.SettingModel;
import app.location2.LocationController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationStatusPresenter {

    private static final String TAG = "LocationStatusPresenter";

    /**
     * Time in ms of the last GSV summary sent to the view; it starts at 0, so the first qualifying
     * signal always passes.
     */
    public long lastGsvUpdateTime;

    /**
     * A SettingModel instance; getModelState reads its location mode.
     */
    public final NaviSettingModel locationModel;

    /**
     * The GNSS and location-data listeners check this for null before each call.
     */
    public LocationStatusView view;

    /**
     * Only isShowFavoriteMarker is read from it, in isFavoriteMarkerShow.
     */
    public Bundle bundle;

    public LocationStatusPresenter(LocationStatusView view) {
        TLog.d(TAG, "LocationStatusPresenter");
        this.view = view;
        locationModel = new SettingModel();
    }

    /**
     * Adds the final listener fields, so unregister can remove exactly the same objects. The
     * manager's contains check makes a repeated register harmless there.
     */
    public void register() {
        LocationStatusManager.getInstance().addGnssListener(gnssListener);
        LocationStatusManager.getInstance().addLocationDataListener(locationDataListener);
        AdSignalManager.getInstance().addListener(gsvListener);
    }

    public final int min(int num1, int num2) {
        return num1 < num2 ? num1 : num2;
    }

    /**
     * 将定位GsvSignal信号数据转换为GpsInfoBean
     */
    public final GpsInfoBean buildFromGsvSignal(GsvSignal gsvSignal) {
        // Null or empty satellite info leaves every count at 0 and both lists empty, giving a sky
        // bean of length 0.
        GpsInfoBean gpsInfoBean = new GpsInfoBean();
        List<SignalStrengthView.Satellite> strongest = new ArrayList<>();
        List<SignalStrengthView.Satellite> satelliteList = new ArrayList<>();

        int satCount = 0;
        int validSignal = 0;
        int gpsCount = 0, bdCount = 0, gloCount = 0, galileoCount = 0, qzssCount = 0;
        int otherCount = 0;
        if (gsvSignal.getSatelliteInfos() != null && gsvSignal.getSatelliteInfos().size() > 0) {
            for (GsvSignalSatelliteInfo info : gsvSignal.getSatelliteInfos()) {
                satCount++;

                if (info.usedInFix()) {
                    validSignal++;
                }

                // PRN ranges pick the constellation: 1–32 GPS, 65–96 GLONASS, 201–261 BeiDou,
                // 301–336 Galileo, 183–200 QZSS, and anything else other. E.g. PRN 200 fails the
                // BeiDou test, which needs above 200, and counts as QZSS; PRN 40 counts as other.
                int prn = info.getPrn();
                if (prn > 0 && prn < 33) {
                    gpsCount++;
                } else if (prn > 64 && prn < 97) {
                    gloCount++;
                } else if (prn > 200 && prn < 262) {
                    bdCount++;
                } else if (prn > 300 && prn < 337) {
                    galileoCount++;
                } else if (prn > 182 && prn < 201) {
                    qzssCount++;
                } else {
                    otherCount++;
                }

                // Only entries with a non-negative L1 SNR go into the trimmed list. The sky list
                // below takes every satellite, with elevation and azimuth.
                if (info.getSnrL1() >= 0) {
                    strongest.add(new SignalStrengthView.Satellite(info.getSnrL1(), info.getPrn()));
                }

                satelliteList.add(new SignalStrengthView.Satellite(info.getSnrL1(), info.getPrn(), info.getElevation(), info.getAzimuth()));
            }
        }

        // Clamps the used-in-fix count so useCount never exceeds allCount.
        validSignal = min(satCount, validSignal);
        gpsInfoBean.setAllCount(satCount);
        gpsInfoBean.setUseCount(validSignal);
        gpsInfoBean.setGpsCount(gpsCount);
        gpsInfoBean.setBdCount(bdCount);
        gpsInfoBean.setGloCount(gloCount);
        gpsInfoBean.setGalileoCount(galileoCount);
        gpsInfoBean.setQzssCount(qzssCount);
        gpsInfoBean.setOtherCount(otherCount);

        // 排序后最多保留十个卫星
        if (strongest.size() > 1) {
            Collections.sort(strongest);
        }

        int maxLimit = 10;
        // Removing index 10 until the size is 10 keeps the first ten after sorting.
        while (strongest.size() > maxLimit) {
            strongest.remove(maxLimit);
        }

        gpsInfoBean.setSatelitesList(strongest);

        // The full list, untrimmed and unsorted, goes into the deprecated GpsSkyBean so a sky view
        // can place every satellite.
        GpsSkyBean skyBean = new GpsSkyBean();
        skyBean.setLength(satelliteList.size());
        skyBean.setGpsSatelliteList(satelliteList);
        gpsInfoBean.setGpsSkyBean(skyBean);

        return gpsInfoBean;
    }

    /**
     * Builds the same summary as LocationStatusManager.GnssCallback.buildGpsInfoBean. One pass
     * counts used, per-constellation and non-negative C/N0 satellites, then the list is sorted and
     * cut to ten. It sets no GpsSkyBean.
     */
    public GpsInfoBean buildFromGnssStatus(GnssStatus gnssStatus) {
        GpsInfoBean gpsInfoBean = new GpsInfoBean();
        List<SignalStrengthView.Satellite> strongest = new ArrayList<>();

        int satCount = gnssStatus.getSatelliteCount();
        int validSignal = 0;
        int gpsCount = 0, bdCount = 0, gloCount = 0, galileoCount = 0, qzssCount = 0;
        int otherCount = 0;

        for (int i = 0; i < satCount; i++) {
            if (gnssStatus.usedInFix(i)) {
                validSignal++;
            }

            int type = gnssStatus.getConstellationType(i);
            if (type == GnssStatus.CONSTELLATION_BEIDOU) {
                bdCount++;
            } else if (type == GnssStatus.CONSTELLATION_GALILEO) {
                galileoCount++;
            } else if (type == GnssStatus.CONSTELLATION_GPS) {
                gpsCount++;
            } else if (type == GnssStatus.CONSTELLATION_QZSS) {
                qzssCount++;
            } else if (type == GnssStatus.CONSTELLATION_GLONASS) {
                // 格洛纳斯
                gloCount++;
            } else {
                otherCount++;
            }

            if (gnssStatus.getCn0DbHz(i) >= 0.0F) {
                strongest.add(new SignalStrengthView.Satellite(gnssStatus.getCn0DbHz(i), gnssStatus.getSvid(i)));
            }
        }

        gpsInfoBean.setAllCount(satCount);
        gpsInfoBean.setUseCount(validSignal);
        gpsInfoBean.setGpsCount(gpsCount);
        gpsInfoBean.setBdCount(bdCount);
        gpsInfoBean.setGloCount(gloCount);
        gpsInfoBean.setGalileoCount(galileoCount);
        gpsInfoBean.setQzssCount(qzssCount);
        gpsInfoBean.setOtherCount(otherCount);

        // 排序后最多保留十个卫星
        if (strongest.size() > 1) {
            Collections.sort(strongest);
        }

        int maxLimit = 10;
        while (strongest.size() > maxLimit) {
            strongest.remove(maxLimit);
        }

        gpsInfoBean.setSatelitesList(strongest);
        return gpsInfoBean;
    }

    /**
     * Returns the model's location mode; onGsvSignalChanged acts only when this is 4.
     */
    public int getModelState() {
        return locationModel.getLocationMode();
    }

    /**
     * With no bundle the marker is shown. With a bundle that lacks the key, Bundle.getBoolean
     * returns false and the marker is hidden.
     */
    public boolean isFavoriteMarkerShow() {
        if (bundle != null) {
            boolean isShowFavoriteMarker = bundle.getBoolean("isShowFavoriteMarker");
            TLog.d(TAG, "judgeFavoriteMarkerShow isShowFavoriteMarker: " + isShowFavoriteMarker);
            return isShowFavoriteMarker;
        }
        return true;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Removes the same listener instances that register added. Calling it when not registered
     * leaves the manager's lists unchanged, since removing an absent item does nothing.
     */
    public void unregister() {
        TLog.d(TAG, "removeGpsAndLocationListener");
        LocationStatusManager.getInstance().removeGnssListener(gnssListener);
        LocationStatusManager.getInstance().removeLocationDataListener(locationDataListener);
        AdSignalManager.getInstance().removeListener(gsvListener);
    }

    /**
     * Forwards each shared LocationDataBean to the view on the thread that called
     * updateLocationData.
     */
    public final LocationDataListener locationDataListener = new LocationDataListener() {
        @Override
        public void onLocationDataChanged(LocationDataBean dataBean) {
            if (view != null) {
                view.onLocationDataUpdated(dataBean);
            }
        }
    };

    public final GnssStatusListener gnssListener = new GnssStatusListener() {
        @Override
        public void onStarted() {
            if (view != null) {
                view.onGnssStarted();
            }
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus gnssStatus, GpsInfoBean gpsInfoBean) {
            // Updates are dropped while LocationController reports UTC time enabled. Otherwise the
            // view gets the manager's summary first, then the raw status.
            if (view != null && !LocationController.getInstance().isUtcTimeEnabled()) {
                view.onGpsInfoChanged(gpsInfoBean);
                view.onGnssStatusChanged(gnssStatus);
            }
        }

        @Override
        public void onStopped() {
            if (view != null) {
                view.onGnssStopped();
            }
        }
    };

    /**
     * Only onGsvSignalChanged acts; every other AdAutoScaleListener callback is empty.
     */
    public final AdAutoScaleListener gsvListener = new AdAutoScaleListener() {
        @Override
        public void onCurveDecelerateStatusChanged(int i) {

        }

        @Override
        public void onHandFreeStatusChanged(int error) {

        }

        @Override
        public void onAutoScaleConfigChanged(AdAutoScaleConfig config) {

        }

        @Override
        public void onNoaExitReasonChanged(int state) {

        }

        @Override
        public void onLightSweepTimeChanged(float longi, float lati, float heading) {

        }

        @Override
        public void onAvoidCartStatusChanged(int mapId, int mapLevel) {

        }

        @Override
        public void onTurningStateChanged(int pitch, int pan) {

        }

        @Override
        public void onRadarStatusChanged(int way, int level) {

        }

        @Override
        public void onCruiseSpeedLimitChanged(int i, int exitIndex, int nextexit) {

        }

        @Override
        public void onObstacleOpenChanged(boolean val) {

        }

        @Override
        public void onNoaExitStatusChanged(int val) {

        }

        @Override
        public void onModeStatusChanged(int progress, int boundx, int boundy, int x, int y) {

        }

        @Override
        public void onLaneChangeStatusChanged(int roadId, int LaneType, int roadPass) {

        }

        @Override
        public void onHmiSignalChanged(Object object) {

        }

        @Override
        public void onTpLineOpenChanged(boolean val) {

        }

        @Override
        public void onHmiDataChanged(AD2HMIData data) {

        }

        @Override
        public void onSlowDownStatusChanged(int val) {

        }

        @Override
        public void onGsvSignalChanged(GsvSignal gsvSignal) {
            // 周期更新，防止数据多余
            if (gsvSignal != null) {
                long currentTime = System.currentTimeMillis();

                // Drops signals that arrive within 1000 ms of the last accepted one: a signal
                // accepted at 5000 means one at 5600 is dropped and one at 6100 is accepted.
                if ((currentTime - lastGsvUpdateTime) < 1000) {
                    return;
                }
                // The timestamp is updated only after this mode test passes, so signals rejected
                // here don't delay the next one.
                if (getModelState() != 4) {
                    return;
                }
                lastGsvUpdateTime = System.currentTimeMillis();
                GpsInfoBean gpsInfoBean = buildFromGsvSignal(gsvSignal);
                // Only onGpsInfoChanged is called on this path; onGnssStatusChanged gets no
                // GnssStatus from GSV data.
                view.onGpsInfoChanged(gpsInfoBean);
            }
        }
    };

}
