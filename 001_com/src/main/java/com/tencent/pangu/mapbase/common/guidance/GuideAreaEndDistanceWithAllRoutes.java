/*
 * Groups end distances for several routes in a HashMap keyed by route id, next to the id of the
 * main route. Equality uses HashMap.equals, so entry order does not matter. A null map and an
 * empty map are unequal.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.HashMap;
import java.util.Objects;

public class GuideAreaEndDistanceWithAllRoutes {

    public String mainRouteId;
    public HashMap<String, GuideAreaEndDistance> endDistances;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof GuideAreaEndDistanceWithAllRoutes))
            return false;
        GuideAreaEndDistanceWithAllRoutes that = (GuideAreaEndDistanceWithAllRoutes) o;
        return Objects.equals(mainRouteId, that.mainRouteId) && Objects.equals(endDistances, that.endDistances);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mainRouteId, endDistances);
    }

    @Override
    public String toString() {
        return "GuideAreaEndDistanceWithAllRoutes{" + "mainRouteId='" + mainRouteId + '\'' + ", endDistances="
                + endDistances + '}';
    }
}
