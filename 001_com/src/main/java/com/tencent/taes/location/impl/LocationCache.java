/*
 * Keeps the latest valid location and its district in memory and persists both to an encrypted
 * key-value store named "TaesLocationCache". Each is restored from that store the first time it is
 * read. Fixes arriving through onLocationChange are posted to a LocationHandler. On the handler's
 * thread it initializes the store, saves coordinates that changed, and recomputes the district
 * from the fix's city and province names. District changes, including one restored from storage,
 * are pushed to weakly held DistrictListeners. ensureInit must run before mEditor is used, which
 * is why the handler calls it first.
 */
package com.tencent.taes.location.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util3.DistanceUtils2;
import app.util3.DistrictUtils;
import app.util3.LogicHandler2;
import app.util3.WeakRefList;
import location3.LocData;
import location.listener.DistrictListener;
import location.listener.GpsLocationListener;

import com.tencent.taes.location.LocationLog;
import com.tencent.taes.location.impl.struct.District;
import com.tencent.taes.location.impl.struct.LatLng;
import com.tencent.taes.util.EncryptSPUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements GpsLocationListener so it can receive fixes, but only onLocationChange does any work.
 */
@Keep
public class LocationCache implements GpsLocationListener {
    private static final String ACCURACY = "accuracy";
    private static final String ALTITUDE = "altitude";
    private static final String DIRECTION = "direction";
    private static final String DISTRICT_CENTER_LAT = "CENTER_LAT";
    private static final String DISTRICT_CENTER_LON = "CENTER_LON";
    private static final String DISTRICT_CITY_ID = "CITY_ID";
    public static final String DISTRICT_CITY_NAME = "CITY_NAME";
    public static final String DISTRICT_DISTRICT_NAME = "DISTRICT_NAME";
    private static final String DISTRICT_ID = "ID";
    private static final String DISTRICT_NAME = "NAME";
    private static final String DISTRICT_PROVINCE_ID = "PROVINCE_ID";
    public static final String DISTRICT_PROVINCE_NAME = "PROVINCE_NAME";
    private static final String DISTRICT_TYPE = "TYPE";
    private static final String LAT = "latitude";
    private static final String LNG = "longitude";
    private static final int MSG_LOCATION_CHANGE = 1;
    private static final String SATELLITES_NUM = "satellitesNum";
    private static final String SPEED = "speed";
    private static final String TAG = "LocationCache";
    private static final String TIME = "time";
    private static final String TYPE = "type";
    /**
     * Last accepted district; set either from storage or by the handler.
     */
    private District mDistrict;
    private EncryptSPUtils mSharePreferences;
    /**
     * Last persisted fix; the handler compares it to each new fix by exact latitude and longitude.
     */
    private LocData mLocation;
    private SharedPreferences.Editor mEditor;
    /**
     * Fix at which the district was last recomputed; kept in memory only, so the first usable fix
     * after a restart always recomputes.
     */
    private LocData mPreLocation;
    /**
     * Created with the field, before the constructor runs; it holds this cache only weakly.
     */
    private LogicHandler2 mHandler = new LocationHandler(this);
    /**
     * Created lazily and guarded by the LocationCache.class lock, which every instance shares.
     */
    private List<WeakReference<DistrictListener>> mOnDistrictChangedListeners;
    private Context mContext;

