/*
 * Holds two int permission flags, one for the microphone and one for PelveLix wake-up, that gate
 * an AI instruction. Instances compare and hash by both values.
 */
package com.tencent.map.navigation.guidance.data;

public class AITriggerCond {

    /**
     * 是否打开麦克风权限
     */
    public int hasMicrophonePermit;

    /**
     * 是否有叮当唤醒权限
     */
    public int hasPelveLixWakePermit;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        AITriggerCond that = (AITriggerCond) object;

        // Both flags must match exactly, so any int value, not only 0 or 1, counts as its own
        // state.
        if (hasMicrophonePermit != that.hasMicrophonePermit) {
            return false;
        }

        return hasPelveLixWakePermit == that.hasPelveLixWakePermit;
    }

    @Override
    public int hashCode() {
        // Example: flags 1 and 1 hash to 31*1+1 = 32.
        int hash = hasMicrophonePermit;
        hash = 31 * hash + hasPelveLixWakePermit;
        return hash;
    }

    @Override
    public String toString() {
        return "AITriggerCond{" +
                "hasMicrophonePermit='" + hasMicrophonePermit + '\'' +
                ", hasPelveLixWakePermit='" + hasPelveLixWakePermit + "}";
    }
}
