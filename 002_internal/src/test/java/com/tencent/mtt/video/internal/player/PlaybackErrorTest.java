/*
 * Checks where the player ends up when playback cannot start. Each test plays a URL and drains the
 * main looper. It then reads the play state, the media player and the errors the proxy collected.
 * setUp builds a fresh activity-backed player whose proxy records every onError2 call as
 * "what:extra". tearDown destroys all players so no player carries into the next test.
 */
package com.tencent.mtt.video.internal.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackErrorTest {
  /**
   * Filled in call order by the proxy; comparing it to a one-element list also proves the error
   * was reported exactly once.
   */
  private final List<String> errors = new ArrayList<>();
  private H5VideoPlayer player;

  @Before
  public void setUp() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    VideoManager.getInstance().setContext(activity);
    VideoManager.getInstance().setVideoHost(null);
    // The anonymous proxy overrides only onError2 and drops the cause, so the assertions depend on
    // the two codes alone.
    player = (H5VideoPlayer) VideoManager.getInstance().createVideoPlayer(activity, new VideoProxyDefault() {
      @Override
      public void onError2(int what, int extra, Throwable cause) {
        errors.add(what + ":" + extra);
      }
    }, null, null, null);
  }

  @After
  public void tearDown() {
    VideoManager.getInstance().destroyPlayers();
  }

  private void play(String url) {
    H5VideoInfo info = new H5VideoInfo();
    info.mVideoUrl = url;
    player.play(info, 101);
    // play can leave work queued on the main looper; idling runs it before any state is read.
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void unreadableSourceEndsInTheErrorState() {
    String url = "file:///sdcard/broken.mp4";
    // ShadowMediaPlayer throws this IOException when a data source equal to this URL is set, so
    // preparing this source fails.
    ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("no such file"));
    play(url);

    assertFalse(player.isPlayingNow());
    assertEquals(H5VideoPlayer.STATE_ERROR, player.getPlayState());
    assertEquals(List.of("201:-10110"), errors);
  }

  @Test
  public void missingUrlIsReportedWithoutAMediaPlayer() {
    // With a null URL the player is expected to fail before any media player exists, hence the
    // null check below.
    play(null);

    assertEquals(H5VideoPlayer.STATE_ERROR, player.getPlayState());
    assertNull(player.getMediaPlayer());
    assertEquals(List.of("206:0"), errors);
  }
}
