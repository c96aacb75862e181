/*
 * Small value type holding a version id and a format version string. Instances are compared and
 * hashed on both fields, and a null formatVersion on both sides counts as equal.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.Objects;

//4k对应版本号,高精数据流中有此版本号.用于确认版本
public class HDVersionDes {

    public int versionId; //version id, version attached in the stream, will be changed
    /**
     * Defaults to an empty string rather than null, so a fresh instance's toString never prints
     * null for this field.
     */
    public String formatVersion = "";

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof HDVersionDes))
            return false;
        HDVersionDes that = (HDVersionDes) o;
        return versionId == that.versionId && Objects.equals(formatVersion, that.formatVersion);
    }

    @Override
    public int hashCode() {
        return Objects.hash(versionId, formatVersion);
    }

    @Override
    public String toString() {
        return "HDVersionDes{" + "version_id=" + versionId + ", formatVersion='" + formatVersion + '\'' + '}';
    }
}
