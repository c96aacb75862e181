/*
 * Mock new-energy configuration bean; the constructor draws a random power type and a random
 * public-version flag.
 */
package com.tencent.naviadapter.bean;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

import java.util.Random;

public class NewEnergyMockInfo extends BaseConfigInfo {
    private int powerType;

    private boolean isPublicVersion;

    public NewEnergyMockInfo() {
        Random random = new Random();
        int rand = random.nextInt(2);
        // Index 0 gives power type 1 and index 1 gives 2, so 0 never occurs.
        this.powerType = new int[] {1, 2}[rand];
        isPublicVersion = random.nextBoolean();
    }
}
