/*
 * Validates a CarFendaRenOption, then has MBConfigManager check the local config under the
 * option's config path, and reports the outcome as a CarFendaRenCreatedResultInfo. A null option
 * gives -1 "option is null" and a null context gives -2 "context is null". Otherwise the code and
 * message are whatever checkLocalConfig leaves in the object it was given, starting from 0 and
 * "success".
 */
package com.tencent.carmapbiz;

import androidx.annotation.Keep;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.fendaren.api.common.FendaRenCreatedResultInfo;
import com.tencent.pangu.fendaren.internal.config.MBConfigManager;

@Keep
public class CarFendaRenInitResourceCopyTask extends NativeClassBase {

    /**
     * May be null; initResourceCopy reports that as code -1 instead of throwing.
     */
    private CarFendaRenOption option;

    public CarFendaRenInitResourceCopyTask(CarFendaRenOption option) {
        super();
        this.option = option;
    }

    /**
     * Both early returns skip the config check, so MBConfigManager is only reached with a non-null
     * option and context.
     */
    public CarFendaRenCreatedResultInfo initResourceCopy() {
        CarFendaRenCreatedResultInfo resultInfo = new CarFendaRenCreatedResultInfo();
        FendaRenCreatedResultInfo fendaRenResultInfo = new FendaRenCreatedResultInfo();
        resultInfo.code = 0;
        resultInfo.message = "success";

        if (this.option == null) {
            resultInfo.code = -1;
            resultInfo.message = "option is null";
            return resultInfo;
        }

        if (this.option.getAppContext() == null) {
            resultInfo.code = -2;
            resultInfo.message = "context is null";
            return resultInfo;
        }

        // The config check writes into fendaRenResultInfo, whose outcome is copied back into the
        // returned result.
        fendaRenResultInfo.code = resultInfo.code;
        fendaRenResultInfo.message = resultInfo.message;
        MBConfigManager.getInstance().checkLocalConfig(this.option.getAppContext(), this.option.getMapConfigPath(), fendaRenResultInfo);
        resultInfo.code = fendaRenResultInfo.code;
        resultInfo.message = fendaRenResultInfo.message;

        return resultInfo;
    }

    @Override
    public native void nativeNew();
}
