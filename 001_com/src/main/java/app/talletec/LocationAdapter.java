/*
 * Adapts ILocationApi to LocationProvider by copying latitude, longitude and altitude from the
 * current LocationBean into a new Location2 on each call.
 */
package app.talletec;

import androidx.annotation.Nullable;

import com.tencent.taes.remote.api.location.ILocationApi;
import com.tencent.taes.remote.api.location.bean.LocationBean;

import device.LocationProvider;

public class LocationAdapter implements LocationProvider {
    public ILocationApi locationApi;

    public LocationAdapter(ILocationApi api) {
        locationApi = api;
    }

    @Override
    public Location2 getCurrentLocation() {
        // A fresh Location2 is returned even with no api or no current location, with its fields
        // left at their defaults.
        Location2 loc = new Location2();
        if (locationApi != null) {
            @Nullable LocationBean locationBean = locationApi.getCurLocation();
            if (locationBean != null) {
                loc.latitude = locationBean.latitude;
                loc.longitude = locationBean.longitude;
                loc.altitude = locationBean.altitude;
            }
        }
        return loc;
    }
}
