/*
 * Describes a via-point marker of type 20 on a route, with its index, selected, reached and
 * main-map flags and a resource id; isValid checks only the type.
 */
package com.tencent.pangu.fendaren.api.resource;

public class ViaPointDrawDescriptor extends BubbleDrawDescriptor {
    public String route_id;

    public int index;

    public boolean is_selected = false;

    public boolean is_reached = false;

    /**
     * Defaults to true, so a new via point targets the main map unless cleared.
     */
    public boolean is_main_map = true;

    public ViaPointDrawDescriptor() {
        setBubbleType((short) 20);
    }

    /**
     * @brief 资源id,传引擎
     */
    public int resource_id;

    @Override
    public boolean isValid() {
        return getBubbleType() == 20;
    }

    @Override
    public String toString() {
        return "ViaPointDrawDescriptor{" +
                "route_id=" + route_id +
                ",index=" + index +
                ",is_selected=" + is_selected +
                ",is_reached=" + is_reached +
                ",resource_id=" + resource_id +
                super.toString() +
                '}';
    }
}
