package com.tencent.sceneengine.tai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.taes.push.server.IssueConfigHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.log.LogUtils2;

/**
 * A TAISceneMsg push whose target package has no push client goes out as the push dispatcher's
 * static broadcast; the manifest's SceneMsgReceiver hands its content to the SceneEngine as a
 * receiver-borne message, which it parses and, being live and free of trigger conditions, shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SceneMsgReceiverTest {

    @After
    public void tearDown() {
        LogUtils2.enabled = false;
    }

    @Test
    public void staticTaiSceneMsgBroadcastReachesTheSceneEngine() {
        Application app = RuntimeEnvironment.getApplication();
        // The engine's intake is seen only in its log.
        LogUtils2.enabled = true;
        String json = "{\"msgId\":\"m1\",\"payload\":\"hello\",\"msgExpTime\":4102444800}";

        // As PushListenerDispatcher.dispatchTaiMessageToTarget does for a target without clients.
        new IssueConfigHelper(app).sendStaticBroadcast(json, app.getPackageName());
        shadowOf(Looper.getMainLooper()).idle();

        String expected = "TaiSceneMsg onMessageReceived msg = " + json + ", fromReceiver=true";
        assertTrue("SceneEngine did not get the broadcast",
                ShadowLog.getLogsForTag(LogUtils2.TAG).stream().anyMatch(l -> l.msg.contains(expected)));
        assertTrue("the message was not parsed with its fields",
                ShadowLog.getLogsForTag(LogUtils2.TAG).stream().anyMatch(l -> l.msg.contains("triggerCond is null  msgId = m1")));
        assertTrue("the live message was not shown",
                ShadowLog.getLogsForTag(LogUtils2.TAG).stream().anyMatch(l -> l.msg.contains("message show hello")));
    }
}
