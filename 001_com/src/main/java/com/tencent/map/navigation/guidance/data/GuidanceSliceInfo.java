package com.tencent.map.navigation.guidance.data;

/**
 * Request of the guidance engine for one slice of guidance data.
 */
public class GuidanceSliceInfo {
}
