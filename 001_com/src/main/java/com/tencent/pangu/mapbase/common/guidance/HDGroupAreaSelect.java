package com.tencent.pangu.mapbase.common.guidance;

/**
 * Lane group selected in a guide area.
 */
public class HDGroupAreaSelect {
}
