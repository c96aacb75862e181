/*
 * Applies message codes to the owning H5VideoPlayer on the given looper. The codes cover plugin
 * download progress and player state, error display and fallback to the system player, subtitles,
 * no-data tips, IP stats, URL updates and definition switches. Message 130 starts the download
 * helper even after the player is destroyed. Every other code is ignored once destroyed is set.
 */
package com.tencent.mtt.video.internal.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.common.utils.CpuInfoUtils;
import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.media.IMediaPlayer;
import com.tencent.mtt.video.internal.media.MediaPlayerImpl;
import com.tencent.tbs.common.stat.TBSStatManager;

class PlayerMessageHandler extends Handler {
		final H5VideoPlayer player;
		PlayerMessageHandler(H5VideoPlayer owner,Looper looper) {
			super(looper);
			this.player = owner;
		}
		
		@Override
		public void handleMessage(Message msg) {
        	String uri = null;
        	// Checked before the destroyed test, so 130 still takes effect after destruction.
        	if(msg.what == 130) 
        		player.downloadHelper.start();
        	if(player.destroyed)
            	return;
        	switch (msg.what) {
        	case 109: // MSG_DOWNLOAD_SO_START
        		LogUtils.d("H5VideoPlayer", "H5VideoPlayer::handleMessage(MSG_DOWNLOAD_SO_START): MaxSize="+msg.arg1);
        		// Enters state 1 and resets the shown progress to 0.
        		player.playerState = 1;
        		player.stats.setStatInt("PlayerState", 1);
        		player.notifyPlayerState();
        		player.uiController2.showDownloadProgress(0);
	            break;  
        	case 110:
        		// Re-notifies state 1 only if not already in it, so a stream of progress messages
        		// does not repeat the notification.
        		if(player.playerState != 1) {
        			player.playerState = 1;
            		player.stats.setStatInt("PlayerState", 1);
            		player.notifyPlayerState();
        		} 
        		player.uiController2.showDownloadProgress(msg.arg1);
	            break;  
        	case 111:
        		player.playerState = 7;
        		player.stats.setStatInt("PlayerState", 7);
        		// Records when state 7 began using elapsedRealtime, which does not jump with
        		// wall-clock changes.
        		player.downloadStartTime = SystemClock.elapsedRealtime();
        		player.notifyPlayerState();
	            break;  
        	case 113:
        		player.playerState = 9;
        		player.stats.setStatInt("PlayerState", 9);
        		player.notifyPlayerState();	        			
        		break;
        	case 114:
        		VideoManager.getInstance().requestActive(player);
        		break;
        	case 117:
        		// Exits playback, then opens the URL in msg.obj (null when it is not a String),
        		// moving the task to the foreground first if the app is in the background.
        		player.doExitPlay(true);
        		if(msg.obj != null && (msg.obj instanceof String))
        			uri = (String) msg.obj;
        		if(player.isAppBackground())
        			player.playerEnv.reqMoveTaskForeground();
        		VideoManager.getInstance().getVideoHost().openUrl(uri, false);
        		break;
			case 124:
				player.onDownloadProgress(msg.arg1);
				break;
        	case 125:
        	    if(msg.obj != null && (msg.obj instanceof String)) {
				   player.downloadHelper.startDownload((String) msg.obj);
			    }
	    	    break;
        	case 126:
        	{
        		int error_what = msg.arg1;
        		int error_extra = msg.arg2;
        		// && binds tighter than ||, so switchingToSystemPlayer alone is enough. Otherwise
        		// all of these must hold: supported CPU, decoder not ready, system player active
        		// and a local or cached fallback. Either way, code 207 is shown and
        		// useSystemPlayer is set.
        		if(player.switchingToSystemPlayer || CpuInfoUtils.isSupportedCPU() && player.soLoader!=null && !player.soLoader.isDecoderReady()
        				&& player.playerType==IMediaPlayer.PlayerType.SYSTEM_PLAYER && player.isLocalOrCached(player.fallbackUri)) {
        			error_what = 207;
        			player.useSystemPlayer = true;
        		}
        		player.uiController2.onError(error_what, error_extra, H5VideoPlayer.getErrorInfo(error_extra));
        	}
        		break;
	    	case 128:
	            if(player.subtitleController!=null && msg.obj!= null && (msg.obj instanceof String))
	      		{
	        		player.subtitleController.showTextSubtitle((String)msg.obj);
	      		}
	    		break;
	        case 129:
	    	    if(player.uiController2!=null)
	    	    {
	    	    }
	    	    break;
	        case 131:
	        	// Runs a deferred start only when one is pending and not blocked.
	        	if(player.pendingStart && !player.startBlocked)
	        		player.performPendingStart();
	        	break;
	        case 132:
	    	    if(player.subtitleController!=null)
	    	    {
	    	    	player.subtitleController.addSubtitleView();
	    	    }
	    	    break;
	    	case 133:
	            // Shows the tip only while playing, but reschedules a check in 10000 in both
	            // cases, so the check repeats.
	            if(player.isPlayingNow()) {	                    	 
	            	player.uiController2.showNoDataTips();		                    		 
	           	    if(player.isWifiOnly()){
	           	        TBSStatManager.getInstance().userBehaviorStatistics("ADNT72");
	           	    }
	            }	        		
	            LogUtils.d("H5VideoPlayer", "MSG_SHOW_NO_DATA_TIPS");
	            player.showNoDataTipsDelayed(10000);
	           	break;
	    	case 211:
	    	{
	    		// Reports stats and reapplies the decode type: the wonder player picks one through
	    		// chooseDecodeType, and any other player gets UNKNOW.
	    		player.reportPlayerStats();
	    		IMediaPlayer.DecodeType defaultType = IMediaPlayer.DecodeType.UNKNOW;
	    		IMediaPlayer.DecodeType decodeType = player.playerType == IMediaPlayer.PlayerType.WONDER_PLAYER
	    				? MediaPlayerImpl.chooseDecodeType(player.appContext) : defaultType;
	    		player.applyDecodeType(decodeType, true);
	    	}
	    		break;
			case 213:
				    LogUtils.d("H5VideoPlayer","H5VideoPlayer::handleMessage(SHOWPLAYERERROR)");
					 // Environment type 6 always goes to the error path below.
					 if(player.playerEnv.getPlayerEnvType()==6)
					 	player.useSystemPlayer = true;
	                  if(player.uiController!=null && player.playStatus == 1 && !player.useSystemPlayer) 
	                  {	                    	 	                    	
	                    	 player.errorCode = -10300;
	                    	 // Codes 1 to 16 map below -10300, so arg2 5 gives -10305; -10299 is
	                    	 // kept as is; any other value stays -10300.
	                    	 if(msg.arg2>=1 && msg.arg2<=16)
	                    	 {	                    		    
	                    		 player.errorCode = -10300 - msg.arg2;
	                    	 }
	                    	 if(msg.arg2==-10299)
	                    		 player.errorCode = -10299;	                    	 
		                     // With fallback disabled and no local or cached fallback, the error
		                     // is shown as 3012 and reported as -22003 instead of switching
		                     // players.
		                     if(!EngineConfig.getInstance().isFallbackEnabled() && !player.isLocalOrCached(player.fallbackUri)) { 
		                    		  player.errorShown = true;
		                    		  player.errorCode = -10110;
		                    		  player.handlePlayerError(msg.arg1, 3012);
		                    		  player.reportError(null, -22003, 3012, null);
		                    		  break;
	                    	 }
	                    	 player.playerType = IMediaPlayer.PlayerType.SYSTEM_PLAYER;
	                    	 player.reportPlayerStats();	
	                    	 player.applyDecodeType(IMediaPlayer.DecodeType.UNKNOW, true);
		                     // Keeps the last digit and adds 10 to mark the system player: 3
		                     // becomes 13, and 13 stays 13.
		                     player.stats.playerType = (byte) (player.stats.playerType % 10 + 10);
		                     break;
	                     }
	                    	 // Reached when no UI exists, playStatus is not 1, or the system
	                    	 // player is already in use. A 3014 error during a switch ends the
	                    	 // switch and uses -10117.
	                    	 player.errorShown = true;
	                    	 if(player.switchingToSystemPlayer && msg.arg2==3014) {
	                    		 player.switchingToSystemPlayer = false;
	                    		  player.errorCode = -10117;
	                    	 }
	                    	 player.handlePlayerError(msg.arg1, msg.arg2);
				    break;
			case 216:
				if(player.uiController!=null) {
					player.uiController.onPlaybackFailed();
				}
				// Marks playback failed in the UI and shows error 201.
				player.handlePlayerError(201, 1);
				player.errorShown = true;
				break;
	    	case 217:
	            player.openVideoUrl((String) msg.obj);
	            break;
	    	case 218:
	    	{
	    		// msg.obj carries the chosen definition. The visit is saved, and the same episode
	    		// is replayed with switchHD set. Nothing happens when there is no episode or no
	    		// definition.
	    		H5VideoEpisodeInfo episodeInfo = player.getEpisodeInfo();
	    		if(episodeInfo != null) {
	    			Integer definition = (Integer) msg.obj;
	    			if(definition != null) {
	    				VideoManager.getInstance().getH5VideoDataManager()
	    						.saveVideoVisit(episodeInfo.mVideoId, definition.intValue());
	    				episodeInfo.mExtraData = new Bundle();
	    				episodeInfo.mExtraData.putBoolean("switchHD", true);
	    				player.switchEpisode(episodeInfo, false);
	    			}
	    		}
	    	}
	    		break;
        	case 300:
        		// Stores the IP only when stats are ready and the URL still matches the current
        		// jump or play URL; a result for an earlier URL is only logged.
        		if(player.stats.ready) {
	           		Bundle bundle = msg.getData();
	           		String getIpUrl = bundle.getString("key_get_ip_url");
	           		String urlIp = bundle.getString("key_url_ip");
	           		if(TextUtils.equals(getIpUrl, player.getJumpOrPlayUrl())){
	           			 player.stats.playIp = urlIp;
	           			 player.stats.ip = (urlIp);
	           			 break;
	           		}
	           		LogUtils.d("H5VideoPlayer", "ip is too old,do not stat");
        		  }
                break;  
	    	case 302:
	    		player.onUrlUpdated((String) msg.obj);
	    		break;
	    	default:
	    		break;
    }
		}
	}
