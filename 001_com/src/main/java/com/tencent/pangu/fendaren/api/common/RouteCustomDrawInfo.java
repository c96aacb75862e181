package com.tencent.pangu.fendaren.api.common;

/**
 * Route drawing details that the app supplies, such as the destination name.
 */
public class RouteCustomDrawInfo {
    public String destination_name;
}
