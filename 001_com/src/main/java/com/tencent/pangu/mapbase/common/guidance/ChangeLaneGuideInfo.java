package com.tencent.pangu.mapbase.common.guidance;

/**
 * Advice to change to another lane.
 */
public class ChangeLaneGuideInfo {
}
