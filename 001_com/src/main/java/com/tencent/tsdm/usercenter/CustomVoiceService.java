/*
 * Java face of a native custom voice service. The constructor creates the native side with an
 * HttpInterface. Deleting a voice, querying a voice task and the timeout and test-environment
 * setters all run in native code.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.tsdm.usercenter.callback.CustomVoiceTaskCallback;
import com.tencent.tsdm.usercenter.callback.DeleteVoiceCallback;
import com.tencent.tsdm.usercenter.customvoice.DeleteVoiceReq;
import com.tencent.tsdm.usercenter.customvoice.VoiceTaskReq;

public class CustomVoiceService extends NativeClassBase {

    /**
     * Private, so instances cannot be created through this constructor from outside the class.
     */
    private CustomVoiceService(HttpInterface httpInterface) {
       nativeNew(httpInterface);
    }

    public native void nativeNew(HttpInterface httpInterface);

    public native void deleteVoice(DeleteVoiceReq req, DeleteVoiceCallback callback);

    public native void queryVoiceTask(VoiceTaskReq req, CustomVoiceTaskCallback callback);

    public native void setNetworkTimeout(int timeout);

    public native void setTestEnvironment(boolean isTestEnv, String safetyEncryptType);
}
