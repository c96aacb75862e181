/*
 * Places one video view in one of three spots: as a floating window added through the application
 * or activity WindowManager, or as a full-size child of the host's decor FrameLayout. It also
 * sizes, drags, resizes and snaps that floating window. attachView detaches any current placement
 * and posts a PlayInWmRunnable to the main looper, which calls onScreenModeChanged. That call adds
 * the view for the mode, then either refreshes the floating window from a saved or computed rect
 * or stretches it to the whole screen. All paths share the single liteWindowParams object. The
 * addedToAppWm, addedToActivityWm and inDecorView flags record where the view lives and decide
 * which WindowManager getCurrentWindowManager returns. Gesture callbacks move or resize the rect,
 * then snap it back toward the display through liteWindowListener.
 */
package com.tencent.mtt.video.internal.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.player.ui.VideoGestureDispatcher;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.bubble.DeviceModel;
import com.tencent.mtt.video.internal.bubble.DeviceUtils;

public class LiteWindowMounter implements ScreenWindowState {
	/**
	 * Obtained from the application context; used for the TYPE_TOAST window in addViewToAppWm and
	 * for removing it in detachFromWm.
	 */
	WindowManager appWindowManager = null;
	/**
	 * Fetched from the owner activity on the first addViewToActivityWm and kept; isInWindowOf
	 * compares a context's window service against it.
	 */
	private WindowManager activityWindowManager;
	/**
	 * The one LayoutParams object used for every add and update; x and y are the top-left corner
	 * because gravity is TOP|LEFT.
	 */
	public WindowManager.LayoutParams liteWindowParams = null;
	/**
	 * Only x, y, width and height are used; a positive width and height mean a saved rect exists
	 * (see hasSavedRect).
	 */
	public WindowManager.LayoutParams savedWindowParams = new WindowManager.LayoutParams();
	/**
	 * Border drawn around the video in the floating window; the constructor replaces the initial
	 * 20 with a dimension resource.
	 */
	private int padding = 20;
	VideoPlayer playerHost = null;

	/**
	 * May be null, so every call on it is guarded; it receives snap-scroll requests, size deltas
	 * and gesture resets.
	 */
	public VideoGestureDispatcher liteWindowListener;

	public LiteWindowMounter(VideoPlayer player) {
		playerHost = player;
		appWindowManager = (WindowManager) (VideoManager.getInstance().getApplicationContext()
				.getSystemService("window"));
		liteWindowParams = new WindowManager.LayoutParams();

		// LayoutParams 设置
		liteWindowParams.format = PixelFormat.TRANSLUCENT;
		// TOP|LEFT makes x/y absolute offsets from the top-left corner, which getLiteWindowRect
		// and the snapping math assume.
		liteWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
		liteWindowParams.alpha = 1.0f;
		liteWindowParams.dimAmount = 1.0f;
		padding = ResourceUtils.getDimen("video_dp_9");
		// Used to post PlayInWmRunnable so the add runs on the main thread after the current call
		// has returned.
		mainHandler = new Handler(Looper.getMainLooper());
		// Default top when no rect is saved, pulled up by the padding so the video content itself
		// starts at the resource offset.
		initialTop = ResourceUtils.getDimen("video_dp_50") - padding;
	}

	private Handler mainHandler;
	private int initialTop;

	/**
	 * Builds the window bounds from the params; only meaningful while width and height hold pixel
	 * sizes rather than MATCH_PARENT.
	 */
	private Rect getLiteWindowRect() {
		int left = liteWindowParams.x;
		int top = liteWindowParams.y;
		int right = liteWindowParams.width + left;
		int bottom = liteWindowParams.height + top;
		return new Rect(left, top, right, bottom);
	}

	/**
	 * Uses the top of the activity's visible display frame; with no activity the frame stays empty
	 * and the result is 0.
	 */
	private int getStatusBarHeight() {
		Rect frame = new Rect();
		Activity activity = playerHost.getActivity();
		if (activity != null) {
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		}
		int statusBarHeight = frame.top;
		LogUtils.d("H5VideoViewMounter", "getStatusBarHeight = " + statusBarHeight);
		return statusBarHeight;
	}

	/**
	 * Writes flags, size and position into liteWindowParams and applies them; it does nothing when
	 * the view is not in either WindowManager (for example while it sits in the decor view) or has
	 * no parent.
	 */
	private void updateVideoWindow(Rect rect, boolean fullScreen) {
		WindowManager windowManager = getCurrentWindowManager();
		if (windowManager == null || videoView == null || videoView.getParent() == null) {
			return;
		}
		if (fullScreen == false) {
			// Not focusable and not touch-modal, so touches outside the small window pass through
			// to the windows below it.
			liteWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			if (DeviceModel.overlaySupported) {
				// Lets the window be placed partly off screen, as dragging and edge snapping do.
				liteWindowParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
			}
			liteWindowParams.width = rect.width();
			liteWindowParams.height = rect.height();
		} else {
			// In full screen the size is MATCH_PARENT, so the rect only supplies the origin.
			liteWindowParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_FULLSCREEN
					| WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
					| WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
					| WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

			liteWindowParams.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
			liteWindowParams.softInputMode |= WindowManager.LayoutParams.SOFT_INPUT_IS_FORWARD_NAVIGATION;
			liteWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			liteWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		}

		liteWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
		liteWindowParams.x = rect.left;
		liteWindowParams.y = rect.top;

		// Also stores the rect into savedWindowParams when the host's screen mode is 103.
		updateWindowLayout(windowManager);

		LogUtils.d("H5VideoViewMounter", "updateVideoWindow left=" + liteWindowParams.x + ",top=" + liteWindowParams.y);
		LogUtils.d("H5VideoViewMounter", "updateVideoWindow w=" + liteWindowParams.width + ", h= "
				+ liteWindowParams.height);
	}

