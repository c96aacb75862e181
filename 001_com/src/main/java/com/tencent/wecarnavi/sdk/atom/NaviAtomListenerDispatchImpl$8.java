/*
 * Binder stub for route-info pushes. A non-empty JSON string is parsed into RouteInfoModel and
 * sent to dispatchModel, while null or empty input is dropped without a log.
 */
package com.tencent.wecarnavi.sdk.atom;

import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.wecarnavi.sdk.IRouteInfoListener;
import com.tencent.wecarnavi.sdk.bean.route.RouteInfoModel;

class NaviAtomListenerDispatchImpl$8 extends IRouteInfoListener.Stub {
    NaviAtomListenerDispatchImpl owner;

    public NaviAtomListenerDispatchImpl$8(NaviAtomListenerDispatchImpl naviAtomListenerDispatchimpl) {
        super();
        owner = naviAtomListenerDispatchimpl;
    }

    /**
     * TextUtils.isEmpty covers both a null and a zero-length string.
     */
    @Override
    public void onRouteInfoReceived(String routeInfoJson) throws RemoteException
    {
        if(!TextUtils.isEmpty(routeInfoJson))
        {
            RouteInfoModel routeInfoModel = GsonUtils.fromJson(routeInfoJson, RouteInfoModel.class);
            NaviAtomListenerDispatchImpl.dispatchModel(null, routeInfoModel);
        }
    }
}
