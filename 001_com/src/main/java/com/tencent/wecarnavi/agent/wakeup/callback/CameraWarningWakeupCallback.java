/*
 * Switches speed-camera warnings on or off by filling a "set_camera_warning" result and running
 * CameraWarningSRExecutor.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.CameraWarningSRExecutor;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class CameraWarningWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long taskId, String extra, String keyword) {
        super.onWakeup(taskId, extra, keyword);
        LogUtils2.i("Agent", "onWakeup " + keyword);
        ParseResult parseResult = new ParseResult("set_camera_warning");
        // "打开电子眼" sets EXTRA_OPERA to 0 and "关闭电子眼" sets it to 1. Any other keyword leaves
        // EXTRA_OPERA unset, while TYPE is still set to 1 and the executor still runs.
        switch (keyword) {
            case "打开电子眼":
                parseResult.param.putInt("EXTRA_OPERA", 0);
                break;
            case "关闭电子眼":
                parseResult.param.putInt("EXTRA_OPERA", 1);
                break;

        }
        parseResult.param.putInt("TYPE", 1);
        CameraWarningSRExecutor cameraWarningSRExecutor = new CameraWarningSRExecutor();
        cameraWarningSRExecutor.execute(parseResult);
    }
}
