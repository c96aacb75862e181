package com.tencent.pangu.mapbase.common.guidance;

/**
 * Items to take off the cruise fish bone view.
 */
public class CruiseFishBoneHideInfo {
}
