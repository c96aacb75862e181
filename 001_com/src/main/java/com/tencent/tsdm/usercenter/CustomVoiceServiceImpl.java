/*
 * Implements ICustomVoiceService by forwarding each call to the CustomVoiceService held by the
 * UserCenter singleton, logging each step. When that service is null, the call is logged as a
 * warning and dropped, so no callback is invoked. The class keeps no state of its own, and its
 * lifecycle hooks do nothing.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.usercenter.callback.CustomVoiceTaskCallback;
import com.tencent.tsdm.usercenter.callback.DeleteVoiceCallback;
import com.tencent.tsdm.usercenter.customvoice.DeleteVoiceReq;
import com.tencent.tsdm.usercenter.customvoice.VoiceTaskReq;

public class CustomVoiceServiceImpl extends BaseService implements ICustomVoiceService {
    private final static String TAG = "CustomVoiceServiceImpl";
    public CustomVoiceServiceImpl(){
        getLogger().i(TAG, "CustomVoiceServiceImpl() CustomVoiceService");
    }

    /**
     * Empty because nothing is set up here; the service is fetched from UserCenter on every call.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void deleteVoice(DeleteVoiceReq req, DeleteVoiceCallback callback) {
        // The service is looked up again for the forward below rather than kept in a field.
        if(null == UserCenter.getInstance().getCustomVoiceService()) {
            getLogger().w(TAG, "CustomVoiceServiceImpl is null. ");
            // Returns without calling the callback, so a caller waiting on it gets no reply.
            return;
        }
        getLogger().i(TAG, "CustomVoiceServiceImpl deleteVoice()");
        UserCenter.getInstance().getCustomVoiceService().deleteVoice(req, callback);
    }

    @Override
    public void queryVoiceTask(VoiceTaskReq req, CustomVoiceTaskCallback callback) {
        if(null == UserCenter.getInstance().getCustomVoiceService()) {
            getLogger().w(TAG, "CustomVoiceServiceImpl is null. ");
            // Same early exit: the query callback is never invoked when the service is missing.
            return;
        }
        getLogger().i(TAG, "UseCenterServiceImpl queryVoiceTask()");
        UserCenter.getInstance().getCustomVoiceService().queryVoiceTask(req, callback);
    }

    @Override
    public void setNetworkTimeout(int timeout) {
        if(null == UserCenter.getInstance().getCustomVoiceService()) {
            getLogger().w(TAG, "CustomVoiceServiceImpl is null. ");
            // The timeout is silently ignored here, with only the warning log to show it was not
            // applied.
            return;
        }
        getLogger().i(TAG, "CustomVoiceServiceImpl setNetworkTimeout()");
        UserCenter.getInstance().getCustomVoiceService().setNetworkTimeout(timeout);
    }

    @Override
    public void setTestEnvironment(boolean isTestEnv, String safetyEncryptType) {
        if(null == UserCenter.getInstance().getCustomVoiceService()) {
            getLogger().w(TAG, "CustomVoiceServiceImpl is null. ");
            return;
        }
        getLogger().i(TAG, "CustomVoiceServiceImpl setTestEnvironment()");
        UserCenter.getInstance().getCustomVoiceService().setTestEnvironment(isTestEnv, safetyEncryptType);
    }
}
