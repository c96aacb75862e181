/*
 * Abstract callback that receives a ReturnMessage and a ResourceVisitor through onRouteSync;
 * CruiseScene.asyncGetResource takes an instance of it.
 */
package com.tencent.pangu.scene;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;

public abstract class AsyncGetResourceCallback extends NativeClassBase {
    public abstract void onRouteSync(ReturnMessage return_msg,
                                     ResourceVisitor resource_visitor);
}
