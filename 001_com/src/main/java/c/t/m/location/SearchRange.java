package c.t.m.location;

/**
 * Area of map data around a position: refreshed when the position moved refreshDistance metres
 * or refreshSeconds passed since the last refresh; radius in metres.
 */
public class SearchRange {

    public final double refreshDistance;

    public final double radius;

    public final double refreshSeconds;

    public SearchRange(double refreshDistance, double radius, double refreshSeconds) {
        this.refreshDistance = refreshDistance;
        this.radius = radius;
        this.refreshSeconds = refreshSeconds;
    }
}
