package travelmodel;

/**
 * Distance and time from the start of a calculated route to one of its POIs.
 */
public class RoutePoint {
    // 米
    public int distance;
    // 秒
    public int duration;

    public RoutePoint(int distance, int duration) {
        this.distance = distance;
        this.duration = duration;
    }
}
