/*
 * Object with native methods giving the current green travel route plan and navigation status.
 * Cloning is refused with CloneNotSupportedException.
 */
package com.tencent.pangu.greentravelresource;

import com.tencent.pangu.mapbase.GreenTravelRoutePlanVisitor;
import com.tencent.pangu.plog.NativeClassBase;

public class GreenTravelResourceVisitor extends NativeClassBase {
    public native GreenTravelRoutePlanVisitor getCurrentRoutePlan();
    public native GreenTravelStatusVisitor getNaviStatus();

    @Override
    public Object clone() throws CloneNotSupportedException{
        throw new CloneNotSupportedException("Green Travel Resource Visitor do not support clone");
    }
}
