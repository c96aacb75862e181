package com.tencent.pangu.mapbase;

/**
 * Distances and times between sets of points.
 */
public class NavDistMatrixResult {
}
