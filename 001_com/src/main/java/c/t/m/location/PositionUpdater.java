package c.t.m.location;

import android.os.SystemClock;

import com.tencent.map.geolocation.databus.DataBusJni;

/**
 * Tells the engine where to load map data for: a MapDataMessage around the position, sent again
 * only once the position left the range's refresh distance or its refresh time ran out.
 */
public class PositionUpdater {

    public static LatLng2 lastCenter;

    public static long lastTick;

    public static synchronized void update(int src, LatLng2 center, SearchRange range) {
        long now = SystemClock.elapsedRealtime();
        if (lastCenter != null
                && GeoDistance.distanceMeters(lastCenter.getLat(), lastCenter.getLng(), center.getLat(), center.getLng()) < range.refreshDistance
                && now - lastTick < range.refreshSeconds * 1000) {
            return;
        }
        lastCenter = center;
        lastTick = now;
        MapDataMessage message = new MapDataMessage();
        message.setTick(now);
        message.setSrc(src);
        message.setCenterLat(center.getLat());
        message.setCenterLng(center.getLng());
        DataBusJni.notifyDataChangedInHandler(message.getType(), message.toByteArray());
    }
}
