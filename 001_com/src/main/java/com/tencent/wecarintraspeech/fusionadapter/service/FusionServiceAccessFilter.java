/*
 * Supplies the IPC access check that FusionService installs. The intent and string checks accept
 * every caller, and the int check asks ServiceBindCtrl using the stored context.
 */
package com.tencent.wecarintraspeech.fusionadapter.service;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.lanvenex.component.ipc.IServiceAccessFilter;
import com.lanvenex.component.ipc.ServiceAccessFilterHolder;
import com.tencent.taes.framework.server.ServiceBindCtrl;

public class FusionServiceAccessFilter implements IServiceAccessFilter {

    public Context context;

    public FusionServiceAccessFilter(@NonNull Context context){
        this.context = context;
    }

    /**
     * Sets this filter only when the holder has none, so the first installed filter stays.
     */
    public static void install(@NonNull Context context) {
        IServiceAccessFilter iServiceAccessFilter =
                ServiceAccessFilterHolder.getInstance().getServiceAccessFilter();
        if (iServiceAccessFilter == null) {
            ServiceAccessFilterHolder.getInstance()
                    .setServiceAccessFilter(new FusionServiceAccessFilter(context));
        }
    }

    @Override
    public boolean isLegalAccess(Intent intent) {
        return true;
    }

    @Override
    public boolean isLegalAccess(String s) {
        return true;
    }

    /**
     * The int argument and the stored context go to ServiceBindCtrl.isAllowBind unchanged.
     */
    @Override
    public boolean isLegalAccess(int i) {
        return ServiceBindCtrl.isAllowBind(context,i);
    }
}
