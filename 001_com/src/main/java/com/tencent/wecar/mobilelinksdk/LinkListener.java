package com.tencent.wecar.mobilelinksdk;

/**
 * File-transfer callbacks of the link, each with the task id and the file's flow id.
 */
public interface LinkListener
{
    void onFileTransmitBegin(String taskId, String fileFlowId);

    void onFileTransmitProgress(String taskId, String fileFlowId, float finishedPecent);

    void onFileTransmitEnd(String taskId, String fileFlowId);

    void onFileTransmitError(String taskId, String fileFlowId, int err);

    void onFileTransmitPaused(String taskId, String fileFlowId);

    void onFileTransmitResumed(String taskId, String fileFlowId, float finishedPecent);

    void onFileTransmitStopped(String taskId, String fileFlowId);

    void onFileTransmitCancel(String taskId, String fileFlowId);
}
