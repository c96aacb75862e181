/*
 * Screen mode control for an H5VideoPlayer. switchScreen checks a requested mode, lets the proxy
 * veto it, stores it and resets the player unless both modes are fullscreen. It then re-parents
 * the current view, either through the proxy's onAttachVideoView or through the LiteWindowMounter
 * screenHelper, which holds the window parameters used in mode 103. The remaining overrides hand
 * window state to screenHelper. Modes 101, 106 and 107 count as attach modes, and fullscreen is
 * decided by H5VideoPlayer.isFullscreenMode.
 */
package com.tencent.mtt.video.internal.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.export.VideoProxyDefault;
import com.tencent.mtt.video.internal.bubble.DeviceModel;
import com.tencent.mtt.video.internal.player.ui.VideoGestureDispatcher;

public class VideoScreenControl implements ScreenControl {
    /**
     * Set when a background switch from 103 to fullscreen or 107 is deferred; cleared by any
     * switch that goes ahead.
     */
    private boolean switchFullScreenPending;  
    /**
     * Set by a background switch out of 103 or by setSwitchFlag, and read through isSwitchPending.
     */
    private boolean switchFlag; 
    /**
     * Starts at 0, which is not a named mode, so the first switch is never skipped as a same-mode
     * request.
     */
    int screenMode  = 0;   
    LiteWindowMounter screenHelper = null;
    H5VideoPlayer player;
    private VideoProxyDefault proxy;
    public VideoScreenControl(VideoProxyDefault proxy,H5VideoPlayer player) {
    	this.player = player;
    	this.proxy = proxy;
        screenHelper = new LiteWindowMounter(this.player);
    }
     
    private boolean isAttachMode(int screenMode) {
    	boolean isInVideoBar01 = (screenMode == 101 ||
    			screenMode == 107 ||
    			screenMode == 106);
    	return isInVideoBar01;    	
    }
     
 	
     /**
      * A change between two fullscreen modes keeps the player, while any other change resets it.
      */
     private void resetPlayerIfNeeded(int screenModeNow,int lastScreenMode) {
 		boolean fullscreenChangeInner = 
			                            (H5VideoPlayer.isFullscreenMode(screenModeNow) && 
			                        	 H5VideoPlayer.isFullscreenMode(lastScreenMode));
 		if(!fullscreenChangeInner)
 			player.resetPlayer();    		
     }
   
     private boolean isRootAttachMode(int screenModeNow) {
    	 // Only mode 101 on a hardware-accelerated player counts.
    	 return (player.isHardwareAccelerated() && screenModeNow == 101);
     }
     
    @Override
    public int getScreenMode() {
    	return screenMode;
    }
    
    public void onPlayerEvent(int screenModeNow,int lastScreenMode) {
    // Leaving 103 saves the lite window rectangle before the view moves.
    if (lastScreenMode == 103)
       screenHelper.saveCurrentRect();
    // Environments 1 and 6 choose attachView, attachToTarget or a proxy notification; environments
    // 2 and 3 always mount through screenHelper. The new mode goes in attachView's first mode
    // argument.
    switch (player.getEnvType()) {
       case 1:
       case 6:
    	   if(player.isEnvTypeThree()){
    		   if(!player.isStandardFullScreen())
    		   {
           	     attachView(player.getCurrentView(), screenModeNow, lastScreenMode);
    		   }
    		   else if(H5VideoPlayer.isFullscreenMode(screenModeNow) || (screenModeNow == 101)){
    			  	attachToTarget(player.getCurrentView(), screenModeNow, lastScreenMode);  
    	       }
    		   else if(screenModeNow == 103)
    		   {
    			   notifyAttachVideoView(player.getCurrentView(), screenModeNow, lastScreenMode);
    			   if(lastScreenMode == 101)
    			       screenHelper.attachView(player.getCurrentView(), lastScreenMode, screenModeNow);  
    		   }
    	     
    	   }
       	   else
       		  attachView(player.getCurrentView(), screenModeNow, lastScreenMode); 
          break;
       case 2:
       case 3:   
          screenHelper.attachView(player.getCurrentView(), lastScreenMode, screenModeNow);
         break; 
       default:
         break;
       }
    }
     	
