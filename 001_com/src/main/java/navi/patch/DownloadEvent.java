/*
 * Holds the outcome of a patch download: result code, patch config and downloaded file path.
 */
package navi.patch;

import com.tencent.rfix.lib.config.PatchConfig;

import patchdownload.DownloadResultCode;

/**
 * 下载事件
 */
public class DownloadEvent {

    /**
     * 结果码
     */
    public int resultCode;
    /**
     * 补丁配置
     */
    public PatchConfig config;
    /**
     * 下载补丁文件路径
     */
    public String filePath;


    /**
     * 是否成功
     */
    public boolean isSuccess() {
        // Any code at or above DownloadResultCode.SUCCESS counts as success, not only an exact
        // match.
        return resultCode >= DownloadResultCode.SUCCESS;
    }

    @Override
    public String toString() {
        return "DownloadEvent{" +
                "resultCode=" + resultCode +
                "filePath=" + filePath +
                '}';
    }
}
