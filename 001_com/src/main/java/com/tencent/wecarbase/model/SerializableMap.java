/*
 * Holder that lets a string map travel in an Intent or Bundle; the map instance itself must be
 * serializable too.
 */
package com.tencent.wecarbase.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 可放入Intent/Bundle传递的Map
 */
public class SerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
