package com.tencent.pangu.mapbase.common;

/**
 * Line of the high-definition map.
 */
public class HADLine {
}
