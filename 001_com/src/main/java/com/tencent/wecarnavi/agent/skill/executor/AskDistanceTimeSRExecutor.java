/*
 * Answers spoken questions about the remaining trip. The intent query_route_traffic goes to
 * QueryTrafficSRExecutor when the network is up. Any other intent asks ActionManager for distance
 * and time during navigation; outside navigation a spoken reply says there is no active route.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.content.Intent;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.constants.NoFunctionWords;
import com.tencent.wecarnavi.agent.listener.FeedbackCallback;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.action.Feedback;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.business.navi.NaviStatusManager;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class AskDistanceTimeSRExecutor extends BaseSRExecutor {

    @Override
    public void execute(ParseResult result) {
        LogUtils2.i("Agent", "execute " + result.param);
        this.result = result;

        // Without a network only the no-function prompt plays, and no task is held on this path.
        if(result.intent.equals("query_route_traffic")){
            if (!NetworkUtil.isNetworkAvailable()) {
                playNoFunctionTTS(NoFunctionWords.ROUTE_TIME_NO_NETWORK);
            } else {
                QueryTrafficSRExecutor executor = new QueryTrafficSRExecutor();
                executor.execute(result);
            }
        }else {
            // 接收指令后即占用资源
            TMapAutoAgent.getInstance().holdTaskAndVrSprite();

            // 导航中查询剩余距离和时间，否则播报未在导航
            if (NaviStatusManager.getInstance().isNavigating()) {
                // Registered before askDistanceTime is sent, so its feedback reaches
                // handleFeedback in the base class.
                Feedback.getInstance().registerFeedbackCallback(new FeedbackCallback() {
                    @Override
                    public void notify(Intent intent) {
                        AskDistanceTimeSRExecutor.this.handleFeedback(intent);
                    }
                });
                ActionManager.getInstance().askDistanceTime(result.param);
            } else {
                String ttsText = AppContext.getContext().getString(R.string.agent_distance_time_not_in_navi);
                // Releases the task held above together with the spoken reply.
                TMapAutoAgent.getInstance().playTTSAndReleaseTask(ttsText);
            }
        }
    }
}
