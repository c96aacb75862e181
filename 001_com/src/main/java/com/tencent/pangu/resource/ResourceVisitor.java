/*
 * Entry point to native resources, giving the current route plan and a GuidanceStatusVisitor for
 * navigation state.
 */
package com.tencent.pangu.resource;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.RoutePlanVisitor;

public class ResourceVisitor extends NativeClassBase {

    /**
     * Cloning always throws, so a visitor cannot be duplicated with clone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException("Resource Visitor do not support clone");
    }

    public native RoutePlanVisitor getCurrentRoutePlan();

    public native GuidanceStatusVisitor getNaviStatus();
}
