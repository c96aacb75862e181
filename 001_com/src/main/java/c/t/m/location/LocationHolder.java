/*
 * Plain data holder pairing an Android context with a location configuration.
 */
package c.t.m.location;

import android.content.Context;

import com.tencent.map.geolocation.routematch.bean.init.LocationConfig;

public class LocationHolder {
    public Context context;
    public LocationConfig locationConfig;
}
