/*
 * Callback handed to GreenTravelRouteScene.asyncGetResource. onRouteSync receives a status message
 * and a resource visitor for reading the route plan and navigation status.
 */
package com.tencent.pangu.greentravelscene;

import com.tencent.pangu.greentravelresource.GreenTravelResourceVisitor;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class AsyncGetGreenTravelResourceCallback extends NativeClassBase {
    public abstract void onRouteSync(ReturnMessage returnMessage, GreenTravelResourceVisitor greenTravelResourceVisitor);
}
