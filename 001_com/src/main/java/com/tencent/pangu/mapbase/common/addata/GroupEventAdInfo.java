package com.tencent.pangu.mapbase.common.addata;

/**
 * Group of events on a route, as the assisted-driving map gets them.
 */
public class GroupEventAdInfo {
}
