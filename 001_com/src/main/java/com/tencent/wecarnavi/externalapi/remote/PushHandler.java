package com.tencent.wecarnavi.externalapi.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.MainActivity;
import com.tencent.wecarnavi.NaviApplication;
import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.mainui.session.SessionManager;
import com.tencent.wecarnavi.navisdk.api.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.api.pushpoi.PushPoi;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.visibility.FastUiVisibilityManager;
import com.tencent.wecarnavi.navisdk.fastui.common.notification.NotificationDialog;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.TeamTripManager;
import com.tencent.wecarnavi.navisdk.utils.common.CarPlateSyncManager;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按类型处理云端推送内容。
 */
public class PushHandler {

    private static final String LOG_TAG = PushHandler.class.getSimpleName();

    /**
     * push 里的 cancel receiver
     */
    private static BroadcastReceiver cancelReceiver;

    /**
     * Entry point for every push. The type comparison ignores case, and an unknown or missing type
     * still registers the cancel receiver but does nothing else.
     */
    public static void handlePush(Context context, String pushContent) {
        Logger2.log(LOG_TAG, "pushContent: " + pushContent);

        // 先注册取消通知的接收器
        registerCancelReceiver(context);

        // The JSON is parsed here only to read the type. Each handler parses it again for its own
        // fields.
        String type = getPushType(pushContent);
        if ("poi".equalsIgnoreCase(type)) {
            handlePushPoi(context, pushContent);
        } else if ("add_travel".equalsIgnoreCase(type)) {
            handlePushTravel(context, pushContent);
        } else if ("weixin".equalsIgnoreCase(type)) {
            handlePushWeixin(pushContent);
        } else if ("park".equalsIgnoreCase(type)) {
            handlePushEvent(context, pushContent);
        } else if ("car_plate".equalsIgnoreCase(type)) {
            handlePushCarPlate(context, pushContent);
        }
    }

