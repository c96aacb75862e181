/**
 * Stand-in for the maker's performance monitoring SDK: the fd leak plugin's config: v enabled, x sample ratio, u dump switches, t switches on
 * Android O and later, w switch on Android R and later, threshold the fd count that counts as a leak.
 */
package com.tencent.rmonitor.base.config.data;

import org.json.JSONObject;

public class e_2 extends m_2 {
    public boolean v;
    public float x;
    public int u;
    public long t;
    public boolean w;
    public int threshold = 1000;

    public e_2() {
        super("fd_leak");
    }

    @Override
    public void parsePluginConfig(JSONObject json) {
        super.parsePluginConfig(json);
        v = enabled;
        x = sampleRatio;
        u = json.optInt("dump_switch", u);
        t = json.optLong("o_switch", t);
        w = json.optBoolean("r_enabled", w);
        threshold = json.optInt("threshold", threshold);
    }
}
