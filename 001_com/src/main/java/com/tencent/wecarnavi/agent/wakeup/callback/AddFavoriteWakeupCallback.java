/*
 * Speaks a fixed reply for favorite phrases without saving anything. "收藏地址" and "收藏地点" share one
 * string resource and "取消收藏" plays another, each through playTTS under the wakeup's task id. Any
 * other keyword gets only the base task-id recording and a log line.
 */
package com.tencent.wecarnavi.agent.wakeup.callback;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class AddFavoriteWakeupCallback extends BaseWakeupCallback {
    @Override
    public void onWakeup(long taskId, String extra, String keyword) {
        super.onWakeup(taskId, extra, keyword);
        LogUtils2.i("Agent", "onWakeup " + keyword);
        switch (keyword) {
            case "收藏地址":
            case "收藏地点":
                TMapAutoAgent.getInstance().playTTS(taskId, AppContext.getContext().getString(R.string.agent_noting_to_favorite));
                break;
            case "取消收藏":
                TMapAutoAgent.getInstance().playTTS(taskId, AppContext.getContext().getString(R.string.agent_noting_to_cancel_favorite));
                break;
            default:
                break;
        }
    }
}
