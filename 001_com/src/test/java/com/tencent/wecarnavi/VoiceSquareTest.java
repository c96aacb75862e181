package com.tencent.wecarnavi;

import static com.tencent.wecarnavi.StartApp.fingerTap;
import static com.tencent.wecarnavi.StartApp.waitFor;
import static com.tencent.wecarnavi.StartApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.setting.fragment.MainSettingFragment;
import com.tencent.navibiz.setting.tts.SettingTTSSquareFragment;
import com.tencent.navicommon.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;

import app.tts.TtsManager2;

import tts.TtsPathUtils;

/**
 * 设置 › 播报 › 语音包广场 by finger from the started app: each tab lists its own packs of the
 * engine's voice list (the engine stand-in's voices.json), a pack downloads from the voice-pack
 * store's stand-in (VoicePackServer) to its kept file, 使用 makes it the voice in use, and the
 * reopened square lists it in use. Windows go to target/journey/voice-square-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VoiceSquareTest {

    private static void assertShown(MainUIActivity main, String step, View... views) {
        StartApp.assertShown(main, step, new File("target/journey/voice-square-" + step + ".png"), views);
    }

    /** 播报's 更多 opens the square. */
    private static void openSquare(MainUIActivity main) throws InterruptedException {
        fingerTap(main.getCurrentFragment().getView().findViewById(R.id.ll_tts_square_more));
        waitFor("square", () -> main.getCurrentFragment() instanceof SettingTTSSquareFragment);
    }

    /** The row of the tab's list that shows the pack's name, once the list shows it. */
    private static View row(MainUIActivity main, int tab, String name) throws InterruptedException {
        fingerTap(main.findViewById(tab));
        RecyclerView packs = main.findViewById(R.id.multi_type_tts_rv);
        waitFor(name, () -> packs.isShown() && withText(packs, name) != null);
        View row = withText(packs, name);
        while (row.getParent() != packs) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    @Test
    public void squareListsDownloadsAndUsesAPack() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        // With no car platform service, the speech engine starts once the platform SDK gives up
        // binding (its retry timer, about a minute of real time), as in such a car.
        long until = System.nanoTime() + 90_000_000_000L;
        while (TtsManager2.getInstance().ttsPlayEngine == null && System.nanoTime() < until) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull("speech engine started", TtsManager2.getInstance().ttsPlayEngine);
        fingerTap(main.findViewById(R.id.iv_setting));
        fingerTap(main.getCurrentFragment().getView().findViewById(R.id.ll_setting_tts));
        openSquare(main);

        // Each tab lists its own kind of pack, with its size and 下载.
        View dialect = row(main, R.id.tv_setting_tab_dialect, "粤语女声");
        assertShown(main, "dialect", dialect.findViewById(R.id.txtv_tts_res_size));
        assertNull(withText(main.findViewById(R.id.multi_type_tts_rv), "星光男声"));
        // The game tab lists the packs of the game groups (a group named after its game).
        assertShown(main, "game", row(main, R.id.tv_setting_tab_game, "峡谷解说"));
        View star = row(main, R.id.tv_setting_tab_celebrity, "星光男声");
        assertNull(withText(main.findViewById(R.id.multi_type_tts_rv), "粤语女声"));
        TextView download = star.findViewById(R.id.view_item_setting_action_btn);
        assertShown(main, "celebrity", star.findViewById(R.id.txtv_tts_res_size), download);
        assertEquals("下载", download.getText().toString());

        // 下载: the pack comes from the store to its file, as large as the list says and of its MD5;
        // the one pack downloaded becomes the voice in use (使用中).
        fingerTap(download);
        waitFor("downloaded", () -> star.findViewById(R.id.view_item_setting_using_btn).isShown());
        File pack = TtsPathUtils.getSpeakerFile("20101", 1);
        byte[] served = VoicePackServer.pack("speaker_20101_btts.trf");
        assertEquals(served.length, pack.length());
        assertEquals(md5(served), FileUtil.getFileMD5ToString(pack));
        assertShown(main, "downloaded", star.findViewById(R.id.view_item_setting_using_btn));

        // 基础's preset voice's 使用 takes it back; the pack then shows 使用, which makes it the
        // voice in use again.
        row(main, R.id.tv_setting_tab_basic, "温柔女声");
        RecyclerView packs = main.findViewById(R.id.multi_type_tts_rv);
        View preset = packs.getChildAt(0);
        TextView usePreset = preset.findViewById(R.id.view_item_setting_action_btn);
        assertEquals("使用", usePreset.getText().toString());
        fingerTap(usePreset);
        waitFor("preset in use", () -> preset.findViewById(R.id.view_item_setting_using_btn).isShown());
        View again = row(main, R.id.tv_setting_tab_celebrity, "星光男声");
        TextView use = again.findViewById(R.id.view_item_setting_action_btn);
        waitFor("使用", () -> use.isShown() && "使用".equals(use.getText().toString()));
        assertShown(main, "use", use);
        fingerTap(use);
        waitFor("in use", () -> again.findViewById(R.id.view_item_setting_using_btn).isShown());
        assertShown(main, "in-use", again.findViewById(R.id.view_item_setting_using_btn));

        // Closed and reopened, the square lists the kept pack as the voice in use (使用中).
        fingerTap(main.getCurrentFragment().getView().findViewById(R.id.iv_back));
        waitFor("settings", () -> main.getCurrentFragment() instanceof MainSettingFragment);
        openSquare(main);
        View reopened = row(main, R.id.tv_setting_tab_celebrity, "星光男声");
        assertShown(main, "reopened", reopened.findViewById(R.id.txtv_tts_res_size),
                reopened.findViewById(R.id.view_item_setting_using_btn));
        assertEquals(md5(served), FileUtil.getFileMD5ToString(pack));
    }
}
