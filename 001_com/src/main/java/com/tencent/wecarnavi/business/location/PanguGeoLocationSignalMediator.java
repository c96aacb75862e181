/*
 * Receives fused geolocation and satellite-status callbacks from the TSDM LocationService and
 * feeds them back into that same service as location and GSV signals, each gated by a
 * ConfigProvider flag. init stores the provider and then registers the observer, and destroy
 * unregisters it. The observer reads mConfigProvider on each callback, so init must run first.
 * LocationSysSignal copies every field of the library's LocationSignal into a LocationSignalImpl
 * subclass that also carries delta angle, delta speed and direction. When the UTC flag is set, the
 * copy's tick time and timestamp are replaced with the wall-clock time before it is sent.
 */
package com.tencent.wecarnavi.business.location;

import androidx.annotation.NonNull;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.internal.TencentExtraKeys;
import com.tencent.map.geolocation.util.EmulatorDetector;
import com.tencent.map.geolocation.util.NmeaAnalysis;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.location.impl.LocationSignalImpl;
import com.tencent.tsdm.location.listener.IGeoLocationObserver;

public class PanguGeoLocationSignalMediator {
	
	/**
	 * Adds the deltaAngle, direction and deltaSpeed fields, exposed through the overridden
	 * getters, so a converted signal keeps these values.
	 */
	public static class LocationSysSignal extends LocationSignalImpl {

		private static final String TAG = "LocationSysSignal";

		/**
		 * Private constructor, so instances come only from transLocationSignal.
		 */
		private LocationSysSignal () {}

		/**
		 * Returns 1 for every input. The location is read only for the log line, through
		 * isMockGps, so it must not be null.
		 */
		public static int getGpsAvailable(TencentLocation location) {

			int re = 1;

			TLog.i("TencentGeoLocation", "MOCK_LOCATION_FILTER:" + TencentExtraKeys.MOCK_LOCATION_FILTER + ", "
				+ "gpsAvailable: " + re + ", "
				+ "mockGps: " + location.isMockGps() + ", "
				+ "isEmulator: " + EmulatorDetector.detect() + ", "
				+ "re: " + re);

			return re;
		}

		// Returns the first satellite system with a valid HDOP, checked in the order 0, 2, 3, 1; defaults to 0.
		private static int getValidDopSystem() {
			NmeaAnalysis analysis=NmeaAnalysis.getInstance();

			if (analysis.getSatelliteSystem(0).getHdop() > 0){
				return 0;
			}
			else if(analysis.getSatelliteSystem(2).getHdop() > 0) {
				return 2;
			}
			else if(analysis.getSatelliteSystem(3).getHdop() > 0) {
				return 3;
			}
			else if(analysis.getSatelliteSystem(1).getHdop() > 0) {
				return 1;
			}
			else {
				// Also reached when no system reports a positive HDOP, so a result of 0 does not
				// tell "system 0 valid" apart from "none valid".
				return 0;
			}
		}
		/**
		 * Maps a fusion provider name to a code: "gps_dr" gives 12, "network" 10, "network_dr" 11
		 * and "low_conf" -1. Any other string gives 0, and so does null, because equals is called
		 * on the literal.
		 */
		private static int transFusionProvider2Num(String str){
			if("gps_dr".equals(str)){
				return 12;
			} else if("network".equals(str)){
				return 10;
			} else if("network_dr".equals(str)){
				return 11;
			} else if("low_conf".equals(str)){
				return -1;
			}
			return 0;
		}
		private float deltaAngle;

		private float direction;

		@Override
		public float getDeltaAngle() {
			return deltaAngle;
		}
		@Override
		public float getDeltaSpeed() {
			return deltaSpeed;
		}

		@Override
		public float getDirection() {
			return direction;
		}

		private float deltaSpeed;

