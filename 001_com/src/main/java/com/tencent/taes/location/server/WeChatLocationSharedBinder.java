/*
 * Answers remote queries for the location share status by reading an integer from a multi-process
 * MMKV store.
 */
package com.tencent.taes.location.server;

import android.os.RemoteException;

import com.tencent.mmkv.MMKV;
import com.tencent.taes.location.LocationLog;
import com.tencent.taes.remote.api.wechatlocationshared.IWeChatLocationSharedService;

public class WeChatLocationSharedBinder extends IWeChatLocationSharedService.Stub {

    public static final String MAINSPNAME = "wecar_sp_main";

    @Override
    public int getShareStatus() throws RemoteException {
        MMKV sp = MMKV.mmkvWithID(MAINSPNAME, MMKV.MULTI_PROCESS_MODE);
        // Returns -1 when location_share_status has never been stored; the value is logged before
        // it goes back to the caller.
        int shareStatus = sp.getInt("location_share_status", -1);
        LocationLog.debug("WeChatLocationSharedBinder", "getShareStatus : shareStatus = " + shareStatus);
        return shareStatus;
    }

}
