/*
 * Contract for presenting an update prompt for the download or install stage.
 */
package com.tencent.sota.reminder;

public interface ReminderDisplay {
    void show(boolean isFromSafeChecker, boolean isDownload);
}
