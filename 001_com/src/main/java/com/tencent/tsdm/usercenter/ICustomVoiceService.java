/*
 * Declares the custom voice operations: deleting a voice and querying an asynchronous voice task.
 * Each operation answers through its own callback type, and there are separate setters for a test
 * environment and a network timeout.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.usercenter.callback.CustomVoiceTaskCallback;
import com.tencent.tsdm.usercenter.callback.DeleteVoiceCallback;
import com.tencent.tsdm.usercenter.customvoice.DeleteVoiceReq;
import com.tencent.tsdm.usercenter.customvoice.VoiceTaskReq;

public interface ICustomVoiceService {

    /**
     * 删除语音
     * @param req
     * @param callback
     */
    void deleteVoice(DeleteVoiceReq req, DeleteVoiceCallback callback);

    /**
     * 查询异步任务
     * @param req
     * @param callback
     */
    void queryVoiceTask(VoiceTaskReq req, CustomVoiceTaskCallback callback);


    void setTestEnvironment(boolean isTest, String xo_token);

    void setNetworkTimeout(int timeout);
}
