/*
 * Delivers the APP_INIT intent straight to Uploader.OtaCheck.onReceive and inspects Robolectric's
 * shadow AlarmManager. Exactly one repeating alarm must be scheduled, every 240000 ms (4 × 60 ×
 * 1000), with a PendingIntent whose saved intent has the LOG_CHECK action. Uploader.cancelAll on
 * the same context must then leave no alarms.
 */
package com.tencent.wormhole.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The log reporter's schedule: the app-init notice starts a log check every 4 minutes, and the
 * base SDK's stop (Uploader.cancelAll, as WeCarBaseSDK calls it on exit) removes it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploaderTest {

    @Test
    public void appInitSchedulesTheLogCheckAndCancelAllStopsIt() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        // Calling onReceive directly needs no registered receiver or sent broadcast.
        new Uploader.OtaCheck().onReceive(app, new Intent("com.tencent.logreporter.APP_INIT"));

        assertEquals(1, alarms.getScheduledAlarms().size());
        // The size check above guarantees that this next alarm is the only one.
        ShadowAlarmManager.ScheduledAlarm check = alarms.getNextScheduledAlarm();
        assertEquals(240000L, check.getIntervalMs());
        // The shadow of the PendingIntent exposes the Intent it wraps, which holds the action.
        assertEquals("com.tencent.logreporter.LOG_CHECK", shadowOf(check.operation).getSavedIntent().getAction());

        Uploader.cancelAll(app);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
