/*
 * Chooses the render surface for the player by surface type, keeps the matching surface controller
 * and the holder view that hosts it, and relays surface lifecycle events to the player, the host
 * view and an optional external listener. requestCreateSurface is the main entry: it selects a
 * controller, then a holder, detaches whatever it replaces, rewires the listeners and creates the
 * surface. Types 1 and 3 share one controller, which also acts as its own holder; type 2 uses a
 * separate controller and holder. reset releases and forgets both so the next request builds fresh
 * ones through SurfaceFactory.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.os.Bundle;
import android.os.IBinder;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.media.IMediaPlayer;
import com.tencent.mtt.video.internal.player.H5VideoPlayer;
import com.tencent.mtt.video.internal.vr.interfaces.IVideoSurfaceListener;
import com.tencent.mtt.video.internal.vr.interfaces.IWindowSurfaceListener;
import com.tencent.mtt.video.internal.vr.interfaces.VideoSurfaceCreatorBase;

/**
 * 视频播放器渲染层入口/控制/分发类
 */
public class NativeSurfaceCreator extends VideoSurfaceCreatorBase implements SurfaceStateCallback, SurfaceLifecycleListener {
	WonderVideoView playerHost;
	private H5VideoPlayer player;
	public SurfaceController selectView = null;
	/**
	 * Shared by surface types 1 and 3, created lazily on first use and kept until reset.
	 */
	public SurfaceController mainSurface = null;// 主View
	/**
	 * Used for surface type 2; it gets the player's host info on every selection.
	 */
	public SurfaceController webSurface = null;// webview上的播放
	/**
	 * Holder currently attached to the host view; it is detached when a request picks a different
	 * one or on reset.
	 */
	private SurfaceHolderOps surfaceView = null;
	/**
	 * Holder most recently chosen by selectHolder; the show, hide, enable and config calls act on
	 * it.
	 */
	private SurfaceHolderOps activeView = null;
	private IWindowSurfaceListener windowSurfaceListener = null;
	IVideoSurfaceListener surfaceListener = null;
	/**
	 * Kept so holders chosen later get the same config as the current one.
	 */
	private SurfaceConfig surfaceConfig;

	public NativeSurfaceCreator(H5VideoPlayer player, WonderVideoView host) {
		this.player = player;
		this.playerHost = host;
	}

	/**
	 * Must run after selectSurface, because types 1 and 3 cast the just-selected controller to a
	 * holder. For type 2, a new holder is built only when none exists or the current one is the
	 * main surface, so switching 1 to 2 creates one, while 2 to 2 reuses it. Other types return
	 * null.
	 */
	private SurfaceHolderOps selectHolder(int type) {
		SurfaceHolderOps viewTmp = null;

		switch (type) {
		case 1:
		case 3:
			activeView = (SurfaceHolderOps) selectView;
			activeView.setSurfaceConfig(surfaceConfig);
			viewTmp = activeView;
			break;
		case 2:
			if (activeView == null || activeView == mainSurface) {
				activeView = SurfaceFactory.createHolder(playerHost.getContext(), type);
				activeView.setSurfaceConfig(surfaceConfig);
			}
			viewTmp = activeView;
			break;
		default:
			break;
		}

		return viewTmp;
	}

	private void createSurface(IMediaPlayer.DecodeType videoType, boolean debug) {
		// The flag is logged under a different label from its parameter name; it is the
		// change2Unused value from requestCreateSurface.
		LogUtils.d(
				"NativeSurfaceCreator",
				String.format(
						"WonderVideoView.createSurface videoType = %s, destroyOldSurface = %s",
						videoType, debug));
		selectView.createSurface(videoType, debug);
		// The holder is attached only after the controller has created its surface.
		if (surfaceView != null)
			surfaceView.attach(playerHost, playerHost.getDefaultLayoutParams());

	}

	/**
	 * Returns the cached controller for the type, creating it through the factory with this object
	 * as its state callback; unknown types return null.
	 */
	private SurfaceController selectSurface(int type) {
		SurfaceController surface = null;
		switch (type) {
		case 1:
		case 3:
			if (mainSurface == null)
				mainSurface = SurfaceFactory.createSurface(playerHost.getContext(), type,
						this);
			surface = mainSurface;
			break;
		case 2:
			if (webSurface == null)
				webSurface = SurfaceFactory.createSurface(playerHost.getContext(), type,
						this);
			webSurface.setHostInfo(player.getHostInfo());
			surface = webSurface;
			break;
		default:
			break;
		}

		return surface;
	}

	@Override
	public void notifySurfaceChanged(int width, int height) {
		if (surfaceListener != null) {
			surfaceListener.onSurfaceChanged(width, height);
		}
	}
	
	/**
	 * Stores the config for later holders and applies it to the current holder at once.
	 */
	public void setSurfaceConfig(SurfaceConfig surfaceConfig) {
		this.surfaceConfig = surfaceConfig;
		if (activeView != null) {
			activeView.setSurfaceConfig(surfaceConfig);
		}
	}