    public LocationCache(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized on the instance and run on every handler message, so
     * DistrictUtils.loadDistricts is called each time. Restoring happens only while the field is
     * still null.
     */
    private synchronized void ensureInit() {
        DistrictUtils.loadDistricts();
        initSP();
        // Coordinates are stored as floats, so a restored point differs slightly from the original
        // double; the first fix after a restart therefore fails the exact-equality check and is
        // rewritten.
        if (mLocation == null && mSharePreferences.contains(LAT)) {
            mLocation = new LocData();
            mLocation.altitude = (double) mSharePreferences.getFloat(ALTITUDE, 0.0f);
            mLocation.longitude = (double) mSharePreferences.getFloat(LNG, 0.0f);
            mLocation.latitude = (double) mSharePreferences.getFloat(LAT, 0.0f);
            mLocation.accuracy = mSharePreferences.getFloat(ACCURACY, 0.0f);
            mLocation.bearing = mSharePreferences.getFloat(DIRECTION, 0.0f);
            mLocation.satellites = mSharePreferences.getInt(SATELLITES_NUM, 0);
            mLocation.speed = mSharePreferences.getFloat(SPEED, 0.0f);
            mLocation.time = mSharePreferences.getLong(TIME, 0);
            mLocation.gpsStatus = mSharePreferences.getInt(TYPE, 0);
        }
        // The presence of the ID key stands for a saved district, because the handler writes all
        // district keys together.
        if (mDistrict == null && mSharePreferences.contains(DISTRICT_ID)) {
            mDistrict = new District();
            mDistrict.type = mSharePreferences.getInt(DISTRICT_TYPE, 0);
            mDistrict.cityID = mSharePreferences.getInt(DISTRICT_CITY_ID, 0);
            mDistrict.districtID = mSharePreferences.getInt(DISTRICT_ID, 0);
            mDistrict.provinceID = mSharePreferences.getInt(DISTRICT_PROVINCE_ID, 0);
            mDistrict.name = mSharePreferences.getString(DISTRICT_NAME, "");
            mDistrict.districtName = mSharePreferences.getString(DISTRICT_DISTRICT_NAME, "");
            mDistrict.cityName = mSharePreferences.getString(DISTRICT_CITY_NAME, "");
            mDistrict.provinceName = mSharePreferences.getString(DISTRICT_PROVINCE_NAME, "");
            float cLat = mSharePreferences.getFloat(DISTRICT_CENTER_LAT, 0.0f);
            float cLon = mSharePreferences.getFloat(DISTRICT_CENTER_LON, 0.0f);
            mDistrict.centerPoint = new LatLng((double) cLat, (double) cLon);
            LocationLog.debug(TAG, "get district from SharePreference, " + mDistrict.toString());
            // Pushes the restored district to listeners that were already registered.
            notifyDistrictChanged(mDistrict);
        }
    }

    /**
     * Runs once per instance: it opens the store, migrates existing SharedPreferences data to
     * MMKV, and keeps one editor. It is called only from the synchronized ensureInit.
     */
    private void initSP() {
        if (mSharePreferences == null) {
            mSharePreferences = EncryptSPUtils.getEncryptSPUtils(mContext, "TaesLocationCache", 2);
            mSharePreferences.sharedPreferencesToMMKV();
            mEditor = mSharePreferences.getMMKVEditor();
        }
    }

    /**
     * Straight-line distance over 1500 m forces a new district; a move of 1499 m does not. The
     * distance helper takes longitude before latitude.
     */
    private static boolean isFarNeedToRefresh(LocData preLoc, LocData location) {
        return DistanceUtils2.distanceMeters(preLoc.longitude, preLoc.latitude, location.longitude, location.latitude) > 1500.0d;
    }

    /**
     * Skips cleared references and a null district. Callbacks run on the caller's thread while the
     * class lock is held.
     */
    private void notifyDistrictChanged(District district) {
        synchronized (LocationCache.class) {
            if (mOnDistrictChangedListeners == null) {
                return;
            }
            for (WeakReference<DistrictListener> weakReference : mOnDistrictChangedListeners) {
                if (weakReference != null) {
                    DistrictListener listener = weakReference.get();
                    if (!(listener == null || district == null)) {
                        listener.onDistrictChange(district);
                    }
                }
            }
        }
    }

    /**
     * Mutates and returns the same object. It first fills missing ids from names, then missing
     * names from ids, so an id just derived from a name is used for the name lookup too. For
     * example, cityID 0 with a cityName set gets cityID from DistrictUtils.getCode.
     */
    private District parseDistrict(District result) {
        if (result.cityID <= 0) {
            result.cityID = DistrictUtils.getCode(result.cityName);
        }
        if (result.provinceID <= 0) {
            result.provinceID = DistrictUtils.getCode(result.provinceName);
        }
        if (TextUtils.isEmpty(result.cityName)) {
            result.cityName = DistrictUtils.getName(result.cityID);
        }
        if (TextUtils.isEmpty(result.provinceName)) {
            result.provinceName = DistrictUtils.getName(result.provinceID);
        }
        return result;
    }

    /**
     * A fresh WeakRefList is only a helper that edits the shared list under the class lock.
     */
    public void addOnDistrictChangedListener(DistrictListener listener) {
        synchronized (LocationCache.class) {
            if (mOnDistrictChangedListeners == null) {
                mOnDistrictChangedListeners = new ArrayList();
            }
            new WeakRefList<DistrictListener>().addIfAbsent(mOnDistrictChangedListeners, listener);
        }
    }

    /**
     * Still returns null when nothing has been stored and no fix has produced a district yet.
     */
    public District getLastValidDistrict() {
        if (mDistrict == null) {
            ensureInit();
        }
        return mDistrict;
    }

    public LocData getLastValidLocation() {
        if (mLocation == null) {
            ensureInit();
        }
        return mLocation;
    }

    public void onGpsStatusChange(boolean gpsStatus, boolean inVendor) {
    }

    /**
     * Drops null or invalid fixes and hands the rest to the handler, so the store writes and the
     * district work leave the caller's thread. The caller's object is queued as is.
     */
    public void onLocationChange(LocData location) {
        if (location != null && location.isValid()) {
            mHandler.obtainMessage(MSG_LOCATION_CHANGE, location).sendToTarget();
        }
    }

    public void removeOnDistrictChangedListener(DistrictListener listener) {
        synchronized (LocationCache.class) {
            if (mOnDistrictChangedListeners == null) {
                return;
            }
            new WeakRefList<DistrictListener>().remove(mOnDistrictChangedListeners, listener);
        }
    }

    /**
     * Static with a weak reference, so queued messages don't keep the cache alive; once it is
     * collected, messages are ignored.
     */
    public static class LocationHandler extends LogicHandler2 {
        public final WeakReference<LocationCache> cacheRef;

        public LocationHandler(LocationCache cache) {
            this.cacheRef = new WeakReference<>(cache);
        }

        public void handleMessage(Message msg) {
            LocationCache cache = this.cacheRef.get();
            if (cache != null && msg.what == MSG_LOCATION_CHANGE) {
                // Must come first so that mEditor and the restored state exist before use.
                cache.ensureInit();
                LocData location = (LocData) msg.obj;
                // A fix with the same coordinates but a new speed or time is not saved.
                if (cache.mLocation == null || location.longitude != cache.mLocation.longitude || location.latitude != cache.mLocation.latitude) {
                    cache.mEditor.putFloat(LocationCache.LAT, (float) location.latitude);
                    cache.mEditor.putFloat(LocationCache.LNG, (float) location.longitude);
                    cache.mEditor.putFloat(LocationCache.SPEED, location.speed);
                    cache.mEditor.putFloat(LocationCache.DIRECTION, location.bearing);
                    cache.mEditor.putFloat(LocationCache.ACCURACY, location.accuracy);
                    cache.mEditor.putFloat(LocationCache.ALTITUDE, (float) location.altitude);
                    cache.mEditor.putInt(LocationCache.TYPE, location.gpsStatus);
                    cache.mEditor.putLong(LocationCache.TIME, location.time);
                    cache.mEditor.putInt(LocationCache.SATELLITES_NUM, location.satellites);
                    // Clones so that later changes to the caller's object can't alter the cache;
                    // apply writes asynchronously.
                    cache.mLocation = location.clone();
                    cache.mEditor.apply();
                }
                // Recomputes when no district was computed yet, the fix moved far, or the cached
                // city lacks an id or name. For example, 2 km from mPreLocation with a known city
                // recomputes, while 1 km does not.
                if (cache.mPreLocation == null || LocationCache.isFarNeedToRefresh(cache.mPreLocation, location) || cache.mDistrict == null || cache.mDistrict.cityID <= 0 || TextUtils.isEmpty(cache.mDistrict.cityName)) {
                    District district = new District();
                    district.provinceName = location.province;
                    district.cityName = location.city;
                    district.districtName = location.district;
                    // Returns before updating mPreLocation, so the next fix tries again.
                    if (district.cityID <= 0 && TextUtils.isEmpty(district.cityName)) {
                        LocationLog.debug(LocationCache.TAG, "getDistrictByPos fail: lat=" + location.latitude + ",lng=" + location.longitude);
                        return;
                    }
                    District district2 = cache.parseDistrict(district);
                    cache.mPreLocation = location.clone();
                    // Only a change of city id or a missing city name replaces the district. A new
                    // district name within the same city is neither stored nor notified.
                    if (cache.mDistrict == null || cache.mDistrict.cityID != district2.cityID || TextUtils.isEmpty(cache.mDistrict.cityName)) {
                        LocationLog.debug(LocationCache.TAG, "update district");
                        cache.mDistrict = district2;
                        cache.mEditor.putInt(LocationCache.DISTRICT_TYPE, cache.mDistrict.type);
                        cache.mEditor.putInt(LocationCache.DISTRICT_CITY_ID, cache.mDistrict.cityID);
                        cache.mEditor.putInt(LocationCache.DISTRICT_ID, cache.mDistrict.districtID);
                        cache.mEditor.putInt(LocationCache.DISTRICT_PROVINCE_ID, cache.mDistrict.provinceID);
                        cache.mEditor.putString(LocationCache.DISTRICT_NAME, cache.mDistrict.name);
                        cache.mEditor.putString(LocationCache.DISTRICT_DISTRICT_NAME, cache.mDistrict.districtName);
                        cache.mEditor.putString(LocationCache.DISTRICT_CITY_NAME, cache.mDistrict.cityName);
                        cache.mEditor.putString(LocationCache.DISTRICT_PROVINCE_NAME, cache.mDistrict.provinceName);
                        // With no center point, 0,0 is stored, and the restored district then gets
                        // a LatLng at 0,0.
                        if (cache.mDistrict.centerPoint == null) {
                            cache.mEditor.putFloat(LocationCache.DISTRICT_CENTER_LAT, 0.0f);
                            cache.mEditor.putFloat(LocationCache.DISTRICT_CENTER_LON, 0.0f);
                        } else {
                            cache.mEditor.putFloat(LocationCache.DISTRICT_CENTER_LAT, (float) cache.mDistrict.centerPoint.getLatitude());
                            cache.mEditor.putFloat(LocationCache.DISTRICT_CENTER_LON, (float) cache.mDistrict.centerPoint.getLongitude());
                        }
                        cache.mEditor.apply();
                        // Listeners are notified only after the editor has applied the new values.
                        cache.notifyDistrictChanged(district2);
                    }
                }
            }
        }
    }
}
