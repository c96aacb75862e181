/*
 * Broadcast receiver for map-mode requests. It folds the legacy type extra into one key and
 * applies the requested mode to the fragment currently shown by the FragmentHost given to its
 * constructor. It then sends an ASR event that carries the matching mode text. The host is kept
 * for the receiver's lifetime and is queried again on every broadcast, so the mode always goes to
 * whatever page is current at that moment.
 */
package com.tencent.wecarnavi.externalapi;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.asr.AsrController;
import com.tencent.wecarnavi.externalapi.host.FragmentHost;
import com.tencent.wecarnavi.mainui.fragment.maphome.MapHomeFragment;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtil;
import com.tencent.wecarnavi.mainui.fragment.mappage.MapPageFragment;
import com.tencent.wecarnavi.mainui.fragment.navi.NaviFragment;

import java.util.ArrayList;

/**
 * 接收设置地图模式的本地广播
 */
public class LocalActivityReceiver extends BroadcastReceiver
{

	/**
	 * Source of the currently shown fragment. It is read on every broadcast and is never replaced
	 * after construction.
	 */
	private FragmentHost fragmentHost;
	
	public LocalActivityReceiver(FragmentHost host){
		this.fragmentHost = host;
	}
	@Override
	public void onReceive(Context context, Intent intent)
	{
	    LogUtil.debug("LocalActivityReceiver", "WECARNAVIAUTO_ACTIVITY_ACTION onReceive" + intent);
		try
		{
			if(intent.hasExtra("KEY_TYPE")){
				// 兼容KEY_TYPE，统一写入KEY_TPYE
				intent.putExtra("KEY_TPYE", intent.getIntExtra("KEY_TYPE", 0));
			}
			// An absent type reads as 0, which matches no case, so such a broadcast is only
			// logged.
			int type = intent.getIntExtra("KEY_TPYE", 0);
			switch (type)
			{
			    case 1001:
			    {
			        // An absent EXTRA_TYPE defaults to 2 and passes this check. Any other explicit
			        // value drops the request before the mode is touched.
			        if (intent.getIntExtra("EXTRA_TYPE", 2) != 2)
			            {
			                // 请求参数有误
			                break;
			            }
			        
			        int opera = intent.getIntExtra("EXTRA_OPERA", 0);
					// The mode is applied before the ASR event, and the event is sent even when
					// the current fragment ignored the mode.
					setMapMode(opera);
					
					// Modes other than 1, 2 or 3 leave this list empty, but the event below is
					// still sent.
					ArrayList<String> list = new ArrayList<String>(1);
					switch(opera)
					{
						case 1:
						{
							list.add(context.getString(R.string.n_asr_map_2d));
						}
							break;
						case 2:
						{
							list.add(context.getString(R.string.n_asr_map_3d));
						}
							break;
						case 3:
						{
							list.add(context.getString(R.string.n_asr_map_car_2d));
						}
							break;
					}
					AsrController.getInstance().sendAsrEvent(0, 217, list);
			    }
			        break;
			}
			
		}
		catch (Exception e)
		{
			// Exceptions from reading extras or applying the mode are logged here and not
			// rethrown.
			LogUtil.error("LocalActivityReceiver", "WECARNAVIAUTO_ACTIVITY_ACTION onReceive", e);
		}
	}
	
	private void setMapMode(int mode){
        /**
         * 目前只能在地图首页和地图页设置地图模式
         */
        Fragment fragment = fragmentHost.getCurrentFragment();
            if (null != fragment)
            {
                Class<? extends Fragment> clz = fragment.getClass();
                // Compares exact classes, so subclasses do not match. Null and any fragment other
                // than these pages are ignored.
                if (clz.equals(MapHomeFragment.class))
                {
                    ((MapHomeFragment) fragment).setMapMode(mode);
                    
                }
                else if (clz.equals(MapPageFragment.class))
                {
                    ((MapPageFragment) fragment).setMapMode(mode);
                }
                else if(clz.equals(NaviFragment.class))
                {
                    // 导航页不处理
                }
            }
    }
	
	

}
