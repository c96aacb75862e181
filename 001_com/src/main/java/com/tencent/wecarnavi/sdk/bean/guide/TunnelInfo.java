/*
 * Value object for a tunnel's length and name. equals and hashCode both cover exactly these two
 * fields, so instances work as keys in hash collections as long as they are not mutated while
 * stored.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import java.util.Objects;

public class TunnelInfo {
    private int tunnelLength;
    private String tunnelName;

    public TunnelInfo() {
    }

    public TunnelInfo(int length, String name) {
        this.tunnelLength = length;
        this.tunnelName = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // TunnelInfo, even when the fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TunnelInfo that = (TunnelInfo) o;
        // Objects.equals accepts null names, so two tunnels of length 500 with null names are
        // equal.
        return tunnelLength == that.tunnelLength && Objects.equals(tunnelName, that.tunnelName);
    }

    public int getTunnelLength() {
        return tunnelLength;
    }

    public String getTunnelName() {
        return tunnelName;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares; calling a setter on an instance held in
        // a HashSet leaves it under its old hash.
        return Objects.hash(tunnelLength, tunnelName);
    }

    public void setTunnelLength(int length) {
        this.tunnelLength = length;
    }

    public void setTunnelName(String name) {
        this.tunnelName = name;
    }

    @Override
    public String toString() {
        return "TunnelInfo{" +
                "tunnelLength=" + tunnelLength +
                ", tunnelName='" + tunnelName + '\'' +
                '}';
    }
}
