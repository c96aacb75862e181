package com.tencent.pangu.mapbase.common.guidance;

/**
 * Traffic event on or near the route.
 */
public class TrafficEventInfo {
    @Override
    public boolean equals(Object o) {
        return this == o || (o != null && getClass() == o.getClass());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
