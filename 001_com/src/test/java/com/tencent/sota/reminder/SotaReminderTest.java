package com.tencent.sota.reminder;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.tencent.sota.bean.SotaExternalBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The OTA reminder's ignore rule: a download prompt raised by the safe checker that the driver
 * cancels three times for the same package version is no longer shown for that version (the count
 * is kept in the preferences, so a new reminder keeps it), while its install prompt, a prompt the
 * user asked for, and the next version still show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SotaReminderTest {
    final List<String> heard = new ArrayList<>();

    final ISotaReminderCancelCallback manager = new ISotaReminderCancelCallback() {
        @Override
        public void onDownloadReminderCancel() {
            heard.add("download cancel reported");
        }

        @Override
        public void onInstallReminderCancel() {
            heard.add("install cancel reported");
        }
    };

    /** A reminder that shows by recording, and whose driver taps cancel at once. */
    class CancellingReminder extends SotaReminder {
        CancellingReminder(Context context) {
            super(context);
        }

        @Override
        public void onShowReminderData(ISotaReminderEvent dialogEvent, Context context, boolean isDownload, SotaExternalBean sotaBean) {
            heard.add((isDownload ? "download " : "install ") + sotaBean.extraVersion);
            dialogEvent.onSotaUpdateCancel();
        }
    }

    static SotaExternalBean bean(String version) {
        SotaExternalBean bean = new SotaExternalBean();
        bean.extraPkgName = "com.tencent.wecarnavi";
        bean.extraVersion = version;
        return bean;
    }

    @Test
    public void downloadPromptCancelledThreeTimesIsIgnoredForThatVersionOnly() {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 3; i++) {
            new CancellingReminder(app).onShowReminder(true, bean("2.0"), true, manager);
        }
        heard.clear();

        SotaReminder reminder = new CancellingReminder(app);
        reminder.onShowReminder(true, bean("2.0"), true, manager);
        reminder.onShowReminder(false, bean("2.0"), true, manager);
        reminder.onShowReminder(true, bean("2.0"), false, manager);
        reminder.onShowReminder(true, bean("2.1"), true, manager);

        assertEquals(Arrays.asList(
                "install 2.0", "install cancel reported",
                "download 2.0",
                "download 2.1", "download cancel reported"), heard);
    }
}
