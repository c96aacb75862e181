/*
 * Holds a pair of integer ids as a mutable value object whose equality, hash and text form all
 * depend on both ids together. Because the class is Cloneable and holds only primitives, the
 * field-by-field copy from Object.clone is already a full, independent copy.
 */
package com.tencent.pangu.mapbase.common;

import java.util.Objects;

public class PosLaneGroupId implements Cloneable{
    private int primaryId;
    private int secondaryId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PosLaneGroupId that = (PosLaneGroupId) obj;
        return primaryId == that.primaryId && secondaryId == that.secondaryId;
    }

    public int getPrimaryId() {
        return primaryId;
    }

    public int getSecondaryId() {
        return secondaryId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(primaryId, secondaryId);
    }

    public void setPrimaryId(int primaryId) {
        this.primaryId = primaryId;
    }

    public void setSecondaryId(int secondaryId) {
        this.secondaryId = secondaryId;
    }

    @Override
    public String toString() {
        return "PosLaneGroupId{" +
                "primaryId=" + primaryId +
                ", secondaryId=" + secondaryId +
                '}';
    }

    @Override
    public PosLaneGroupId clone() {
        try {
            return (PosLaneGroupId) super.clone();
        } catch (CloneNotSupportedException exp) {
            // This cannot be reached while the class implements Cloneable. The error turns the
            // checked exception into an unchecked one so clone needs no throws clause.
            throw new AssertionError();
        }
    }
}