	/**
	 * Stored so each requestCreateSurface can reapply it to the newly selected holder.
	 */
	public void setWindowSurfaceListener(IWindowSurfaceListener listener) {
		windowSurfaceListener = listener;
		if (surfaceView != null) {
			surfaceView.setWindowSurfaceListener(windowSurfaceListener);
		}
	}

	public void setViewEnabled(boolean enabled) {
		if (activeView != null) {
			activeView.setViewEnabled(enabled);
		}
	}

	@Override
	public boolean isPlayerReady() {
		return player.isReady();
	}

	@Override
	public boolean isPlayerActive() {
		return player.isActive();
	}

	@Override
	public boolean isFullScreen() {
		return player.getScreenMode() == 103;
	}

	@Override
	public void resumePlayback() {
		player.resume();
	}

	@Override
	public void discardSurface() {
		// The host's surface state is updated before the controller discards its surface.
		playerHost.updateSurfaceState(true);
		if (selectView != null)
			selectView.discard();
	}

	@Override
	public boolean isNormalScreen() {
		return player.getScreenMode() == 101;
	}

	/**
	 * Returns the string form of the container's window token, or null when there is no container
	 * or it is not attached to a window.
	 */
	@Override
	public String getWindowToken() {
		String token = null;
		ViewGroup container = player.getContainerView();
		if (container != null) {
			IBinder iBinder = container.getWindowToken();
			if (iBinder != null) {
				token = iBinder.toString();
			}
		}
		return token;
	}

	@Override
	public void notifySurfaceDestroyed() {
		if (surfaceListener != null) {
			surfaceListener.onSurfaceDestroyed();
		}
	}

	@Override
	public Surface getSurface() {
		return selectView != null ? selectView.getSurface() : null;
	}

	@Override
	public void notifySurfaceCreated() {
		// Playback state is restored only when the player both auto-resumes and is already
		// prepared; the host and listener are told afterwards.
		if (player.isAutoResume() && player.isPrepared()) {
			playerHost.restorePlayState();
		}
		playerHost.onSurfaceCreated();
		if (surfaceListener != null) {
			surfaceListener.onSurfaceCreated();
		}
		playerHost.updateSurfaceState(player.getScreenMode() == 103);
	}

	@Override
	public void prepareSurface() {
		player.requestSurface();
	}

	@Override
	public boolean isSurfaceValid() {
		return selectView != null ? selectView.isValid() : false;
	}

	public SurfaceController getPrimarySurface() {
		return selectView;
	}

	public void showSurfaceView2() {
		LogUtils.d("NativeSurfaceCreator", "showSurfaceView()");
		if (activeView != null)
			activeView.show();
	}

	public void setSurfaceViewGone() {
		if (activeView != null)
			activeView.setVisibility(View.GONE);
	}

	public void hideSurfaceView2() {
		LogUtils.d("NativeSurfaceCreator", "hideSurfaceView()");
		if (activeView != null)
			activeView.setVisibility(View.INVISIBLE);
	}

	@Override
	public Bundle reqExtraData(int what, Bundle inParam) {
		return null;
	}



	/**
	 * A null decode type ends the request with no state changed. Replacing either the controller
	 * or the holder sets changed, which tells the host and the player once, before the new surface
	 * is created.
	 */
	@Override
	public void requestCreateSurface(IMediaPlayer.DecodeType videoType,
			boolean change2Unused, int surfaceType) {
		if (videoType == null)
			return;
		boolean changed = false;
		SurfaceController tmpControler = selectView;
		selectView = selectSurface(surfaceType);

		if (tmpControler != null && tmpControler != selectView) {
			// Cleared so the old controller stops delivering lifecycle events to this object.
			tmpControler.setLifecycleListener((SurfaceLifecycleListener) null);
			changed = true;
		}

		SurfaceHolderOps tmpHolder = surfaceView;
		this.surfaceView = selectHolder(surfaceType);

		if (tmpHolder != null && tmpHolder != surfaceView) {
			tmpHolder.setWindowSurfaceListener((IWindowSurfaceListener) null);
			// The old holder loses its window listener and is detached before the new one is
			// attached in createSurface.
			tmpHolder.detach(playerHost);
			changed = true;
		}

		if (changed) {
			playerHost.onSurfaceSwitched();
			player.onSurfaceReplaced();
		}

		selectView.setLifecycleListener((SurfaceLifecycleListener) this);// all of surface
																// view using
																// same lifecycle
																// listener
		surfaceView.setWindowSurfaceListener(windowSurfaceListener);
		createSurface(videoType, change2Unused);
	}

	/**
	 * Listeners are cleared before release and detach, so teardown does not call back into this
	 * object. The surface listener and the surface config are kept.
	 */
	@Override
	public void reset() {
		if (selectView != null) {
			selectView.setLifecycleListener((SurfaceLifecycleListener) null);
			selectView.release();
		}
		
		if (surfaceView != null) {
			surfaceView.setWindowSurfaceListener((IWindowSurfaceListener) null);
			surfaceView.detach(playerHost);
		}
		
		surfaceView = null;
		selectView = null;
		webSurface = null;
		activeView = null;
		windowSurfaceListener = null;
		mainSurface = null;
	}


	@Override
	public void setSurfaceListener(IVideoSurfaceListener listener) {
		surfaceListener = listener;
	}
}