    @Override
    public void updateWindowLayout(int left, int top, int right, int bottom) {
    	screenHelper.saveLiteWindowRect(left, top, right, bottom);
    }
    
	@Override
	public void switchScreen(int nextScreenMode, boolean force) {
		LogUtils.d("VideoScreenControl", "switchScreen " + getScreenMode()
				+ " to " + nextScreenMode + "; player:" + this);
		
		if (nextScreenMode == getScreenMode()
				|| !player.canSwitchTo(nextScreenMode))
			return;
    	if(player.isAppBackground() && !force) {
    		boolean needMoveToForeground  = 
    		(H5VideoPlayer.isFullscreenMode(nextScreenMode)
    		||(nextScreenMode == 107));
    		if (screenMode == 103 && needMoveToForeground) {
        	    this.switchFlag = true;
        	
        	    // False only when the player already has fullscreen entry pending and the target
        	    // is not 107; that case goes on, and every other case returns and waits.
        	    this.switchFullScreenPending = (player.isEnterFullScreenPending()
        			&& (nextScreenMode != 107)) ? false : true;
        	    LogUtils.d("VideoScreenControl","switchScreen moveTaskToFront mIsSwitchFullScreenPending");
        	    if(switchFullScreenPending) return;
    		}
    	}			
		// 避免拒绝后回调
		if (proxy.onScreenModeChangeBefore(screenMode, nextScreenMode))
			return;
		switchFullScreenPending = false;
		int lastScreenMode = screenMode;
		// screenMode already holds the new mode when the player and proxy are notified.
		screenMode = nextScreenMode;
		player.notifyScreenModeChanging(lastScreenMode,nextScreenMode);
		resetPlayerIfNeeded(nextScreenMode, lastScreenMode);
		// Re-parenting is skipped between two fullscreen modes, matching resetPlayerIfNeeded.
		if(!(H5VideoPlayer.isFullscreenMode(screenMode)&& H5VideoPlayer.isFullscreenMode(lastScreenMode)))
			onPlayerEvent(nextScreenMode, lastScreenMode);
		player.applyScreenModeChange(lastScreenMode,nextScreenMode);
		proxy.onScreenModeChanged(lastScreenMode,nextScreenMode);
	}
    
    
    @Override
	public void onViewAttached(View view) {
		 // Only mode 103 mounts a newly attached view, passing 0 and 103.
		 if(screenMode == 103)
		 {
			screenHelper.attachView(view, 0, 103);
		 }		
	}

    /**
     * Branches on the first mode argument. An attach mode goes to attachToTarget. Mode 103
     * positions the window parameters at the view's on-screen location with top-left gravity,
     * notifies the proxy and mounts. A fullscreen mode mounts through screenHelper and notifies
     * the proxy only when the second argument is an attach mode. Any other value does nothing.
     */
    public void attachView(View view,int lastScreenMode, int curScreenMode) {  
     	 if(isAttachMode(lastScreenMode))  {
     			attachToTarget(view, lastScreenMode, curScreenMode);
     	 }
     	 else if(lastScreenMode == 103) {     		 
     		int[] location = new int[2];
  			view.getLocationOnScreen(location);
     		screenHelper.liteWindowParams.x = location[0]; 
     		screenHelper.liteWindowParams.y = location[1];      	 
     		screenHelper.liteWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        	if(DeviceModel.overlaySupported) {
        		// Adds flag 0x00000200 only on devices where DeviceModel.overlaySupported is set.
        		screenHelper.liteWindowParams.flags |= 0x00000200;
        	}        			
        	 
        	 screenHelper.liteWindowParams.gravity = Gravity.TOP|Gravity.LEFT;
 	        	
     		notifyAttachVideoView(view, lastScreenMode, curScreenMode);
 			screenHelper.attachView(view, curScreenMode, lastScreenMode); 
     	} else if (H5VideoPlayer.isFullscreenMode(lastScreenMode)){
     		if(curScreenMode == 103)
     			screenHelper.attachView(view, curScreenMode, lastScreenMode);
     		else if(isAttachMode(curScreenMode)) {
     			 notifyAttachVideoView(view, lastScreenMode, curScreenMode);
 				 screenHelper.attachView(view, curScreenMode, lastScreenMode); 
     		} else
     		screenHelper.attachView(view, curScreenMode, lastScreenMode);
     	}     	                            	
     } 
	@Override
	public void setUiCallback(VideoGestureDispatcher uiController) {
		screenHelper.liteWindowListener = uiController;
	}
	@Override
	public void setSwitchFlag(boolean flag) {
		this.switchFlag = flag;
	}
	@Override
	public boolean attachContext(Context context) {
		return screenHelper.isInWindowOf(context);
	}
    
