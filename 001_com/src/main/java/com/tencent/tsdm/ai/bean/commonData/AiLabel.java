/*
 * Pairs a coordinate with a text description; toString writes a null coordinate as null but a null
 * description as an empty string.
 */
package com.tencent.tsdm.ai.bean.commonData;

public class AiLabel {
    public GeoCoordinate coordinate;
    public String description;

    @Override
    public String toString() {
        return "AiLabel{" +
                "coordinate=" + (coordinate != null ? coordinate.toString() : "null") +
                ", description='" + (description != null ? description : "") + '\'' +
                '}';
    }
}
