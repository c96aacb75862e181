/*
 * Pairs a broadcast time buffer with a reminder expiry time as a small value object compared on
 * both fields.
 */
package com.tencent.pangu.mapbase.common.guidance;

public class TrafficLightRemindInfo {
    public int timeBuffer; // 红绿灯时间播报缓冲
    public long expirationTime; // 提醒过期时间

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrafficLightRemindInfo that = (TrafficLightRemindInfo) o;

        if (timeBuffer != that.timeBuffer) return false;
        return expirationTime == that.expirationTime;
    }

    @Override
    public int hashCode() {
        int result = timeBuffer;
        // Folds the 64-bit expiry into an int by XOR-ing its high and low halves; for 1L<<32 the
        // halves are 1 and 0, giving 1.
        result = 31 * result + (int) (expirationTime ^ (expirationTime >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "TrafficLightRemindInfo{" +
                ", timeBuffer=" + timeBuffer +
                ", expirationTime=" + expirationTime +
                '}';
    }
}