		/**
		 * Returns null when the input is null or when its own conversion yields null. Otherwise it
		 * builds a new instance by copying field by field, so callers must handle a null result.
		 */
		public static LocationSysSignal transLocationSignal(TencentGeoLocation tencentGeoLocation) {

			LocationSignal sysRaw1;
			if (tencentGeoLocation != null)
				sysRaw1 = tencentGeoLocation.transLocationSignal();
			else
				sysRaw1 = null;

			LocationSysSignal sysRaw = null;
			if (sysRaw1 != null) {
					sysRaw = new LocationSysSignal();

					sysRaw.setLatitude(sysRaw1.getLatitude());
					sysRaw.setLongitude(sysRaw1.getLongitude());
					sysRaw.setAltitude(sysRaw1.getAltitude());
					sysRaw.setAccuracy(sysRaw1.getAccuracy());
					sysRaw.setBearing(sysRaw1.getBearing());

					// The three extra fields are set through this class's own setters, so they
					// survive the copy.
					sysRaw.setDirection(sysRaw1.getDirection());
					sysRaw.setDeltaAngle(sysRaw1.getDeltaAngle());

					sysRaw.setDeltaSpeed(sysRaw1.getDeltaSpeed());
					sysRaw.setSpeed(sysRaw1.getSpeed());

					sysRaw.setType(sysRaw1.getType());
					sysRaw.setGpsAvailable(sysRaw1.getGpsAvailable());
					sysRaw.setSatelliteNum(sysRaw1.getSatelliteNum());
					sysRaw.setSourceForRoute(sysRaw1.getSourceForRoute());

					sysRaw.setHdop(sysRaw1.getHdop());
					sysRaw.setVdop(sysRaw1.getVdop());
					sysRaw.setPdop(sysRaw1.getPdop());

					sysRaw.setYear(sysRaw1.getYear());
					sysRaw.setMonth(sysRaw1.getMonth());
					sysRaw.setDay(sysRaw1.getDay());
					sysRaw.setHour(sysRaw1.getHour());
					sysRaw.setMinute(sysRaw1.getMinute());
					// The source getter is getSecond and the target setter is setSeconds, so the
					// names differ by design.
					sysRaw.setSeconds(sysRaw1.getSecond());

					sysRaw.setTickTime(sysRaw1.getTickTime());
					sysRaw.setTimestamp(sysRaw1.getTimestamp());

					sysRaw.setMotion(sysRaw1.getMotion());
					sysRaw.setMainConfidence(sysRaw1.getMainConfidence());
					sysRaw.setQuality(sysRaw1.getQuality());

					sysRaw.setInOut(sysRaw1.getInOut());
					sysRaw.setIsEncrypted(sysRaw1.getIsEncrypted());
				}
			return sysRaw;
		}
		public void setDeltaAngle(float deltaAngle) {
			this.deltaAngle = deltaAngle;
		}

		public void setDeltaSpeed(float deltaSpeed) {
			this.deltaSpeed = deltaSpeed;
		}

		public void setDirection(float direction) {
			this.direction = direction;
		}

		@Override
		@NonNull
		public String toString() {
			// One-line dump for logs: base fields first, then the three fields this class adds.
			String _toString = "lati: " + getLatitude() + ", "
									+ "long: " + getLongitude() + ", "
									+ "alti: " + getAltitude() + ", "
									+ "acc: " + getAccuracy() + ", "
									+ "bear: " + getBearing() + ", "
									+ "speed: " + getSpeed() + ", "
									+ "type: " + getType() + ", "
									+ "gpsAvai: " + getGpsAvailable() + ", "
									+ "satelliteNum: " + getSatelliteNum() + ", "
									+ "sourceForRoute: " + getSourceForRoute() + ", "
			            		    + "hdop: " + getHdop() + ", "
			            		    + "vdop: " + getVdop() + ", "
			            		    + "pdop: " + getPdop() + ", "
            		    			+ "time: " + getTimestamp() + ", "
									+ "elapseTime: " + getTickTime() + ", "
									+ "motion: " + getMotion() + ", "
									+ "quality: " + getQuality() + ", "
									+ "inOut: " + getInOut() + ", "
									+ "encrypted: " + getIsEncrypted() + ",";
			 				_toString = _toString + "deltaAngle " +  deltaAngle;
							_toString = _toString + ", direction: " +  direction;
							_toString = _toString + ",deltaSpeed " +  deltaSpeed;
						return _toString;
			 }
				}
/**
 * Each flag is read on every callback rather than cached, so a changed answer applies from the
 * next callback on.
 */
public interface ConfigProvider {
	boolean usePanGuLocationGNSS();
	boolean usePanGuLocationGSV();
	boolean useUtcTimeInLocationSignal();
}

