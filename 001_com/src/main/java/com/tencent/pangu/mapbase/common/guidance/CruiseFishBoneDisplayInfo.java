package com.tencent.pangu.mapbase.common.guidance;

/**
 * Item shown on the cruise fish bone view.
 */
public class CruiseFishBoneDisplayInfo {
}
