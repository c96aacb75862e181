/*
 * FrameLayout that owns a player created through VideoManager with a VideoViewBridge. Source,
 * header, start and pause calls go to the bridge. Player events come back through
 * PlayerViewInterface and are forwarded to an optional VideoViewListener. The player's view is
 * added full size in screen mode 101 and removed in modes 102 to 105.
 */
package com.tencent.mtt.video.internal.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.export.IH5VideoPlayer;
import com.tencent.mtt.video.internal.bubble.LayoutUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;

public class H5VideoView extends FrameLayout implements PlayerViewInterface {
	private VideoViewListener listener = null;
	VideoViewBridge playerBridge;
	IH5VideoPlayer videoPlayer;
	private View videoView;

	public interface VideoViewListener {
		void onPlay();
		void onPause();
		void onStop();
		void onComplete();
		void onRelease();
		
	}

	public H5VideoView(Context context){
		super(context);
		initPlayer();
	}

	public void setHeader(String header,String value) {
		playerBridge.setHeader(header, value);
	}
	
	/**
	 * Sets one of local path or play URL and clears the other to null, so a previous source of the
	 * other kind does not linger.
	 */
	public void setVideoSource(String url,boolean isLocal) {
		if(isLocal)	{
			playerBridge.setLocalPath(url);
			playerBridge.setPlayUrl(null);
		} else {
			playerBridge.setPlayUrl(url);
			playerBridge.setLocalPath(null);
		}
	}
	
	public void startPlayback() {
		playerBridge.start();
	}

	public void pausePlayback() {
		playerBridge.dispatchPause(1);
	}
	
	/**
	 * Creates the player only once. The bridge is built before the player, because the player is
	 * created with it, and gets the player reference afterwards.
	 */
	private void initPlayer() {
		if(videoPlayer == null)	{
			playerBridge = new VideoViewBridge(this);
			videoPlayer = VideoManager.getInstance().createVideoPlayer(getContext(),	playerBridge, null, null,null);
			playerBridge.setVideoPlayer(videoPlayer);
		}
	}
	/**
	 * Ignores null and keeps the reference so that removeVideoView removes exactly this child.
	 */
	private void addVideoView(View _child) {		
		if(_child!=null)
		{
			videoView = _child;
			FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
			addView(videoView, params);
		}
	}
	
	private void removeVideoView() {
		if(videoView != null) {
			removeView(videoView);
			videoView = null;
		}
	}
	
	public void setListener(VideoViewListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Each listener callback does nothing when no listener is set.
	 */
	@Override
	public void onPlay() {
		if (null != listener)
			listener.onPlay();
	}

	@Override
	public void onPause() {
		if (null != listener)
			listener.onPause();
	}

	@Override
	public void onStop() {
		if (null != listener)
			listener.onStop();
	}

	@Override
	public void onComplete() {
		if (null != listener)
			listener.onComplete();
	}

	@Override
	public void onRelease() {
		if (null != listener)
			listener.onRelease();
	}

	@Override
	public void onAttachVideoView(View view, int screenMode, int lastScreenMode) {		
		LogUtils.d("VideoView","onAttachVideoView from:"+lastScreenMode+" to:"+screenMode);
		switch(screenMode)
		{
		case 101:
			LayoutUtils.adjustLayout(view);
			addVideoView(view);	
			break;
        case 102:
        case 104:
        case 105:
        	removeVideoView();
        	break;
        case 103:
        	removeVideoView();
    		break;
        default:
        	break;
		}
		
	}

}
