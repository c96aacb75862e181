/*
 * Batches are kept in the order they were added, and only the last one is drawn. Its items are
 * filtered by currentTime. seekTo, setRunning and stop change the clock fields. onDraw schedules
 * the next frame for itself while running. The surface listener is told when the view is attached
 * and detached.
 */
package com.tencent.mtt.video.internal.player.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the danmu items over the video. It keeps its own clock: while running, the timeline
 * advances with real time; a seek moves it to the video's position. Items on screen scroll from
 * the right edge to the left over their duration.
 */
public class VideoDanmuSurfaceView extends View {
  public interface SurfaceListener {
    void onSurfaceCreated();

    void onSurfaceDestroyed();
  }

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final ArrayList<DanmuBatch> batches = new ArrayList<>();
  private DanmuManager manager;
  private SurfaceListener surfaceListener;
  private boolean running;
  /**
   * baseTime is the timeline position at the moment baseUptime was read from
   * SystemClock.uptimeMillis; seekTo and setRunning always set the two together.
   */
  private long baseTime;
  private long baseUptime;

  public VideoDanmuSurfaceView(Context context) {
    super(context);
  }

  public void setDanmuManager(DanmuManager manager) {
    this.manager = manager;
  }

  public void setSurfaceListener(SurfaceListener listener) {
    surfaceListener = listener;
  }

  public synchronized void addBatch(DanmuBatch batch) {
    batches.add(batch);
    batch.getTimeInfo().time = currentTime();
  }

  /**
   * Adds items to the current batch.
   */
  public synchronized void addItems(ArrayList<DanmuItem> items) {
    // With no batch yet, one with id 0 is added first, so getCurrentBatch below cannot return
    // null.
    if (batches.isEmpty())
      addBatch(new DanmuBatch(0));
    DanmuBatch batch = getCurrentBatch();
    for (DanmuItem item : items)
      batch.add(item);
    invalidate();
  }

  public synchronized DanmuBatch getCurrentBatch() {
    if (batches.isEmpty())
      return null;
    DanmuBatch batch = batches.get(batches.size() - 1);
    // Every read of the current batch, including those from getShownItems and onDraw, also
    // overwrites its time stamp with the clock.
    batch.getTimeInfo().time = currentTime();
    return batch;
  }

  /**
   * Where the timeline stands, in milliseconds.
   */
  public synchronized long currentTime() {
    // Example: seekTo(10000) at uptime 500, then at uptime 2500 this gives 12000 while running and
    // 10000 while stopped.
    return running ? baseTime + (SystemClock.uptimeMillis() - baseUptime) : baseTime;
  }

  public synchronized void seekTo(Long time) {
    // The Long is unboxed here, so a null argument throws NullPointerException.
    baseTime = time;
    baseUptime = SystemClock.uptimeMillis();
    invalidate();
  }

  public synchronized void setRunning(boolean run) {
    // A repeated value returns early so the clock does not move. Otherwise the elapsed time is
    // folded into baseTime before the flag flips, so a pause and a later resume continue from the
    // same position.
    if (run == running)
      return;
    baseTime = currentTime();
    baseUptime = SystemClock.uptimeMillis();
    running = run;
    invalidate();
  }

  /**
   * The items on screen now.
   */
  public synchronized ArrayList<DanmuItem> getShownItems() {
    DanmuBatch batch = getCurrentBatch();
    return batch == null ? new ArrayList<>() : batch.itemsAt(currentTime());
  }

  public void show() {
    setVisibility(VISIBLE);
    setRunning(true);
  }

  public void hide() {
    setRunning(false);
    setVisibility(GONE);
  }

  public void pause() {
    setRunning(false);
  }

  public void resume() {
    setRunning(true);
  }

  public synchronized void stop() {
    // Unlike setRunning(false), elapsed time is not folded in, so currentTime then returns the
    // baseTime of the last seek or start.
    running = false;
    batches.clear();
    invalidate();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (surfaceListener != null)
      surfaceListener.onSurfaceCreated();
  }

  @Override
  protected void onDetachedFromWindow() {
    if (surfaceListener != null)
      surfaceListener.onSurfaceDestroyed();
    super.onDetachedFromWindow();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    long now = currentTime();
    int width = getWidth();
    float y = 0;
    for (DanmuItem item : getShownItems()) {
      // A text size of 0 or below falls back to 36 pixels.
      paint.setTextSize(item.textSize > 0 ? item.textSize : 36f);
      paint.setColor(item.textColor);
      paint.setShadowLayer(DanmuStyle.outlineWidth, 0, 0, item.shadowColor);
      float textWidth = paint.measureText(item.text == null ? "" : item.text);
      // progress is 0 at showTime and 1 when the duration ends, so x runs from the right edge to
      // minus textWidth. Example: width 1000, text 200 wide, duration 6000, 3000 ms in: progress
      // 0.5, x = 1000 - 0.5 * 1200 = 400.
      float progress = (now - item.showTime) / (float) item.getDuration().value;
      float x = width - progress * (width + textWidth);
      // Each shown item gets its own row, 1.5 times its text size below the one before, in the
      // order the items were added.
      y += paint.getTextSize() * 1.5f;
      canvas.drawText(item.text == null ? "" : item.text, x, y, paint);
    }
    // Only a running view asks for another frame; a stopped one redraws only when invalidated.
    if (running)
      postInvalidateOnAnimation();
  }
}
