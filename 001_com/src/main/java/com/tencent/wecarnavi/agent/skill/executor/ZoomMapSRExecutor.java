/*
 * Zooms the map in or out by voice. Without a navi activity, it speaks that navigation has not
 * started, naming the requested direction. Otherwise it raises the activity if it is in the
 * background and passes the request to ActionManager.zoomMap.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrController;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 * 地图放大缩小 执行类
 * 
 */
public class ZoomMapSRExecutor extends BaseSRExecutor {

    public ZoomMapSRExecutor() {

    }

    @Override
    public void execute(ParseResult parseResult) {
        LogUtils2.log("Agent", "execute " + parseResult.param);
        this.result = parseResult;
        if (AsrController.getInstance().getNaviActivity() == null) {
            // 没有开始导航,播报未执行导航
            int command = 0;
            // EXTRA_OPERA 0 or absent gives command 1 and the reply 放大地图; any other value gives
            // 缩小地图.
            if (parseResult.param.getInt("EXTRA_OPERA", 0) == 0) {
                command = 1;
            }

            TMapAutoAgent.getInstance().holdTaskAndVrSprite();
            TMapAutoAgent.getInstance().playTTSAndReleaseTask(
                    "导航未启动，无法为您" + (command == 0 ? "缩小地图" : "放大地图"));
        } else {
            if (!AsrController.getInstance().isForeground()) {
                ActionManager.getInstance().bringActivityToFront();
            }
            ActionManager.getInstance().zoomMap(parseResult.param);
        }
    }

}
