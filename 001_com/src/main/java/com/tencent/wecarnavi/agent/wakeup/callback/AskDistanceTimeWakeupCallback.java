/*
 * Answers a distance or time question by recording the task id and then running a fresh
 * AskDistanceTimeSRExecutor on an "ask_distance_time" result with no parameters, so both phrases
 * that share this callback produce the same request.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.agent.skill.executor.AskDistanceTimeSRExecutor;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class AskDistanceTimeWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long taskId, String extra, String keyword) {
        super.onWakeup(taskId, extra, keyword);
        LogUtils2.i("Agent", "onWakeup " + keyword);
        ParseResult parseResult = new ParseResult("ask_distance_time");
        AskDistanceTimeSRExecutor askDistanceTimeSRExecutor = new AskDistanceTimeSRExecutor();
        askDistanceTimeSRExecutor.execute(parseResult);
    }
}
