/*
 * Hosts the video surface of an H5VideoPlayer inside a black FrameLayout and sizes it.
 * getSurfaceCreator makes the surface creator lazily. When the creator's primary surface is a
 * VideoHolder, it receives the sample-aspect-corrected size from setVideoSize, then layout params
 * that updateFrameMode computes from the frame mode and this view's size. Window, focus, size and
 * configuration callbacks go to the player, some only while it is active, not suppressed or in
 * float mode. addView keeps overlay children with fixed ids stacked in one order, and the
 * suppress-attach flag lets the framework attach and detach steps be skipped.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.bubble.DeviceUtils;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.mtt.video.internal.player.PlayerViewContract;
import com.tencent.mtt.video.internal.vr.interfaces.IWindowSurfaceListener;
import com.tencent.mtt.video.internal.vr.interfaces.VideoSurfaceCreatorBase;

@SuppressLint("DrawAllocation")
public class WonderVideoView extends FrameLayout implements PlayerViewContract{

	/**
	 * Null until the first getSurfaceCreator call; while null, the surface helpers below do
	 * nothing.
	 */
	public NativeSurfaceCreator surfaceCreator;
	public WonderVideoView(Context context , H5VideoPlayer player) {
		super(context);
		this.context = context;
		this.player = player;
		videoWidth = 0;
		videoHeight = 0;
		frameMode = 2; // fit inside the view
		setBackgroundColor(Color.BLACK);
		
		// The receiver is registered only for one specific host package and on the application
		// context, so it stays registered beyond this view until unregisterConfigReceiver runs;
		// without it, onConfigurationChanged handles changes itself.
		IntentFilter intentFilter = new IntentFilter();  
		intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
		if(TextUtils.equals("com.qzone", context.getPackageName()))	{
			LogUtils.d("ReceiverDebug", "com.qzone registerReceiver");
			configReceiver = new ConfigChangeReceiver(this);
			this.context.getApplicationContext().registerReceiver(configReceiver, intentFilter);					
		}
	}
	
	public void unregisterConfigReceiver(){
		// Only unregisters when the constructor registered a receiver.
		if(configReceiver != null){
			this.context.getApplicationContext().unregisterReceiver(configReceiver);								
		}		
	}
	
	private Context context;
	public H5VideoPlayer player;
	private VideoGestureDispatcher touchListener;
	
	/**
	 * Display size after sample-aspect correction; zero until setVideoSize stores a size, and
	 * updateFrameMode sizes nothing while either side is zero or below.
	 */
	public int videoWidth;
	public int videoHeight; 
	/**
	 * Mode read by updateFrameMode: 1 original, 2 fit, 3 stretch, 4 crop; any other value keeps
	 * the holder's current size.
	 */
	int frameMode; 
	
	private BroadcastReceiver configReceiver = null;
	private Resources resources = null;
	/**
	 * Receives message 1, sent with a delay from onWindowFocusChanged, and the SizeChangedTask
	 * posted from onSizeChanged.
	 */
	private Handler handler = new WonderViewHandler(this);

	protected void handleConfigurationChange(Configuration newConfig) {
		LogUtils.d("WonderVideoView","onConfigurationChanged changed = "+newConfig.orientation);
		player.onOrientationChanged(newConfig.orientation);					
	}
	
	@Override
	public void setSurfaceListener(IWindowSurfaceListener listener) {
		if(surfaceCreator != null){
			surfaceCreator.setSurfaceListener(listener);
		}
	}

	boolean attached = false;
	
	private boolean suppressAttach = false;
	
	/**
	 * While set, the creator's view is disabled, the attach and detach callbacks skip the
	 * framework calls, and window visibility is not forwarded to the player.
	 */
	public void setSuppressAttach(boolean flag) {
		suppressAttach = (flag);
		if (surfaceCreator != null) {
			surfaceCreator.setViewEnabled(!flag);
		}
	}
	
	/**
	 * Sets the video size, corrected by the sample aspect ratio.
	 * 
	 * @return true if the size changed
	 */
	public boolean setVideoSize(int videoWidth, int videoHeight,int sar_x,int sar_y) {
		int newWidth = videoWidth;
		int newHeight = videoHeight;
		
		// Only a positive non-square ratio changes the size, and it only shrinks one side: for
		// 1920x1080, sar 3:4 gives width 3*1920/4 = 1440, and sar 4:3 gives height 3*1080/4 = 810.
		if(sar_x >0 && sar_y >0 && sar_x!=sar_y) {
			if(sar_x < sar_y ) {
				newWidth = sar_x*videoWidth/sar_y;
			} else {
				newHeight = sar_y*videoHeight/sar_x;
			}
		}

		// The comparison is between the stored and the new corrected size, so a repeated call
		// with the same raw size but a new ratio still counts as a change.
		if (this.videoWidth == newWidth && this.videoHeight == newHeight)
			return false;

		LogUtils.d("WonderVideoView", "setVideoSize,sar_x ="+sar_x+",sar_y="+sar_y);
		this.videoWidth = newWidth;
		this.videoHeight = newHeight;
		
		// Does nothing until a holder exists; onSurfaceSwitched can push the stored size later.
		applyVideoSize();
		
		return true;
	}

	/**
	 * Returns the surface creator, creating it on first use.
	 */
	public VideoSurfaceCreatorBase getSurfaceCreator() {
		// Later calls return the same instance, built with this view as its host.
		if (surfaceCreator == null) {
			surfaceCreator = new NativeSurfaceCreator(player, this);
		}
		return surfaceCreator;
	}
	
	/**
	 * Triggers a layout of the parent.
	 */
	final void requestParentLayout() {
		if (this.getParent() != null) {
			this.getParent().requestLayout();
		}
	}

	private VideoHolder findVideoLayout() {
		// Returns the primary surface only when it is a VideoHolder, so callers treat a missing
		// creator and another surface type alike.
		if (surfaceCreator != null) {			
			SurfaceController sc = surfaceCreator.getPrimarySurface();
			if (sc instanceof VideoHolder)
				return (VideoHolder) sc;
		}
		return null;
	}

	@Override
	public View getVideoView() {
		return this;
	}
	
	public void updateFrameMode(int frameMode) {
		LogUtils.d("WonderVideoView","updateVideoFrameMode() frameMode=" + frameMode);
		// No holder means nothing to size, and the requested mode is not stored.
		VideoHolder videoHolder = findVideoLayout();
		if (videoHolder == null)
			return;

		// In screen modes 101, 103 and 106 the frame mode is not applied; the holder gets the
		// default params instead.
		switch (player.getScreenMode()) {
		case 101:
		case 103:
		case 106:
			videoHolder.resetLayoutParams(getDefaultLayoutParams());
			return;
		}

		if (this.videoWidth <= 0 || this.videoHeight <= 0)
			return;
		
		float widthScale, heightScale;
		float scale = 1;
		// container size
		int containerWidth = getWidth();
		int containerHeight = getHeight();
		
		FrameLayout.LayoutParams lp = videoHolder.getVideoLayoutParams();
		if (lp == null)
			return;
		
		// unknown modes keep the current size
		int w = lp.width; 
		int h = lp.height;
		
		// Example with a 1080x1920 container and a 1920x1080 video: fit takes min(0.5625, 1.78)
		// and gives 1080x607, while crop takes the larger scale and gives about 3413x1920, wider
		// than the container.
		switch (frameMode) {
		case 1: // original size
			w = this.videoWidth;
			h = this.videoHeight;
			break;
		case 2: // fit parent
			widthScale = (float)containerWidth/this.videoWidth;
			heightScale = (float)containerHeight/this.videoHeight;
			scale = Math.min(widthScale,heightScale);
			w = (int)(this.videoWidth *scale);
			h = (int)(this.videoHeight * scale);
			break;
		case 3: // stretch
			w = containerWidth;
			h = containerHeight;
			break;
		case 4: // center crop
			widthScale = (float)containerWidth/this.videoWidth;
			heightScale = (float)containerHeight/this.videoHeight;
			scale = Math.max(widthScale,heightScale);
			w = (int)(this.videoWidth *scale);
			h = (int)(this.videoHeight * scale);
			break;
		default:
			break;
		}
		
		// The mode is stored only when this point is reached, so the early returns above keep the
		// previous one. The same params object is saved so that getDefaultLayoutParams can reuse
		// it in float mode.
		this.frameMode = frameMode;
		lp.width = w;
		lp.height = h;
		videoHolder.updateLayoutParams(lp);
		layoutParams = lp;
	}

	/**
	 * Hide surface view. If you want to show it, call showSurfaceView3().
	 */
	public void hideSurfaceView3() {
		LogUtils.d("WonderVideoView","hideSurfaceView()");
		if (surfaceCreator != null) {
			surfaceCreator.hideSurfaceView2();
		}
	}

	Configuration getHostConfiguration() {
		// Prefers the player's activity resources and caches them on first success; until an
		// activity exists, each call retries and then falls back to this view's context.
		if (resources == null) {
			Activity activity = player.getActivity();
			if (activity != null) {
				resources = activity.getResources();
			}
		}
		return resources != null ? resources.getConfiguration() : context.getResources().getConfiguration();
	}
	
	@Override
	public void dispatchWindowVisibilityChanged(int visibility) {
		// Exceptions thrown while dispatching to children are caught and dropped.
		try {
			super.dispatchWindowVisibilityChanged(visibility);
		} catch(Exception e) {
			
		}			
	}
	
	private FrameLayout.LayoutParams layoutParams;
	protected LayoutParams getDefaultLayoutParams() {
		LayoutParams layoutParams = null;
		// In float mode, the last params sized by updateFrameMode are reused so the video keeps
		// its size; otherwise, or before any were saved, a new centred match-parent box is
		// returned.
		if(player.isFloatMode() && this.layoutParams != null){
			layoutParams = this.layoutParams;
		}else{
			layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,Gravity.CENTER);
		}
		return layoutParams;
	}

	/**
	 * Show surface view.
	 */
	public void showSurfaceView3() {
		LogUtils.d("WonderVideoView","showSurfaceView()");
		if (surfaceCreator != null) {
			surfaceCreator.showSurfaceView2();
		}
	}

	public void resumeSurface() {
		if (surfaceCreator != null) {
			surfaceCreator.prepareSurface();
		}
	}
	
	public void resetVideoLayout() {
		VideoHolder holder = findVideoLayout();
		if(holder != null)
			holder.resetLayout();	
	}
	
	public void restoreVideoLayout(){
		// While the player has the layout locked, the holder's layout is left untouched.
		if(player.isVideoLayoutLocked()){		
			return;
		}
		VideoHolder holder = findVideoLayout();
		if(holder != null)
			holder.restoreLayout();	
	}
	
	public void applyVideoSize() {
		VideoHolder holder = findVideoLayout();
		if (holder == null)
			return;

		// Nothing is pushed while the size is unknown; the holder gets the size first, then
		// updateFrameMode recomputes its params.
		if (this.videoWidth > 0 && this.videoHeight > 0) {
			holder.setVideoSize(this.videoWidth, this.videoHeight);
			holder.setSurfaceSize(this.videoWidth, this.videoHeight);
			updateFrameMode(this.frameMode);
		}		
	}

	/**
	 * Animations passed to this setter are ignored.
	 */
	@Override
	public void setAnimation(Animation anim) {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		LogUtils.d("VideoDebug","WonderVideoView updateNavigationBarStatus");
		player.updateNavigationBarStatus((View)this);
		// On KitKat and later, every focus change also sends message 1 to the handler 800 ms
		// later.
		if(DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT){
			handler.sendEmptyMessageDelayed(1, 800);
		}		
	}

	@Override
	protected void onDetachedFromWindow() {
		// While suppressed, the framework detach step is skipped.
		if(!suppressAttach) {
			super.onDetachedFromWindow();
		}
	}
	
	public boolean isWindowAttached() {
		// Counts as attached when the flag is set or a parent exists; onAttachedToWindow clears
		// the flag.
		return attached || getParent() != null;
	}
	
	public void setFrameMode(int frameMode) {
		this.frameMode = frameMode;
	}
	
	public void setSurfaceVisible(boolean visible) {
		VideoHolder holder = findVideoLayout();
		if (holder != null) {
			holder.setSurfaceVisible(visible);
		}
	}
	
	public void refreshFrameMode() {
		updateFrameMode(this.frameMode);
	}

	@Override
	protected void onAttachedToWindow() {
		LogUtils.d("WonderVideoView","onAttachedToWindow" );
		attached = false;
		// With no parent, or while suppressed, the framework attach step is skipped.
		if(getParent() == null) {
			LogUtils.d("WonderVideoView","onAttachedToWindow parent == null so return.");
			return;
		}
		if(!suppressAttach) {
			super.onAttachedToWindow();
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		LogUtils.d("WonderVideoView","onSizeChanged() w=" + w + ",h="+h+",oldw="+oldw+",oldh="+oldh);
		super.onSizeChanged(w, h, oldw, oldh);
		// Posted rather than run inline, so the task runs after the current layout pass, and only
		// while the player is active.
		if(player.isActive()){
			handler.post(new SizeChangedTask(this ));
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// without the registered receiver, the change is handled here
		if (configReceiver == null) {
			this.handleConfigurationChange(newConfig);
		} 
		// In float mode, every configuration change also calls the gesture dispatcher's
		// runInBackground.
		if (player.isFloatMode()) {
			touchListener.runInBackground();
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Forwarded only when the player does not ignore window visibility and attach is not
		// suppressed.
		if(!player.ignoresWindowVisibility()&& !suppressAttach){
			if(visibility == View.VISIBLE){
				player.onWindowVisible();
			}else{
				player.onWindowHidden();
			}
		}	
	}

	@Override
	public void setOnTouchListener(OnTouchListener onTouchListener) {
		super.setOnTouchListener(onTouchListener);
		// Only a VideoGestureDispatcher is kept, for onDraw and float mode; any other listener
		// leaves the previous reference in place.
		if(onTouchListener instanceof VideoGestureDispatcher) {
			touchListener = (VideoGestureDispatcher) onTouchListener;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each draw lets the gesture dispatcher advance its scroll.
		if (touchListener != null) {
			touchListener.computeScroll(this);
		}
	}
	
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}
	
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		//如果没有加入，则直接设置
		if(getParent() == null){
			super.setLayoutParams(params);
		}else{
			// inside an AbsoluteLayout only its own layout params are accepted
			if (getParent() instanceof AbsoluteLayout && !(params instanceof AbsoluteLayout.LayoutParams)) {
				return;
			}
			// inside a window manager only window layout params are accepted
			if(player.isInWindowManager()){
				// While the player is in a window manager, other param types are dropped silently.
				if(params instanceof WindowManager.LayoutParams){
					super.setLayoutParams(params);
				}
			}else{
				super.setLayoutParams(params);
			}
		}
	}
	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
	
		// keeps the z-order 52 < 51 < 54 < 53 < 57
		if (child.getId() == 51) {
			// A new 51 goes above 52, then 54 (only when it has a parent), 53 and 57 are raised
			// again so they stay above it.
			child.bringToFront();
			View vrLoadingView = findViewById(53);
			View flowTipView = findViewById(54);
			View errorView = findViewById(57);
			if (flowTipView != null && flowTipView.getParent() != null) {
				flowTipView.bringToFront();
			}

			if(vrLoadingView != null){
				vrLoadingView.bringToFront();
			}

			if (errorView != null) {
				errorView.bringToFront();
			}
		} else if (child.getId() == 52) {
			// Raising all five in stack order means that a 52 added late still ends below the
			// other four.
			View flowTipView = findViewById(54);
			View vrLoadingView = findViewById(53);
			View controllerView = findViewById(51);
			View videoLayout = findViewById(52);
			View errorView = findViewById(57);
			if (videoLayout != null) {
				videoLayout.bringToFront();
			}

			if (controllerView != null) {
				controllerView.bringToFront();
			}

			if (flowTipView != null && flowTipView.getParent() != null) {
				flowTipView.bringToFront();
			}

			if (vrLoadingView != null) {
				vrLoadingView.bringToFront();
			}

			if (errorView != null) {
				errorView.bringToFront();
			}
		} else if (child.getId() == 53) {
			View errorView = findViewById(57);
			// A new 53 goes to the top, then 57 is raised above it.
			child.bringToFront();
			if (errorView != null) {
				errorView.bringToFront();
			}
		} else if (child.getId() == 54) {
			View vrLoadingView = findViewById(53);
			View controllerView = findViewById(51);
			View videoLayout = findViewById(52);
			View errorView = findViewById(57);
			if (videoLayout != null) {
				videoLayout.bringToFront();
			}

			if (controllerView != null) {
				controllerView.bringToFront();
			}
			// 54 is raised after 52 and 51 and before 53 and 57, matching the stated order.
			child.bringToFront();
			if (vrLoadingView != null) {
				vrLoadingView.bringToFront();
			}

			if (errorView != null) {
				errorView.bringToFront();
			}
		} else if (child.getId() == 57) {
			// 57 is never re-raised below another of these ids, so it stays the topmost of them.
			child.bringToFront();
		} 
	}

	/**
	 * Playback failed: the last frame goes, the black background shows.
	 */
	public void onPlaybackFailed() {
		hideSurfaceView3();
		updateSurfaceState(true);
	}

	/**
	 * Without a surface (or in the lite window) the view shows its black background; with one the
	 * surface covers it.
	 */
	public void updateSurfaceState(boolean noSurface) {
		setBackgroundColor(noSurface ? Color.BLACK : Color.TRANSPARENT);
	}

	public void restorePlayState() {
		player.resume();
	}

	/**
	 * A new surface is there: the player draws on it.
	 */
	public void onSurfaceCreated() {
		player.requestSurface();
	}

	/**
	 * Another holder took over: it gets the video size.
	 */
	public void onSurfaceSwitched() {
		// Uses the size stored by setVideoSize; nothing happens while that size is zero.
		applyVideoSize();
	}
}
