/*
 * Pairs a path id with its list of bind points and defines value equality over both fields; the
 * list is compared element by element, in order, through BindPoint.equals.
 */
package com.tencent.pangu.mapbase.heterologousmatch;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 异源纠偏道路,包含pathid和绑定点信息
 */
public class MMInfo {
    /**
     * pathid
     */
    public String pathId;
    /**
     * 绑定点集合
     */
    public ArrayList<BindPoint> bindPoints;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MMInfo mmInfo = (MMInfo) o;
        // A null pathId equals only another null pathId.
        if (!Objects.equals(pathId, mmInfo.pathId)) return false;
        // ArrayList equality is order-sensitive: the same points in a different order make the two
        // objects unequal.
        return Objects.equals(bindPoints, mmInfo.bindPoints);
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the pathId hash plus the list hash, with nulls counting as 0, so
        // with both fields null the result is 0.
        int result = pathId != null ? pathId.hashCode() : 0;
        result = 31 * result + (bindPoints != null ? bindPoints.hashCode() : 0);
        return result;
    }
}
