/*
 * Represents one POI candidate with type, name, address, coordinate, id and distance. It
 * serializes to a JSONObject that AiSearchParam places in poi_list, and toJsonString returns "{}"
 * when serialization fails.
 */
package com.tencent.tsdm.ai.bean;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiItem {

    public enum Type {
        HOME("home"),
        OFFICE("office"),
        DESTINATION("destination"),
        VIA("via");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Looks up a type by its wire string: "via" gives VIA, and an unknown or null value gives
         * null.
         */
        public static Type fromValue(String value) {
            for (Type type : values()) {
                if (type.getValue().equals(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    public Type type; // poi类型
    public String name; // poi名称
    public String address; // poi地址
    public GeoCoordinate coordinate; // poi坐标
    public String poiId; // poi id
    public double distance; // 距离

    /**
     * Leaves every field at its Java default: null references and a distance of 0.0.
     */
    public PoiItem() {

    }

    public PoiItem(Type type, String name,
                        String address, GeoCoordinate coordinate, String poiId, double distance) {
        this.type = type;
        this.name = name;
        this.address = address;
        this.coordinate = coordinate;
        this.poiId = poiId;
        this.distance = distance;
    }

    /**
     * 将对象转换为JSONObject
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();

        // 添加type字段，如果为null则使用null
        json.put("type", type != null ? type.getValue() : null);
        // put drops null values, so a null type above, like a null name or address here, leaves
        // that key out instead of writing JSON null.
        json.put("name", name);
        json.put("address", address);

        // 创建coordinate对象
        if (coordinate != null) {
            // coordinate is written only when set, as a nested object with latitude from getLat
            // and longitude from getLng.
            JSONObject coordinateJson = new JSONObject();
            coordinateJson.put("latitude", coordinate.getLat());
            coordinateJson.put("longitude", coordinate.getLng());
            json.put("coordinate", coordinateJson);
        }

        json.put("poi_id", poiId);
        // distance is a primitive double, so it is always written, as 0.0 when never set. A NaN or
        // infinite value makes put throw JSONException, which toJsonString turns into "{}".
        json.put("distance", distance);

        return json;
    }

    /**
     * 序列化成json字符串
     */
    public String toJsonString() {
        try {
            JSONObject bean = toJsonObject();
            return bean.toString();
        } catch (JSONException e) {
            // 发生异常时返回空JSON字符串
            return "{}";
        }
    }

    @Override
    public String toString() {
        return "PoiItem{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", coordinate=" + coordinate +
                ", poiId='" + poiId + '\'' +
                ", distance=" + distance +
                '}';
    }
}
