/*
 * Reports map skin initialization: whether skin config was updated, plus an error code.
 */
package com.tencent.mapsdk2.api.listeners.status;

public interface IMapSkinInitListener {

    void onMapSkinInit(boolean isSkinConfigUpdated, int iErrorCode);

}
