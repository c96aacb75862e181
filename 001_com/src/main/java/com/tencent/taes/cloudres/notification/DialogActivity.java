/*
 * Bare host activity, launched when no foreground activity is usable; once its window is attached,
 * it asks the notification singleton to show the stored dialog on itself.
 */
package com.tencent.taes.cloudres.notification;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class DialogActivity extends AppCompatActivity {
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DefaultPostNotificationImpl.getInstance().showCurrentNotification(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

}
