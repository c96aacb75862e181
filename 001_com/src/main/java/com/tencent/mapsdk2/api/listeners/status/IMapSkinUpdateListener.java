/*
 * Reports a skin data update: changed flag, updated version and error code.
 */
package com.tencent.mapsdk2.api.listeners.status;

public interface IMapSkinUpdateListener {

    void onMapSkinUpdate(boolean isDataUpdated, int iUpdatedVersion, int iErrorCode);

}
