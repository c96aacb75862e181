package com.tencent.map.navigation.guidance.data;

/**
 * The next enlarged intersection maps the guidance engine will show.
 */
public class NextBrInfos {
}
