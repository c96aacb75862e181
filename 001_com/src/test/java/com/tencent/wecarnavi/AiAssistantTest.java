package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.assertShown;
import static com.tencent.wecarnavi.StartApp.fingerTap;
import static com.tencent.wecarnavi.StartApp.waitFor;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.pelvelix.impl.PelvelixNative;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.core.VoiceState;
import com.tencent.wecarnavi.ai.databinding.AiChatHomePageViewBinding;
import com.tencent.wecarnavi.ai.databinding.AiVoiceAvatarViewBinding;
import com.tencent.wecarnavi.ai.ui.AiViewContainerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.agent.AsrVoiceRecognitionEngine;
import navi.voice.VoiceInteractionManager;

/**
 * The AI assistant, signed in by the sign-in stand-in's scan: the wake word 叮当叮当, heard by the
 * voice engine's stand-in, shows the assistant's avatar; a spoken question goes to the AI server's
 * stand-in (AiServer), and the chat panel opens with the server's reply to it; its close closes
 * it, and the wake word wakes the assistant again. Each question shows in its own row above its
 * reply. The close above the avatar ends a conversation. AI功能 and the closes are finger taps.
 * Windows go to target/journey/ai-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AiAssistantTest {

    @Test
    public void wakeWordQuestionAndReply() throws Exception {
        // The speech engine's data is on the car's storage, where it is installed with the engine.
        File speechData = new File(Environment.getExternalStorageDirectory(), "tencent/wecarspeech/pelvelix");
        assertTrue(speechData.mkdirs() || speechData.isDirectory());
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        UserLoginTest.signIn(main, "小林");
        main.findViewById(com.tencent.naviusercenter.R.id.iv_back).performClick();
        VoiceInteractionManager voice = VoiceInteractionManager.getInstance();
        // The assistant's chat is off until AI功能 is switched on in 通用功能 of the debug page:
        // 设置 › 关于, the logo tapped ten times, then 调试 › 通用功能.
        View page = main.getWindow().getDecorView();
        main.findViewById(com.tencent.navibiz.R.id.iv_setting).performClick();
        waitFor("settings", () -> main.findViewById(com.tencent.navibiz.R.id.ll_setting_about) != null);
        main.findViewById(com.tencent.navibiz.R.id.ll_setting_about).performClick();
        waitFor("about", () -> main.findViewById(com.tencent.navibiz.R.id.iv_app_logo_image) != null);
        for (int i = 0; i < 10; i++) {
            main.findViewById(com.tencent.navibiz.R.id.iv_app_logo_image).performClick();
        }
        waitFor("调试", () -> main.findViewById(com.tencent.navibiz.R.id.ll_setting_debug).isShown());
        main.findViewById(com.tencent.navibiz.R.id.ll_setting_debug).performClick();
        waitFor("通用功能", () -> withText(page, "通用功能") != null);
        assertShown(main, "ai-debug", withText(page, "通用功能"));
        ((View) withText(page, "通用功能").getParent()).performClick();
        // AI功能's switch, worded, in the page's list; the page's back icon takes the user back.
        waitFor("debug page", () -> main.findViewById(com.tencent.navibiz.R.id.sv_ai_feature) != null
                && main.findViewById(com.tencent.navibiz.R.id.sv_ai_feature).getHeight() > 0);
        View aiSwitch = main.findViewById(com.tencent.navibiz.R.id.sv_ai_feature);
        assertShown(main, "ai-debug-page", withText(page, "AI功能"), aiSwitch);
        fingerTap(aiSwitch);
        waitFor("AI功能 on", voice::isAiFeatureEnabled);
        fingerTap(((View) aiSwitch.getParent().getParent().getParent().getParent()).findViewById(com.tencent.navibiz.R.id.iv_back));
        main.onBackPressed();
        waitFor("signed-in assistant bound", () -> main.findViewById(R.id.navi_ai_view_container_layout) != null);
        AiViewContainerLayout overlay = main.findViewById(R.id.navi_ai_view_container_layout);

        // Two conversations: each time the wake word, heard by the voice engine, shows the avatar,
        // the question, as the speech recogniser hears it, opens the chat panel with the server's
        // reply to it, and the panel's close, then 结束对话 in its dialog, closes it.
        String[] questions = {"讲个笑话", "明天天气怎么样"};
        for (int i = 0; i < questions.length; i++) {
            String question = questions[i];
            boolean[] heard = {false};
            waitFor("wake word heard", () -> heard[0] = heard[0] || PelvelixNative.hear("叮当叮当"));
            waitFor("avatar", () -> overlay.binding.avatarView.isShown());
            AiVoiceAvatarViewBinding avatar = overlay.binding.avatarView.binding;
            assertShown(main, "ai-avatar-" + i, avatar.titleText, avatar.closeLayout, avatar.closeIcon);
            assertTrue(avatar.closeIcon.getDrawable() != null);
            assertTrue(!avatar.marqueeText.isShown() || avatar.marqueeText.getTop() >= avatar.titleText.getBottom());
            ((AsrVoiceRecognitionEngine) voice.speechRecognizer).listener.onPartialResult(question);
            waitFor("reply", () -> withText(page, AiServer.reply(question)) != null);
            AiChatHomePageViewBinding chat = overlay.voiceEngine.getChatHomePage().binding;
            // The question, in its own row above the reply.
            waitFor("question row", () -> withText(chat.chatListView, question) != null);
            TextView asked = withText(chat.chatListView, question);
            TextView reply = withText(chat.chatListView, AiServer.reply(question));
            assertShown(main, "ai-chat-" + i, chat.chatListView, chat.btnClose, asked, reply);
            int[] askedAt = new int[2];
            int[] replyAt = new int[2];
            asked.getLocationInWindow(askedAt);
            reply.getLocationInWindow(replyAt);
            assertTrue(question, askedAt[1] + asked.getHeight() <= replyAt[1]);
            fingerTap(chat.btnClose);
            waitFor("exit dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(com.tencent.navicommon.R.id.btn_left) != null);
            assertTrue(StartApp.writePng(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new File("target/journey/ai-end-" + i + ".png")));
            fingerTap(ShadowDialog.getLatestDialog().findViewById(com.tencent.navicommon.R.id.btn_left));
            waitFor("closed", () -> !overlay.voiceEngine.isShowing() && withText(page, question) == null);
            assertShown(main, "ai-closed-" + i, main.findViewById(com.tencent.navibiz.R.id.cl_user_info));
        }

        // The close above the avatar, tapped at once after the wake word and 3 s after it, ends
        // the conversation: the avatar goes and the assistant is idle; the wake word starts anew.
        for (int delay : new int[]{0, 3000}) {
            boolean[] heard = {false};
            waitFor("wake word heard", () -> heard[0] = heard[0] || PelvelixNative.hear("叮当叮当"));
            waitFor("avatar", () -> overlay.binding.avatarView.isShown());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay));
            AiVoiceAvatarViewBinding avatar = overlay.binding.avatarView.binding;
            assertShown(main, "ai-avatar-close-" + delay, avatar.closeLayout, avatar.closeIcon);
            fingerTap(avatar.closeLayout);
            waitFor("avatar gone", () -> !overlay.binding.avatarView.isShown() && voice.getState() == VoiceState.IDLE);
            assertShown(main, "ai-avatar-closed-" + delay, main.findViewById(com.tencent.navibiz.R.id.cl_user_info));
        }
    }
}
