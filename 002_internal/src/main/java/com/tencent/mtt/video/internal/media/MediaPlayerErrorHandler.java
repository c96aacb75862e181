/*
 * Decides how to react when the inner player reports an error: it may ask the owning
 * MediaPlayerImpl to retry with another decode type of the wonder player, or to move to the system
 * player. Recovery is tried only while the owner's resetFlags is 0 and its playerType is
 * WONDER_PLAYER. The client's error listener is called only when no switch was started. The error
 * is always reported as consumed by returning true.
 */
package com.tencent.mtt.video.internal.media;

import android.os.Build;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.media.IMediaPlayer.DecodeType;
import com.tencent.mtt.video.internal.media.IMediaPlayerInter.OnErrorListener;

class MediaPlayerErrorHandler implements OnErrorListener {
	final MediaPlayerImpl mediaPlayer;

	MediaPlayerErrorHandler(final MediaPlayerImpl mp) {
		this.mediaPlayer = mp;
	}

	@Override
	public boolean onError(IMediaPlayerInter mp, int what, int extra,
                           Throwable cause)
	{
		LogUtils.d("MediaPlayerImpl.java", "!!!onError,what=" + what
				+ ";extra=" + extra);

		boolean isInnerHandled = false;
		// resetFlags只有为0的时候，才可以切换播放器
		if (mediaPlayer.resetFlags == 0) {
			if (mediaPlayer.playerType == IMediaPlayer.PlayerType.WONDER_PLAYER) {
				LogUtils.d("MediaPlayerImpl.java", "isLiveStreaming = " + mp.isLiveStreaming());
				String mime = mediaPlayer.getData(2);
				// A positive extra is passed on as extra-1 with the current decode type, so extra
				// 3 retries with 2. Zero or negative extra falls through to the checks below.
				if (extra > 0) {
					isInnerHandled = mediaPlayer.switchWonderPlayer(mp, mediaPlayer.decodeType, what, extra-1);
				} else if(what == -10204){
					isInnerHandled = mediaPlayer.switchToSystemPlayer(what);
				} else if ( (mime.equals("video/avc") 
							&& (mediaPlayer.decodeType.isAvcHwDecode() || mediaPlayer.decodeType.isAvcMixedDecode())) 
							|| 
							(mime.equals("video/hevc") 
							&& mediaPlayer.decodeType.isHevcHwDecode())
							) {
					// Hardware or mixed decode of a matching codec retries with UNKNOW, which
					// makes switchWonderPlayer take decodeType.getSwitchType().
					isInnerHandled = mediaPlayer.switchWonderPlayer(mp, DecodeType.UNKNOW, what, -1);
				} else if ( !mime.equals("video/avc")
							&& 
							!mime.equals("video/hevc")
							&& 
							mediaPlayer.decodeType != DecodeType.SW_SW) {
					isInnerHandled = mediaPlayer.switchWonderPlayer(mp, DecodeType.SW_SW, what ,-1);
				}
				else if (!"GT-I9300".equals(Build.MODEL) && !"Galaxy Nexus".equals(Build.MODEL)) {
					// 以下错误码切换到系统播放器
					switch (what) {
					case -10202:
					case -10201:
					case -10133:
					case -10012:
						isInnerHandled = mediaPlayer.switchToSystemPlayer(what);
						break;
                    default:
                        break;
					}
				}
			}
		}

		// If a switch was started, the client is not told about the error.
		if (mediaPlayer.errorListener != null && !isInnerHandled) {
			mediaPlayer.errorListener.onError(mediaPlayer.innerPlayer, what, extra, cause);
		}
		return true;
	}

}
