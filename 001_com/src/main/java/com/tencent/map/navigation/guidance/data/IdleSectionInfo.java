package com.tencent.map.navigation.guidance.data;

/**
 * Sent by the guidance engine when the route enters a section with no guidance.
 */
public class IdleSectionInfo {
}
