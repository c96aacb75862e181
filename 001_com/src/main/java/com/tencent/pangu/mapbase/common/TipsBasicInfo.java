package com.tencent.pangu.mapbase.common;

/**
 * A tip shown along a route (for example a toll or a ferry).
 */
public class TipsBasicInfo {
}
