/*
 * Native route calculation that takes its callback per call instead of using registered listeners:
 * quickRouteCalculation returns a long, cancel takes a list of Integer ids, and the remaining
 * setters adjust the timeout, network policy and test servers.
 */
package com.tencent.pangu.scene;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.routebiz.RouteCalculationCallback;
import com.tencent.pangu.routebiz.RouteCalculationParam;

import java.util.ArrayList;

public class QuickRouteScene extends NativeClassBase {

    private QuickRouteScene() {
    }

    public native long quickRouteCalculation(RouteCalculationParam param, RouteCalculationCallback callback);

    public native void cancel(ArrayList<Integer> requestId);

    public native void setNetworkTimeout(int timeout);

    public native void setNetworkPolicy(int policy);

    public native void setTestEnvironment(boolean enable, String serverIP, String serverHttp, String apiKey);
}
