/*
 * Builds a result that starts as code 0 with message "success", sets it to an error and returns
 * early when the option or its app context is missing, and otherwise passes it to the shared
 * config manager, which may overwrite code and message while checking the local config copies.
 */
package com.tencent.pangu.fendaren.internal;

import android.content.Context;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.fendaren.FendaRenOption;
import com.tencent.pangu.fendaren.api.common.FendaRenCreatedResultInfo;
import com.tencent.pangu.fendaren.internal.config.MBConfigManager;

public class FendaRenInitResourceCopyTask extends NativeClassBase
{
    private FendaRenOption option;
    public FendaRenInitResourceCopyTask(FendaRenOption option)
    {
        this.option = option;
    }

    @Override
    public native void nativeNew();

    public FendaRenCreatedResultInfo initResourceCopy()
    {
        FendaRenCreatedResultInfo info = new FendaRenCreatedResultInfo();
        info.code = 0;
        info.message = "success";
        // The two early exits give distinct codes: -1 for a missing option and -2 for a missing
        // context. The manager is only reached when both are present.
        if(option == null) {
            info.code = -1;
            info.message = "option is null";
            return info;
        }
        Context context = option.getAppContext();
        if (context == null) {
            info.code = -2;
            info.message = "context is null";
            return info;
        }
        MBConfigManager.getInstance().checkLocalConfig(option.getAppContext(), option.getMapConfigPath(), info);
        return info;
    }
}
