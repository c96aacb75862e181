/*
 * Shows a download or install reminder for an update item and takes a callback to report its
 * cancellation; onDestroy tears it down.
 */
package com.tencent.sota.reminder;

import com.tencent.sota.bean.SotaExternalBean;

public interface ISotaReminder {
    void onDestroy();

    void onShowReminder(boolean isDownload, SotaExternalBean sotaBean, boolean isFromSafeChecker, ISotaReminderCancelCallback cancelCallback);
}
