/*
 * Base player that drives an IMediaPlayerInter and forwards its callbacks to a VideoProxyDefault.
 * prepareAndDisplay attaches a surface from surfaceProvider, registers this object as the
 * completion, prepared, error, info and seek listener, and then calls startPlayback. startPlayback
 * passes the chosen URI and the headers map to setDataSource and begins asynchronous preparation.
 * buildHeaders must run first: until it does, headers is still null when it is handed to the
 * player. playState goes from -1 to 1 when preparation starts and to 2 in onPrepared, which also
 * pushes the video size to the WonderVideoView before telling the proxy.
 */
package com.tencent.mtt.video.internal.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.export.H5VideoInfo;
import com.tencent.mtt.video.export.VideoProxyDefault;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.media.ICallBackForReleaseUI;
import com.tencent.mtt.video.internal.media.IMediaPlayer;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter;
import com.tencent.mtt.video.internal.player.ui.WonderVideoView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseH5VideoPlayer implements ICallBackForReleaseUI, IMediaPlayerInter.IOnMediaPlayerCreatedListener, IMediaPlayerInter.OnCompletionListener, IMediaPlayerInter.OnErrorListener, IMediaPlayerInter.OnInfoListener, IMediaPlayerInter.OnPreparedListener, IMediaPlayerInter.OnSeekCompleteListener, IMediaPlayerInter.OnVideoStartShowingListener {
    protected static final String TAG = "H5VideoPlayer";
	
    protected String               userAgent;
    protected Context              appContext;
	public    VideoProxyDefault    proxy;
    protected int                  playState           = -1; // -1: idle, 1: preparing, 2: prepared
    protected IMediaPlayerInter    player              = null;
    protected WonderVideoView      uiController;
    IMediaPlayer.PlayerType        playerType          = IMediaPlayer.PlayerType.WONDER_PLAYER;
    boolean sendCookie = false;    
    protected boolean              prepared            = false ;
    protected boolean              finished            = false ;
    /**
     * Becomes true only after attachSurface gives the player a non-null surface.
     */
    public    boolean              surfaceAttached     = false ;   
    protected int playbackState;
    protected IMediaPlayer.DecodeType playerSource;
    protected String               videoUrl;
    protected String               sourceKey = "";
    protected boolean              flag = false;
    /**
     * Posts to the main looper whatever thread creates the player.
     */
    final    Handler               mainHandler = new Handler(Looper.getMainLooper());
    protected Map<String,String>   headers;
    protected int lastErrorCode;
    public String fallbackUri = "";
    protected int varIndex = -1;
    SurfaceProvider surfaceProvider = null;
    
	public BaseH5VideoPlayer(Context context,VideoProxyDefault videoProxy) {	
		
		appContext = context.getApplicationContext();
 	}
	
    /**
     * Passes the decoder's width and height plus a second size pair to the UI; for the wonder
     * player the pair is parsed from getData(7), so "1920:1080" yields 1920 and 1080. An empty
     * value, a missing colon or a non-numeric part leaves 0 where parsing stopped: "1920:x" gives
     * 1920 and 0.
     */
    private void updateVideoSize(IMediaPlayerInter mp)
    {
       if(uiController != null)
       {
   	       String videoSize = null;
   	       int mWidth = 0;
   	       int mHeight = 0;		
   	  		if(isWonderPlayer2()) 
   	  		{
   	  			// the wonder player reports the size as "width:height"
   	        	videoSize = mp.getData(7);
   	   			if(!TextUtils.isEmpty(videoSize)) {
   	   				int index = videoSize.indexOf(":");
   	   				if(index != -1) {
   	   					String widthText = videoSize.substring(0,index);
   	   					String heightText = videoSize.substring(index+1);
   	   					try {
   	   						mWidth = Integer.parseInt(widthText);
   	   						mHeight = Integer.parseInt(heightText);
   	   					} catch(Exception e) {					
   	   						e.printStackTrace();
   	   					}
   	   				}
   	   			}   	   			
   	  		}				
   			uiController.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight(), mWidth,mHeight);
       }        
    }

    /**
     * Returns true for every input, so buildHeaders adds forceRefer whenever a referer exists.
     */
    private boolean shouldForceReferer(H5VideoInfo h5videoInfo) {
	    int isFromSniffer = isFromSniffer(h5videoInfo)?1:0;
		return true;	
    }

    /**
     * A null info gives a null referer, which buildHeaders skips.
     */
    public static String getSnifferReferer(H5VideoInfo h5videoInfo) {
		String reffer = null;
    	if(h5videoInfo != null)
    		reffer = h5videoInfo.mSnifferReffer;
		return reffer;
	}
    
    /**
     * True only when mFromWhere is 1; a null info counts as not from the sniffer.
     */
    static boolean isFromSniffer(H5VideoInfo h5videoInfo) {
    	return (h5videoInfo!=null)?(h5videoInfo.mFromWhere==1):false;
	}

	/**
	 * This returns the prepared field.
	 */
	public boolean isPreparedFlag() {
        return prepared;
    }
     
    /**
     * Uses fallbackUri when videoUrl is null or empty; fallbackUri starts as "", which parses to
     * an empty URI that startPlayback refuses.
     */
    public Uri getVideoUri(){
        LogUtils.d(TAG,"H5VideoIsolateView::setVideoURI()");     
        String mainURL= videoUrl;
        if(TextUtils.isEmpty(mainURL)){
        	mainURL = fallbackUri;
        }
        return mainURL!=null?Uri.parse(mainURL):null;
    }
    
	/**
	 * False when no player exists yet, so updateVideoSize skips parsing then.
	 */
	public boolean isWonderPlayer2() {
		return  (player != null) && (player.getPlayerType() == IMediaPlayer.PlayerType.WONDER_PLAYER);
	}
    
    /**
     * Any exception, including one from a null surfaceProvider or player, is reported through
     * onError with code -22002 instead of being thrown; a null surface just leaves surfaceAttached
     * false.
     */
    public void attachSurface() {
        
        try {
        	Surface surface = surfaceProvider.getSurface();
        	if(surface != null) {    	
                player.setSurface(surface);
                surfaceAttached = true;
        	}
		} catch (Exception e) {
			BaseH5VideoPlayer.this.onError(player,-22002,0,e);
		}
    }

    /**
     * Builds a new map on each call, so headers from an earlier video never carry over. varIndex
     * is added only when it is 0 or more (the default is -1). The cookie comes from the video host
     * for mVideoUrl. The user agent is fetched once and then cached in userAgent.
     */
    protected void buildHeaders(H5VideoInfo videoInfo) {
		headers = new HashMap<String,String>();
		if(varIndex>=0) {
			headers.put("varIndex", ""+varIndex);
		}
		String url = null;
		if(videoInfo!=null) {
			url = videoInfo.mVideoUrl;
		}
		if(url!=null) {
			String cookie = VideoManager.getInstance().getVideoHost().getCookie(url,sendCookie);
			if(cookie != null) {
				headers.put("Cookie", cookie);
			}
		}
		if(null == userAgent)
		   userAgent = VideoManager.getInstance().getVideoHost().getUa();		   
        if(!TextUtils.isEmpty(userAgent)) {
             headers.put("User-Agent", userAgent);
        }
        // The sniffer referer is sent as Referer, and forceRefer "1" is added with it.
        String reffer = getSnifferReferer(videoInfo);// mSnifferReffer
        if(!TextUtils.isEmpty(reffer)) {
        	if(shouldForceReferer(videoInfo))
        		headers.put("forceRefer", "1");
        	headers.put("Referer", reffer);
        }
	}
	
    public View getVideoView2() {
    	return null;
    }
    

    /**
     * Calls proxy.onError and then onError2 with the codes. A NoSuchMethodError is swallowed, so a
     * proxy class without onError2 still gets the first call. Returns false, so the error is
     * always reported as not handled.
     */
    @Override
    public boolean onError(IMediaPlayerInter mp, int whatError, int extra, Throwable e) {
        proxy.onError();
        try{
           proxy.onError2(whatError, extra,e);    	
	   } catch(NoSuchMethodError ex) {  
	   	}	
    	return false;
    }

	@Override
	public boolean onInfo(IMediaPlayerInter mp, int what, int extra) {
		return false;
	}
	
    // implements OnPreparedListener
    @Override
    public void onPrepared(IMediaPlayerInter mp) {
    	// State is set before the proxy is notified, so isPreparedFlag is already true inside the
    	// proxy callback.
    	this.playState = 2;    	
    	this.prepared = true;
		LogUtils.d(TAG, "onPrepared,width:"+mp.getVideoWidth()+",height:"+mp.getVideoHeight()+",duration:"+mp.getDuration());
		updateVideoSize(mp);
	    proxy.onPrepared(mp.getDuration(),mp.getVideoWidth(), mp.getVideoHeight());
    }

	@Override
	public void onSeekComplete(IMediaPlayerInter mp) {
		proxy.onSeekComplete(mp.getCurrentPosition());
	}

    @Override
	public void onVideoStartShowing(IMediaPlayerInter mp)
	{
	      // Re-lays out the video view once the first frame shows.
	      if(uiController!=null) uiController.resetVideoLayout();
	}
	
    public void prepareAndDisplay() throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        LogUtils.d(TAG,"H5VideoIsolateView::prepareDataAndDisplayMode()");  
        // Runs before the null check on player; a missing player makes attachSurface report -22002
        // instead of failing here.
        attachSurface();
        if(player!=null){
            // Listeners are registered before startPlayback so that callbacks triggered by
            // prepareAsync are not missed.
            player.setOnCompletionListener(this);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnSeekCompleteListener(this);
            startPlayback();
        }
    }
    
    /**
     * Does nothing when the URI is null or empty. Exceptions from setDataSource or prepareAsync
     * reach the caller, and playState becomes 1 only if both return normally.
     */
    public void startPlayback()throws IllegalArgumentException, SecurityException, IllegalStateException,IOException {
        Uri uri = getVideoUri();
        if(uri!=null && !TextUtils.isEmpty(uri.toString())){
          player.setDataSource(VideoManager.getInstance().getApplicationContext(), uri, headers);
          player.prepareAsync(); 
          playState =1;
        }
    }
    
 
}
