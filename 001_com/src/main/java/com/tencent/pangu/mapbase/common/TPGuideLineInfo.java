package com.tencent.pangu.mapbase.common;

/**
 * Guide line drawn for a lane match.
 */
public class TPGuideLineInfo {
}
