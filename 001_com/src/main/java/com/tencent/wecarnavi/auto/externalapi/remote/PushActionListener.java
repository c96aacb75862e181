/*
 * Handles the two buttons of the push dialog for a received place. Navigate records the session id
 * with PushSessionManager, opens MainActivity with a destNavi URI, and reports statistics event
 * 1204. Cancel only reports event 1203. The pair's second element must be a SavedPoi with a
 * non-null latLng, because it is cast and dereferenced without checks.
 */
package com.tencent.wecarnavi.auto.externalapi.remote;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.tencent.wecarnavi.auto.MainActivity;
import com.tencent.wecarnavi.auto.widget.ActionDialog;
import com.tencent.wecarnavi.naviui.push.PushSessionManager;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.common.database.object.SavedPoi;

final class PushActionListener implements ActionDialog.ActionListener {
    final PushBroadcastReceiver receiver;
    final Context context;
    final int sessionId;
    /**
     * Built by PushBroadcastReceiver.parsePushContent: the first element is the navigation Uri,
     * and the second is the SavedPoi read here.
     */
    final Pair pair;
    
    PushActionListener(PushBroadcastReceiver receiver, Context context, int sessionId, Pair pair) {
        this.receiver = receiver;
        this.context = context;
        this.sessionId = sessionId;
        this.pair = pair;
    }

    @Override
    public final void onNavigate() {
        final Intent intent = new Intent(context,
                MainActivity.class);
        // The id is stored before the activity is launched, so it is already set when MainActivity
        // handles the URI.
        PushSessionManager.getInstance().setSessionId(sessionId);
        // The name is URL-encoded so that spaces or & in it cannot split the query. The
        // coordinates come from the same SavedPoi.
        intent.setData(Uri.parse("Tnavi://destNavi?sessionId=" + sessionId + "&loc="
                + ((SavedPoi) pair.second).latLng.getLatitude() + ","
                + ((SavedPoi) pair.second).latLng.getLongitude() + "&name="
                + Uri.encode(((SavedPoi) pair.second).name)
                + "&showRouteDetail=true&cancelNotification=true&from=from_wx"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        StatisticsManager.getInstance().reportEvent("plan", "1204");
    }

    @Override
    public final void onCancel() {
        StatisticsManager.getInstance().reportEvent("plan", "1203");
    }
}
