package com.tencent.pangu.mapbase.common;

/**
 * Id of a lane group of the high-definition map.
 */
public class HADLaneGroupID {
}
