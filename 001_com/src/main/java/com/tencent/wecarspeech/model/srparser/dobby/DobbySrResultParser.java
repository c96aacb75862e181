/*
 * Parses a response in two steps. createBaseSemantics decodes JSON with Gson into DobbyBaseData
 * and keeps it in sceneSemantics. parseResult then copies that stored data into a DobbySRResult
 * whose focus is always dobby_chat. parseResult needs a prior successful createBaseSemantics call,
 * because it dereferences sceneSemantics without a null check.
 */
package com.tencent.wecarspeech.model.srparser.dobby;

import com.google.gson.Gson;
import com.tencent.wecarspeech.logic.sr.FocusType;
import com.tencent.wecarspeech.model.srparser.SrResultParser;
import com.tencent.wecarspeech.model.srparser.dobby.metadata.DobbyBaseData;
import com.tencent.wecarspeech.model.srresult.SRResult;
import com.tencent.wecarspeech.model.srresult.dobby.DobbySRResult;
import com.tencent.wecarspeech.utils.LogUtils;

public class DobbySrResultParser extends SrResultParser {
    public DobbyBaseData sceneSemantics;

    public DobbyBaseData createBaseSemantics(String jsonStr, Gson gson) {
        try {
            // Clearing the field first means a failed parse leaves null, not the previous call's
            // data.
            sceneSemantics = null;
            sceneSemantics = gson.fromJson(jsonStr, DobbyBaseData.class);
        } catch (Exception e) {
            // sceneSemantics stays null when parsing fails
        }
        return sceneSemantics;
    }

    @Override
    public SRResult parseResult(String localFocus) {
        SRResult srResult = new DobbySRResult();
        DobbySRResult dobbyResult = (DobbySRResult) srResult;
        srResult.setRawText(sceneSemantics.text);// 识别文
        dobbyResult.scene = sceneSemantics.service;// 场景
        dobbyResult.action = sceneSemantics.operation;// 动作
        dobbyResult.responseText = sceneSemantics.answer;
        dobbyResult.speakText = sceneSemantics.mRspSpeakText;
        LogUtils.d(TAG, "tips = " + dobbyResult.speakText);
        srResult.setFocus(FocusType.dobby_chat);
        return srResult;
    }
}
