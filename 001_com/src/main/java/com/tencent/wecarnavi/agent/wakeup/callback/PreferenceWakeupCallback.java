/*
 * Switches the route preference on a wake-up keyword, but only while speech recognition is active
 * or navigation is running; otherwise it speaks a localized message through TMapAutoAgent.playTTS.
 * Inside that window the keyword is mapped to EXTRA_OPERA, and a new
 * SwitchNaviPreferenceSRExecutor runs a switch_navi_preference ParseResult.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.SwitchNaviPreferenceSRExecutor;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.business.navistatus.NaviStatusManager;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class PreferenceWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long iCurrentTimestamp, String strCMD, String strKW) {
        super.onWakeup(iCurrentTimestamp, strCMD, strKW);
        LogUtils2.info("Agent", "onWakeup " + strKW);

        if (AsrController.getInstance().isAsrActive() || NaviStatusManager.getInstance().isInNavi()) {
            ParseResult parseResult = new ParseResult("switch_navi_preference");
            // Codes 0 to 4 follow the five keywords in order: 躲避拥堵, 不走高速, 少收费, 高速优先, 避开限行. An
            // unmatched keyword falls through with no EXTRA_OPERA and still reaches the executor,
            // while a null strKW makes the string switch throw.
            switch (strKW) {
                case "躲避拥堵":
                    parseResult.param.putInt("EXTRA_OPERA", 0);
                    break;
                case "不走高速":
                    parseResult.param.putInt("EXTRA_OPERA", 1);
                    break;
                case "少收费":
                    parseResult.param.putInt("EXTRA_OPERA", 2);
                    break;
                case "高速优先":
                    parseResult.param.putInt("EXTRA_OPERA", 3);
                    break;
                case "避开限行":
                    parseResult.param.putInt("EXTRA_OPERA", 4);
                    break;
            }
            new SwitchNaviPreferenceSRExecutor().execute(parseResult);
        } else {
            TMapAutoAgent.getInstance().playTTS(AppContext.getContext().getString(R.string.agent_not_in_navi_cant_change_prefer));
        }
    }
}
