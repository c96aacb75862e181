/*
 * Holds route-match display settings and the HD matching frequency, with setters that throw
 * IllegalArgumentException for out-of-range values. The starting values (0 for the frequency, -1
 * for both display types) lie outside what the setters accept, so a fresh instance can be told
 * apart from a configured one.
 */
package com.tencent.map.geolocation.routematch.bean.init;

import java.util.Arrays;

public class RouteMatchConfig {
    /**
     * These are the only two values setObstacleDisplayType and setSelfDisplayType accept.
     */
    public static final int DISPLAY_TYPE_FREE = 1;
    public static final int DISPLAY_TYPE_MATCH = 0;
    private int HDMatchFrequency = 0;
    private int obstacleDisplayType = -1;
    /**
     * Two-element default; the setter replaces the whole array rather than copying into it.
     */
    private int[] obstacleDisplayRange = {0, 0};
    private int selfDisplayType = -1;

    public int getHDMatchFrequency() {
        return this.HDMatchFrequency;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this config.
     */
    public int[] getObstacleDisplayRange() {
        return this.obstacleDisplayRange;
    }

    public int getObstacleDisplayType() {
        return this.obstacleDisplayType;
    }

    public int getSelfDisplayType() {
        return this.selfDisplayType;
    }

    /**
     * Accepts 1 through 10 inclusive: 1 and 10 are stored, while 0 or 11 throw and keep the old
     * value.
     */
    public void setHDMatchFrequency(int HDMatchFrequency) {
        if (HDMatchFrequency < 1 || HDMatchFrequency > 10) {
            throw new IllegalArgumentException("HDMatchFrequency must in [1,10]");
        }
        this.HDMatchFrequency = HDMatchFrequency;
    }

    /**
     * Keeps the caller's array by reference and allows more than two elements; only null or an
     * array shorter than two is rejected.
     */
    public void setObstacleDisplayRange(int[] obstacleDisplayRange) {
        if (obstacleDisplayRange == null || obstacleDisplayRange.length < 2) {
            throw new IllegalArgumentException("obstacleDisplayRange size must >= 2");
        }
        this.obstacleDisplayRange = obstacleDisplayRange;
    }

    /**
     * Any value other than 0 or 1, including the -1 default, is rejected.
     */
    public void setObstacleDisplayType(int obstacleDisplayType) {
        if (obstacleDisplayType == 0 || obstacleDisplayType == 1) {
            this.obstacleDisplayType = obstacleDisplayType;
            return;
        }
        throw new IllegalArgumentException("obstacleDisplayType:" + obstacleDisplayType + " is not valid");
    }

    public void setSelfDisplayType(int selfDisplayType) {
        if (selfDisplayType == 0 || selfDisplayType == 1) {
            this.selfDisplayType = selfDisplayType;
            return;
        }
        throw new IllegalArgumentException("selfDisplayType:" + selfDisplayType + " is not valid");
    }

    /**
     * Arrays.toString prints the range by its elements, for example [0, 0], instead of the array's
     * identity.
     */
    @Override
    public String toString() {
        return "RouteMatchConfig{obsRange=" + Arrays.toString(this.obstacleDisplayRange) + ", obsDisType=" + this.obstacleDisplayType + ", selfDisType=" + this.selfDisplayType + ", HDFreq=" + this.HDMatchFrequency + '}';
    }
}
