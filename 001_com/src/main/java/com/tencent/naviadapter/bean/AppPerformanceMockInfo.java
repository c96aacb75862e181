/*
 * Mock configuration bean whose constructor randomly fills three integer modes, giving varied test
 * values on each new instance.
 */
package com.tencent.naviadapter.bean;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

import java.util.Random;

public class AppPerformanceMockInfo extends BaseConfigInfo {

    private int appPerformanceMode;

    private int mapPropertyMode;

    private int machinePerformance;

    public AppPerformanceMockInfo() {
        Random random = new Random();
        this.appPerformanceMode = random.nextInt(2);
        // Bounds differ: nextInt(2) + 1 gives 1 or 2, while the other two fields get 0 or 1.
        this.mapPropertyMode = random.nextInt(2) + 1;
        this.machinePerformance = random.nextInt(2);
    }
}
