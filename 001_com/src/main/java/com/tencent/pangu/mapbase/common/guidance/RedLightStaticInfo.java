/*
 * Describes one entry of a red light list: into and out link strings, a target RoutePos, a type
 * and an into-link index, with value equality over all five fields.
 */
package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.RoutePos;

public class RedLightStaticInfo {

    public String intoLink;
    public String outLink;
    public RoutePos targetPos;
    /**
     * type and intoLinkIndex start at -1 instead of Java's default 0. An instance whose fields
     * were never set therefore holds -1 here and can be told apart from one holding a real 0.
     */
    public int type = -1;
    public int intoLinkIndex = -1;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RedLightStaticInfo that = (RedLightStaticInfo) o;

        // The two ints are compared before the strings and the position, so cheap mismatches
        // return early.
        if (type != that.type) {
            return false;
        }
        if (intoLinkIndex != that.intoLinkIndex) {
            return false;
        }
        if (intoLink != null ? !intoLink.equals(that.intoLink) : that.intoLink != null) {
            return false;
        }
        if (outLink != null ? !outLink.equals(that.outLink) : that.outLink != null) {
            return false;
        }
        return targetPos != null ? targetPos.equals(that.targetPos) : that.targetPos == null;
    }

    @Override
    public int hashCode() {
        // Hashes the links, then the position, then the ints, which differs from the order in
        // equals. Both methods use the same five fields, so equal objects still hash alike.
        int result = intoLink != null ? intoLink.hashCode() : 0;
        result = 31 * result + (outLink != null ? outLink.hashCode() : 0);
        result = 31 * result + (targetPos != null ? targetPos.hashCode() : 0);
        result = 31 * result + type;
        result = 31 * result + intoLinkIndex;
        return result;
    }

    @Override
    public String toString() {
        return "RedLightStaticInfo{" +
                "intoLink='" + intoLink + '\'' +
                ", outLink='" + outLink + '\'' +
                ", targetPos=" + targetPos +
                ", type=" + type +
                ", intoLinkIndex=" + intoLinkIndex +
                '}';
    }
}
