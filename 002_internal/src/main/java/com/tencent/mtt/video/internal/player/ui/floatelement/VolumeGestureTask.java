/*
 * A Runnable that nudges the owner's volume percentage by the gesture distance, upward for
 * positive and downward for negative, unless owner.gestureActive is set.
 */
package com.tencent.mtt.video.internal.player.ui.floatelement;

import com.tencent.common.utils.LogUtils;

class VolumeGestureTask implements Runnable {
	final float distance;
	final VolumeController owner;
	VolumeGestureTask(VolumeController owner, float distance) {
		this.owner = owner;
		this.distance = distance;
	}
	@Override
	public void run() {
		if(owner.gestureActive) {
			return;
		}
		if(distance > 0) {
			LogUtils.d(VolumeController.className, "adjustVolumnFromGesture mRealAudioPercent1 = " + owner.volumePercent);
			// Example: pixelToPercent 0.5 and distance 30 adds 15 + 1. The extra 1 changes the
			// value even when the product truncates to 0.
			int percent = owner.volumePercent + (int)(owner.pixelToPercent * Math.abs(distance)) + 1;
            owner.setVolumePercent(percent);			
		} else if (distance < 0) {
			LogUtils.d(VolumeController.className, "adjustVolumnFromGesture mRealAudioPercent2 = " + owner.volumePercent);
			int  percent = owner.volumePercent - (int)(owner.pixelToPercent * Math.abs(distance)) - 1;
            owner.setVolumePercent(percent);
		}
	}
}
