package common;

import com.tencent.navibiz.bean.route.ViaCommonPoi;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

/**
 * Turns a search result into a via point of the route: the POI's own fields are copied, the via
 * point starts as not yet reached.
 */
public class ViaPoiConverter {

    public static ViaCommonPoi fromCommonPoiInfo(CommonPoiInfo poi) {
        ViaCommonPoi via = new ViaCommonPoi(false);
        if (poi == null) {
            return via;
        }
        via.setPoiId(poi.getPoiId());
        via.setPoiName(poi.getPoiName());
        via.setPoiShowName(poi.getPoiShowName());
        via.setAddress(poi.getAddress());
        via.setCoordinate(poi.getCoordinate());
        via.setRouteDistance(poi.getRouteDistance());
        via.setRichInfo(poi.getRichInfo());
        via.setArriveTime(poi.getArriveTime());
        via.setRoutePoiType(poi.getRoutePoiType());
        via.setClasses(poi.getClasses());
        via.setAliasName(poi.getAliasName());
        via.setFormerName(poi.getFormerName());
        if (poi instanceof PoiInfo) {
            via.indoorInfo = ((PoiInfo) poi).indoorInfo;
        }
        return via;
    }
}
