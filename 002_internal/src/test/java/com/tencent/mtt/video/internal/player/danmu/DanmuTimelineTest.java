/*
 * Checks the danmu timeline. Barrage items at 2 s and 20 s are delivered for the 0–30 range. The
 * test then seeks to times in milliseconds and reads the texts the surface view shows. With six
 * seconds of visibility, 7000 ms falls inside 2–8 s and shows "first". 12000 ms is past 8 s and
 * before 20 s, so nothing shows. 21000 ms falls inside 20–26 s and shows "later".
 */
package com.tencent.mtt.video.internal.player.danmu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tencent.mtt.video.export.VideoProxyDefault;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.jce.MTT.BarrageData;
import com.tencent.mtt.video.internal.jce.MTT.BarrageInfo;
import com.tencent.mtt.video.internal.jce.MTT.BarrageRange;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DanmuTimelineTest {
  @After
  public void tearDown() {
    VideoManager.getInstance().destroyPlayers();
  }

  /**
   * The show time is in whole seconds, while seekTo below takes milliseconds.
   */
  private static BarrageInfo barrage(int second, String text) {
    BarrageInfo info = new BarrageInfo();
    info.stBarrageData = new BarrageData();
    info.stBarrageData.iShowTime = second;
    info.stBarrageData.sContent = text;
    return info;
  }

  /**
   * Turns the shown items into their texts, in getShownItems order, so assertions compare plain
   * string lists.
   */
  private static List<String> shown(VideoDanmuSurfaceView view) {
    List<String> texts = new ArrayList<>();
    for (DanmuItem item : view.getShownItems())
      texts.add(item.text);
    return texts;
  }

  @Test
  public void itemsShowForSixSecondsFromTheirTime() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    VideoManager.getInstance().setContext(activity);
    VideoManager.getInstance().setVideoHost(null);
    // VideoConfig is a getInstance singleton, so the flag is set here rather than inherited from
    // an earlier test.
    VideoConfig.getInstance().setTipShown(false);
    H5VideoPlayer player = (H5VideoPlayer) VideoManager.getInstance().createVideoPlayer(activity, new VideoProxyDefault(), null, null, null);
    // The manager is built over the player's uiController2 and creates the surface view the
    // assertions read.
    DanmuManager danmu = new DanmuManager(activity, player.uiController2);
    VideoDanmuSurfaceView view = danmu.getOrCreateSurfaceView();

    ArrayList<BarrageInfo> received = new ArrayList<>();
    received.add(barrage(2, "first"));
    received.add(barrage(20, "later"));
    BarrageRange range = new BarrageRange();
    range.iStart = 0;
    range.iEnd = 30;
    danmu.onBarrageReceived(received, range, 30);

    danmu.seekTo(7000);
    assertEquals(List.of("first"), shown(view));
    danmu.seekTo(12000);
    assertEquals(List.of(), shown(view));
    danmu.seekTo(21000);
    assertEquals(List.of("later"), shown(view));
  }
}
