/*
 * Identifies a via point by route id and index and records its status, which starts at -1 until
 * set. Equality and hashing use all three fields.
 */
package com.tencent.pangu.fendaren.api.common;

import java.util.Objects;

public class ViaPointInfo {
    public String route_id;
    public int index;
    public int status = -1;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViaPointInfo)) {
            return false;
        }
        ViaPointInfo info = (ViaPointInfo) o;
        return Objects.equals(route_id, info.route_id) && index == info.index && status == info.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(route_id, index, status);
    }
}
