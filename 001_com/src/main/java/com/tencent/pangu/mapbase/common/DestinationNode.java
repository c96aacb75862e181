package com.tencent.pangu.mapbase.common;

/**
 * Main or sub node of a destination (for example one gate of a large site).
 */
public class DestinationNode extends RouteNode {
    private String address;
    private int adCode;
    private int categoryId;

    public String getAddress() {
        return address;
    }

    public int getAdCode() {
        return adCode;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
