/*
 * Receiver that hands every voice broadcast, unchanged, to the AsrController singleton.
 */
package com.tencent.wecarnavi.externalapi.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecarnavi.asr.AsrController;

/**
 * 将语音广播交给AsrController处理
 */
public class AsrBroadcasrReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		AsrController.getInstance().handleIntent(intent);
	}
}
