/*
 * Bitmap-loaded callback for a personal map. It hands the bitmap to its layout, records the
 * bitmap's size in the map info, then places the marker from the last known location.
 */
package com.tencent.wecarnavi.naviui.fragment.trafficmap;

import android.graphics.Bitmap;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.Point;
import com.tencent.wecarnavi.navisdk.api.location.LocationInfo;
import com.tencent.wecarnavi.navisdk.api.location.LocationManager;
import com.tencent.wecarnavi.navisdk.api.trafficmap.PersonalMapInfo;
import com.tencent.wecarnavi.navisdk.utils.common.BitmapLoader;

final class TNTrafficMapView$3 implements BitmapLoader.Callback {
    final TNTrafficMapView trafficMapView;
    final PersonalMapViewLayout layout;
    final PersonalMapInfo mapInfo;

    TNTrafficMapView$3(TNTrafficMapView tNTrafficMapView, PersonalMapViewLayout personalMapViewLayout, PersonalMapInfo locationInfo) {
        this.trafficMapView = tNTrafficMapView;
        this.layout = personalMapViewLayout;
        this.mapInfo = locationInfo;
    }

    /**
     * The image is set first so the layout has a source size before setLocation positions the
     * marker; a null bitmap leaves the image and the stored sizes unchanged.
     */
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.layout.setImageSource(bitmap);
        if (bitmap != null) {
            this.mapInfo.imageWidth = bitmap.getWidth();
            this.mapInfo.imageHeight = bitmap.getHeight();
        }
        LocationInfo currentLocationInfo = LocationManager.getInstance().getLastLocation();
        if (currentLocationInfo != null) {
            // Longitude becomes x and latitude y; with no last location the marker is not placed.
            Point currentPoint = new Point(currentLocationInfo.longitude, currentLocationInfo.latitude);
            this.layout.setLocation(this.mapInfo, currentPoint);
        }
    }
}
