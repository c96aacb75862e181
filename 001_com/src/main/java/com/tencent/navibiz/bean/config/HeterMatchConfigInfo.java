/*
 * Carries one on/off switch and a file path, and exports both as a two-key JSON object through the
 * rear-door config hook.
 */
package com.tencent.navibiz.bean.config;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HeterMatchConfigInfo extends BaseConfigInfo {
    private boolean heterMatchSwitchStatus = false;
    private String filePath = "";

    public String getFilePath() {
        return filePath;
    }

    public boolean getHeterMatchSwitchStatus() {
        return heterMatchSwitchStatus;
    }

    @Override
    public String getRearDoorConfigJson() {
        Map map = new HashMap(2);
        map.put("heterMatchSwitchStatus", heterMatchSwitchStatus);
        map.put("pathFile", filePath);
        return new JSONObject(map).toString();
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHeterMatchSwitchStatus(boolean heterMatchSwitchStatus) {
        this.heterMatchSwitchStatus = heterMatchSwitchStatus;
    }

    @Override
    public String toString() {
        // The label and the field name in this text ("HeterMatchParamConfigInfo", "pathFile")
        // differ from the class and field names.
        return "HeterMatchParamConfigInfo{" +
                "heterMatchSwitchStatus=" + heterMatchSwitchStatus +
                ", pathFile=" + filePath +
                '}';
    }
}
