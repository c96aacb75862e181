package app.agent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.naviai.INaviAIService;
import com.tencent.wecarnavi.AppInitHelper;
import com.tencent.wecarnavi.StartApp;
import com.tencent.wecarnavi.ai.base.IIntentRecognitionEngine.IntentResultCallback;
import com.tencent.wecarnavi.sdk.NaviSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.Collections;

import app.util.AppUtils2;
import navi.voice.VoiceInteractionManager;

/**
 * A voice command on the main screen: "关闭路况" recognised as the intent opt_traffic_report
 * (slot value 0) is handled by the app's command engine, which turns the live-traffic layer off.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NaviSdkVoiceCommandEngineTest {

    @Test
    public void trafficOffCommandTurnsTheTrafficLayerOff() throws Exception {
        Activity main = StartApp.launch();
        // The engine's pangu-ready callback runs the app's pangu-ready step with the app's manager.
        AppInitHelper.getInstance().initPangu(main.getApplication(), AppUtils2.getPanguSDKManager());
        INaviAIService ai = ServiceManager.getInstance().getNaviAIService();
        ai.initVoiceInteraction(main);
        for (int i = 0; i < 200 && !NaviSdkManager.isInitFinished(); i++) {
            idle(50);
            Thread.sleep(50);
        }
        idle(500);
        assertTrue(SettingManager.NaviSettings.isShowRealtimeTrafficCondition());

        // The recognised intent, as the assistant's overlay hands it on to be executed.
        IntentResultCallback command = new IntentResultCallback("navigation_map", "opt_traffic_report", 1.0f,
                Collections.singletonList("{\"name\":\"switch\",\"value\":\"0\"}"), "关闭路况", "session-1");
        assertTrue(VoiceInteractionManager.getInstance().executeIntent(command, false, false));
        for (int i = 0; i < 100 && SettingManager.NaviSettings.isShowRealtimeTrafficCondition(); i++) {
            idle(100);
            Thread.sleep(50);
        }
        assertFalse(SettingManager.NaviSettings.isShowRealtimeTrafficCondition());
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
