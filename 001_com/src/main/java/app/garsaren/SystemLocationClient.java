/*
 * Turns platform location updates into location signals for the inherited dispatcher. When a
 * location permission is granted, setContext requests GPS and network provider updates and, with
 * fine location, NMEA sentences. Each NMEA sentence first updates the NMEA analyzer and the GPS
 * state singletons and is then dispatched raw. Each GPS fix refreshes satellite status and becomes
 * a LocationSignal whose dilution values, availability flag and satellite count come from those
 * singletons. Network fixes are only logged, and clearContext removes all three listeners and
 * drops the LocationManager.
 */
package app.garsaren;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.tencent.navicommon.service.adapter.bean.LocationSignalImpl;

import app.logging.Logger2;
import gnss.GnssStatusAnalyzer;
import com.tencent.map.geolocation.util.DateUtils;
import gnss.GpsStateManager;
import gnss.NmeaAnalyzer;

public class SystemLocationClient extends LocationSignalDispatcher {

    /**
     * Set only when setContext passes the permission check; otherwise it stays null and
     * clearContext has nothing to remove.
     */
    public LocationManager locationManager;

    @Override
    public void setContext(final Context context) {
        Logger2.debug("SystemLocationClient", "init");
        super.setContext(context);

        // Either fine or coarse permission is enough to continue. With neither, setContext returns
        // before any request, having stored only the Context.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Logger2.error("SystemLocationClient", "Location permission is not granted!");
            return;
        }

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            Logger2.debug("SystemLocationClient", "request Location!");
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // A minimum time of 1000 ms and a minimum distance of 0 m mean updates are limited
                // by time alone.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, gpsListener);
            } else {
                Logger2.error("SystemLocationClient", "GPS_PROVIDER is not support");
            }
            // Provider state is checked only here, so a provider enabled later is not requested
            // until setContext runs again.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, networkListener);
            } else {
                Logger2.error("SystemLocationClient", "NETWORK_PROVIDER is not support");
            }
            // NMEA listening is registered whichever providers are enabled, when fine location is granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                locationManager.addNmeaListener(nmeaListener);
            }
        } else {
            Logger2.error("SystemLocationClient", "mLocationManager is null");
        }
    }

    public void clearContext() {
        Logger2.debug("SystemLocationClient", "uninit");
        // Listeners are removed before super.clearContext nulls the Context.
        if (locationManager != null) {
            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);
            locationManager.removeNmeaListener(nmeaListener);
            locationManager = null;
        }
        super.clearContext();
    }

    public LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Logger2.debug("SystemLocationClient", "onLocationChanged");
            // Satellite status is refreshed first so the visible satellite count read below is
            // current.
            updateGpsStatus();
            if (null != location) {
                Logger2.debug("SystemLocationClient", "provider is " + location.getProvider());
                LocationSignalImpl locationSignal = new LocationSignalImpl();
                // The type is 0 when the fix came from the GPS provider and 1 for any other
                // provider.
                locationSignal.setType(LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 0 : 1);
                locationSignal.setLongitude(location.getLongitude());
                locationSignal.setLatitude(location.getLatitude());
                locationSignal.setBearing(location.getBearing());
                // Android gives m/s; the signal, as route matching reads it, takes km/h.
                locationSignal.setSpeed(location.getSpeed() * 3.6f);
                locationSignal.setAltitude(location.getAltitude());
                // Each dilution value comes from the system chosen by selectBestProvider, which is
                // evaluated separately for HDOP, VDOP and PDOP.
                locationSignal.setHdop(NmeaAnalyzer.getInstance().getSystem(selectBestProvider()).getHdop());
                locationSignal.setVdop(NmeaAnalyzer.getInstance().getSystem(selectBestProvider()).getVdop());
                locationSignal.setPdop(NmeaAnalyzer.getInstance().getSystem(selectBestProvider()).getPdop());
                locationSignal.setAccuracy(location.getAccuracy());
                locationSignal.setGpsAvailable(GpsStateManager.getInstance().isGpsAvailable());
                // These three fields are set to fixed values rather than read from the fix.
                locationSignal.setMainConfidence(-1d);
                locationSignal.setMotion(0);
                locationSignal.setQuality(0d);
                locationSignal.setSatelliteNum(GnssStatusAnalyzer.getInstance().getVisibleSatelliteNum());
                // The calendar fields and the timestamp all derive from the fix's own time, not
                // the device clock.
                locationSignal.setYear(DateUtils.getYear(location.getTime()));
                locationSignal.setMonth(DateUtils.getMonth(location.getTime()));
                locationSignal.setDay(DateUtils.getDay(location.getTime()));
                locationSignal.setHour(DateUtils.getHour(location.getTime()));
                locationSignal.setMinute(DateUtils.getMinute(location.getTime()));
                locationSignal.setSeconds(DateUtils.getSecond(location.getTime()));
                locationSignal.setTimestamp(location.getTime());
                locationSignal.setInOut(-1);
                locationSignal.setIsEncrypted(1);
                // The tick time is the monotonic elapsed realtime at conversion, which wall-clock
                // changes do not affect.
                locationSignal.setTickTime(SystemClock.elapsedRealtime());
                dispatchLocationSignal(locationSignal);
            } else {
                Logger2.error("SystemLocationClient", "location is null");
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            Logger2.debug("SystemLocationClient", "onProviderEnabled provider is " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Logger2.debug("SystemLocationClient", "onProviderDisabled provider is " + provider);
        }
    };

    /**
     * Network fixes are logged but never converted or dispatched.
     */
    public LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Logger2.debug("SystemLocationClient", "network onLocationChanged");
            if(null != location) {
                Logger2.debug("SystemLocationClient", "provider is " + location.getProvider());
            } else {
                Logger2.error("SystemLocationClient", "network onLocationChanged location is null");
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
            Logger2.debug("SystemLocationClient", "onProviderEnabled provider is " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Logger2.debug("SystemLocationClient", "onProviderDisabled provider is " + provider);
        }
    };

    public OnNmeaMessageListener nmeaListener = new OnNmeaMessageListener() {

        @Override
        public void onNmeaMessage(String message, long timestamp) {
            // The analyzers are updated before dispatch, so later GPS fixes read dilution and
            // availability from the newest sentences.
            NmeaAnalyzer.getInstance().parseNmeaLine(message);
            GpsStateManager.getInstance().feedNmeaSentence(message);
            dispatchNmeaMessage(message);
        }
    };

    // 选择第一个HDOP有效的卫星系统，检查顺序为 0、2、3、1
    public final int selectBestProvider() {
        NmeaAnalyzer nmeaAnalyzer = NmeaAnalyzer.getInstance();
        // For example, if system 0 has HDOP 0 and system 2 has HDOP 1.2, the result is 2; if no
        // system has HDOP above 0, it falls back to 0.
        if (nmeaAnalyzer.getSystem(0).getHdop() > 0) {
            return 0;
        } else if (nmeaAnalyzer.getSystem(2).getHdop() > 0) {
            return 2;
        } else if (nmeaAnalyzer.getSystem(3).getHdop() > 0) {
            return 3;
        } else if (nmeaAnalyzer.getSystem(1).getHdop() > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    public final void updateGpsStatus() {
        // Returns when the Context has been cleared, for example for a fix delivered after
        // clearContext.
        if (context == null) {
            return;
        }
        boolean fineGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (fineGranted || ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Reading the field once keeps the null check and the call on the same reference.
            LocationManager manager = locationManager;
            // From Android S the refresh receives null instead of a GpsStatus. Below S, status is
            // fetched only with fine permission and a live manager, and with neither condition met
            // no refresh happens.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                GnssStatusAnalyzer.getInstance().refresh(null);
            } else if (fineGranted && manager != null) {
                GnssStatusAnalyzer.getInstance().refresh(manager.getGpsStatus(null));
            }
        }
    }
}
