/*
 * Binds the distance-and-time question parser and its executor into BaseSRCallback's fields at
 * construction; no method is overridden here.
 */
package com.tencent.wecarnavi.agent.skill.callback;

import com.tencent.wecarnavi.agent.skill.base.BaseSRCallback;
import com.tencent.wecarnavi.agent.skill.executor.AskDistanceTimeSRExecutor;
import com.tencent.wecarnavi.agent.skill.parser.AskDistanceTimeSRParser;

public class AskDistanceTimeSRCallback extends BaseSRCallback<AskDistanceTimeSRParser, AskDistanceTimeSRExecutor> {
    public AskDistanceTimeSRCallback() {
        parser = new AskDistanceTimeSRParser();
        executor = new AskDistanceTimeSRExecutor();
    }
}
