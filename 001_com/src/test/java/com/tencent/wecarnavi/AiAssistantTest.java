package com.tencent.wecarnavi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.pelvelix.impl.PelvelixNative;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.ui.AiViewContainerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.agent.AsrVoiceRecognitionEngine;
import navi.voice.VoiceInteractionManager;

/**
 * The AI assistant, signed in by the sign-in stand-in's scan: the wake word 叮当叮当, heard by the
 * voice engine's stand-in, shows the assistant's avatar; a spoken question goes to the AI server's
 * stand-in (AiServer), and the chat panel opens with the server's reply to it; its close closes
 * it. Windows go to target/journey/ai-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AiAssistantTest {

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static void assertShown(MainUIActivity main, String step, View... views) {
        for (View view : views) {
            assertTrue(step + ": " + view, view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/" + step + ".png")));
    }

    private static TextView withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void wakeWordQuestionAndReply() throws Exception {
        // The speech engine's data is on the car's storage, where it is installed with the engine.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "tencent/wecarspeech/pelvelix").mkdirs());
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        UserLoginTest.signIn(main, "小林");
        main.findViewById(com.tencent.naviusercenter.R.id.iv_back).performClick();
        VoiceInteractionManager voice = VoiceInteractionManager.getInstance();
        // The assistant's chat is off until AI功能 is switched on in 通用功能 of the debug page
        // (设置 › 关于, the logo tapped ten times, 调试), which its list opens as here.
        main.openFragment("GeneralFunctionDebugFragment", null);
        await("debug page", () -> main.findViewById(com.tencent.navibiz.R.id.sv_ai_feature) != null);
        main.findViewById(com.tencent.navibiz.R.id.sv_ai_feature).performClick();
        await("AI功能 on", voice::isAiFeatureEnabled);
        main.onBackPressed();
        await("signed-in assistant bound", () -> main.findViewById(R.id.navi_ai_view_container_layout) != null);
        View page = main.getWindow().getDecorView();
        AiViewContainerLayout overlay = main.findViewById(R.id.navi_ai_view_container_layout);

        // The wake word, heard by the voice engine, shows the avatar.
        boolean[] heard = {false};
        await("wake word heard", () -> heard[0] = heard[0] || PelvelixNative.hear("叮当叮当"));
        await("avatar", () -> overlay.binding.avatarView.isShown());
        assertShown(main, "ai-avatar", overlay.binding.avatarView.binding.titleText, overlay.binding.avatarView.binding.closeLayout);

        // The question, as the speech recogniser hears it, opens the chat panel with the server's
        // reply to it.
        ((AsrVoiceRecognitionEngine) voice.speechRecognizer).listener.onPartialResult("讲个笑话");
        await("reply", () -> withText(page, AiServer.reply("讲个笑话")) != null);
        assertShown(main, "ai-chat", overlay.voiceEngine.getChatHomePage().binding.chatListView,
                withText(page, AiServer.reply("讲个笑话")));

        // The panel's close, then 结束对话 in its dialog, closes it.
        overlay.voiceEngine.getChatHomePage().binding.btnClose.performClick();
        await("exit dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.tencent.navicommon.R.id.btn_left) != null);
        ShadowDialog.getLatestDialog().findViewById(com.tencent.navicommon.R.id.btn_left).performClick();
        await("closed", () -> !overlay.voiceEngine.isShowing() && withText(page, "讲个笑话") == null);
        assertShown(main, "ai-closed", main.findViewById(com.tencent.navibiz.R.id.cl_user_info));
    }
}
