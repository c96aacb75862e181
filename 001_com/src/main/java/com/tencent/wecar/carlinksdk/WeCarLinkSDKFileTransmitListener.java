/*
 * Receives the stages of a file transfer, each identified by file name and path: begin, progress,
 * end, error with a code, and pause, resume, stop and cancel. JNIWeCarLinkSDK calls these after
 * decoding both strings from UTF-8.
 */
package com.tencent.wecar.carlinksdk;

public interface WeCarLinkSDKFileTransmitListener {
    public void onFileTransmitBegin(String fileName,String filePath);    // fileName和filePath是和本地信息对应的 ，文件传输开始
    public void onFileTransmitProgress(String fileName,String filePath,float fProgress); // 文件传输进度
    public void onFileTransmitEnd(String fileName,String filePath);      // 文件传输完成
    public void onFileTransmitError(String fileName,String filePath,int nError);   // 文件传输发生错误 nError 错误码

    void onFileTransmitPaused(String sfileName, String sfilePath);

    void onFileTransmitResumed(String sfileName, String sfilePath,
                               float progress);

    void onFileTransmitStopped(String sfileName, String sfilePath);
    void onFileTransmitCancel(String sfileName, String sfilePath);
}
