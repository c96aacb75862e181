package travelmodel;

import com.tencent.tsdm.usercenter.itinerary.SaveTravelGuideAiData.PointOfInterest;

import java.util.ArrayList;

/**
 * One day of a travel guide: its title and its POIs in visiting order.
 */
public class DayRouteInfo {
    public final String overview;
    public final ArrayList<PointOfInterest> pois;

    public DayRouteInfo(String overview, ArrayList<PointOfInterest> pois) {
        this.overview = overview;
        this.pois = pois;
    }
}
