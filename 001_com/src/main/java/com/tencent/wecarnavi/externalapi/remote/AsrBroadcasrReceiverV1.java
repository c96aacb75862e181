package com.tencent.wecarnavi.externalapi.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 收到语音广播后启动导航
 */
public class AsrBroadcasrReceiverV1 extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Bundle bundle = intent.getExtras();
		try
		{
			int type = 0;
			// KEY_TPYE takes precedence. KEY_TYPE is read only when KEY_TPYE is absent, and
			// missing both gives 0.
			if(intent.hasExtra("KEY_TPYE")){
				type = intent.getIntExtra("KEY_TPYE", 0);
			}
			else {
				type = intent.getIntExtra("KEY_TYPE", 0);
			}
			switch (type){
				case 1002:
				{
					if(null != bundle)
					{
						if(0 == bundle.getInt("EXTRA_OPERA", 0))
						{
							Intent startIntent = new Intent("com.tencent.wecar.navi.intentapi");
							// Needed because the start comes from a receiver context rather than
							// from an Activity.
							startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startIntent.setData(Uri.parse("Tnavi://"));
							context.startActivity(startIntent);
						}
					}
				}
					break;
			}
		}
		catch (Throwable e)
		{
			// The Throwable catch also covers a failed start, such as no activity resolving the
			// action.
			e.printStackTrace();
		}
	}
}
