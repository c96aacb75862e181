/*
 * At construction, sets the camera-warning parser and executor on the fields inherited from
 * BaseSRCallback, which supplies all remaining behaviour.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.CameraWarningSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.CameraWarningSRParser;

public class CameraWarningSRCallback extends BaseSRCallback<CameraWarningSRParser, CameraWarningSRExecutor> {
    public CameraWarningSRCallback() {
        parser = new CameraWarningSRParser();
        executor = new CameraWarningSRExecutor();
    }
}
