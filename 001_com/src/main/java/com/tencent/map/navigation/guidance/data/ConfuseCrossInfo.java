package com.tencent.map.navigation.guidance.data;

/**
 * A confusing intersection ahead, reported by the guidance engine.
 */
public class ConfuseCrossInfo {
}
