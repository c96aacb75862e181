package com.tencent.map.navigation.guidance.data;

/**
 * Update of a dynamic enlarged intersection map.
 */
public class UpdateDynamicEnlargedMapInfo {
}
