package travelmodel;

import android.graphics.RectF;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a route calculated through the POIs of one tab.
 */
public class RouteCalcResult {
    public int statusCode;
    public ArrayList<RoutePoint> routePoints = new ArrayList<>();
    public ArrayList<PoiInfo> routePois = new ArrayList<>();
    public List<GeoCoordinate> routeLine;
    public RectF bounds = new RectF();
}
