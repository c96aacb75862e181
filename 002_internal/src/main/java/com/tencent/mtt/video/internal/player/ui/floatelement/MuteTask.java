/*
 * When run, moves the music stream volume one step up or down, clamped between 0 and the stream
 * maximum, and writes it back without sound or vibration feedback. It then stores the new
 * percentage on the controller and posts a VolumeUpdate to the controller's handler. It does
 * nothing while the controller's gestureActive flag is set.
 */
package com.tencent.mtt.video.internal.player.ui.floatelement;

import android.media.AudioManager;

// 调整音量的任务
class MuteTask implements Runnable
{
	final VolumeController controller;
	final boolean increase;

	MuteTask(VolumeController controller, boolean increase)
	{
		this.controller = controller;
		this.increase = increase;
	}

	@Override
	public void run()
	{
		// 手势被处理，现阶段退出
		if(controller.gestureActive)
			return;

		int max = controller.audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int current = controller.audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);

		if (increase)
		{
			// 增加
			int v = current + 1;
			// With a maximum of 15, raising from 14 or from 15 gives 15, and lowering from 1 or
			// from 0 gives 0.
			if (v >= max)
			{
				current = max;
			}
			else
			{
				current += 1;
			}
		}
		else
		{
			// 减少
			int v = current - 1;
			if (v <= 0)
			{
				current = 0;
			}
			else
			{
				current -= 1;
			}
		}

		// A failing setStreamVolume is only logged; the percentage and update below still use the
		// clamped value.
		try
		{
			controller.audioManager.setStreamVolume(
					AudioManager.STREAM_MUSIC, current,
					AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		
		// 计算音量百分比
		controller.volumePercent = (current * 100) / max;
		// The percentage uses integer division, so 7 of 15 gives 700 / 15 = 46; only a percentage
		// of 0 marks the volume as off.
		int isVolumeOff = controller.volumePercent <= 0 ? 1 : 0;
		int volumePerent = controller.volumePercent;

		// 发消息
		controller.handler.post(new VolumeUpdate(this, isVolumeOff,
				volumePerent));
	}
}
