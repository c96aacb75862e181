/*
 * Public, mutable reminder thresholds; the tired-reminder defaults work out to 4 * 3600 = 14400
 * and 400 * 1000 = 400000.
 */
package com.tencent.wecarnavi.business.trip.bean;

public class TripConfig {
    public int distanceThresholdForChargeReminder = 80000;
    public int distanceThresholdForGasReminder = 100000;
    public int distanceThresholdForCongestionReminder = 5000;
    public int timeThresholdForTiredReminder = 4 * 3600;
    public int distanceThresholdForTiredReminder = 400 * 1000;
}
