/*
 * Fans one update prompt out to a list of reminder listeners. The constructor keeps the display
 * style, update items, listeners and cancel callback. Each call to show builds one
 * SotaExternalBean from the style and items, then passes that bean, the two flags and the shared
 * cancel callback to each listener in list order.
 */
package com.tencent.sota.reminder;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaDisplayStyleBean;
import com.tencent.sota.bean.SotaExternalBean;
import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.util.List;

public class InnerReminder implements ReminderDisplay {
    public final Application application;
    public final List<SotaUpdateItemBean> updateItems;
    public final SotaDisplayStyleBean displayStyle;
    public final List<ISotaReminder> reminders;
    public final ISotaReminderCancelCallback cancelCallback;

    public InnerReminder(@NonNull Application application, @NonNull SotaDisplayStyleBean bean, @NonNull List<SotaUpdateItemBean> updateItems, @NonNull List<ISotaReminder> reminders, @NonNull ISotaReminderCancelCallback cancelCallback) {
        this.application = application;
        this.updateItems = updateItems;
        this.displayStyle = bean;
        this.reminders = reminders;
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void show(boolean isFromSafeChecker, boolean isDownload) {
        SotaLogUtil.d("SOTA_TAES", "SotaInnerReminder.show: " + isFromSafeChecker);
        // The bean is built once per show call, so every listener gets the same instance. An empty
        // reminders list means nothing is shown.
        SotaExternalBean sotaBean = SotaExternalBean.createBean(displayStyle, updateItems);
        for (ISotaReminder reminder : reminders) {
            reminder.onShowReminder(isDownload, sotaBean, isFromSafeChecker, cancelCallback);
        }
    }
}
