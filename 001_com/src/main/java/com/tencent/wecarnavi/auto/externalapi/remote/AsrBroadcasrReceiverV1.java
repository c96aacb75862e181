/*
 * Launches the navigation app when a broadcast asks for it: action 1002 with an opera value of 0
 * starts the navigation activity, and every other broadcast is ignored.
 */
package com.tencent.wecarnavi.auto.externalapi.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class AsrBroadcasrReceiverV1 extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Bundle bundle = intent.getExtras();
        intent.getStringExtra("TAG");
        // A missing "KEY_TPYE" reads as 0, which falls to the default branch and does nothing.
        final int action = intent.getIntExtra("KEY_TPYE", 0);
        switch (action) {
            case 1002:
                final int opera = bundle.getInt("EXTRA_OPERA", 0);
                if (opera == 0) {
                    final Intent mIntent = new Intent("com.tencent.wecar.navi.intentapi");
                    // A receiver's context is not an activity, so starting an activity from it
                    // needs this new-task flag.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mIntent.setData(Uri.parse("Tnavi://"));
                    context.startActivity(mIntent);
                }
                break;
            default:
                break;
        }
    }
}
