/**
 * Stand-in for the maker's performance monitoring SDK: the config of one monitor plugin (whether it runs, and its sample ratio).
 */
package com.tencent.rmonitor.base.config.data;

import org.json.JSONObject;

public class m_2 extends ConfigData implements Cloneable {
    public final String name;
    public boolean enabled;
    public float sampleRatio;
    public int maxReportNum;

    public m_2(String name) {
        this.name = name;
    }

    public m_2(String name, boolean enabled, int maxReportNum, float sampleRatio) {
        this.name = name;
        this.enabled = enabled;
        this.maxReportNum = maxReportNum;
        this.sampleRatio = sampleRatio;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void parsePluginConfig(JSONObject json) {
        // This stub reads only enabled and sample_ratio; maxReportNum is never read from JSON and
        // changes only through the constructor or update.
        enabled = json.optBoolean("enabled", enabled);
        sampleRatio = (float) json.optDouble("sample_ratio", sampleRatio);
    }

    public void update(m_2 config) {
        enabled = config.enabled;
        sampleRatio = config.sampleRatio;
        maxReportNum = config.maxReportNum;
    }

    @Override
    public m_2 clone() {
        m_2 copy = new m_2(name);
        copy.update(this);
        return copy;
    }
}