    /**
     * Applies a pushed plate only when content.plate is present and content.time is positive. For
     * example, a content of plate A1 with time 0 is ignored. The plate is stored through the
     * car-plate API first, and the sync manager is notified afterwards.
     */
    private static void handlePushCarPlate(Context context, String strContent) {
        Logger2.log(LOG_TAG, "handlePushCarPlate, strContent:" + strContent);

        if (!TextUtils.isEmpty(strContent)) {
            try {
                JSONObject msgContent = new JSONObject(strContent);

                if (msgContent != null && msgContent.has("content")) {
                    JSONObject content = msgContent.optJSONObject("content");
                    if (content != null) {
                        String plate = content.optString("plate", null);
                        long time = content.optLong("time");

                        if (plate != null && time > 0) {
                            NaviSdk.getCarPlateApi().setCarPlate(plate, false);
                            CarPlateSyncManager.getInstance().notifyCarPlateResult(plate);

                            Logger2.log(LOG_TAG, "recv push plate:" + plate);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a park notification only when event_time, in seconds, lies within 120 seconds of now
     * in either direction. The spoken text is voice_text followed by extra.
     */
    private static void handlePushEvent(Context context, String pushContent) {
        if (!TextUtils.isEmpty(pushContent)) {
            long eventTime = 0;
            String title = null;
            String detail = null;
            String voiceText = null;
            String extra = null;
            try {
                JSONObject msgContent = new JSONObject(pushContent);
                // A missing content object makes the next line throw, and the catch below then
                // drops the push.
                JSONObject content = msgContent.optJSONObject("content");
                eventTime = content.optLong("event_time", 0);
                title = content.optString("title", null);
                detail = content.optString("detail", null);
                voiceText = content.optString("voice_text", "");
                extra = content.optString("extra", "");
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }

            // Converted to seconds to match event_time.
            long curTime = System.currentTimeMillis() / 1000;
            Logger2.log(LOG_TAG, "eventTime:" + eventTime + " currentTime:" + curTime);

            // Worked example with curTime 1000: an eventTime of 900 gives -100 on the first test
            // and 100 on the second, so it is shown. An eventTime of 850 gives 150 on the second
            // test and is dropped.
            if ((eventTime - curTime <= 120) && (curTime - eventTime <= 120)) {
                NotificationDialog.show(4,
                        title, detail, FastUiUtils.getString(R.string.n_team_trip_new_target_cancel), null);

                // Speech is skipped, not queued, while TTS is already speaking, but the dialog
                // still shows.
                if (!TtsManager.getInstance().isSpeaking()) {
                    TtsManager.getInstance().speak(voiceText + extra, true);
                }
            }
        }
    }

    /**
     * Returns the top-level type field, or null when that field is absent or the content fails to
     * parse.
     */
    private static String getPushType(String pushContent) {
        String type = null;
        try {
            JSONObject push = new JSONObject(pushContent);
            type = push.optString("type", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return type;
    }

    /**
     * Shows a team-trip invite. Accepting it starts MainActivity with a joinTeamTrip deep link
     * built from the pushed nickname and travel id, both URI-encoded.
     */
    private static void handlePushTravel(final Context context, String pushContent) {
        if (!TextUtils.isEmpty(pushContent)) {
            // These are final so the listener below can capture them. A parse failure returns
            // before they are used.
            final String nickname;
            final String travelIdFinal;

            try {
                JSONObject msgContent = new JSONObject(pushContent);
                JSONObject content = msgContent.optJSONObject("content");
                nickname = content.optString("nickname", null);
                travelIdFinal = content.optString("travelid", null);
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }

            TeamTripManager.getInstance().showTeamTripInvite(nickname, travelIdFinal, new NotificationDialog.NotificationActionListener() {
                @Override
                public void onDismissed() {
                }

                @Override
                public void onPositiveClick(View v) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setData(Uri.parse("Tnavi://joinTeamTrip?nickName=" + Uri.encode(nickname)
                            + "&teamTripId=" + Uri.encode(travelIdFinal)));
                    // Needed because the captured context may not be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onNegativeClick(View v) {
                }
            });
        }
    }

    /**
     * Only an event equal to unbind, ignoring case, triggers the unbind callback. Other events and
     * parse failures do nothing.
     */
    private static void handlePushWeixin(String pushContent) {
        if (!TextUtils.isEmpty(pushContent)) {
            boolean isUnBind = false;
            try {
                JSONObject push = new JSONObject(pushContent);
                String event = push.optString("event", null);
                if ("unbind".equalsIgnoreCase(event)) {
                    isUnBind = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            if (isUnBind) {
                NaviSdk.getPushPoiApi().onWeixinUnbind();
            }
        }
    }

    /**
     * After a successful parse, the dialog, its ASR prompt and the 1186 report always follow. The
     * foreground flag decides only which listener reacts to the buttons.
     */
    private static void handlePushPoi(final Context context, String pushContent) {
        final Pair<Uri, PushPoi> uriPair = parsePushPoi(pushContent);
        if (uriPair != null) {
            // Yields 1 to 999. It is drawn once, so every callback of this dialog carries the same
            // id.
            final int sessionId = new Random().nextInt(999) + 1; // 消息过程中，sessionId保持不变
            // In the foreground, accepting also sets the session id, hides the fast UI and reports
            // statistics. The background branch does none of these.
            if (NaviApplication.isForeground()) {
                NotificationDialog.show(3, context.getString(R.string.n_push_tts_tip5, uriPair.second.getSource()), uriPair.second.getName(),
                                context.getString(R.string.n_push_tts_tip4), context.getString(R.string.n_push_tts_tip2), new NotificationDialog.NotificationActionListener() {

                    @Override
                    public void onPositiveClick(View v) {
                        // 选择立即导航
                        final Intent intent = new Intent(context, MainActivity.class);
                        // Set before startActivity so it matches the sessionId carried in the deep
                        // link.
                        SessionManager.getInstance().setSessionId(sessionId);
                        intent.setData(Uri.parse("Tnavi://destNavi?sessionId=" + sessionId
                                                         + "&loc=" + uriPair.second.getViewCoordinate().getLatitude()
                                                         + "," + uriPair.second.getViewCoordinate().getLongitude()
                                                         + "&name=" + Uri.encode(uriPair.second.getName())
                                                         + "&addr=" + Uri.encode(uriPair.second.getAddress())
                                                         + "&showRouteDetail=true&cancelNotification=true&from="
                                                         + "from_wx"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                        FastUiVisibilityManager.getInstance().hide();
                        // Marks the parsed, saved POI object itself as read.
                        NaviSdk.getPushPoiApi().markPushPoiRead(uriPair.second);
                        NaviSdk.getStatistics().report("plan", "1204");
                    }

                    @Override
                    public void onNegativeClick(View v) {
                        NaviSdk.getPushPoiApi().markPushPoiRead(uriPair.second);
                        NaviSdk.getStatistics().report("plan", "1203");
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
            } else {
                NotificationDialog.show(3, context.getString(R.string.n_push_tts_tip5, uriPair.second.getSource()), uriPair.second.getName(),
                                context.getString(R.string.n_push_tts_tip4), context.getString(R.string.n_push_tts_tip2), new NotificationDialog.NotificationActionListener() {

                    @Override
                    public void onPositiveClick(View v) {
                        // 选择立即导航
                        PushPoi destPoi = new PushPoi();
                        destPoi.setName(uriPair.second.getName());
                        destPoi.setAddress(uriPair.second.getAddress());
                        destPoi.setViewCoordinate(uriPair.second.getViewCoordinate());
                        NaviSdk.getPushPoiApi().markPushPoiRead(destPoi);

                        final Intent intent = new Intent(context, MainActivity.class);
                        intent.setData(Uri.parse("Tnavi://destNavi?sessionId=" + sessionId
                                                         + "&loc=" + uriPair.second.getViewCoordinate().getLatitude()
                                                         + "," + uriPair.second.getViewCoordinate().getLongitude()
                                                         + "&name=" + Uri.encode(uriPair.second.getName())
                                                         + "&addr=" + Uri.encode(uriPair.second.getAddress())
                                                         + "&showRouteDetail=true&cancelNotification=true&from="
                                                         + "from_wx"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onNegativeClick(View v) {
                        PushPoi destPoi = new PushPoi();
                        destPoi.setName(uriPair.second.getName());
                        destPoi.setAddress(uriPair.second.getAddress());
                        destPoi.setViewCoordinate(uriPair.second.getViewCoordinate());
                        NaviSdk.getPushPoiApi().markPushPoiRead(destPoi);
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
            }

            // Runs in both branches, after the dialog has been shown.
            String tts = FastUiUtils.getFormattedString(R.string.n_push_asr_push_poi, new Object[]{uriPair.second.getSource()});
            NotificationDialog.notifyAsr(3, tts, FastUiUtils.getString(R.string.n_push_tts_tip4), FastUiUtils.getString(R.string.n_push_tts_tip2));
            NaviSdk.getStatistics().report("plan", "1186");
        }
    }

    /**
     * Builds the POI from the push, saves it as unread and returns it paired with a destNavi URI.
     * Returns null when the content object or either coordinate is missing, or when neither the
     * name nor the address is usable.
     */
    private static Pair<Uri, PushPoi> parsePushPoi(String pushContent) {
        Uri uri = null;
        PushPoi poi = null;
        try {
            JSONObject json = new JSONObject(pushContent);
            String source = json.optString("source");
            JSONObject content = json.optJSONObject("content");

            String name = content.optString("name");
            String addr = content.optString("address");
            double lat = content.getDouble("lat");
            double lng = content.getDouble("lng");
            String phone = content.optString("phone");

            poi = new PushPoi();
            // Falls back to the address when the name is empty or the literal text null. For
            // example, name "" with address "X" becomes name "X" and address "".
            if (TextUtils.isEmpty(name) || name.equalsIgnoreCase("null")) {
                name = addr;
                addr = "";
            }

            // Still unusable after the fallback, which means both the name and the address were
            // empty or null.
            if (TextUtils.isEmpty(name) || name.equalsIgnoreCase("null")) {
                return null;
            }

            if ("null".equalsIgnoreCase(addr)) {
                addr = "";
            }

            poi.setName(name);
            poi.setSource(source);
            poi.setViewCoordinate(new LatLng(lat, lng));
            poi.setAddress(addr);
            poi.setPhone(phone);
            // Modification time in seconds.
            poi.setModifyTime(System.currentTimeMillis() / 1000L);
            poi.setUnRead(true);
            // Saved as unread before the URI is built.
            NaviSdk.getPushPoiApi().savePushPoi(poi);

            // Coordinates are written with six decimals, and source, name and address are
            // URI-encoded.
            uri = Uri.parse(String.format(
                    "Tnavi://destNavi?loc=%1$,.6f,%2$,.6f&source=%3$s&name=%4$s&addr=%5$s&from=%6$s&showRouteDetail=true&cancelNotification=true",
                    lat, lng, Uri.encode(source), Uri.encode(name), Uri.encode(addr), "from_wx"));
        } catch (Throwable th) {
            // Any failure, such as a missing lat or lng, clears both results, so the method
            // returns null.
            Logger2.log("PushBroadcastReceiver", "getDestNaviUri", th);
            uri = null;
            poi = null;
        }

        return uri == null ? null : new Pair<Uri, PushPoi>(uri, poi);
    }

    /**
     * Registers the cancel receiver on the application context only while the static field is
     * empty. Later calls find it set and return without registering again.
     */
    private static void registerCancelReceiver(Context context) {
        if (cancelReceiver == null) {
            cancelReceiver = new PushPoiReadBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.tencent.wecarnavi.cancel.nf");
            context.getApplicationContext().registerReceiver(cancelReceiver, intentFilter);
        }
    }

    /**
     * 收到push后，如果用户点 取消，直接将 poi 设置为已读
     */
    static class PushPoiReadBroadcastReceiver extends BroadcastReceiver {

        /**
         * Dismisses the current notification, then marks read a PushPoi rebuilt from the name,
         * address and latLng extras.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationDialog.dismiss(context);

            String name = intent.getStringExtra("name");
            String address = intent.getStringExtra("address");
            LatLng latLng = intent.getParcelableExtra("latLng");

            PushPoi poi = new PushPoi();
            poi.setName(name);
            poi.setAddress(address);
            poi.setViewCoordinate(latLng);

            NaviSdk.getPushPoiApi().markPushPoiRead(poi);
        }
    }
}
