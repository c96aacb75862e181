package com.tencent.mtt.video.internal.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.mtt.video.internal.engine.VideoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a local file through the system media player under Robolectric. It checks that the player
 * starts, reports the duration from the shadow media info, and turns the path into a file url. The
 * view must hold one child, and the listener must hear exactly one play event.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayLocalFileTest {
  private Activity activity;

  @Before
  public void setUp() {
    // A fully set-up Activity gives the view a window to attach to.
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    VideoManager.getInstance().setContext(activity);
    VideoManager.getInstance().setVideoHost(null);
    // Every data source reports a 5000 ms duration with no preparation delay, so prepare finishes
    // as soon as the looper runs.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
  }

  @After
  public void tearDown() {
    // Destroys players held by the singleton so one test's player doesn't leak into the next.
    VideoManager.getInstance().destroyPlayers();
  }

  @Test
  public void localFilePlaysThroughTheSystemPlayer() throws Exception {
    File clip = new File(activity.getCacheDir(), "clip.mp4");
    try (FileOutputStream out = new FileOutputStream(clip)) {
      // 1024 zero bytes are enough for a real file; the shadow player never decodes it.
      out.write(new byte[1024]);
    }
    List<String> events = new ArrayList<>();
    H5VideoView view = new H5VideoView(activity);
    view.setListener(new H5VideoView.VideoViewListener() {
      public void onPlay() { events.add("play"); }
      public void onPause() { events.add("pause"); }
      public void onStop() { events.add("stop"); }
      public void onComplete() { events.add("complete"); }
      public void onRelease() { events.add("release"); }
    });
    activity.setContentView(view);

    view.setVideoSource(clip.getPath(), true);
    view.startPlayback();
    // Runs the main-thread work posted by the start, including prepare and play.
    shadowOf(Looper.getMainLooper()).idle();

    H5VideoPlayer player = VideoManager.getInstance().getCurrentPlayer();
    assertTrue(player.isPlayingNow());
    assertEquals(5000, player.getDuration());
    assertEquals("file://" + clip.getPath(), player.getVideoUrl());
    assertEquals(1, view.getChildCount());
    // Only play may be reported; any pause, stop, complete or release here would fail the test.
    assertEquals(List.of("play"), events);
  }
}
