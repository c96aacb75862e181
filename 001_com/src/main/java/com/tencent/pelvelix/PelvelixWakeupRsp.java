/*
 * Plain data holder for a wakeup result given to onResultCallback. Its strings start empty rather
 * than null, while the JSON string and debugInfo start null.
 */
package com.tencent.pelvelix;

import com.tencent.pelvelix.tss.PelvelixDebugInfo;

public class PelvelixWakeupRsp
{
    public String pelvelix_wakeup_rsp_json;
    public int wakeupType = -1;
    public String strWakeupResult = "";
    public String keyword = "";
    public int channel = -1;
    public int beginTime = 0;
    public int endTime = 0;
    public int sceneId = -1;
    public int keywordId = 0;
    public int score = 0;
    public int reqId = 0;
    public PelvelixDebugInfo debugInfo;
}
