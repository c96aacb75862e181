package com.tencent.pangu.mapbase;

/**
 * Explanation of a companion route.
 */
public class CompanionExplainInfo {
}
