/*
 * Reports a via point's state on a route: route id, index, whether it is selected or reached, and
 * the route node it refers to.
 */
package com.tencent.pangu.fendaren.api.common;

import com.tencent.pangu.mapbase.common.RouteResultNode;

import java.util.Objects;

public class ViaPointEvent {
    public String route_id;
    public int index;
    public boolean is_selected = false;
    public boolean is_reached = false;
    public RouteResultNode node;

    public ViaPointEvent() {
    }

    /**
     * Leaves node out, so events for the same via point match even when their nodes differ.
     * hashCode leaves it out too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViaPointEvent)) {
            return false;
        }

        ViaPointEvent event = (ViaPointEvent) o;

        return Objects.equals(route_id, event.route_id) && index == event.index &&
                is_selected == event.is_selected && is_reached == event.is_reached;
    }

    @Override
    public int hashCode() {
        return Objects.hash(route_id, index, is_reached, is_selected);
    }
}
