/*
 * Looks up the IP for a URL through UrlUtils and posts it to the player's eventHandler as message
 * 300, with the URL and the IP in a Bundle. PlayerMessageHandler compares that URL with the
 * player's current one and drops results for an older URL.
 */
package com.tencent.mtt.video.internal.player;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.UrlUtils;
import com.tencent.mtt.video.internal.engine.VideoManager;

class DomainIpFetchTask implements Runnable {
		final H5VideoPlayer player;
		final String url;
		DomainIpFetchTask(H5VideoPlayer player,String url){
			this.player = player;
			this.url =  url;
		}
		
		@Override
		public void run() {
		                String domainIp = null;
		                domainIp = UrlUtils.getDomainIp(url);
		                // An empty lookup result is replaced by the host's local IP, so stats
		                // still get an address.
		                if(TextUtils.isEmpty(domainIp)) {
	            	       domainIp = VideoManager.getInstance().getVideoHost().getLocalIp();
		                }
		                LogUtils.d("H5VideoPlayer", "ip = " + domainIp);
		                Message msg = player.eventHandler.obtainMessage();
		                Bundle bundle = new Bundle();
		                // These keys must match the ones PlayerMessageHandler reads for message
		                // 300.
		                bundle.putString("key_get_ip_url", url);
		                bundle.putString("key_url_ip", domainIp);
		                msg.setData(bundle);
		                msg.what = 300;
		                player.eventHandler.sendMessage(msg);
		            }

	}
