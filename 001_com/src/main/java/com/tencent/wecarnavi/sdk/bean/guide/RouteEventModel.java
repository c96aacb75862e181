/*
 * Represents a route result by its route type, event type, result code and a success flag. It
 * defines value equality over exactly those four public fields.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.Objects;

public class RouteEventModel extends ProtocolBaseModel {

    public int routeType;
    public int eventType;
    public int resultCode;
    public boolean isRouteSucc;

    public RouteEventModel() {
        super("RouteEventModel");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The instanceof test also rejects null, and it lets a subclass instance compare equal
        // when its four fields match.
        if (!(obj instanceof RouteEventModel)) {
            return false;
        }

        RouteEventModel routeEvent = (RouteEventModel) obj;
        return this.routeType == routeEvent.routeType &&
                this.eventType == routeEvent.eventType &&
                this.resultCode == routeEvent.resultCode &&
                this.isRouteSucc == routeEvent.isRouteSucc;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps the two consistent.
        // Because the fields are public and mutable, changing one after the object is placed in a
        // HashSet or used as a HashMap key makes it unfindable there.
        return Objects.hash(routeType, eventType, resultCode, isRouteSucc);
    }
}
