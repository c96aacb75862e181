package com.tencent.pangu.mapbase;

/**
 * Arrival times forecast for later departures.
 */
public class FutureEtaResponse {
}
