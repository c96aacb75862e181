package com.tencent.pangu.mapbase.common;

/**
 * Route preferences synchronised from the phone.
 */
public class RoutePreferenceConfig {
}
