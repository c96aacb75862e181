/*
 * Holds the on-screen texts and descriptions for assisted-driving events, shaped like
 * AdTTsConfigInfo but for display text rather than speech. Fields are public with no accessors, so
 * callers read them directly and must handle null when a config leaves one out.
 */
package com.tencent.navibiz.bean.config;

import com.tencent.navicommon.service.adapter.bean.BaseConfigInfo;

public class AdTextConfigInfo extends BaseConfigInfo {
    public String slowDownText;
    public String avoidCart;
    public String[] handFreeLevelWarning;
    public String[] turnLaneFailureText;
    public String[] turnLaneFailureDes;
    public String[] exitWarningText;
    public String[] signalExceptionExitText;
    public String[] signalExceptionExitDesc;
    public String[] warningNoticeText;
    public String[] curveDeceleratesText;

    /**
     * 对应等级与非等级的VoiceCfg.json中的TurnInfo
     * 第1级：管糖葫芦，种类：车道、车行建议
     * 第2级：正常引导，种类：引导建议
     * 第3级：淡出所有，种类：前方向车道不合法、弯道等
     * 第100级：刷新引导，种类：refresh
     */
    public String[][][] turnLaneText;

    /**
     * Two-level array of drive-mode texts, the display counterpart of driveModeTTS in
     * AdTTsConfigInfo.
     */
    public String[][] driveModeText;
}
