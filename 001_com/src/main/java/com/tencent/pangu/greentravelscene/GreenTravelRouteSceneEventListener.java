/*
 * Base class for route scene events, where subclasses handle route results and main route changes.
 * The current resource visitor can also be pulled through a native getter.
 */
package com.tencent.pangu.greentravelscene;

import com.tencent.pangu.greentravelresource.GreenTravelResourceVisitor;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class GreenTravelRouteSceneEventListener extends NativeClassBase  {
    public abstract void onRouteResult(ReturnMessage returnMessage);
    public abstract void onMainRouteChanged(String mainRouteId);
    public native GreenTravelResourceVisitor getResource();
}
