/*
 * Switches the map between night and day mode by voice. Without a navi activity, it speaks that
 * navigation has not started, naming the requested mode. Otherwise it brings the activity to the
 * front if it is in the background and asks ActionManager to switch using the request parameters.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 * 黑夜模式切换执行类
 */
public class SwitchNightModeSRExecutor extends BaseSRExecutor {

    public SwitchNightModeSRExecutor() {

    }

    @Override
    public void execute(ParseResult parseResult) {
        LogUtils2.log("Agent", "execute " + parseResult.param);
        this.result = parseResult;
        if (AsrController.getInstance().getNaviActivity() == null) {
            // 没有开始导航,播报未执行导航
            int command = 0;
            // EXTRA_OPERA 0 or absent sets command 1, which names 白天模式 in the reply; any other
            // value leaves command 0 and names 黑夜模式.
            if (parseResult.param.getInt("EXTRA_OPERA", 0) == 0) {
                command = 1;
            }

            TMapAutoAgent.getInstance().holdTaskAndVrSprite();
            TMapAutoAgent.getInstance().playTTSAndReleaseTask(
                    String.format(AppContext.getContext().getString(R.string.agent_navi_not_start_for_switch_night_mode_tts),
                            command == 0 ? "黑夜模式" : "白天模式"));
        } else {
            if (!AsrController.getInstance().isForeground()) {
                ActionManager.getInstance().bringActivityToFront();
            }
            ActionManager.getInstance().switchNightMode(parseResult.param);
        }
    }

}
