/*
 * Forwards each received broadcast's "push_content" string extra to the SceneEngine singleton's
 * handleMessage, with the second argument true.
 */
package com.tencent.sceneengine.tai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.sceneengine.SceneEngine;

import app.log.LogUtils2;

public class SceneMsgReceiver extends BroadcastReceiver {

    public static final String logTag = "SceneMsgReceiver";

    @Override
    public void onReceive (Context context, Intent intent){
        LogUtils2.logDebug(logTag, "onReceive");
        // A missing extra yields null, which is passed on unchecked.
        String pushParams = intent.getStringExtra("push_content");
        SceneEngine sce = SceneEngine.getInstance();
        sce.handleMessage(pushParams, true);
    }
}