	/**
	 * Returns the content rect without padding. With unknown video size it uses 3/4 × 2/4 of the
	 * shorter screen side and marks pendingLiteWindowUpdate. A positive w fixes the width. A
	 * portrait screen uses 3/4 of the width, capped at 2/5 of the height. A landscape screen uses
	 * 3/4 of the height, capped at 2/5 of the width. Example: 1080×1920 screen, 1280×720 video
	 * gives w1=810, h1=455, below the 768 cap. Example: 1920×1080 screen gives h1=810, w1=1440,
	 * capped to 768×432.
	 */
	private Rect calcLiteWindowRect(int left, int top, int w){
		Display display = getDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		int w1 = 0;
		int h1 = 0;

		int videoWidth = playerHost.getVideoWidth();
		int videoHeight = playerHost.getVideoHeight();

		LogUtils.d("H5VideoViewMounter", "videoHeight=" + videoHeight + ",videoWidth=" + videoWidth);
		LogUtils.d("H5VideoViewMounter", "recommendWidth=" + w);

		if (videoHeight == 0 || videoWidth == 0) {

			w1 = Math.min(width, height) * 3 / 4;
			h1 = Math.min(width, height) * 2 / 4;
			pendingLiteWindowUpdate = true;

		} else if(w > 0) {
			w1 = w;
			h1 = w1 * videoHeight / videoWidth;

		}else if (height > width) {
			w1 = width * 3 / 4;
			h1 = w1 * videoHeight / videoWidth;
			// 如果高度大于了屏幕的2/5，则需要根据高度缩放视频
			int maxHeight = height * 2 / 5;
			if (h1 > maxHeight) {
				h1 = maxHeight;
				w1 = h1 * videoWidth / videoHeight;
			}

		} else {
			w1 = width * 2 / 5;
			h1 = height * 3 / 4;
			int maxWidth = width * 2 / 5;
			w1 = h1 * videoWidth / videoHeight;
			if (w1 > maxWidth) {
				w1 = maxWidth;
				h1 = w1 * videoHeight / videoWidth;
			}

		}
		LogUtils.d("onMeasure", "onMeasure0 w = " + w1 + ",h = " + h1);
		LogUtils.d("onMeasure", "onMeasure0 l = " + left + ",t = " + top);

		// The left argument is only logged; the window is centred horizontally including both
		// paddings and clamped to 0. With 1080, 810 and padding 27 this gives left=108, while top
		// passes through unchanged.
		left = (width - w1 - padding * 2) / 2;
		if (left < 0) {
			left = 0;
		}

		return new Rect(left,top,left + w1, top + h1);
	}

	/**
	 * Extends right and bottom by twice the padding so the rect covers the video plus its border;
	 * with padding 27, 810×455 becomes 864×509.
	 */
	public Rect calcPaddedLiteWindowRect(int left, int top,int w) {
		Rect rect = calcLiteWindowRect(left, top,w);
		rect.right = rect.left + rect.width() + padding * 2;
		rect.bottom = rect.top + rect.height() + padding * 2;
		return rect;
	}


	/**
	 * Grows the display by half the window's width and height on every side; a 400×300 window adds
	 * 200 left and right and 150 above and below, so containment means at most half the window
	 * sticks out.
	 */
	public Rect expandRect(Rect displayRect, Rect liteWndRect) {
		Rect displayRectNew = new Rect(displayRect);

		int wndWidth = liteWndRect.right - liteWndRect.left;
		int wndHeight = liteWndRect.bottom - liteWndRect.top;

		displayRectNew.left -= (int) (wndWidth * 0.5);
		displayRectNew.top -= (int) (wndHeight * 0.5);
		displayRectNew.right += (int) (wndWidth * 0.5);
		displayRectNew.bottom += (int) (wndHeight * 0.5);

		return displayRectNew;
	}

	/**
	 * With the flag set, the tolerance is 40% of the window size on each side; otherwise it
	 * returns an unchanged copy of the display rect.
	 */
	public Rect getOutsideDisplayRect(Rect displayRect, Rect liteWndRect, boolean isFullScreen) {
		Rect outsideDisplayRect = new Rect(displayRect);

		int wndWidth = liteWndRect.right - liteWndRect.left;
		int wndHeight = liteWndRect.bottom - liteWndRect.top;

		double xOffset = 0;
		double yOffset = 0;
		if (isFullScreen) {
			xOffset = wndWidth * 0.4;
			yOffset = wndHeight * 0.4;
		}
		outsideDisplayRect.left -= (int) xOffset;
		outsideDisplayRect.top -= (int) yOffset;
		outsideDisplayRect.right += (int) xOffset;
		outsideDisplayRect.bottom += (int) yOffset;

		return outsideDisplayRect;
	}

