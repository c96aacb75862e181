/*
 * Carries three public cruise settings and serializes them for paop: the main/side road detection
 * mode, whether detection requests fork point data, and whether AD cockpit control is on. They
 * default to 0, false and false.
 */
package com.tencent.pangu.routebiz;

import org.json.JSONObject;

/**
 * 巡航配置参数类
 */
public class CruiseConfigInfo {

    // 主路、辅路检测方式，默认为0
    public int cruiseDetectMode = 0;
    // 主辅路检测是否需要请求分叉点信息：true-需要请求，false-不需要请求
    public boolean reqForkInfo = false;
    // 是否开启AD座舱控制
    public boolean enableAdCockpitControl = false;

    public CruiseConfigInfo() {
    }

    /**
     * 配置paop有效字段，仅包括json
     */
    public JSONObject toPaopJson() {
        // The settings go into an inner object keyed by the runtime simple class name. That outer
        // put runs last, so if any put throws, the exception is swallowed and an empty object is
        // returned.
        JSONObject paopJson = new JSONObject();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cruiseDetectMode", cruiseDetectMode);
            jsonObject.put("reqForkInfo", reqForkInfo);
            jsonObject.put("enableAdCockpitControl", enableAdCockpitControl);
            paopJson.put(getClass().getSimpleName(), jsonObject);
        } catch (Exception e) {
        }
        return paopJson;
    }

    @Override
    public String toString()
    {
        return "CruiseConfigInfo{" +
                "cruiseDetectMode=" + cruiseDetectMode +
                ", reqForkInfo=" + reqForkInfo +
                ", enableAdCockpitControl=" + enableAdCockpitControl +
                '}';
    }
}
