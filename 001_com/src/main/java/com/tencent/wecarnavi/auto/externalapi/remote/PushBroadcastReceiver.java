/*
 * Turns a cloud push carrying a place into a navigation offer. The push broadcast's "push_content"
 * JSON is parsed into a SavedPoi and a destNavi URI, the place is added to history if new, and a
 * random session id from 1 to 999 is chosen. When NaviApplication.getAppFlag() is true, the shared
 * ActionDialog builder is filled with the place and given a PushActionListener. Otherwise
 * NotificationActivity is started with the navigation URI. The first broadcast an instance
 * receives also registers an inner receiver that saves places sent with the cancel action into
 * history.
 */
package com.tencent.wecarnavi.auto.externalapi.remote;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.auto.NaviApplication;
import com.tencent.wecarnavi.auto.NotificationActivity;
import com.tencent.wecarnavi.auto.NaviResourceIds;
import com.tencent.wecarnavi.auto.widget.ActionDialog;
import com.tencent.wecarnavi.naviui.utils.IconUtils;
import com.tencent.wecarnavi.naviui.utils.UiUtils;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.common.database.manager.HistoryDbManager;
import com.tencent.wecarnavi.navisdk.common.database.object.SavedPoi;

import java.util.Random;

import org.json.JSONObject;

/**
 * push数据接收器
 *
 */

public class PushBroadcastReceiver extends android.content.BroadcastReceiver {
    private int sequence = 1;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Android does not allow registering on a receiver's own context, so the application
        // context is used. The null check keeps one instance from registering twice.
        if (cancelReceiver == null) {
            cancelReceiver = new BroadcastReceiver();
            final IntentFilter filter = new IntentFilter();
            filter.addAction("com.tencent.wecarnavi.cancel.nf");
            context.getApplicationContext().registerReceiver(cancelReceiver, filter);
        }

        // The action is compared ignoring case. Any other action only gets the registration above.
        if ("com.tencent.wecarnavi.wecarcloud.PUSH".equalsIgnoreCase(intent.getAction())) {
            final Pair pair = parsePushContent(intent.getStringExtra("push_content"));
            // Null means the content could not be parsed or had no usable name.
            if (pair != null) {
                // nextInt(999) yields 0 to 998, so the id falls in 1 to 999. Ids are random, not
                // unique.
                final int sessionId = new Random().nextInt(999) + 1;
                if (NaviApplication.getAppFlag()) {
                    // The dialog gets an icon, a line formatted with the push source, the place
                    // name and two button texts. The listener attached next handles its buttons.
                    ActionDialog.Builder.build().setup(IconUtils.getIcon(NaviResourceIds.drawable.pushpoi_ic_location),
                            context.getString(NaviResourceIds.string.n_push_tts_tip5, ((SavedPoi) pair.second).source),
                            ((SavedPoi) pair.second).name,
                            context.getString(NaviResourceIds.string.n_push_tts_tip4),
                            context.getString(NaviResourceIds.string.n_push_tts_tip2));
                    ActionDialog.Builder.build().listener = new PushActionListener(this, context, sessionId, pair);
                } else {
                    final Intent mIntent = new Intent(context,
                            NotificationActivity.class);
                    // Same URI shape as PushActionListener.onNavigate, with the name URL-encoded.
                    mIntent.setData(Uri.parse("Tnavi://destNavi?sessionId=" + sessionId + "&loc="
                            + ((SavedPoi) pair.second).latLng.getLatitude() + ","
                            + ((SavedPoi) pair.second).latLng.getLongitude() + "&name="
                            + Uri.encode(((SavedPoi) pair.second).name)
                            + "&showRouteDetail=true&cancelNotification=true&from=from_wx"));
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
                // Counted for every parsed push, whichever branch presented it.
                StatisticsManager.getInstance().reportEvent("plan", "1186");
            }
        }
    }

    /**
     * Saves a place sent with the cancel action as a history entry. The name and latLng come
     * straight from the extras and are null when absent.
     */
    class BroadcastReceiver extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            UiUtils.init(context);
            final String name = intent.getStringExtra("name");
            final LatLng location = intent.getParcelableExtra("latLng");
            final SavedPoi move = new SavedPoi();
            move.name = name;
            move.latLng = location;
            HistoryDbManager.getInstance().add(move);
        }
    }

    private BroadcastReceiver cancelReceiver;

    /**
     * Returns the navigation URI paired with the parsed place, or null for unusable content.
     */
    private static Pair<Uri, SavedPoi> parsePushContent(final String content) {
        Pair<Uri, SavedPoi> ret = null;
        try {
            final JSONObject json = new JSONObject(content);
            final String source = json.optString("source");
            // A missing "content" object makes jsonContent null, so the next call throws and the
            // catch returns null.
            final JSONObject jsonContent = json.optJSONObject("content");
            String name = jsonContent.optString("name");
            String address = jsonContent.optString("address");
            // lat and lng are required, because getDouble throws when either is missing or not a
            // number. The other fields fall back to empty strings.
            final double lat = jsonContent.getDouble("lat");
            final double lng = jsonContent.getDouble("lng");
            final String phone = jsonContent.optString("phone");
            final SavedPoi poi = new SavedPoi();
            // The address replaces a missing name. For example, name "" and address "Main St"
            // become name "Main St" with an empty address. The literal "null" counts as missing,
            // since optString renders a JSON null as that text.
            if (TextUtils.isEmpty(name) || name.equalsIgnoreCase("null")) {
                name = address;
                address = "";
            }
            // If there is still no name after the fallback, nothing is built and null is returned.
            if (!TextUtils.isEmpty(name) && !name.equalsIgnoreCase("null")) {
                if ("null".equalsIgnoreCase(address)) {
                    address = "";
                }

                poi.name = name;
                poi.source = source;
                poi.latLng = new LatLng(lat, lng);
                poi.address = address;
                poi.phone = phone;
                poi.time = System.currentTimeMillis();
                poi.type = 1;

                final HistoryDbManager history = HistoryDbManager.getInstance();
                // Updates the manager's database, list and name map directly. The entry goes to
                // the front of the list, and the map is keyed by name, so a later place with the
                // same name replaces it there. Listeners are notified last.
                if (HistoryDbManager.isValid(poi) && !history.contains(poi)) {
                    history.dao.insert(poi);
                    history.poiList.add(0, poi);
                    history.poiMap.put(poi.name, poi);
                    history.notifyChanged();
                }

                // Coordinates get six decimals in the default locale. For example, 39.9 and 116.4
                // give loc=39.900000,116.400000. The name is inserted without encoding.
                final Uri uri = Uri.parse(String.format(
                        "Tnavi://destNavi?loc=%1$,.6f,%2$,.6f&source=%3$s&name=%4$s&from=%5$s&showRouteDetail=true&cancelNotification=true",
                        lat, lng, source, name, "from_wx"));

                ret = new Pair<Uri, SavedPoi>(uri, poi);

            }
        } catch (final Throwable ignore) {
            // ret is assigned by the try block's last statement, so it is still null whenever this
            // catch runs.
            return ret;
        }
        return ret;
    }

}