	/**
	 * Only when the host has no custom background: sets the frame drawable and insets the video by
	 * the padding.
	 */
	private void applyLiteWindowBackground() {
		if (videoView == null) {
			return;
		}
		if (!playerHost.hasCustomBackground()) {
			videoView.setBackgroundDrawable(ResourceUtils.getDrawable("video_small_window_bg"));
			videoView.setPadding(padding, padding, padding, padding);
		}
	}

	/**
	 * Screen bounds widened by the padding on every side so the border may leave the screen, with
	 * the bottom reduced by the status-bar height.
	 */
	private Rect getDisplayRect() {
		DisplayMetrics dm = new DisplayMetrics();
		getDisplay().getMetrics(dm);

		LogUtils.d("H5VideoViewMounter", "getDisplayRect \u3000widthPixels\u3000= " + dm.widthPixels);
		LogUtils.d("H5VideoViewMounter", "getDisplayRect \u3000heightPixels\u3000= " + dm.heightPixels);
		int left = -padding;
		int top = -padding;
		int right = dm.widthPixels + padding;
		int bottom = dm.heightPixels - getStatusBarHeight() + padding;

		return new Rect(left, top, right, bottom);
	}



	public void onScreenModeChanged(int screenMode) {

		// The view is added before sizing because updateVideoWindow needs a parented view and a
		// current WindowManager.
		updateHostFullscreen(0, screenMode);
		addViewForScreenMode(screenMode);

		if (screenMode == 103) {

			refreshLiteWindow(false);

		} else if (H5VideoPlayer.isFullscreenMode(screenMode)) {
			Display display = getDisplay();
			int width = display.getWidth();
			int height = display.getHeight();

			// Width and height become MATCH_PARENT in updateVideoWindow, so only the 0,0 origin of
			// this rect takes effect.
			Rect rect = new Rect(0, 0, Math.max(width, height), Math.min(width, height));
			updateVideoWindow(rect, true);
		}

	}

	/**
	 * Any existing placement is torn down first, with rendering paused; the new add is posted, and
	 * PlayInWmRunnable drops it if the player is released or the mode changed meanwhile.
	 */
	public void attachView(View view, int fromScreenMode, int toScreenMode) {
		videoView = view;
		if (isAttachedOrPending()) {
			playerHost.pauseRender();
			updateHostFullscreen(fromScreenMode, toScreenMode);
			detachFromWm();
		}
		mainHandler.post(new PlayInWmRunnable(LiteWindowMounter.this, toScreenMode));
	}

	/**
	 * Callers must pass a non-null manager; in screen mode 103 every applied layout also becomes
	 * the saved rect that refreshLiteWindow restores.
	 */
	public void updateWindowLayout(WindowManager windowManager) {
		windowManager.updateViewLayout(videoView, liteWindowParams);

		if (playerHost.getScreenMode() == 103) {
			saveCurrentRect();
		}
	}

	void refreshLiteWindow(boolean isSetSize) {
		if (videoView == null) {
			return;
		}

		Rect rect;
		// With isSetSize, the saved width minus both paddings is passed as the recommended width
		// so the height is re-derived from the now-known aspect: saved 864 with padding 27 gives
		// 810. Without it, the saved rect is reused as is.
		if (hasSavedRect()) {
			if (isSetSize) {
				rect = calcPaddedLiteWindowRect(savedWindowParams.x, savedWindowParams.y, savedWindowParams.width - padding * 2);
			} else {
				rect = new Rect(savedWindowParams.x, savedWindowParams.y, savedWindowParams.x+savedWindowParams.width,
						savedWindowParams.y + savedWindowParams.height);
			}
		} else {
			// With nothing saved, the size is computed fresh and the top is placed at initialTop.
			rect = calcPaddedLiteWindowRect(liteWindowParams.x, initialTop,0);
		}

		applyLiteWindowBackground();

		updateVideoWindow(rect, false);

		// After applying, checks whether the size is out of range or the window lies outside the
		// screen, and corrects it.
		updateFullScreenPosition();

		playerHost.onLiteWindowUpdated();
	}

	public void onStart() {

	}

	@Override
	public void onDirectionalMove(boolean isInSingleTapConfirmed, int distanceX, int distanceY) {
		// Only acts while the view is in a WindowManager; it snaps the window, using the drag
		// distances for momentum.
		if (videoView == null || isAttached() == false) {
			return;
		}
		adjustLiteWindowToEdge(isInSingleTapConfirmed, distanceX, distanceY);
	}

	public boolean isAttachedOrPending() {
		return inDecorView || isAttached();
	}

	/**
	 * The two arguments are written directly as the window's new x and y; the method always
	 * returns false.
	 */
	@Override
	public boolean onPressAndMove2(int distanceX, int distanceY) {
		LogUtils.d("H5VideoViewMounter", "onPressAndMove() distanceX = " + distanceX + ",distanceY=" + distanceY);

		if (liteWindowParams == null || videoView == null || isAttached() == false) {
			return false;
		}
		setLiteWindowPosition(distanceX, distanceY);
		LogUtils.d("H5VideoViewMounter", "onPressAndMove,lite wnd x=" + liteWindowParams.x + ",y="
				+ liteWindowParams.y);
		updateWindowLayout(getCurrentWindowManager());
		return false;
	}

