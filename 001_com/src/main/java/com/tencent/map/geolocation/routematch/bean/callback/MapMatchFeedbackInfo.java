/*
 * Carries map-match feedback over the data bus as plain text: build turns the delivered bytes into
 * the text, and toByteArray turns the text back into bytes.
 */
package com.tencent.map.geolocation.routematch.bean.callback;

import com.tencent.map.geolocation.databus.base.BaseBusData;

/**
 * Map-match feedback from route matching, kept as the text the data bus delivered.
 */
public class MapMatchFeedbackInfo extends BaseBusData {
    private String content = "";

    @Override
    public int getType() {
        return DATABUS_TYPE_MAP_MATCH_FEEDBACK;
    }

    @Override
    public byte[] toByteArray() {
        return content.getBytes();
    }

    @Override
    public BaseBusData build(byte[] data) {
        // Null input gives an empty string; both directions use the platform default charset.
        content = data == null ? "" : new String(data);
        return this;
    }

    @Override
    public String toString() {
        return "MapMatchFeedbackInfo{" + content + '}';
    }
}
