/**
 * Stand-in for the maker's remote config and resource hub SDK: RDeliveryData, one remote config item
 * (its key and value).
 */
package com.tencent.rdelivery.data;

public class RDeliveryData {
    private final String key;
    private String configValue;

    public RDeliveryData(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
