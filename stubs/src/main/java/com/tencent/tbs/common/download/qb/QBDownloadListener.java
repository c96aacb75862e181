// Stand-in for the host browser's browser-download listener (com.tencent.tbs.common, absent here).
package com.tencent.tbs.common.download.qb;

import android.os.Bundle;

public interface QBDownloadListener {
    void onDownloadStart(boolean isBackgroundTask);

    void onDownloadProgress(boolean isBackgroundTask, int progress);

    void onDownloadPause(boolean isBackgroundTask, int progress);

    void onDownloadResume(boolean isBackgroundTask, int state);

    void onDownloadSucess(boolean isBackgroundTask, String taskName, Bundle bundle);

    void onDownloadFailed(boolean isBackgroundTask, Bundle state);
}
