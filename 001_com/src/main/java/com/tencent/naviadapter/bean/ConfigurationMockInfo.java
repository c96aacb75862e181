/*
 * Mock configuration bean whose constructor picks a random location mode on each new instance.
 */
package com.tencent.naviadapter.bean;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

import java.util.Random;

public class ConfigurationMockInfo extends BaseConfigInfo {
    private int locationMode;

    public ConfigurationMockInfo() {
        Random random = new Random();
        int rand = random.nextInt(2);
        // The lookup maps index 0 to 0 and 1 to 1, so the value equals rand.
        this.locationMode = new int[] {0, 1}[rand];
    }
}