	/**
	 * 视频的大小小于屏幕的1/2
     */
	protected boolean isSmallerThanHalfScreen(int width, int height, int screenWidth, int screenHeight) {
		// Example: a screen of 1134×1974 including padding gives a threshold of 567, so a 500×300
		// window counts as too small.
		return Math.max(width, height) < Math.min(screenHeight, screenWidth) / 2;
	}

	@Override
	public boolean onPressAndMoveWithinBounds(int distanceX, int distanceY, boolean allowVerticalSlide) {
		LogUtils.d("H5VideoViewMounter", "onPressAndMove() distanceX = " + distanceX + ",distanceY=" + distanceY);

		if (videoView == null) {
			return false;
		}

		// The rect is captured before the move, so the returned containment describes the position
		// before this call.
		Rect displayRect= getDisplayRect();
		Rect liteWndRect = getLiteWindowRect();
		Rect limitedDisplayRect = expandRect(displayRect, liteWndRect);

		if (videoView == null || isAttached() == false) {
			return limitedDisplayRect.contains(liteWndRect);
		}
		setLiteWindowPosition(distanceX, distanceY);
		LogUtils.d("H5VideoViewMounter", "onPressAndMove,lite wnd x=" + liteWindowParams.x + ",y="
				+ liteWindowParams.y);
		updateWindowLayout(getCurrentWindowManager());

		return limitedDisplayRect.contains(liteWndRect);
	}

