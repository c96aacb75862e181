/*
 * Turns touches on the player's video view into gestures: seeking, brightness and volume changes,
 * and dragging, flinging and corner- or pinch-resizing a movable window through ScreenWindowState.
 * onTouch is the entry point; it buffers events to tell clicks from drags, tracks raw motion and
 * velocity, and passes single-pointer events to a GestureDetector built with VideoGestureListener.
 * Animated window moves run on three Scrollers that computeScroll advances each time the host view
 * calls it, re-invalidating the view to get the next frame. Deferred seeks, moves and resizes go
 * through a GestureMessageHandler, and setWindowController must be called before any window move
 * or resize.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.engine.BackgroundExecutor;
import com.tencent.mtt.video.internal.engine.ScreenBrightnessManager;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.mtt.video.internal.player.ScreenWindowState;
import com.tencent.mtt.video.internal.player.ui.floatelement.VolumeController;

import java.util.ArrayList;

public class VideoGestureDispatcher
implements View.OnTouchListener
{
  /**
   * Multiplies the fling bounds in onFling, so the scroller may travel four times the distance
   * that keeps a tenth of the window on screen.
   */
  private static final int gesture_fling_rate = 4;
  /**
   * Running sum of per-frame fling deltas; moveLiteWindow receives it as the target position, from
   * computeScroll and from message 17.
   */
  float flingOffsetX = 0;
  float flingOffsetY = 0;

  /**
   * Current gesture kind: -1 before any, 3 after a down in screen mode 103, 4 after volume, 5
   * after brightness, 6 after seeking, 7 while corner-resizing, and 8 or 9 as passed to
   * moveLiteWindow.
   */
  int gestureAction = -1;
  Handler handler = null;
  long lastDownEventTime = -1;
  protected boolean isMoved;
  int maxFlingVelocity;
  int flingVelocityX;
  int flingVelocityY;
  int flingMaxVelocity;
  int minFlingVelocity;
  PlayerController listener;
  H5VideoPlayer player;
  /**
   * Target of a pending gesture seek, or -1 when none; the first seek step sets it from the
   * current position and message 10 reads it.
   */
  int gestureSeekPos = -1;
  int seekFlag = 0;
  boolean isZooming = false;
  int pointerCount = 0;

  /**
   * Pixels a finger may stray from the down point in screen mode 101 before buffered events are
   * handed to the player; set to 7 or 12 from the screen density.
   */
  int clickThreshold = 10;

  /**
   * Set when a down lands above the status bar height or near the video's right edge while the top
   * UI is visible; cleared on up or cancel.
   */
  boolean touchInStatusBar = false;

  /**
   * Copies taken with obtainNoHistory; this class owns them, and dispatchPendingEvents recycles
   * and clears the list.
   */
  ArrayList<MotionEvent> pendingEvents = new ArrayList<>();
  /**
   * Pointer distance at the previous pinch step, so each move resizes by the change rather than
   * the total.
   */
  float lastPinchDistance;

  private GestureDetector gestureDetector;

  private Context context;

  private VolumeController floatElement;

  private boolean isGestureActive;

  private boolean isLiteWndScrolling;

  private boolean liteWndScrollEnd;

  protected boolean isFlingingWnd;

  private boolean isReverting;

  private boolean isAdjusting;

  private int lastFlingX;
  private int lastFlingY;
  private int lastRevertX = 0;
  private Scroller flingScroller;
  private Scroller revertScroller;
  private Scroller scrollScroller;

  /**
   * While set, onTouch processes nothing; set on up while isBusy() and cleared by
   * resetGestureState.
   */
  protected boolean touchPending;

  /**
   * Raw-pixel distance from the down point, on either axis, after which a touch counts as moved;
   * replaced by the video_dp_14 dimension in the constructor.
   */
  protected int moveThreshold= 21;

  /**
   * Side of the corner square used by isInVideoCorner and checkTouchEdge; replaced by the
   * video_dp_50 dimension.
   */
  protected int edgeThreshold = 0;
  /**
   * Screen coordinates of the down; during a corner resize they move to each event so every step
   * yields a per-event delta.
   */
  protected float rawDownX = -1F;
  protected float rawDownY = -1F;

  protected float lastRawX = -1F;
  protected float lastRawY = -1F;
  /**
   * View-local down position, which moveLiteWindow subtracts from the position it is given.
   */
  float touchStartX;
  float touchStartY;
  /**
   * Direction of the latest move step, not of the whole drag; onFling uses these to fix the sign
   * of the velocities.
   */
  protected boolean isMovingRight;
  protected boolean isMovingDown;
  protected long lastTouchTime;
  /**
   * Only its right edge is read, in onTouch, and only once it is non-zero.
   */
  Rect videoRect = new Rect(0, 0, 0, 0);
  VelocityTracker velocityTracker;
  WonderVideoView videoView;

  /**
   * Cleared once a screen mode 101 touch strays beyond clickThreshold; onTouch then returns false
   * for the rest of that touch.
   */
  boolean isClickCandidate = true;

  /**
   * Corner being resized: 0, 4, 6 or 8 from checkTouchEdge, or -1 for a pinch; message 18 passes
   * it along with the resize distance.
   */
  int touchCorner;
  private ScreenWindowState windowController = null;

  /**
   * setScreenSize stores the given height here and the given width in maxDimension, without
   * ordering them.
   */
  int minDimension;

  int maxDimension;

  /**
   * Brightness percentage points per pixel of swipe: 100 divided by maxDimension.
   */
  private float brightnessScale;

  private boolean gesturePositionEnabled = true;

  /**
   * Registers with the player and as the video view's touch listener, so getVideoView must return
   * a WonderVideoView; windowController stays null until setWindowController.
   */
  public VideoGestureDispatcher(Context paramContext, H5VideoPlayer paramH5VideoPlayer, PlayerController listener, VolumeController floatElement)
  {
    this.context = paramContext;
    this.player = paramH5VideoPlayer;
    this.floatElement = floatElement;
    this.player.setGestureDispatcher(this);
    this.listener=listener;
    this.videoView = (WonderVideoView)paramH5VideoPlayer.getVideoView();
    this.videoView.setOnTouchListener(this);

    this.flingScroller = new Scroller(paramContext, new DecelerateInterpolator());
    this.scrollScroller = new Scroller(paramContext, new DecelerateInterpolator());
    this.revertScroller = new Scroller(paramContext);
    ViewConfiguration localViewConfiguration = ViewConfiguration.get(paramContext);
    this.minFlingVelocity = localViewConfiguration.getScaledMinimumFlingVelocity();
    this.maxFlingVelocity = localViewConfiguration.getScaledMaximumFlingVelocity();
    this.moveThreshold= ResourceUtils.getDimen("video_dp_14");
    this.edgeThreshold = ResourceUtils.getDimen("video_dp_50");
    // Deferred work always runs on the main looper, whatever thread posts it.
    this.handler = new GestureMessageHandler(this, Looper.getMainLooper());
    this.gestureDetector = new GestureDetector(paramContext, new VideoGestureListener(this));

    WindowManager localWindowManager = (WindowManager)paramContext.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    localWindowManager.getDefaultDisplay().getMetrics(localDisplayMetrics);

    // Screens up to 240 dpi use a click threshold of 7 pixels; denser screens use 12 pixels.
    if (localDisplayMetrics.densityDpi <= 240.0F)
      this.clickThreshold = 7;
    else
      this.clickThreshold = 12;

    int w,h;
    // Picks the size that sets brightnessScale: display type 1 and screen mode 102 use the longer
    // side as width, mode 104 the shorter, and other modes keep the reported width and height. A
    // 1080x2340 display in mode 102 gives a width of 2340.
    if(paramH5VideoPlayer.getDisplayType()==1)
    {
      w = Math.max(localWindowManager.getDefaultDisplay().getWidth(), localWindowManager.getDefaultDisplay().getHeight());
      h = Math.min(localWindowManager.getDefaultDisplay().getWidth(), localWindowManager.getDefaultDisplay().getHeight());
    }
    else
    {
      if (paramH5VideoPlayer.getScreenMode() == 102)
      {
        w = Math.max(localWindowManager.getDefaultDisplay().getWidth(), localWindowManager.getDefaultDisplay().getHeight());
        h= Math.min(localWindowManager.getDefaultDisplay().getWidth(), localWindowManager.getDefaultDisplay().getHeight());
      }
      else if(paramH5VideoPlayer.getScreenMode() == 104)
      {
        w = Math.min(localWindowManager.getDefaultDisplay().getWidth(), localWindowManager.getDefaultDisplay().getHeight());
        h = Math.max(localWindowManager.getDefaultDisplay().getWidth(), localWindowManager.getDefaultDisplay().getHeight());
      }
      else
      {
        w = localWindowManager.getDefaultDisplay().getWidth();
        h = localWindowManager.getDefaultDisplay().getHeight();
      }
    }
    setScreenSize(w,h);
  }

  /**
   * Values above 100 show as 100 and below 10 as 0, so a computed 7 shows "0%" while
   * getClampedPercent applies 10%.
   */
  private void showBrightnessPercent(int paramInt)
  {
    if (paramInt > 100)
      paramInt = 100;
    if (paramInt < 10)
      paramInt = 0;
    String str = String.valueOf(paramInt) + "%";
    this.floatElement.showVolumeTip(2, str, false);

  }

  /**
   * With a duration of 60000, a position of -2000 becomes 0 and 61000 becomes 60000.
   */
  private void clampGestureSeekPos()
  {
    if (this.gestureSeekPos < 0)
      this.gestureSeekPos = 0;
    else if ((this.player != null) && (this.gestureSeekPos > this.player.getDuration()))
    {
      this.gestureSeekPos = this.player.getDuration();
      LogUtils.d("VideoGestureDispatcher", "gestureSeek, checkGestureSeekPosValidity gestureSeekPos = " + this.gestureSeekPos);
    }
  }

  /**
   * Reads the top of the visible display frame from the decor view when the context is an
   * Activity; otherwise the rectangle stays empty and the result is 0.
   */
  private int getStatusBarHeight2()
  {
    Rect localRect = new Rect();
    Object localObject = null;
    if ((this.context instanceof Activity))
      localObject = (Activity)this.context;
    if (localObject != null)
      ((Activity)localObject).getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect);
    int i = localRect.top;
    LogUtils.d("VideoGestureDispatcher", "statusbar height: " + i);
    return i;
  }

  /**
   * Uses the first two pointers, so the event must carry at least two; pointers at (0,0) and
   * (30,40) give 50.
   */
  protected float getPinchDistance(MotionEvent paramMotionEvent)
  {
    float f1 = paramMotionEvent.getX(0) - paramMotionEvent.getX(1);
    float f2 = paramMotionEvent.getY(0) - paramMotionEvent.getY(1);
    return (float)Math.sqrt(f1 * f1 + f2 * f2);
  }

  /**
   * Live streams, a disabled position gesture and a non-positive duration leave everything
   * unchanged. The step grows with the absolute value in bands of 10, from 1000 below 10 up to
   * 20000 at 90 and above.
   */
  void seekByGesture(float value)
  {
    if ((this.player.isLiveStream()) || (!gesturePositionEnabled))
      return;
    if (this.player.getDuration() > 0)
    {
      // The first step starts from the playback position; later steps accumulate until message 10
      // seeks.
      if (this.gestureSeekPos == -1)
      {
        this.gestureSeekPos = this.player.getCurrentPosition();
        LogUtils.d("VideoGestureDispatcher", "gestureSeek,getCurrentPosition = " + this.gestureSeekPos);
      }
      int seekInterval = 1000;
      if (Math.abs(value) < 10F)
        seekInterval = 1000;
      else if (Math.abs(value) < 20F)
        seekInterval = 3000;
      else if (Math.abs(value) < 30F)
        seekInterval = 5000;
      else if (Math.abs(value) < 40F)
        seekInterval = 7000;
      else if (Math.abs(value) < 50F)
        seekInterval = 9000;
      else if (Math.abs(value) < 60F)
        seekInterval = 12000;
      else if (Math.abs(value) < 70F)
        seekInterval = 14000;
      else if (Math.abs(value) < 80F)
        seekInterval = 16000;
      else if (Math.abs(value) < 90F)
        seekInterval = 18000;
      else
        seekInterval = 20000;
      // A positive value moves the target back and reports backward; a negative one moves it
      // forward. Zero changes nothing but is shown as forward. Value 25 falls in the band below
      // 30, so the target drops by 5000.
      boolean isForward=false;
      if (value > 0F)
      {
        isForward=false;
        this.gestureSeekPos -= seekInterval;
      }
      else
      {
        if (value < 0F)
          this.gestureSeekPos += seekInterval;
        isForward=true;
      }
      this.clampGestureSeekPos();
      this.listener.showSeekProgress(this.gestureSeekPos,true,isForward);
      this.listener.updateGestureSeek(this.gestureSeekPos);
      gestureAction = 6;
    }
  }

  /**
   * Called when a move passes moveThreshold while the action is still 3; a touch in the corner
   * region starts an adjustment and switches to corner resizing (7).
   */
  void checkTouchEdge(float x, float y)
  {
    int width=0,height=0;
    if(videoView!=null)
    {
      width = this.videoView.getWidth();
      height= this.videoView.getHeight();
    }

    if(isInVideoCorner(x,y))
    {
      beginAdjust();
      gestureAction = 7;
      // Corner codes: 0 top-left, 4 top-right, 8 bottom-right, 6 bottom-left; a point matching
      // none keeps the previous touchCorner.
      if (x < edgeThreshold && y < edgeThreshold )
        touchCorner= 0;
      else if(x>width-edgeThreshold && y < edgeThreshold)
        touchCorner= 4;
      else if(x>width-edgeThreshold && y>height-edgeThreshold)
        touchCorner= 8;
      else if(y>height-edgeThreshold && x <edgeThreshold)
        touchCorner= 6;
    }
  }

  /**
   * The distance is truncated to whole pixels, so 2.7 resizes by 2; pinches call this directly,
   * corner drags through message 18.
   */
  void onGestureMove(float distance,int corner)
  {
    this.windowController.resizeLiteWindow((int)distance,corner);
  }


  /**
   * Animates x from 0 to size over 300 ms; computeScroll hands each frame's change to
   * revertIfNeeded, so size 120 with frames at 30, 70 and 120 passes 30, 40 and 50.
   */
  public void revertWndSize(int size)
  {
    LogUtils.d("VideoGestureDispatcher", "revertWndSize = "+size);
    this.isReverting =true;
    this.lastRevertX = 0;
    this.revertScroller.startScroll(0,0,size,0,300);
    this.videoView.invalidate();
  }

  /**
   * The tracker's signs are replaced by the direction of the last move step, so a reported -500
   * after a rightward step becomes 500.
   */
  protected void onFling(int velocityX, int velocityY)
  {
    LogUtils.d("VideoGestureDispatcher", "onFlingAA velocityX = " + velocityX + ",velocityY = " + velocityY);
    LogUtils.d("VideoGestureDispatcher", "onFling,mIsDownMove = " + this.isMovingDown + ",mIsRightMove = " + this.isMovingRight);

    if (this.isMovingDown)
      velocityY = Math.abs(velocityY);
    else
      velocityY = -Math.abs(velocityY);

    if (this.isMovingRight)
      velocityX = Math.abs(velocityX);
    else
      velocityX = -Math.abs(velocityX);

    this.flingMaxVelocity=Math.max(Math.abs(velocityX),Math.abs(velocityY));
    this.flingVelocityX=velocityX;
    this.flingVelocityY=velocityY;
    LogUtils.d("VideoGestureDispatcher", "onFlingAB velocityX = " + velocityX + ",velocityY = " + velocityY);

    if (!this.flingScroller.isFinished())
      this.flingScroller.abortAnimation();

    int maxWidth = VideoManager.getInstance().getWidth();
    int maxHeight = VideoManager.getInstance().getHeight();

    this.isFlingingWnd = true;
    beginGesture();
    // Fling offsets start at 0, so the first frame's delta in computeScroll is measured from here.
    lastFlingY=0;
    lastFlingX=0;

    int minX = 0, maxX = 0,minY=0,maxY=0;
    LogUtils.d("VideoGestureDispatcher", "onFlingABC maxWidth = " + maxWidth + ",maxHeight = " + maxHeight);
    // Without layout params no fling starts, though isFlingingWnd and the gesture-start
    // notifications are already set.
    WindowManager.LayoutParams localLayoutParams = (WindowManager.LayoutParams) player.getWindowLayoutParams();
    if (localLayoutParams != null)
    {
      int wndX = localLayoutParams.x;
      int wndY = localLayoutParams.y;
      // keep at least a tenth of the window on screen
      if (this.isMovingRight)
      {
        // With a screen width of 1080, a 400-pixel window at x 300 may move right until 40 pixels
        // remain: maxX = 1080 - 40 - 300 = 740.
        maxX =(int) (maxWidth - localLayoutParams.width/10f - wndX);
        minX = 0;
      }
      else
      {
        // Moving left, the same window may go until a tenth remains: minX = -300 - 360 = -660.
        minX =(int) (-wndX - localLayoutParams.width*(1f-1f/10f));
        maxX =0;
      }

      if (this.isMovingDown)
      {
        maxY = (int)( maxHeight - localLayoutParams.height /10f - wndY);
        minY = 0;
      }
      else
      {
        minY =(int)( -wndY - localLayoutParams.height * (1f-1f/10f));
        maxY = 0;
      }

      // Scaled by 4, the 740 example allows 2960 of scroller travel; the window is held back by
      // moveLiteWindow's false result in computeScroll.
      minX*=gesture_fling_rate;
      minY*=gesture_fling_rate;
      maxX*=gesture_fling_rate;
      maxY*=gesture_fling_rate;

      this.flingScroller.fling(0, 0, velocityX, velocityY, minX, maxX, minY, maxY);
      this.videoView.invalidate();
    }
  }

  /**
   * A running window scroll takes priority; otherwise, while isBusy(), the revert and fling
   * scrollers are both stepped in the same pass. Each active step invalidates the view so this
   * runs again.
   */
  public void computeScroll(View paramView)
  {
    LogUtils.d("VideoGestureDispatcher", "computeScroll");
    if (this.isLiteWndScrolling)
    {
      if (this.scrollScroller.computeScrollOffset())
      {
        int x = this.scrollScroller.getCurrX();
        int y = this.scrollScroller.getCurrY();
        this.windowController.onPressAndMove2(x, y);
        paramView.invalidate();
      }
      else
      {
        // The isFling flag given to startLiteWndScroll chooses the end: true ends the move with no
        // velocity, false resets the window to an edge.
        if (this.liteWndScrollEnd)
        {
          moveLiteWndEnd(false, 0, 0);
          paramView.invalidate();
        }
        else
        {
          windowController.resetToEdge();
        }
      }
    }
    else if(isBusy())
    {
      if(this.revertScroller.computeScrollOffset())
      {
        // Per-frame delta from the running total; revertWndSize reset lastRevertX to 0.
        int moveX =this.revertScroller.getCurrX()- this.lastRevertX;
        this.lastRevertX =this.revertScroller.getCurrX();
        LogUtils.d("VideoGestureDispatcher", "RevertSize,deltX = " + moveX);
        LogUtils.d("VideoGestureDispatcher", "RevertSize,mLastCurScrollX = " + this.lastRevertX);

        // A false result from the window controller stops the revert early.
        if (!this.windowController.revertIfNeeded(moveX, this.touchCorner))
        {
          if (!this.revertScroller.isFinished())
            this.revertScroller.abortAnimation();
        }
        paramView.invalidate();
      }
      else
      {
        // Once the revert animation has finished, the window is refreshed for its new size.
        if(this.isReverting)
        {
          if(this.revertScroller.isFinished())
            windowController.refreshAfterSizeChange();
        }
      }

      if (this.flingScroller.computeScrollOffset())
      {
        int currentX = this.flingScroller.getCurrX();
        int currentY = this.flingScroller.getCurrY();
        LogUtils.d("VideoGestureDispatcher", "computeScroll,getCurrX = " + currentX + ",getCurrY=" + currentY);
        // The delta is added to flingOffsetX/Y, so the window gets an absolute target rather than
        // a step.
        int diffY = currentY - this.lastFlingY;
        int diffX = currentX - this.lastFlingX;
        this.lastFlingX = currentX;
        this.lastFlingY = currentY;
        LogUtils.d("VideoGestureDispatcher", "computeScroll,deltaX = " + diffX + ",deltaY=" + diffY);
        if(diffX!=0||diffY!=0)
        {
          flingOffsetX+=diffX;
          flingOffsetY+=diffY;
          // Action 9 marks a fling-driven move; when the window can't move further, the fling is
          // aborted and the next call takes the end branch.
          if (!this.moveLiteWindow((int)flingOffsetX, (int)flingOffsetY, 9))
          {
            if (!this.flingScroller.isFinished())
              this.flingScroller.abortAnimation();
          }

        }
        paramView.invalidate();
      }
      else
      {
        LogUtils.d("VideoGestureDispatcher", "endFlingWnd = " + isFlingingWnd);
        // The first argument is true when the larger velocity component at release was under 250
        // pixels per second.
        if (isFlingingWnd)
        {
          if (flingScroller.isFinished())
            moveLiteWndEnd(flingMaxVelocity < 250, flingVelocityX, flingVelocityY);
        }
      }
    }
  }

  public void setWindowController(ScreenWindowState paramScreenWindowState)
  {
    this.windowController = paramScreenWindowState;
  }

  /**
   * Clears isMoved and lets the window controller settle the window with the given velocities.
   */
  void moveLiteWndEnd(boolean isFling, int velocityX, int velocityY)
  {
    LogUtils.d("VideoGestureDispatcher", "moveLiteWndEnd");
    this.isMoved = false;
    this.windowController.onDirectionalMove(isFling, velocityX, velocityY);
  }

  /**
   * Runs a 400 ms scroll from the start by dx, dy, replacing any unfinished one; isFling is kept
   * for computeScroll to choose how the scroll ends.
   */
  public void startLiteWndScroll(boolean isFling, int startX, int startY, int dx, int dy)
  {
    this.liteWndScrollEnd = isFling;
    if (!this.scrollScroller.isFinished())
      this.scrollScroller.abortAnimation();
    this.scrollScroller.startScroll(startX, startY, dx, dy, 400);
    this.isLiteWndScrolling = true;
    this.videoView.invalidate();
  }

  /**
   * The up handler uses this to decide whether to set touchPending.
   */
  boolean isBusy(){
    return this.isGestureActive || this.isFlingingWnd || this.isReverting||this.isAdjusting;
  }

  /**
   * Clears touchPending and every busy flag, then tells the listener; after an up that left
   * isBusy() true, onTouch ignores input until this runs.
   */
  public void resetGestureState() {
    this.isFlingingWnd = false;
    this.isGestureActive = false;
    this.isReverting =false;
    this.isLiteWndScrolling = false;
    this.isAdjusting=false;
    this.touchPending=false;
    this.listener.onGestureEnd();
  }

  /**
   * With rawX 500, rawY 900, a 60-pixel status bar and a down at (100, 40), it asks the controller
   * for (400, 800) and returns its answer.
   */
  boolean moveLiteWindow(int rawX,int rawY,int gestureAction)
  {
    rawY -= this.getStatusBarHeight2();
    LogUtils.d("VideoGestureDispatcher", "moveLiteWindow,mRawX = " + rawX + ",mTouchStartX = " + touchStartX);
    LogUtils.d("VideoGestureDispatcher", "moveLiteWindow,mRawY = " + rawY + ",mTouchStartY = " + touchStartY);
    boolean result=windowController
            .onPressAndMoveWithinBounds((int)((float)rawX - this.touchStartX), (int)(rawY - this.touchStartY), false);
    this.gestureAction =gestureAction;
    return result;
  }

  // Recycles the buffered events, handing them to the player first when dispatch is set.
  boolean dispatchPendingEvents(boolean dispatch)
  {
    try
    {
      // Returns true only when the buffer was non-empty and the loop finished; an exception clears
      // the list and returns false.
      if (!this.pendingEvents.isEmpty())
      {
        for (MotionEvent event : this.pendingEvents)
        {
          if (dispatch)
          {
            LogUtils.d("VideoGestureDispatcher", "dispatchTouchEvent eItem= " + event);
            this.player.dispatchTouchEvent(event);
          }
          event.recycle();
        }
        this.pendingEvents.clear();
        return true;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.pendingEvents.clear();
    }
    return false;
  }

  /**
   * Returns true to consume the event except where a later step returns false.
   */
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    boolean result=true;
    if((event.getAction()== MotionEvent.ACTION_CANCEL)||(event.getAction()== MotionEvent.ACTION_UP))
      this.touchInStatusBar=false;
    if((this.player.getScreenMode()!=103)||!this.player.isGestureEnabled())
    {
      if (this.touchPending)
        LogUtils.d("VideoGestureDispatcher", "onTouch mTouchPending = true  return.");
      else
      {
        float x,y;
        // The status-bar check waits until videoRect has a right edge.
        if ((this.listener.isTopUiVisible()) && (event.getAction() == MotionEvent.ACTION_DOWN))
        {
          if (this.videoRect.right != 0)
          {
            if ((event.getY() < VideoManager.getInstance().getVideoHost().getStatusBarHeight()) || (event.getX() > this.videoRect.right - ResourceUtils.getDimen("video_dp_26")))
              this.touchInStatusBar = true;
          }
          LogUtils.d("VideoGestureDispatcher", "onDown,downInStatusBarArea");
        }
        // One tracker serves the whole touch; in screen mode 103 it is recycled and cleared on up.
        if(this.velocityTracker==null)
          this.velocityTracker=VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        // A down counts as new only if its event time differs from the last, so the same down seen
        // twice doesn't reset the start point; leftover buffered events are dropped without
        // reaching the player.
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && (this.lastDownEventTime != event.getEventTime()))
        {
          this.touchStartX = event.getX();
          this.touchStartY = event.getY();
          this.isMoved = false;
          this.isClickCandidate=true;
          this.lastDownEventTime = event.getEventTime();
          dispatchPendingEvents(false);
        }
        // Once a mode 101 touch has become a drag, its later events are declined.
        if(!isClickCandidate)
          return false;
        // Every event is buffered until the finger moves more than clickThreshold from the down
        // point on either axis; then the buffer is replayed to the player and this event is
        // consumed. With a threshold of 7, a down at (100, 100) and a move to (105, 108) replays,
        // since 8 > 7.
        if(player.getScreenMode()==101)
        {
          x = event.getX();
          y = event.getY();
          this.pendingEvents.add(MotionEvent.obtainNoHistory(event));
          LogUtils.d("VideoGestureDispatcher", "dispatchTouchEvent mClickThreshold= " + this.clickThreshold);
          if ((Math.abs(x - this.touchStartX) > this.clickThreshold) || (Math.abs(y - this.touchStartY) > this.clickThreshold))
          {
            LogUtils.d("VideoGestureDispatcher", "dispatchTouchEvent mTouchStartX= " + this.touchStartX + ",mTouchStartY = " + this.touchStartY);
            isClickCandidate = false;
            if (dispatchPendingEvents(true))
              return result;
          }
        }

        x = event.getX();
        y = event.getY();
        if (this.player.getScreenMode() == 103)
        {
          LogUtils.d("VideoGestureDispatcher", "ACTION MASK = " + (event.getAction() & MotionEvent.ACTION_MASK));
          switch (event.getAction() & MotionEvent.ACTION_MASK)
          {
          case MotionEvent.ACTION_DOWN:

            // A new touch resets the pointer count and the velocities kept for ending a fling.
            this.pointerCount = 1;
            flingMaxVelocity=0;
            flingVelocityX=0;
            flingVelocityY=0;
            this.rawDownX = event.getRawX();
            this.rawDownY = event.getRawY();
            this.lastRawX = event.getRawX();
            this.lastRawY = event.getRawY();
            this.gestureAction = 3;
            break;
          case MotionEvent.ACTION_MOVE:
            // Direction comes from the step since the previous event; a zero step counts as right
            // or down.
            this.isMovingRight = ((event.getRawX() - this.lastRawX) >= 0F);
            this.isMovingDown = ((event.getRawY() - this.lastRawY) >= 0F);
            this.lastRawX = event.getRawX();
            this.lastRawY = event.getRawY();
            if ((Math.abs(event.getRawX() - this.rawDownX) > this.moveThreshold) || (Math.abs(event.getRawY() -this.rawDownY) > this.moveThreshold))
            {
              this.isMoved = true;
              if (this.gestureAction == 3)
                checkTouchEdge(x,y);
            }

            // Corner resizing uses the change since the previous event, with magnitude max(|dx|,
            // |dy|).
            if(this.gestureAction== 7)
            {
              float rawX=event.getRawX();
              float rawY=event.getRawY();
              float deltaX=rawX-this.rawDownX;
              float deltaY=rawY-this.rawDownY;
              this.rawDownX=rawX;
              this.rawDownY=rawY;
              float offset=0;
              offset = (float)Math.sqrt(Math.max(deltaX*deltaX,deltaY*deltaY));
              // dragging a corner outwards grows the window, inwards shrinks it
              switch (touchCorner)
              {
                // Outward on both axes keeps the offset positive, inward on both makes it
                // negative, mixed gives 0. At corner 8 a step of (6, 4) gives 6, (-6, -4) gives -6
                // and (6, -3) gives 0.
                case 0:
                  if(!((deltaX<=0f)&&(deltaY<=0f)))
                    if((deltaX>0f)&&(deltaY>0f))
                      offset=-offset;
                    else
                      offset=0f;
                  break;
                case 4:
                  if(!((deltaX>=0f)&&(deltaY<=0f)))
                    if((deltaX<0f)&&(deltaY>0f))
                      offset=-offset;
                    else
                      offset=0f;
                  break;
                case 6:
                  if(!((deltaX<=0f)&&(deltaY>=0f)))
                    if((deltaX>0f)&&(deltaY<0f))
                      offset=-offset;
                    else
                      offset=0f;
                  break;
                case 8:
                  if(!((deltaX>=0f)&&(deltaY>=0f)))
                    if((deltaX<0f)&&(deltaY<0f))
                      offset=-offset;
                    else
                      offset=0f;
                  break;
                default:
                  offset=0f;
                  break;
              }
              LogUtils.d("VideoGestureDispatcher", "distanceaaa = " + offset);
              // Posted to the front of the queue as a Float so the resize runs ahead of other
              // pending messages; the event is consumed.
              if(Math.abs(offset)>0)
              {
                Message message = this.handler.obtainMessage(18);
                message.obj=offset;
                this.handler.sendMessageAtFrontOfQueue(message);
                return result;
              }
            }
            // Two or more pointers resize the window at once by the change in pinch distance, with
            // corner -1; a zero change is skipped.
            if (this.pointerCount >= 2)
            {
              float distance=getPinchDistance(event);
              float distanceDelta= distance - this.lastPinchDistance;
              lastPinchDistance =distance;
              if(Math.abs(distanceDelta)>0)
              {
                touchCorner=-1;
                onGestureMove(distanceDelta, touchCorner);
              }
              return result;
            }
            break;
          case MotionEvent.ACTION_UP:
            int flingVx;
            int flingVy;
            // Velocities are in pixels per second, capped at the system maximum fling velocity.
            this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
            flingVx = ((int)this.velocityTracker.getXVelocity());
            flingVy = ((int)this.velocityTracker.getYVelocity());
            LogUtils.d("VideoGestureDispatcher", "ACTION_UP,VelocityY= " + flingVy + ",VelocityX = " + flingVx);
            LogUtils.d("VideoGestureDispatcher", "ACTION_UP,mIsMoved = " + this.isMoved);
            LogUtils.d("VideoGestureDispatcher", "ACTION_UP,mGestrueAction = " + this.gestureAction);

            if (this.velocityTracker != null)
            {
              this.velocityTracker.recycle();
              this.velocityTracker = null;
            }
            // Ending a pinch returns false and skips the fling logic.
            if (this.isZooming)
            {
              this.isZooming = false;
              this.pointerCount=0;
              endGesture();
              if (this.isBusy())
                this.touchPending = true;
              return false;
            }
            this.pointerCount=0;
            this.isZooming = false;

            // A corner resize ends without a fling, however fast the release.
            if (gestureAction == 7) {
              endGesture();
              if (this.isBusy())
                this.touchPending = true;
              return result;
            }

            // A moved touch faster than the minimum fling velocity on either axis flings;
            // otherwise a window drag (action 8) ends its move with no velocity.
            if ((this.isMoved) && (Math.abs(flingVy) > this.minFlingVelocity || Math.abs(flingVx) > this.minFlingVelocity)) {
              this.onFling(flingVx, flingVy);
            } else if (this.gestureAction == 8) {
              this.moveLiteWndEnd(true, 0, 0);
            }

            if (this.isBusy())
              this.touchPending = true;
            break;
          case MotionEvent.ACTION_POINTER_DOWN:
            // The starting distance is taken when a pointer lands; a second pointer switches to
            // zooming and starts an adjustment.
            this.lastPinchDistance =getPinchDistance(event);
            this.pointerCount++;
            if(pointerCount>=2)
            {
              this.isZooming =true;
              beginAdjust();
            }
            break;
          case MotionEvent.ACTION_POINTER_UP:
            this.pointerCount--;
            break;
          }

          // Zoom and corner-resize events never reach the GestureDetector.
          if(this.isZooming||this.gestureAction==7)
            return result;
        }

        // On up, buffered events are dropped, a pending seek runs 200 ms later as message 10, and
        // the float element is scheduled with 200.
        if(event.getAction()== MotionEvent.ACTION_UP)
        {
          this.dispatchPendingEvents(false);
          if(this.gestureSeekPos!=-1)
          {
            Message localMessage = this.handler.obtainMessage(10);
            this.handler.sendMessageDelayed(localMessage, 200L);
          }
          this.floatElement.scheduleMessage(200);
        }

        // In screen mode 103 a touch in the bottom-right corner is withheld from the detector
        // unless the window is being dragged (action 8).
        if(event.getPointerCount()==1)
        {
          if (this.player.getScreenMode() == 103)
          {
            if ((gestureAction==8)||(!isInVideoCorner(x,y)))
              this.gestureDetector.onTouchEvent(event);
          }
          else
          {
            this.gestureDetector.onTouchEvent(event);
          }
        }
        LogUtils.d("VideoGestureDispatcher", "onTouch return true");
      }
    }
    return result;
  }



  /**
   * Notifies only on the first call until resetGestureState clears isGestureActive; beginAdjust
   * notifies on every call.
   */
  void beginGesture()
  {
    if (!this.isGestureActive)
    {
      this.isGestureActive = true;
      this.player.notifyGestureStart();
      this.listener.onGestureStart();
    }

  }

  void beginAdjust()
  {
    this.player.notifyGestureStart();
    isAdjusting =true;
    this.listener.onGestureStart();
  }

  /**
   * Clears no busy flag; it only shows the control background.
   */
  void endGesture()
  {
    this.windowController.showControlBackground();
  }

  /**
   * Keeps at most one move message queued, so repeated calls collapse into one move to the latest
   * fling offsets.
   */
  void sendMoveLiteWndMsg()
  {
    if (this.handler.hasMessages(17)) {
      this.handler.removeMessages(17);
      LogUtils.d("VideoGestureDispatcher", "has MSG_MOVE_LITE_WND");
    }
    Message localMessage = this.handler.obtainMessage(17);
    localMessage.sendToTarget();
  }

  /**
   * Runs only when the action is undecided (3) or already brightness (5), then sets it to 5, which
   * adjustProgress then refuses.
   */
  void adjustBrightness(float distance)
  {
    if ((gestureAction == 5) || (gestureAction == 3)) {
      Activity activity = this.player.getHostActivity();
      // A null host activity skips the change but the action still becomes 5.
      if ((activity instanceof Activity)) {
        Window window = activity.getWindow();
        int brightnessPercent=0;
        float brightness=0f;
        if (distance > 0f) {
          brightnessPercent= ScreenBrightnessManager.getWindowBrightnessPercent(window);
          // Adds the scaled swipe plus one point, so even a tiny swipe changes brightness: 50%
          // with a 300-pixel swipe at scale 0.1 becomes 54%, applied as 0.54.
          brightnessPercent=brightnessPercent+(int)(distance*brightnessScale)+1;
          showBrightnessPercent(brightnessPercent);
          brightness = getClampedPercent(brightnessPercent) / 100.0F;
          LogUtils.d("VideoGestureDispatcher", "brightness = " + brightness);
          ScreenBrightnessManager.setWindowBrightness(window,brightness);
        } else if (distance < 0f) {
          brightnessPercent= ScreenBrightnessManager.getWindowBrightnessPercent(window);
          // Decreasing subtracts one extra point; getClampedPercent keeps the applied value at 10%
          // or more.
          brightnessPercent=brightnessPercent+(int)(distance*brightnessScale)-1;
          showBrightnessPercent(brightnessPercent);
          brightness = getClampedPercent(brightnessPercent) / 100.0F;
          ScreenBrightnessManager.setWindowBrightness(window,brightness);
        }
      }
      this.gestureAction = 5;
    }
  }

  /**
   * Only undecided (3) or volume (4) touches reach the float element, and the action becomes 4.
   */
  void adjustProgress(float distance) {
    if ((gestureAction != 4) && (gestureAction != 3))
      return;
    this.floatElement.adjustVolumeByDistance(distance);
    gestureAction = 4;
  }

  /**
   * 120 gives 100 and 5 gives 10.
   */
  public int getClampedPercent(int paramInt)
  {
    if (paramInt > 100)
      paramInt = 100;
    if (paramInt < 10)
      paramInt = 10;
    return paramInt;
  }

  /**
   * True only in the bottom-right square of edgeThreshold size: with a 1080x608 view and threshold
   * 150, (1000, 500) qualifies and (1000, 400) does not.
   */
  boolean isInVideoCorner(float x,float y)
  {
    boolean result = false;
    int w=0,h=0;
    if(videoView!=null)
    {
      w=this.videoView.getWidth();
      h=this.videoView.getHeight();
    }

    if(x>w-edgeThreshold&&y>h-edgeThreshold)
    {
     result=true;
    }

    return result;

  }

  /**
   * Hands a WindowFrameUpdater for this dispatcher to the shared BackgroundExecutor.
   */
  public void runInBackground()
  {
    BackgroundExecutor.getInstance().execute(new WindowFrameUpdater(this));
  }

  /**
   * Mode 102 puts the larger stored size as width, 104 the smaller, and other modes keep the order
   * as stored.
   */
  public void setScreenModeSize(int w,int screenMode)
  {
    int width=maxDimension;
    int height=minDimension;
    if(screenMode==102)
    {
      width=Math.max(maxDimension,minDimension);
      height=Math.min(maxDimension,minDimension);
    }
    else if(screenMode==104)
    {
      width=Math.min(maxDimension,minDimension);
      height=Math.max(maxDimension,minDimension);
    }
    setScreenSize(width,height);
  }


  public void setScreenSize(int w,int h){

    this.minDimension = h;
    this.maxDimension=w;
    // A width of 0 falls back to 0.125 points per pixel; a width of 1080 gives about 0.0926, so a
    // 540-pixel swipe changes 50 points.
    if(maxDimension!=0)
      this.brightnessScale = 100 /(float)maxDimension;
    else
      this.brightnessScale = 0.125f;
  }

  /**
   * seekByGesture does nothing while this is false.
   */
  public void setGesturePositionEnabled(boolean enabled)
  {
    gesturePositionEnabled=enabled;
    LogUtils.d("VideoGestureDispatcher", "husky - Gesture Position Change Status: " + enabled);
  }

  /**
   * True orders the sizes with the larger as width, false with the smaller as width.
   */
  public void updateScreenSize(boolean isFull)
  {
    if(isFull)
      setScreenSize(Math.max(minDimension,maxDimension),Math.min(minDimension,maxDimension));
    else
      setScreenSize(Math.min(minDimension,maxDimension),Math.max(minDimension,maxDimension));
  }
}
