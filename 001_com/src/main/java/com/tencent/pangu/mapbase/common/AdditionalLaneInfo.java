package com.tencent.pangu.mapbase.common;

/**
 * Extra lane of a raw lane record.
 */
public class AdditionalLaneInfo {
}
