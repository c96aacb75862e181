package com.tencent.taes.remote.api.location.nmea;

public class GnssSatellite {
}
