/*
 * Mock bean whose constructor sets a random map property mode on each instance.
 */
package com.tencent.naviadapter.bean;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

import java.util.Random;

public class MapPropertyMockInfo extends BaseConfigInfo {
    private int propertyMode;

    public MapPropertyMockInfo() {
        Random random = new Random();
        // nextInt(3) + 1 yields 1, 2 or 3, never 0.
        this.propertyMode = random.nextInt(3) + 1;
    }
}