    public void notifyAttachVideoView(View view,int curScreenMode, int lastScreenMode) {
    	proxy.onAttachVideoView(view,curScreenMode, lastScreenMode);    	      
    }

	@Override
	public boolean isControlVisible() {
		return screenHelper.isAttachedOrPending();
	}
	@Override
	public void releaseView() {
		screenHelper.detachFromWm();
	}
 
    /**
     * Detaches from the window manager before handing a view to the proxy. Mode 107 passes the
     * frame layout, root attach passes getVideoView2, and anything else passes the view. In that
     * last case the fullscreen flag is recomputed: last 103 and now 101 without hardware
     * acceleration sets true, then false.
     */
    public void attachToTarget(View view, int screenModeNow, int lastScreenMode) {
    	player.setFullScreenFlag((lastScreenMode == 103)||isRootAttachMode(screenModeNow));
     	releaseView();
     	if(screenModeNow == 107)     		
     		proxy.onAttachVideoView(player.getFrameLayout(),screenModeNow, lastScreenMode);
     	else if(isRootAttachMode(screenModeNow))
     		proxy.onAttachVideoView(player.getVideoView2(),screenModeNow, lastScreenMode);
     	else {
     		player.setFullScreenFlag(screenModeNow == 103); 
    		proxy.onAttachVideoView(view,screenModeNow, lastScreenMode);
     	}
    }    

	@Override
	public void enterFullScreen() {
		// The pending flag is set before onStart so the start sees it.
		screenHelper.pendingLiteWindowUpdate = true;
        screenHelper.onStart();
	}
	@Override
	public void pauseScreen() {
        // Updates the lite window only in mode 103.
        if(screenMode == 103) {
    	    screenHelper.updateLiteWindowIfNeed();
        }
	}
	@Override
	public boolean isSwitchPending() {
		return switchFlag;
	}
	@Override
	public void resumeScreen() {
		// Resizes the lite window only in mode 103.
		if(getScreenMode() == 103) {
 		   screenHelper.adjustLiteWindowSize();
 		}
	}
	@Override
	public void stopScreen() {
		screenHelper.updateFullScreenPosition();
	}
	@Override
	public View getCurrentView() {
		return screenHelper.getDecorView2();
	}
	@Override
	public boolean isSwitchFullScreenPending() {
		return switchFullScreenPending;
	}
	@Override
	public boolean isViewAttached() {
		return screenHelper.isInDecorView();
	}
	@Override
	public void pauseScreenMode() {
		// Shows the control background only in modes 103 and 106.
		if(getScreenMode() == 103 || 
				getScreenMode() == 106) {
			screenHelper.showControlBackground();
		}
		
	}
	@Override
	public ScreenWindowState getScreenHelper() {
		return screenHelper;
	}
	@Override
	public void releaseScreen() {
		screenHelper.applyTransparentIfFullscreen();	
	}
    
}
