/*
 * Pairs a tile id with a tp id as a mutable value whose equality and hash depend on both. The
 * fields are public and also exposed through getters and setters, so either route changes the same
 * state. clone gives a complete copy because both fields are primitive longs.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

public class PosTpid implements Cloneable{
    public long tpId;
    public long tileId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PosTpid that = (PosTpid) obj;
        return tileId == that.tileId && tpId == that.tpId;
    }

    public long getTileId() {
        return tileId;
    }

    public long getTpId() {
        return tpId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tileId, tpId);
    }

    public void setTileId(long tileId) {
        this.tileId = tileId;
    }

    public void setTpId(long tpId) {
        this.tpId = tpId;
    }

    @Override
    public String toString() {
        return "PosTpid{" +
                "tileId=" + tileId +
                ", tpId=" + tpId +
                '}';
    }

    @Override
    public PosTpid clone() {
        try {
            return (PosTpid) super.clone();
        } catch (CloneNotSupportedException exp) {
            throw new AssertionError();
        }
    }
}
