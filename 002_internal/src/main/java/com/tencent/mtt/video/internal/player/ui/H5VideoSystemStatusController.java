/*
 * Keeps the player panel's network icon and battery indicator in step with system broadcasts. The
 * constructor registers this object with the broadcast manager and marks the manager busy;
 * unregister undoes both. Battery broadcasts become a percentage, connectivity broadcasts
 * recompute the network state, and time ticks refresh the panel. When the panel rejects an update,
 * a flag is kept so that refresh() tries again.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Bundle;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.engine.BroadcastListener;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.resource.ResourceUtils;

public class H5VideoSystemStatusController  implements BroadcastListener
{

    VideoPanelCallback ui = null;
    private int networkType = -1;
    /**
     * Set when setDrawableOption returns false, forcing a redraw even if the state has not
     * changed.
     */
    private boolean iconDirty = true;
    
    /**
     * The starting status 3 and level 100, together with updatePending being true, ensure that the
     * first battery update is always pushed.
     */
    private int batteryStatus = 3;
    private int batteryLevel = 100;
    
    private boolean updatePending = true;
    
    public H5VideoSystemStatusController(VideoPanelCallback ui)
    {
        VideoManager.getInstance().getBroadcastReceiverManager().addListener(this);
        this.ui = ui;
        updateNetworkState();
        VideoManager.getInstance().getBroadcastReceiverManager().setIdle(false);
    }

    /**
     * States 1, 2 and 3 share the mobile icon; a value with no case passes a null icon.
     */
    private void updateNetworkIcon(int state)
    {
        Drawable newIcon = null;
        switch (state)
        {
            case 0:
                newIcon = ResourceUtils.getDrawable("video_transparent");
                break;
            case 1:
                newIcon = ResourceUtils.getDrawable("video_network_mobile");
                break;
            case 2:
                newIcon = ResourceUtils.getDrawable("video_network_mobile");
                break;
            case 3:
                newIcon = ResourceUtils.getDrawable("video_network_mobile");
                break;
            case 4:
                newIcon = ResourceUtils.getDrawable("video_network_wifi");
                break;
            case 5:
                newIcon = ResourceUtils.getDrawable("video_transparent");
                break;
        
        }
        iconDirty = !ui.setDrawableOption(newIcon);
    }

    /**
     * Pushes only when the status changed, the level moved more than 3 points from the last stored
     * value, or the last push failed. For example, with 80 stored, 78 is skipped while 76 is
     * pushed.
     */
    private void updateBatteryUi(int status, int level)
    {
        boolean showCharging = (BatteryManager.BATTERY_STATUS_CHARGING == status);
        boolean dirty = false;
        if(batteryStatus != status || updatePending)
        {
            showCharging = (BatteryManager.BATTERY_STATUS_CHARGING == status );
            batteryStatus = status;
            dirty = true;
        }
        if(Math.abs(level - batteryLevel) > 3 || updatePending)
        {
            batteryLevel = level;
            dirty = true;
        }
        LogUtils.d("H5VideoSystemStatusController", "updateBatteryUi = " + level + ",status = " + status);
        if(dirty)
        {
            updatePending = !ui.setIntOption(level, showCharging);
        }
    }

    private void onBatteryChanged(Bundle intent)
    {
        if (intent == null)
        {
            LogUtils.d("H5VideoSystemStatusController", "extra null");
            return;
        }
        int level = intent.getInt(BatteryManager.EXTRA_LEVEL, -1);
        int maxLevel = intent.getInt(BatteryManager.EXTRA_SCALE, -1);
        int status = intent.getInt(BatteryManager.EXTRA_STATUS, 0);
        int percent = -1;
        if (level >= 0 && maxLevel > 0)
        {
            // For example, level 45 with scale 50 gives 90. Invalid extras leave -1.
            percent = level * 100 / maxLevel;
        }
        LogUtils.d("H5VideoSystemStatusController", "rawlevel=" + level + ",scale=" + maxLevel + ",level=" + percent + ",status=" + status);
        updateBatteryUi(status, percent);
    }

    private void refreshTime()
    {
        ui.refresh();
    }
    
    /**
     * Checks Wi-Fi first, then mobile, then no network (0); a connection that is neither Wi-Fi nor
     * mobile stays at 5. The icon is updated only on a change or after a rejected update.
     */
    private void updateNetworkState()
    {
        int state = 5;
        if(EngineConfig.getInstance().isWifi())
        {
            state = 4;
        }else if(EngineConfig.getInstance().isMobileNetWork())
        {
            state = 3;
        }else if(!EngineConfig.getInstance().isNetAvailable())
        {
            state = 0;
        }
        if(networkType != state || iconDirty)
        {
            updateNetworkIcon(state);
            networkType = state;
        }
    }
    public  void unregister()
    {
        VideoManager.getInstance().getBroadcastReceiverManager().removeListener(this);
        VideoManager.getInstance().getBroadcastReceiverManager().setIdle(true);
    }
    /**
     * Resends the stored battery values only if the last push failed, then rechecks the network.
     */
    public void refresh(){
        if(updatePending)
        {
            updateBatteryUi(batteryStatus,batteryLevel);
        }
        updateNetworkState();
    }
   
    
    @Override
    public void onBroadcastReceived(Intent intent)
    {
        if (intent != null)
        {
            LogUtils.d("H5VideoSystemStatusController", "onBroadcastReceived");
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
            {
                onBatteryChanged(intent.getExtras());
            }else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
            {
                updateNetworkState();
            }else if(Intent.ACTION_TIME_TICK.equals(intent.getAction()))
            {
                refreshTime();
            }
            
        }
    }

   
}
