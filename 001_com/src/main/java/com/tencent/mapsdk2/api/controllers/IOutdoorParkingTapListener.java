/*
 * Callback that OutdoorParkingController registers to receive OutdoorParkingTappedInfo.
 */
package com.tencent.mapsdk2.api.controllers;

public interface IOutdoorParkingTapListener {

    void onOutdoorParkingTapped(OutdoorParkingTappedInfo outdoorParkingTappedInfo);
}
