/*
 * Holds the voice prompt texts used for assisted-driving events, read as a BaseConfigInfo. Fields
 * are public and have no accessors, so callers read them directly; the single-string fields hold
 * one prompt and the array fields hold several.
 */
package com.tencent.navibiz.bean.config;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

public class AdTTsConfigInfo extends BaseConfigInfo {
    public String slowDownTTS;
    public String avoidCartTTS;
    public String[] handFreeTTS;
    public String[] turnLaneFailureTTS;
    public String[] exitWarningTTS;
    public String[] curveDeceleratesTTS;
    public String passiveExitTTS;
    public String[] signalExceptionExitTTS;

    /**
     * 对应等级与非等级的VoiceCfg.json中的TurnInfo
     * 第1级：管糖葫芦，种类：车道、车行建议
     * 第2级：正常引导，种类：引导建议
     * 第3级：淡出所有，种类：前方向车道不合法、弯道等
     * 第100级：刷新引导，种类：refresh
     */
    public String[][][] turnIntentTTS;

    /**
     * Two-level array of drive-mode prompts; no rule for the meaning of either index is set in
     * this class.
     */
    public String[][] driveModeTTS;
}
