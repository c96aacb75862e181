/*
 * HashMap filled at construction with three freshly randomized mock config beans under fixed keys;
 * each new map holds newly drawn values, since each bean randomizes in its own constructor.
 */
package com.tencent.naviadapter.mock;

import com.tencent.naviadapter.bean.AppPerformanceMockInfo;
import com.tencent.naviadapter.bean.ConfigurationMockInfo;
import com.tencent.naviadapter.bean.NewEnergyMockInfo;
import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

import java.util.HashMap;

class RandomConfigManager$1 extends HashMap<String, BaseConfigInfo> {
    public RandomConfigManager$1() {
        put("new_energy_config", new NewEnergyMockInfo());
        put("configuration", new ConfigurationMockInfo());
        put("app_performance_config", new AppPerformanceMockInfo());
    }
}
