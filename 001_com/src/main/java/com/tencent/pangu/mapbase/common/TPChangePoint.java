package com.tencent.pangu.mapbase.common;

/**
 * Point where the route changes to another lane topology.
 */
public class TPChangePoint {
}
