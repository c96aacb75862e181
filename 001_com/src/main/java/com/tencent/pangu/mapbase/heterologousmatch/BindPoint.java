/*
 * Pairs a geographic point with an int correction status and defines value equality over both
 * fields, so equal pairs act as the same key in hash-based collections and compare equal inside
 * lists.
 */
package com.tencent.pangu.mapbase.heterologousmatch;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.Objects;

/**
 * 道路绑定,可以指定道路上的具体点经纬度和纠正状态
 */
public class BindPoint
{
    /**
     * 绑定点经纬度
     */
    public GeoCoordinate point;
    /**
     * 绑定点纠偏状态
     */
    public int status;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check uses getClass, an instance of a subclass never equals a plain
        // BindPoint.
        if (o == null || getClass() != o.getClass()) return false;
        BindPoint bindPoint = (BindPoint) o;
        if (status != bindPoint.status) return false;
        // Objects.equals treats two null points as equal; otherwise the result rests on
        // GeoCoordinate.equals.
        return Objects.equals(point, bindPoint.point);
    }

    @Override
    public int hashCode() {
        // The hash is 31*status plus the point's hash, with null counting as 0, so status 2 with a
        // null point gives 62. Both fields are public, so changing one after the object is put in
        // a hash set changes its hash.
        int result = status;
        result = 31 * result + (point != null ? point.hashCode() : 0);
        return result;
    }
}
