/*
 * Checks screen-mode switching on a player already playing in mode 101. The proxy's
 * onScreenModeChangeBefore answers with the refuse flag, and onScreenModeChanged records each
 * change as "from>to". setUp starts playback, drains the main looper and then clears the list, so
 * each test sees only its own switches.
 */
package com.tencent.mtt.video.internal.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.mtt.video.export.H5VideoInfo;
import com.tencent.mtt.video.export.VideoProxyDefault;
import com.tencent.mtt.video.internal.engine.VideoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenModeTest {
  private final List<String> changes = new ArrayList<>();
  /**
   * Handed back by onScreenModeChangeBefore; a true value is expected to veto a switch.
   */
  private boolean refuse;
  private H5VideoPlayer player;

  @Before
  public void setUp() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    VideoManager.getInstance().setContext(activity);
    VideoManager.getInstance().setVideoHost(null);
    player = (H5VideoPlayer) VideoManager.getInstance().createVideoPlayer(activity, new VideoProxyDefault() {
      @Override
      public boolean onScreenModeChangeBefore(int from, int to) {
        return refuse;
      }

      @Override
      public void onScreenModeChanged(int from, int to) {
        changes.add(from + ">" + to);
      }
    }, null, null, null);
    H5VideoInfo info = new H5VideoInfo();
    info.mVideoUrl = "file:///sdcard/movie.mp4";
    player.play(info, 101);
    shadowOf(Looper.getMainLooper()).idle();
    // Any change reported while playback starts is dropped, so each test's expected list starts
    // empty.
    changes.clear();
  }

  @After
  public void tearDown() {
    VideoManager.getInstance().destroyPlayers();
  }

  @Test
  public void closingFullscreenReturnsToTheInlinePlayer() {
    player.switchScreen(102);
    // After the switch to 102, closing the view is expected to restore 101 and report both changes
    // in that order.
    player.closeVideoView();

    assertEquals(101, player.getScreenMode());
    assertEquals(List.of("101>102", "102>101"), changes);
  }

  @Test
  public void refusedChangesKeepTheMode() {
    // The lite window needs the host's feature 256, which this player was not given.
    player.switchScreen(103);
    assertEquals(101, player.getScreenMode());

    // From here on the proxy vetoes every change. The switch to 102 keeps 101, and neither this
    // attempt nor the refused 103 one is recorded.
    refuse = true;
    player.switchScreen(102);
    assertEquals(101, player.getScreenMode());
    assertEquals(List.of(), changes);
  }
}
