/*
 * Declares listener management for route ad-map data: register, unregister, and clearing of
 * native-side listeners.
 */
package com.tencent.tsdm.admap;

import com.tencent.pangu.admap.RouteAdMapDataListener;

public interface AdMapDataService {

    void registerListener(RouteAdMapDataListener listener);

    void unRegisterListener(RouteAdMapDataListener listener);

    void clearNativeListeners();
}
