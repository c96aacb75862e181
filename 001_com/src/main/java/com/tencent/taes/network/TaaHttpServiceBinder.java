/*
 * Service stub whose constructor starts DnsManager with the app's real and virtual package and
 * version names; addDnsHost accepts a host and does nothing with it.
 */
package com.tencent.taes.network;

import android.os.RemoteException;

import com.tencent.taes.remote.api.account.extra.CommonAccountRequest;
import com.tencent.taes.remote.api.network.ITaaHttpService;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.WeCarAppInfoUtils;

import httpdns.DnsManager;

public class TaaHttpServiceBinder extends ITaaHttpService.Stub {
    public TaaHttpServiceBinder() {
        // DnsManager debug is on only when the request environment equals 1.
        DnsManager.getInstance().setDebug(CommonAccountRequest.getRequestEnv() == 1);
        DnsManager.getInstance().start(ContextHolder.getContext(), WeCarAppInfoUtils.getRealPackageName(), WeCarAppInfoUtils.getRealVersionName(),WeCarAppInfoUtils.getVirtualPackageName(),WeCarAppInfoUtils.getVirtualVersionName());
    }

    @Override
    public void addDnsHost(String s) throws RemoteException {

    }
}
