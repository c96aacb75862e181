package com.tencent.pangu.mapbase.common;

/**
 * Link data for the assisted-driving map.
 */
public class LinkInfoAdExt {
}
