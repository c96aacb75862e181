/*
 * Answers a traffic-restriction query for a city and date. Without network it plays the
 * TAFFIC_RESTRICTION_NO_NETWORK no-function prompt at once. Otherwise it holds the task and
 * sprite, runs a TrafficRestrictionSearcher, and speaks whatever text the searcher hands back,
 * using the same no-network prompt when that text is empty.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.constants.NoFunctionWords;
import com.tencent.wecarnavi.agent.listener.ITTSFeedback;
import com.tencent.wecarnavi.agent.skill.action.restriction.TrafficRestrictionSearcher;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class QueryTrafficRestrictionSRExecutor extends BaseSRExecutor {
    @Override
    public void execute(ParseResult result) {
        LogUtils2.i("Agent", "execute " + result.param);
        // On this path the result is not stored and the task is not held.
        if (!NetworkUtil.isNetworkAvailable()) {
            this.playNoFunctionTTS(NoFunctionWords.TAFFIC_RESTRICTION_NO_NETWORK);
        } else {
            this.result = result;
            queryTrafficRestrictionNum(result.param);
        }
    }

   private void queryTrafficRestrictionNum(final Bundle bundle) {
        LogUtils2.i("Agent", "queryTrafficRestrictionNum bundle: " + bundle);
        TMapAutoAgent.getInstance().holdTaskAndVrSprite();
        TrafficRestrictionSearcher searcher = new TrafficRestrictionSearcher();
        String date = bundle.getString("date");
        String city = bundle.getString("city");
        String originalDate = bundle.getString("original_date");
        // original_date falls back to date when missing or empty, so for a bundle holding only
        // date, both date arguments of search get the same value.
        if (TextUtils.isEmpty(originalDate)) {
            originalDate = date;
        }
        searcher.search(originalDate, date, city, new ITTSFeedback() {
            @Override
            public void ttsFeedback(String data) {
                if (TextUtils.isEmpty(data)) {
                   QueryTrafficRestrictionSRExecutor.this.playNoFunctionTTS(NoFunctionWords.TAFFIC_RESTRICTION_NO_NETWORK);
                } else {
                    TMapAutoAgent.getInstance().playTTSAndReleaseTask(data);
                }
            }
        });
    }

}
