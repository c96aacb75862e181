package com.tencent.map.navigation.guidance.data;

/**
 * An enlarged intersection map the guidance engine asks to show.
 */
public class ShowEnlargeMapInfo {
}
