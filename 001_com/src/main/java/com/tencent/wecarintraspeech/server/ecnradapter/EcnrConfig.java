package com.tencent.wecarintraspeech.server.ecnradapter;

/**
 * Echo cancellation and noise reduction settings. By default Tencent's noise reduction is off,
 * with one reference channel, for region 1.
 */
public class EcnrConfig {
    private int region = 1;
    private int refNum = 1;
    private boolean tencentEcnr;

    public int getRegion() {
        return region;
    }

    public int getRefNum() {
        return refNum;
    }

    public boolean isTencentEcnr() {
        return tencentEcnr;
    }
}
