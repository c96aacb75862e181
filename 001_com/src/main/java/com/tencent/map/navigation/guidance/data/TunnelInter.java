/*
 * Holds two ints, an intersection type and a remaining distance, which are compared and hashed
 * together.
 */
package com.tencent.map.navigation.guidance.data;

public class TunnelInter {
    public int interPosRemainDis;
    public int intersectionType;

    /**
     * equals is final and uses instanceof, so subclasses cannot redefine equality, and a subclass
     * instance with the same two ints equals a base one.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TunnelInter)) {
            return false;
        }
        TunnelInter tunnelInter = (TunnelInter) obj;
        return this.intersectionType == tunnelInter.intersectionType && this.interPosRemainDis == tunnelInter.interPosRemainDis;
    }

    @Override
    public int hashCode() {
        // For example, intersectionType=2 and interPosRemainDis=100 give 2*31 + 100 = 162.
        return (this.intersectionType * 31) + this.interPosRemainDis;
    }

    @Override
    public String toString() {
        return "TunnelInter{intersectionType=" + this.intersectionType + ", interPosRemainDis=" + this.interPosRemainDis + '}';
    }
}
