/*
 * Shows the "video_download_reduce_all_time" tip through uiController2, but only while the
 * player's position is still below 1000; the position is read once for the log and again for the
 * check.
 */
package com.tencent.mtt.video.internal.player;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.resource.ResourceUtils;

 class ReduceTimeTipTask implements Runnable {
		final H5VideoPlayer player;
		ReduceTimeTipTask(H5VideoPlayer player){
			this.player = player;
		}
		
	    @Override
	    public void run() {
            LogUtils.d("H5VideoPlayer", "getCurrentPosition2 = " + player.getCurrentPosition());
            if (player.getCurrentPosition() < 1000) {
                player.uiController2.makeText(ResourceUtils.getString("video_download_reduce_all_time"));
            }

        }
	}
