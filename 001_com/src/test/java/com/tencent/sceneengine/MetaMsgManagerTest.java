/*
 * Checks that adding one untriggered scene message through the MetaMsgManager singleton writes it
 * into the "scene_meta_msg" preferences under "key_meta_msg_list", found by searching the stored
 * text for the payload.
 */
package com.tencent.sceneengine;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.tencent.sceneengine.model.SceneMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util5.AppContextHolder;

/**
 * A scene message that is not yet triggered is kept in the app's preferences.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetaMsgManagerTest {

    @Test
    public void newMessageIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        // The holder gets the test application before the manager is used, so the preferences read
        // below belong to that same application.
        AppContextHolder.init(app);
        SceneMessage msg = new SceneMessage();
        msg.setMsgType(7);
        msg.setMsgTime(1000L);
        msg.setPayload("hello");

        MetaMsgManager.getInstance().addMessage(msg);

        // The empty default makes a missing entry fail the contains check instead of throwing.
        String saved = app.getSharedPreferences("scene_meta_msg", Context.MODE_PRIVATE)
                .getString("key_meta_msg_list", "");
        // The stored text is the failure message, so a failed run shows what was written.
        assertTrue(saved, saved.contains("hello"));
    }
}
