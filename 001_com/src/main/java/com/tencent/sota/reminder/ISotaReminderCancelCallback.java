/*
 * Tells the reminder's caller which prompt the user cancelled: download or install.
 */
package com.tencent.sota.reminder;

public interface ISotaReminderCancelCallback {
    void onDownloadReminderCancel();

    void onInstallReminderCancel();
}
