/*
 * Reports the user's answer to an update prompt: cancel or confirm.
 */
package com.tencent.sota.reminder;

public interface ISotaReminderEvent {
    void onSotaUpdateCancel();

    void onSotaUpdateConfirm();
}
