/*
 * Handles a self-positioning voice request. When the location check passes, it holds the task and
 * voice sprite, asks ActionManager to run the positioning with the request parameters, and
 * registers a feedback callback that ends the task. The callback releases the task silently if the
 * feedback intent is null or has no FEEDBACK_WORD text; otherwise it speaks that text and then
 * releases.
 */
package com.tencent.wecarnavi.agent.skill.executor;

import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.listener.FeedbackCallback;
import com.tencent.wecarnavi.agent.skill.action.ActionManager;
import com.tencent.wecarnavi.agent.skill.action.Feedback;
import com.tencent.wecarnavi.agent.skill.base.BaseSRExecutor;
import com.tencent.wecarnavi.agent.skill.base.ParseResult;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class SelfPositioningSRExecutor extends BaseSRExecutor {

	public SelfPositioningSRExecutor() {
	
	}
	
	@Override
	public void execute(ParseResult parseResult) {
		LogUtils2.log("Agent", "execute " + parseResult.param);

		this.result = parseResult;

		// If the location check fails, nothing is held or played here, so the task state is left
		// untouched.
		if (isLocationAvailable()) {
			TMapAutoAgent.getInstance().holdTaskAndVrSprite();
			ActionManager.getInstance().selfPositioning(parseResult.param);

			// In this method, the hold taken above is released only inside this callback.
			Feedback.getInstance().registerFeedbackCallback(new FeedbackCallback() {

				@Override
				public void notify(Intent intent) {
					// A null intent still has to release the hold, or the task would stay held.
					if(intent == null){
						TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
						return;
					}
					String ttsText = intent.getStringExtra("FEEDBACK_WORD");
					LogUtils2.log("Agent", "play tts: " + ttsText);
					if(TextUtils.isEmpty(ttsText)){
						TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
					}else{
						TMapAutoAgent.getInstance().playTTSAndReleaseTask(ttsText);
					}
				}
			});
		} 
	}
}
