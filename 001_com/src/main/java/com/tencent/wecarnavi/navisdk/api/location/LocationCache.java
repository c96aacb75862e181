/*
 * Acts as a GeoLocationListener. Each valid location replaces the cached one, is written to
 * preferences as raw double bits so no precision is lost, and may trigger a native district
 * lookup. The constructor restores the saved point, so getLastLocation returns a value before any
 * new fix; only latitude, longitude, time and provider survive a restart. District lookups and
 * listener calls run synchronously on the thread that delivers the location.
 */
package com.tencent.wecarnavi.navisdk.api.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.api.poisearch.struct.District;
import com.tencent.wecarnavi.navisdk.jni.poisearch.JNISearchIF;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 缓存最近一次有效定位(存入 SharedPreferences, 重启后仍可用)与所在行政区；
 * 移动超过 1 公里或尚无行政区时按定位点重新查询行政区，变化时通知监听
 */
public class LocationCache implements GeoLocationListener {
    private static final String PREFS = "tn_location_cache";
    /**
     * In meters, because distance() returns meters.
     */
    private static final float DISTRICT_REFRESH_DISTANCE = 1000f;
    private final SharedPreferences mPrefs;
    private final List<DistrictChangedListener> mDistrictListeners = new CopyOnWriteArrayList<>();
    private volatile GeoLocation mLastLocation;
    private volatile District mLastDistrict;
    /**
     * The fix at which the district was last looked up. Each new fix is compared against it to
     * decide whether to refresh; it is read and written only inside onLocationChanged.
     */
    private GeoLocation mDistrictLocation;

    public LocationCache(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The latitude key is used as the marker that a location was saved before.
        if (mPrefs.contains("latitude")) {
            GeoLocation loc = new GeoLocation();
            // Reverses doubleToLongBits from onLocationChanged, so the restored value is
            // bit-for-bit the saved double.
            loc.latitude = Double.longBitsToDouble(mPrefs.getLong("latitude", 0));
            loc.longitude = Double.longBitsToDouble(mPrefs.getLong("longitude", 0));
            loc.time = mPrefs.getLong("time", 0);
            loc.provider = mPrefs.getString("provider", null);
            mLastLocation = loc;
        }
    }

    public GeoLocation getLastLocation() {
        return mLastLocation;
    }

    public District getLastDistrict() {
        return mLastDistrict;
    }

    public void addDistrictChangedListener(DistrictChangedListener listener) {
        if (listener != null && !mDistrictListeners.contains(listener)) {
            mDistrictListeners.add(listener);
        }
    }

    public void removeDistrictChangedListener(DistrictChangedListener listener) {
        mDistrictListeners.remove(listener);
    }

    @Override
    public void onLocationChanged(GeoLocation location) {
        // Rejects null and (0, 0), so neither the cache nor the preferences are ever overwritten
        // with an empty fix.
        if (location == null || !location.isValid()) {
            return;
        }
        mLastLocation = location;
        mPrefs.edit().putLong("latitude", Double.doubleToLongBits(location.latitude))
                .putLong("longitude", Double.doubleToLongBits(location.longitude))
                .putLong("time", location.time)
                .putString("provider", location.provider)
                .apply();
        // Refreshes on the first fix, whenever no district is known yet (so a failed lookup is
        // retried on every fix), or after moving more than 1000 m. For example, with the district
        // looked up at point A, a fix 800 m from A skips the lookup and a fix 1200 m from A runs
        // it.
        if (mDistrictLocation == null || mLastDistrict == null
                || distance(mDistrictLocation, location) > DISTRICT_REFRESH_DISTANCE) {
            // Moved before the lookup, so later distances are measured from this fix even if the
            // lookup fails.
            mDistrictLocation = location;
            updateDistrict(location);
        }
    }

    @Override
    public void onGpsStatusChanged(boolean enabled, boolean available) {
    }

    private void updateDistrict(GeoLocation location) {
        Bundle in = new Bundle();
        // Coordinates are passed as integer microdegrees, with x for longitude and y for latitude.
        // For example, longitude 116.397 becomes 116397000; the cast truncates toward zero, and
        // ±180 × 1E6 fits in an int.
        in.putInt("pos_x", (int) (location.longitude * 1E6));
        in.putInt("pos_y", (int) (location.latitude * 1E6));
        Bundle out = new Bundle();
        // A nonzero native result or a missing districtID keeps the previous district and notifies
        // no one.
        if (new JNISearchIF().getDistrictByPoint(in, out) != 0 || !out.containsKey("districtID")) {
            return;
        }
        District district = new District(out);
        District old = mLastDistrict;
        mLastDistrict = district;
        // The new District object always replaces the old one, but listeners hear about it only
        // when the ID changes.
        if (old == null || old.districtID != district.districtID) {
            for (DistrictChangedListener listener : mDistrictListeners) {
                listener.onDistrictChanged(district);
            }
        }
    }

    private static float distance(GeoLocation a, GeoLocation b) {
        float[] result = new float[1];
        // Android's Location.distanceBetween gives the ellipsoidal distance in meters in
        // result[0].
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
        return result[0];
    }
}
