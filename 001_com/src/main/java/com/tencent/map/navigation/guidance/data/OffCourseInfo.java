/*
 * Describes an off-route (yaw) event: its type code, the message text and the main route id,
 * compared and hashed by all three.
 */
package com.tencent.map.navigation.guidance.data;

public class OffCourseInfo {

    /**
     * 偏航类型
     */
    public int yawType;

    /**
     * 偏航的文案
     */
    public String yawMessage;

    /**
     * 主路线id
     */
    public String mainRouteId;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        OffCourseInfo that = (OffCourseInfo) object;

        if (yawType != that.yawType) {
            return false;
        }

        // Both strings may be null, and a null matches only another null.
        if (yawMessage != null ? !yawMessage.equals(that.yawMessage) : that.yawMessage != null) {
            return false;
        }

        return mainRouteId != null ? mainRouteId.equals(that.mainRouteId) : that.mainRouteId == null;
    }

    @Override
    public int hashCode() {
        // Example: yawType 1 with both strings null hashes to (1*31+0)*31+0 = 961.
        int hash = yawType;
        hash = 31 * hash + (yawMessage != null ? yawMessage.hashCode() : 0);
        hash = 31 * hash + (mainRouteId != null ? mainRouteId.hashCode() : 0);
        return hash;
    }

}
