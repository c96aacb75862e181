package com.tencent.taes.cloudres.notification;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.tencent.taes.cloudres.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A notification shown in the fallback dialog activity closes that activity with the dialog when
 * the user clicks a button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultPostNotificationImplTest {

    @Test
    public void buttonClickFinishesTheFallbackActivity() {
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class).setup().get();
        DefaultPostNotificationImpl.getInstance().showCurrentNotification(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
