/*
 * Fluent options object for ILocationIntf.init: create() returns an instance with all five
 * sensor-use flags on and extra null, and every setter returns this so calls chain, for example
 * Config.create().setUseGyr(false).setExtra(s).
 */
package com.tencent.signal.base.adapter;

public class Config {
    private boolean useGnss;
    private boolean useGsv;
    private boolean useAcc;
    private boolean useGyr;
    private boolean useSpd;
    /**
     * Free-form text with no default; stays null unless setExtra is called.
     */
    private String extra;

    /**
     * Private, so instances come only from create(); the flags start true, whereas a plain boolean
     * field would default to false.
     */
    private Config () {
        this.useGnss = true;
        this.useGsv = true;
        this.useAcc = true;
        this.useGyr = true;
        this.useSpd = true;
    }

    public static Config create() {
        return new Config();
    }

    public boolean isUseGnss() {
        return useGnss;
    }

    public Config setUseGnss(boolean useGnss) {
        this.useGnss = useGnss;
        return this;
    }

    public boolean isUseGsv() {
        return useGsv;
    }

    public Config setUseGsv(boolean useGsv) {
        this.useGsv = useGsv;
        return this;
    }

    public boolean isUseAcc() {
        return useAcc;
    }

    public Config setUseAcc(boolean useAcc) {
        this.useAcc = useAcc;
        return this;
    }

    public boolean isUseGyr() {
        return useGyr;
    }

    public Config setUseGyr(boolean useGyr) {
        this.useGyr = useGyr;
        return this;
    }

    public boolean isUseSpd() {
        return useSpd;
    }

    public Config setUseSpd(boolean useSpd) {
        this.useSpd = useSpd;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public Config setExtra(String extra) {
        this.extra = extra;
        return this;
    }
}
