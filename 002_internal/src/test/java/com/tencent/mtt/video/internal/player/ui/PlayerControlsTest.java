/*
 * Exercises the player's control panel and touch gestures on a real view hierarchy. setUp gives
 * every ShadowMediaPlayer source a 60000 ms duration and sets the music volume to 5. It also
 * attaches the video view to the activity's FrameLayout through onAttachVideoView. Playback then
 * starts in mode 101 and the looper is drained, so each test begins with a playing player and its
 * panel. One test drives play, pause and seek through the panel. The other drags on the video view
 * in mode 102 and checks music volume and window brightness.
 */
package com.tencent.mtt.video.internal.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.mtt.video.export.H5VideoInfo;
import com.tencent.mtt.video.export.VideoProxyDefault;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.mtt.video.internal.player.ui.panel.VideoMediaControllerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {
  private Activity activity;
  private H5VideoPlayer player;
  private VideoMediaControllerView panel;
  private AudioManager audio;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    VideoManager.getInstance().setContext(activity);
    VideoManager.getInstance().setVideoHost(null);
    // The seek check relies on this duration: position 500 of the 0–1000 bar gives 30000 ms.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    // A known start of 5 lets the drag test detect a rise; flags 0 asks for no volume UI.
    audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
    FrameLayout page = new FrameLayout(activity);
    activity.setContentView(page);
    VideoProxyDefault proxy = new VideoProxyDefault() {
      @Override
      public void onAttachVideoView(View view, int screenMode, int lastScreenMode) {
        // addView throws for a view that already has a parent, so a repeated attach of a placed
        // view is skipped.
        if (view.getParent() == null)
          page.addView(view, new FrameLayout.LayoutParams(-1, -1));
      }
    };
    player = (H5VideoPlayer) VideoManager.getInstance().createVideoPlayer(activity, proxy, null, null, null);
    H5VideoInfo info = new H5VideoInfo();
    info.mVideoUrl = "file:///sdcard/movie.mp4";
    player.play(info, 101);
    idle();
    // The panel is read only after the looper has run the start of playback.
    panel = player.uiController2.mControlPanel;
  }

  @After
  public void tearDown() {
    VideoManager.getInstance().destroyPlayers();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void playPauseAndSeekFromThePanel() {
    assertTrue(player.isPlayingNow());
    // The panel's view with id 34; each click toggles between playing and paused.
    View playButton = panel.findViewById(34);

    playButton.performClick();
    idle();
    assertFalse(player.isPlayingNow());
    assertEquals(4, player.getPlayState());

    playButton.performClick();
    idle();
    assertTrue(player.isPlayingNow());

    // A drag to the middle of the bar (0-1000) seeks to half the duration.
    panel.onSeekStart(null);
    panel.onSeekProgress(null, 500, true);
    panel.onSeekStop(null);
    idle();
    assertEquals(30000, player.getCurrentPosition());
  }

  @Test
  public void dragsChangeVolumeOnTheRightAndBrightnessOnTheLeft() throws Exception {
    player.switchScreen(102);
    idle();
    View video = player.getVideoView();
    // The longer display side serves as the width, so x at 3/4 lands on the right half and x at
    // 1/4 on the left half in either orientation.
    int width = Math.max(video.getResources().getDisplayMetrics().widthPixels, video.getResources().getDisplayMetrics().heightPixels);

    // Upward drag from y 300 to 100 on the right half, expected to raise the volume above 5.
    drag(video, width * 3 / 4f, 300, 100);
    // The change is polled for, up to 5 s, before the assertion.
    waitFor(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 5);
    assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 5);

    WindowManager.LayoutParams before = activity.getWindow().getAttributes();
    // Before any drag the window carries no brightness override.
    assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, before.screenBrightness, 0f);
    // Downward drag from 140 to 260 on the left half, expected to set a brightness in [0.1, 0.5).
    drag(video, width / 4f, 140, 260);
    float brightness = activity.getWindow().getAttributes().screenBrightness;
    assertTrue("brightness " + brightness, brightness >= 0.1f && brightness < 0.5f);
  }

  /**
   * A vertical drag from (x, fromY) to (x, toY) in small steps.
   */
  private static void drag(View view, float x, float fromY, float toY) {
    // Each drag is a new touch, a second later than the last.
    SystemClock.sleep(1000);
    long t = SystemClock.uptimeMillis();
    // Down, ten moves and up all share the down time t. Moves come 20 ms apart (t+20 to t+200) and
    // up comes at t+240. Each move covers a tenth of the distance; for 300 to 100 that is 20 px
    // per step.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
    for (int i = 1; i <= 10; i++) {
      float y = fromY + (toY - fromY) * i / 10;
      view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x, toY, 0));
    idle();
  }

  /**
   * Checks done every 10 ms, draining the main looper between checks, and gives up without failing
   * after 5000 ms; the caller's assertion then reports a timeout.
   */
  private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 5000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
      idle();
      Thread.sleep(10);
    }
  }
}
