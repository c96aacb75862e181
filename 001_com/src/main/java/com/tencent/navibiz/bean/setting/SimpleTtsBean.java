/*
 * Describes one downloadable voice for display: its identity, links, size and type, and whether it
 * is preset, along with a download state and progress. getDownloadStateStr turns the state code
 * into a readable Chinese label, and toString uses that label in its output.
 */
package com.tencent.navibiz.bean.setting;

import androidx.annotation.Keep;

/**
 * 简单的语音下载信息
 */
@Keep
public class SimpleTtsBean {
    public String voiceId;
    public String voiceName;
    public String voiceMd5;
    public String voiceUrl;
    public String introduceUrl;
    public String voiceBgImageUrl;
    public long voiceSize;
    /**
     * Starts at 1 unless a caller or subclass changes it.
     */
    public int voiceType = 1;
    public boolean isPresetVoice;

    /**
     * Limited at source level to the DownloadState constants, and starts as NOT_DOWNLOADED (1).
     */
    @DownloadState
    public int downloadState = DownloadState.NOT_DOWNLOADED;
    public int downloadProgress;

    public int getDownloadState() {
        return downloadState;
    }

    /**
     * The local variable shadows the field, so the switch reads this.downloadState. Any code
     * outside 1 to 5, for example 0, falls through every case and keeps the "未知" label.
     */
    public String getDownloadStateStr() {
        String downloadState = "未知";
        switch (this.downloadState) {

            case DownloadState.NOT_DOWNLOADED:
                downloadState = "下载未开始";
                break;
            case DownloadState.DOWNLOADED:
                downloadState = "已下载";
                break;
            case DownloadState.DOWNLOAD_PAUSED:
                downloadState = "下载暂停";
                break;
            case DownloadState.DOWNLOADING:
                downloadState = "下载中";
                break;
            case DownloadState.DOWNLOAD_WAITING:
                downloadState = "等待下载";
                break;
        }
        return downloadState;
    }

    @Override
    public String toString() {
        return "SimpleTtsBean{" +
                "voiceId='" + voiceId + '\'' +
                ", voiceName='" + voiceName + '\'' +
                ", voiceMd5='" + voiceMd5 + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", introduceUrl='" + introduceUrl + '\'' +
                ", voiceBgImageUrl='" + voiceBgImageUrl + '\'' +
                ", voiceSize=" + voiceSize +
                ", voiceType=" + voiceType +
                ", isPresetVoice=" + isPresetVoice +
                ", downloadState=" + downloadState +
                ", downloadProgress=" + getDownloadStateStr() +
                '}';
    }
}