	/**
	 * Returns true only when the view's placement belongs to the given context: the same activity
	 * WindowManager, or the same activity decor view. A placement in the application
	 * WindowManager, or any exception, gives false.
	 */
	public boolean isInWindowOf(Context context) {
		if (addedToActivityWm) {
			if (context.getSystemService(Context.WINDOW_SERVICE) != activityWindowManager) {
				return false;
			}
		} else if (inDecorView && context instanceof Activity) {
			try {
				if (getDecorView2() != ((Activity) context).getWindow().getDecorView()) {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	public void addViewForScreenMode(int screenMode) {
		// On KitKat and later, except MIUI V8 and above, mode 103 uses a TYPE_TOAST window in the
		// application manager; otherwise it uses a TYPE_APPLICATION window in the activity's
		// manager.
		if (screenMode == 103) {
			if(DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT && !DeviceUtils.isMiuiV8OrAbove()){
				liteWindowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
				addViewToAppWm();
			}
			else{
				addViewToActivityWm();
			}
		} else if (H5VideoPlayer.isFullscreenMode(screenMode)) {
			// Full screen prefers the host decor view and falls back to the activity manager only
			// when there is no decor view but there is an activity; other modes add nothing.
			mDecorView = (FrameLayout) (playerHost.getDecorView());
			if (mDecorView != null) {
				if (mDecorView != null && videoView != null && videoView.getParent() == null) {
					videoView.setLayoutParams(matchParentParams);
					videoView.setVisibility(View.VISIBLE);
					inDecorView = true;
					LogUtils.d("H5VideoViewMounter", "mDecorView.addView");
					mDecorView.addView(videoView, matchParentParams);
				}
			} else if (playerHost.getActivity() != null) {
				addViewToActivityWm();
			}
		}
	}

	/**
	 * Only writes the params; updateWindowLayout must follow for the move to show.
	 */
	public void setLiteWindowPosition(int left, int top) {
		liteWindowParams.x = left;
		liteWindowParams.y = top;
	}

	protected boolean isExceedingScreen(int width, int height, int screenWidth, int screenHeight) {
		return width > screenWidth || height > screenHeight;
	}

	/**
	 * A zero vector means the window is already within bounds, so only the background and the
	 * gesture state are restored. Otherwise, after a drag release (not a single tap), an axis with
	 * no correction gets momentum. That momentum is the window size times
	 * getMoveScale(|distance|), in the drag's direction; for example width 400 and distanceX 700
	 * give 0.25 and offsetX 100. The listener then scrolls from the current x/y by the offsets.
	 */
	void adjustLiteWindowToEdge(boolean isInSingleTapConfirmed, int distanceX, int distanceY) {
		if (videoView == null || isAttached() == false) {
			return;
		}
		float scaleTarget = 0;
		boolean hasModifyVector = false;
		Rect displayRect = getDisplayRect();
		Rect liteWndRect = getLiteWindowRect();
		MoveVector vector = calculateGoingInsideVector(displayRect, liteWndRect, isInSingleTapConfirmed);
		if (vector.offsetX == 0 && vector.offsetY == 0) {
			showControlBackground();
		} else {
			// 计算矢量，让小窗进入屏幕距离最短
			if (isInSingleTapConfirmed == false) {
				int absDistanceX = Math.abs(distanceX);
				scaleTarget = getMoveScale(absDistanceX);
				if (vector.offsetX == 0) {
					if (absDistanceX > 0) {
						if (distanceX > 0) {
							vector.offsetX = liteWndRect.width() * scaleTarget;
						} else {
							vector.offsetX = -liteWndRect.width() * scaleTarget;
						}
						hasModifyVector = true;
					}
				}
				if (vector.offsetY == 0) {
					int absDistanceY = Math.abs(distanceY);
					if (absDistanceY > 0) {

						scaleTarget = getMoveScale(absDistanceY);

						if (distanceY > 0) {
							vector.offsetY = scaleTarget * liteWndRect.height();
						} else {
							vector.offsetY = -scaleTarget * liteWndRect.height();
						}
						hasModifyVector = true;
					}
				}
			}
			if (videoView != null && liteWindowListener != null) {
				liteWindowListener.startLiteWndScroll(hasModifyVector, liteWindowParams.x, liteWindowParams.y,
						(int) vector.offsetX, (int) vector.offsetY);
			}
		}
	}

	public boolean isInDecorView() {
		return inDecorView;
	}

	/**
	 * The union extends past the tolerance rect only on the sides where the window overflows, so
	 * the longest corner vector carries both overflows. Example: tolerance (0,0,1000,2000) and
	 * window (-100,50,300,350) give union (-100,0,1000,2000) and vectors (100,0), 0, 0, (100,0).
	 * The first longest one is kept (strict <), so the move is 100 to the right.
	 */
	private MoveVector calculateGoingInsideVector(Rect displayRect, Rect liteWndRect, boolean isInSingleTapConfirmed) {
		LogUtils.d("H5VideoViewMounter", "calculateGoingInsideVector liteWndRect.left = " + liteWndRect.left
				+ ",liteWndRect.top = " + liteWndRect.top);

		Rect outsideDisplayRect = getOutsideDisplayRect(displayRect, liteWndRect, isInSingleTapConfirmed);

		LogUtils.d("H5VideoViewMounter", "yangl,outsideDisplayRect.left = " + outsideDisplayRect.left);
		LogUtils.d("H5VideoViewMounter", "yangl,outsideDisplayRect.top = " + outsideDisplayRect.top);
		LogUtils.d("H5VideoViewMounter", "yangl,outsideDisplayRect.right = " + outsideDisplayRect.right);
		LogUtils.d("H5VideoViewMounter", "yangl,outsideDisplayRect.bottom = " + outsideDisplayRect.bottom);

		MoveVector resultVector = new MoveVector(0, 0);

		if (outsideDisplayRect.contains(liteWndRect) == false) {

			Rect unionDisplayRect = new Rect(outsideDisplayRect);
			unionDisplayRect.union(liteWndRect);

			LogUtils.d("H5VideoViewMounter", "yangl,uninDisplayRect.left = " + unionDisplayRect.left);
			LogUtils.d("H5VideoViewMounter", "yangl,uninDisplayRect.top = " + unionDisplayRect.top);
			LogUtils.d("H5VideoViewMounter", "yangl,uninDisplayRect.right = " + unionDisplayRect.right);
			LogUtils.d("H5VideoViewMounter", "yangl,uninDisplayRect.bottom = " + unionDisplayRect.bottom);

			Point outsideDisplayTopLeft = new Point(outsideDisplayRect.left, outsideDisplayRect.top);
			Point outsideDisplayTopRight = new Point(outsideDisplayRect.right, outsideDisplayRect.top);
			Point outsideDisplayBottomRight = new Point(outsideDisplayRect.right, outsideDisplayRect.bottom);
			Point outsideDisplayBottrmLeft = new Point(outsideDisplayRect.left, outsideDisplayRect.bottom);

			Point unionDisplayTopLeft = new Point(unionDisplayRect.left, unionDisplayRect.top);
			Point unionDisplayTopRight = new Point(unionDisplayRect.right, unionDisplayRect.top);
			Point unionDisplayBottomRight = new Point(unionDisplayRect.right, unionDisplayRect.bottom);
			Point unionDisplayBottrmLeft = new Point(unionDisplayRect.left, unionDisplayRect.bottom);

			MoveVector[] vectors = new MoveVector[4];
			vectors[0] = new MoveVector(outsideDisplayTopLeft, unionDisplayTopLeft);
			vectors[1] = new MoveVector(outsideDisplayTopRight, unionDisplayTopRight);
			vectors[2] = new MoveVector(outsideDisplayBottomRight, unionDisplayBottomRight);
			vectors[3] = new MoveVector(outsideDisplayBottrmLeft, unionDisplayBottrmLeft);

			resultVector = vectors[0];
			for (int i = 1; i < vectors.length; i++) {
				if (resultVector.getLength() < vectors[i].getLength()) {
					resultVector = vectors[i];
				}
			}
		}

		LogUtils.d("H5VideoViewMounter", "calculateGoingInsideVector outside x= " + resultVector.offsetX + ",y="
				+ resultVector.offsetY + ",length = " + resultVector.getLength());
		return resultVector;
	}

	/**
	 * Vector whose Point constructor gives from minus to; cachedLength is recomputed on every
	 * getLength call.
	 */
	static class MoveVector {
		float offsetX = 0;
		float offsetY = 0;
		private float cachedLength;

		public MoveVector(int x, int y) {
			offsetX = x;
			offsetY = y;

		}

		public MoveVector(Point from, Point to) {
			this.offsetX = from.x - to.x;
			this.offsetY = from.y - to.y;
		}

		public float getLength() {
			this.cachedLength = (float) (Math.sqrt(offsetX * offsetX + offsetY * offsetY));
			return this.cachedLength;
		}
	}

	/**
	 * Distance bands: below 300 gives 1/8, below 600 gives 1/6, below 1000 gives 1/4, below 2000
	 * gives 1/2, and anything larger gives 2/3.
	 */
	private float getMoveScale(int distance) {
		float rate;
		if (distance < 300) {
			rate = 0.125f;
		} else if (distance < 600) {
			rate = 1 / 6.0f;
		} else if (distance < 1000) {
			rate = 0.25f;
		} else if (distance < 2000) {
			rate = 0.5f;
		} else {
			rate = 2 / 3.0f;
		}
		return rate;
	}

	private void updateHostFullscreen(int fromScreenMode, int toScreenMode) {

		if (videoView != null) {
			// The host counts as in the floating window when either the source or the target mode
			// is 103.
			playerHost.setInLiteWindow(toScreenMode == 103
					|| fromScreenMode == 103);
		}

	}

	private void addViewToAppWm() {
		LogUtils.d("H5VideoViewMounter", "addViewToApplicationWm type : " + liteWindowParams.type);
		// The token is cleared; if addView throws, the flag ends up false, so
		// getCurrentWindowManager returns null and layout updates become no-ops.
		liteWindowParams.token = null;
		liteWindowParams.flags |= (WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		if (videoView != null && videoView.getParent() == null) {
			// The flag is set before addView and cleared again if addView fails.
			addedToAppWm = true;
			LogUtils.d("TIME_TEST", "TIME_TEST, mWindowManager.addView begin");
			try {
				appWindowManager.addView(videoView, liteWindowParams);
			} catch (Exception e) {
				addedToAppWm = false;
			}
		}
	}

	private void addViewToActivityWm() {

		LogUtils.d("H5VideoViewMounter", "addViewToActivityWm");

		Activity ownerActivity = playerHost.getActivity();
		// Without an activity nothing is added and no flag changes.
		if (ownerActivity == null) {
			return;
		}
		if (activityWindowManager == null) {
			activityWindowManager = (WindowManager) ownerActivity.getSystemService(Context.WINDOW_SERVICE);
		}
		liteWindowParams.token = null;
		liteWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		liteWindowParams.flags |= (WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		if (videoView != null && videoView.getParent() == null) {
			addedToActivityWm = true;
			try {
				activityWindowManager.addView(videoView, liteWindowParams);
			} catch (Exception e) {
				addedToActivityWm = false;
			}
		}
    }

	/**
	 * The activity manager takes precedence; returns null while the view is in the decor view or
	 * not added.
	 */
	WindowManager getCurrentWindowManager() {
		if (addedToActivityWm) {
			return activityWindowManager;
		} else if (addedToAppWm) {
			return appWindowManager;
		}
		return null;
	}

	/**
	 * Each placement flag is cleared before its removal so the state reads detached even if
	 * removal throws; removal exceptions are swallowed.
	 */
	void detachFromWm() {
		LogUtils.d("H5VideoViewMounter", "detachFromWm");
		if (videoView != null && addedToAppWm) {
			liteWindowParams.token = null;
			addedToAppWm = false;
			try {
				appWindowManager.removeViewImmediate(videoView);
			} catch (Exception e) {

			}
		}
		if (videoView != null && inDecorView && mDecorView != null) {
			inDecorView = false;
			mDecorView.removeView(videoView);
			mDecorView = null;
		}
		if (videoView != null && addedToActivityWm) {
			addedToActivityWm = false;
			try {
				activityWindowManager.removeViewImmediate(videoView);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Only the first save takes effect while a rect is already saved; saveCurrentRect overwrites
	 * it unconditionally.
	 */
	public void saveLiteWindowRect(int x, int y, int width, int height) {
		if (hasSavedRect() == false) {
			savedWindowParams.x = x;
			savedWindowParams.y = y;
			savedWindowParams.width = width;
			savedWindowParams.height = height;
		}
	}

	public Display getDisplay() {
		WindowManager windowManager = (WindowManager) (VideoManager.getInstance().getApplicationContext()
				.getSystemService("window"));
		return windowManager.getDefaultDisplay();
	}

	/**
	 * Width or height of 0 or MATCH_PARENT (-1) count as nothing saved.
	 */
	public boolean hasSavedRect() {
		return (savedWindowParams.width > 0 && savedWindowParams.height > 0);
	}

	/**
	 * Grows the side that dominates on screen by distance and caps it at the screen size including
	 * padding, keeping the video aspect. If both sides fall below half the shorter screen side
	 * minus edgeMargin, it uses that minimum instead. The current size comes from the view's
	 * layout params, while the origin comes from liteWindowParams.
	 */
	@Override
	public void resizeLiteWindow(int distance, int corner) {

		if (videoView == null || isAttached() == false) {
			return;
		}

		int screenWidth = getScreenWidthWithPadding();
		int screenHeight = getScreenHeightWithPadding();
		int screenSize = Math.min(screenHeight, screenWidth);

		int width = videoView.getLayoutParams().width;
		int height = videoView.getLayoutParams().height;

		LogUtils.d("H5VideoViewMounter", "xxx,width = " + width + ",height =" + height + ",distance = " + distance);

		int videoWidth = playerHost.getVideoWidth();
		int videoHeight = playerHost.getVideoHeight();
		int w1 = 0;
		int h1 = 0;
		if (videoHeight == 0 || videoWidth == 0) {
			w1 = screenSize * 3 / 4;
			h1 =screenSize * 2 / 4;
			pendingLiteWindowUpdate = true;

		} else {
			// Compares aspect ratios by cross-multiplying: videoW/videoH > screenW/screenH. For
			// 1280×720 on 1134×1974, 1280·1974 > 720·1134, so the width drives the resize.
			boolean isWidthLargerOnScreen = videoWidth * screenHeight > videoHeight * screenWidth;
			if (isWidthLargerOnScreen) {
				width += distance;

				LogUtils.d("H5VideoViewMounter", "xxx,screenW = " + screenWidth);

				if (width >= screenWidth) { // 继续向外增大时,width不再增大
					width = screenWidth;
					LogUtils.d("H5VideoViewMounter", "xxx,maxWidth = " + screenWidth);
				}
				// Example: screenSize 1134, edgeMargin 0 and padding 27 give a 567 threshold and a
				// minimum content side of 513.
				if (Math.max(width, height) < screenSize / 2 - edgeMargin) {
					if (width > height) {
						w1 = screenSize / 2 - edgeMargin - padding * 2;
						h1 = w1 * videoHeight / videoWidth;
					} else {
						h1 = screenSize / 2 - edgeMargin - padding * 2;
						w1 = h1 * videoWidth / videoHeight;

					}
				} else {
					LogUtils.d("H5VideoViewMounter", "xxx,width - padding = " + (width - padding * 2));
					// Padding is removed to size the content by its aspect, then added back so the
					// result is the outer window size.
					w1 = width - padding * 2;
					h1 = w1 * videoHeight / videoWidth;
					LogUtils.d("H5VideoViewMounter", "xxx,finalHeight - padding = " + h1);
				}
				w1 += padding * 2;
				h1 += padding * 2;

			} else {
				height += distance;
				// The height limit is screenHeight, which already includes padding, like the width limit.
				if (height >= screenHeight) { // 继续向外增大时,height不再增大
					height = screenHeight;
				}
				if (Math.max(width, height) < screenSize / 2 - edgeMargin) {
					if (width > height) {
						w1 = screenSize / 2 - edgeMargin - padding * 2;
						h1 = w1 * videoHeight / videoWidth;

					} else {
						h1 = screenSize / 2 - edgeMargin - padding * 2;
						w1 = h1 * videoWidth / videoHeight;
					}

				} else {
					h1 = height - padding * 2;
					w1 = h1 * videoWidth / videoHeight;
				}
				w1 += padding * 2;
				h1 += padding * 2;

			}
		}
		Rect rect;
		rect = new Rect(liteWindowParams.x, liteWindowParams.y, liteWindowParams.x + liteWindowParams.width,
				liteWindowParams.y + liteWindowParams.height);

		LogUtils.d("H5VideoViewMounter", "updateRect before right = " + rect.right + ",bottom =" + rect.bottom);
		LogUtils.d("H5VideoViewMounter", "updateRect,before, left = " + rect.left + ",top =" + rect.top);
		LogUtils.d("H5VideoViewMounter", "xxx, finalWidth = " + w1 + ",finalHeight =" + h1);
		// corner picks which edges move; the opposite edges stay in place
		switch (corner) {
		// Keeps the right and top edges fixed.
		case 6:
			rect.left = rect.right - w1;
			rect.bottom = rect.top + h1;
			break;
		// Keeps the right and bottom edges fixed.
		case 0:
			rect.left = rect.right - w1;
			rect.top = rect.bottom - h1;
			break;
		case 8:
		// Keeps the left and top edges fixed, which is also the case for any unknown value.
		default:
			rect.right = rect.left + w1;
			rect.bottom = rect.top + h1;
			break;
		// Keeps the left and bottom edges fixed.
		case 4:
			rect.right = rect.left + w1;
			rect.top = rect.bottom - h1;
			break;
		}
		updateVideoWindow(rect, false);
	}

	/**
	 * Subtracted from the half-screen minimum in resizeLiteWindow.
	 */
	public int edgeMargin = 0;
	/**
	 * True while the view is a child of mDecorView; it counts as placed, but
	 * getCurrentWindowManager ignores it.
	 */
	private boolean inDecorView = false;
	private FrameLayout mDecorView;

	public FrameLayout getDecorView2() {
		return inDecorView ? mDecorView : null;
	}

	@Override
	public boolean revertIfNeeded(int revertLiteWndSize, int corner) {
		boolean needRevert = needRevert();
		LogUtils.d("H5VideoViewMounter", "needRevert = " + needRevert + ",revertLiteWndSize = " + revertLiteWndSize);
		if (needRevert) {
			resizeLiteWindow(revertLiteWndSize, corner);
			return true;
		} else {
			adjustLiteWindowToEdge(false, 0, 0);
			return false;
		}
	}

	/**
	 * Shared static params reused each time the view is added to a decor view.
	 */
	static final FrameLayout.LayoutParams matchParentParams = new FrameLayout.LayoutParams(
		    FrameLayout.LayoutParams.MATCH_PARENT,
		    FrameLayout.LayoutParams.MATCH_PARENT);
	boolean addedToAppWm;
	boolean addedToActivityWm;

	/**
	 *
	 * @return 如果当前是否要恢复成默认大小
	 */
	boolean needRevert() {
		if (videoView == null || isAttached() == false) {
			return false;
		}
		int screenWidth = getScreenWidthWithPadding();
		int screenHeight = getScreenHeightWithPadding();
		// Window sizes include padding, so they are compared with screen sizes widened by the same
		// padding.
		int width = liteWindowParams.width;
		int height = liteWindowParams.height;
		LogUtils.d("H5VideoViewMounter", "needRevert  width= " + width + ",height = " + height);
		return isExceedingScreen(width, height, screenWidth, screenHeight)
				|| isSmallerThanHalfScreen(width, height, screenWidth, screenHeight);
	}

    /**
     * Set when a size was computed without known video dimensions; updateLiteWindowIfNeed consumes
     * it.
     */
    boolean pendingLiteWindowUpdate;

	protected int getScreenWidthWithPadding() {
		return getDisplay().getWidth() + padding * 2;
	}

	protected int getScreenHeightWithPadding() {
		return getDisplay().getHeight() + padding * 2;
	}
	private boolean isAttached() {
		return addedToAppWm || addedToActivityWm;
	}

	/**
	 * Changes nothing itself; it hands the listener the signed delta that would bring the size
	 * into range. For example, a width-driven window 1300 wide on a 1134 screen gives -166, and a
	 * 500 window against a 567 minimum gives 67.
	 */
	void adjustLiteWindowSize() {
		if (isAttached() == false && videoView == null) {
			return;
		}
		int screenWidth = getScreenWidthWithPadding();
		int screenHeight = getScreenHeightWithPadding();
		int width = videoView.getLayoutParams().width;
		int height = videoView.getLayoutParams().height;
		int videoWidth = playerHost.getVideoWidth();
		int videoHeight = playerHost.getVideoHeight();
		LogUtils.d("H5VideoViewMounter", "xxx,width = " + width);
		LogUtils.d("H5VideoViewMounter", "xxx,height = " + height);
		LogUtils.d("H5VideoViewMounter", "xxx,screenW = " + screenWidth);
		LogUtils.d("H5VideoViewMounter", "xxx,screenH = " + screenHeight);
		if (isExceedingScreen(width, height, screenWidth, screenHeight)) {
			boolean isWidthLargerOnScreen = videoWidth * screenHeight > videoHeight * screenWidth;
			if (isWidthLargerOnScreen) {
				if (liteWindowListener != null)
					liteWindowListener.revertWndSize(screenWidth - width);
				LogUtils.d("H5VideoViewMounter", "xxx,1=> screenW - width = " + (screenWidth - width));

			} else {
				if (liteWindowListener != null)
					liteWindowListener.revertWndSize(screenHeight - height);
				LogUtils.d("H5VideoViewMounter", "xxx,2=> screenW - width = " + (screenHeight - height));

			}
		} else if (isSmallerThanHalfScreen(width, height, screenWidth, screenHeight)) {
			LogUtils.d("H5VideoViewMounter",
					"xxx,3=> screenW - width = " + (Math.min(screenHeight, screenWidth) / 2 - Math.max(width, height)));
			if (liteWindowListener != null)
				liteWindowListener.revertWndSize(Math.min(screenHeight, screenWidth) / 2 - Math.max(width, height));
		}
	}

	@Override
	public void resetToEdge() {
		adjustLiteWindowToEdge(false, 0, 0);
	}

	void updateLiteWindowIfNeed() {
		if (pendingLiteWindowUpdate) {
			LogUtils.d("H5VideoViewMounter", "updateLiteWindowIfNeed true");
			// Re-derives the size from the saved width now that the video aspect should be known.
			refreshLiteWindow(true);
			pendingLiteWindowUpdate = false;
		}
	}

	void updateFullScreenPosition() {
		// Acts only in screen mode 103 with the view in a WindowManager.
		if (playerHost.getScreenMode() == 103 && isAttached()) {
			boolean needRevert = needRevert();
			if (needRevert) {
				adjustLiteWindowSize();
			} else
				adjustLiteWindowToEdge(false, 0, 0);
		}
	}

	/**
	 * The view being placed, set by attachView; most methods do nothing while it is null.
	 */
	View videoView;

	public void applyTransparentBackground() {
		if (videoView == null) {
			return;
		}
		videoView.setBackgroundDrawable(ResourceUtils.getDrawable("video_transparent"));
		videoView.setPadding(padding, padding, padding, padding);
	}

	@Override
	public void showControlBackground() {
		applyLiteWindowBackground();
		if (liteWindowListener != null)
			liteWindowListener.resetGestureState();
	}

	/**
	 * With a custom background only the padding is kept; otherwise the view is black with no
	 * padding, so the video fills it.
	 */
	void applyWindowStyle() {
		if (videoView == null) {
			return;
		}
		if (playerHost.hasCustomBackground()) {
			videoView.setPadding(padding, padding, padding, padding);
		} else {
			videoView.setBackgroundColor(Color.BLACK);
			videoView.setPadding(0, 0, 0, 0);
		}
	}

	public void saveCurrentRect() {
		savedWindowParams.x = liteWindowParams.x;
		savedWindowParams.y = liteWindowParams.y;
		savedWindowParams.width = liteWindowParams.width;
		savedWindowParams.height = liteWindowParams.height;
	}

	/**
	 * Acts only when the host's screen mode is 103.
	 */
	public void applyTransparentIfFullscreen() {
		if (playerHost.getScreenMode() == 103) {
			applyTransparentBackground();
		}
	}

	@Override
	public void refreshAfterSizeChange() {
		if (videoView != null) {
			boolean needRevert = needRevert();
			if (needRevert) {
				adjustLiteWindowSize();
			} else
				adjustLiteWindowToEdge(false, 0, 0);
		}
	}

}
