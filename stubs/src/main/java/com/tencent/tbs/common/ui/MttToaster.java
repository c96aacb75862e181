// Stand-in for the host browser's toast helper (com.tencent.tbs.common, absent here).
package com.tencent.tbs.common.ui;

import android.app.ActivityThread;
import android.content.Context;
import android.widget.Toast;

public class MttToaster {
    public static void show(String text, int duration) {
        Context context = ActivityThread.currentApplication();
        if (context != null) Toast.makeText(context, text, duration).show();
    }
}
