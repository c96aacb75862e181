/*
 * Receives file-transfer events that BaseLinkServiceManager forwards from the link service, each
 * tagged with a command and a file path; events arrive only while a listener is set.
 */
package com.tencent.libwecarlink.service;

// 文件传输消息回调
public interface IBaseFileSyncMsgListener {

    public abstract void onFileTransmitBegin(String cmd, String filepath);

    /**
     * Receives the service's progress value unchanged.
     */
    public abstract void onFileTransmitProgress(String cmd, String filepath, float currentSize);

    public abstract void onFileTransmitEnd(String cmd, String filepath);

    public abstract void onFileTransmitError(String cmd, String filepath, int error);

    public abstract void onFileTransmitPaused(String cmd, String filepath);

    public abstract void onFileTransmitResumed(String cmd, String filepath, float currentSize);

    public abstract void onFileTransmitStopped(String cmd, String filepath);

    public abstract void onFileTransmitCancel(String cmd, String filepath);
}
