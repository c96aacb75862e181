package com.tencent.pangu.mapbase.common.guidance;

/**
 * Feature selected in a guide area.
 */
public class HDGroupFeatureSelect {
}