    private static final String TAG = "LocationSignalMediator";

/**
 * Callbacks come from LocationService and every forwarded signal goes back into that service. The
 * observer depends on mConfigProvider, which init sets.
 */
private final IGeoLocationObserver mGeoLocationObserver = new IGeoLocationObserver() {

	// Both longitude and latitude must be at least EPSILON. So 0,0 is rejected, and so is any
	// negative coordinate: a longitude of -73.9 fails even with a valid latitude.
	private boolean isSignificantPoint(@NonNull TencentGeoLocation tencentGeoLocation) {
		return tencentGeoLocation.getLocation().getLongitude() >= EPSILON && tencentGeoLocation.getLocation().getLatitude() >= EPSILON;
	}
	private static final double EPSILON = 0.0000001;

	@Override
    public void onGNSSInfoChanged(TencentGnssInfo tencentGnssInfo) {
        // Only logs a null; non-null GNSS info is not forwarded anywhere.
        if (tencentGnssInfo == null) {
            TLog.w(TAG, "onGNSSInfoChanged tencentGnssInfo is null.");
            return;
        }
    }

	@Override
	public void onGeoLocationChanged(TencentGeoLocation tencentGeoLocation) {
		if (tencentGeoLocation == null) {
			TLog.w(TAG, "onGeoLocationChanged tencentGeoLocation is null.");
			return;
		}
		// Runs before the config check, so points filtered out here are logged as invalid even
		// when GNSS forwarding is off.
		if (!isSignificantPoint(tencentGeoLocation)) {
			TLog.w(TAG, "onGeoLocationChanged The tencentGeoLocation is invalid:" + tencentGeoLocation);
			return;
		}
		if (mConfigProvider.usePanGuLocationGNSS()) {
			LocationSysSignal sysRaw = LocationSysSignal.transLocationSignal(tencentGeoLocation);
			//判断是否用当前UTC时间替换tick和时间戳
			if (mConfigProvider.useUtcTimeInLocationSignal()) {
				// Both values become epoch milliseconds from two separate calls, so they can
				// differ by a millisecond.
				sysRaw.setTickTime(System.currentTimeMillis());
				sysRaw.setTimestamp(System.currentTimeMillis());
			}
			// The converted copy goes back into the same service that raised this callback.
			TSDM.getInstance().getService(LocationService.class).setLocationSignal(sysRaw);
		} else {
			TLog.d(TAG, "onGeoLocationChanged not usePanGuLocationGNSS");
		}
	}

    @Override
    @Deprecated
    public void onNmeaMsgChanged(String nmeaSource) {

    }

    @Override
    public void onGnssStatusChanged(GsvSignal gsvSignal) {
	    TLog.d(TAG, "onGnssStatusChanged");
	    // The GSV signal is passed on unchanged, with no null or coordinate check.
	    if (mConfigProvider.usePanGuLocationGSV()) {
			TSDM.getInstance().getService(LocationService.class).setGsvSignal(gsvSignal);
		} else {
		    TLog.d(TAG, "onGnssStatusChanged not usePanGuLocationGSV");
	    }
    }
};

/**
 * The provider is assigned before registering, so the first callback already finds it. A null
 * provider would make the first location or GSV callback throw.
 */
public void init(ConfigProvider configProvider) {
	mConfigProvider = configProvider;
	TSDM.getInstance().getService(LocationService.class).registerGeoLocationObserver(mGeoLocationObserver);
}

/**
 * Only unregisters, and mConfigProvider is left as it was. Calling init again re-registers the
 * same observer instance.
 */
public void destroy() {
	TSDM.getInstance().getService(LocationService.class).unregisterGeoLocationObserver(mGeoLocationObserver);
}

private ConfigProvider mConfigProvider;

}
