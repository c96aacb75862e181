/*
 * Abstract receiver for download events keyed by downloadId, registered through
 * OfflineDataService.setDownloadListener: init completion, status and progress changes,
 * completion, and errors that carry a ReturnMessage.
 */
package com.tencent.pangu.offlinedata;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public abstract class DownloadListener extends NativeClassBase {
    /**
     * Codes 6001–6003, kept apart from NaviVoiceErrorCode's 6004–6006.
     */
    public static final int CANCEL_DOWNLOAD_OTHER_CITY_DATA_FIRST = 6002;
    public static final int CANCEL_UPDATE_OTHER_CITY_DATA_FIRST = 6001;
    public static final int REMOVE_OTHER_CITY_DATA_FIRST_FIRST = 6003;

    public abstract void onDownloadFinished(int downloadId);

    public abstract void onDownloadProgress(int downloadId, int progress);

    public abstract void onDownloadStatusChanged(int downloadId, int status);

    public abstract void onErrorMessage(int downloadId, ReturnMessage returnMessage);

    public abstract void onInitFinished();

    public abstract void onUpdateProgress(int downloadId, int progress);
}
