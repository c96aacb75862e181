/*
 * Describes one traffic light's state: light type, turn arrow type starting at -1, remaining time
 * and display text. Two statuses are equal when all four match.
 */
package com.tencent.pangu.fendaren.api.common;

import java.util.Objects;

public class TrafficLightStatus {
    public int lightType = 0;
    public int turnArrowType = -1;
    public int remainTime = 0;
    /**
     * Starts empty rather than null, because equals calls text.equals directly.
     */
    public String text = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TrafficLightStatus)) {
            return false;
        }
        TrafficLightStatus status = (TrafficLightStatus) o;
        return lightType == status.lightType && remainTime == status.remainTime &&
                turnArrowType == status.turnArrowType && text.equals(status.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lightType, remainTime, turnArrowType, text);
    }
}
