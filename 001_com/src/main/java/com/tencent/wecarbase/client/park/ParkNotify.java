/*
 * Handles pushed parking JSON messages by dropping stale events, then speaking the voice text and
 * showing an auto-closing popup with an optional provider name and logo. Two static maps filled in
 * the class initializer turn the "park_sp" value into a display name and a drawable id.
 * handleMessage hands these to showPopupView. Any exception is caught and logged with its stack
 * trace.
 */
package com.tencent.wecarbase.client.park;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.tencent.wecarbase.common.VoicePlayer;
import com.tencent.wecarbase.taibaseui.popupview.PopupViewManager;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.ResourceUtils;

import org.json.JSONObject;

public class ParkNotify {
    private static volatile ParkNotify sInstance = null;

    private final String TAG = getClass().getSimpleName();

    private final String mLogoUrl = "http://cdn.example/pic/logo";

    /**
     * Seconds, compared against the gap between now and event_time.
     */
    private final long MAX_PASS_TIME = 120;

    /**
     * Keyed by the "park_sp" value, written only in the static block below and read afterwards.
     */
    private static final ArrayMap<String, Integer> mParkSpLogo = new ArrayMap<>();
    private static final ArrayMap<String, String> mParkSpName = new ArrayMap<>();

    public ParkNotify(){

    }

    static {
        mParkSpLogo.put("etcp", ResourceUtils.getResourceId("icon_park_sp_etcp", "drawable"));
        mParkSpLogo.put("easypark",ResourceUtils.getResourceId("icon_park_sp_easypark", "drawable"));
        mParkSpName.put("etcp", "ETCP");
        mParkSpName.put("easypark", "停简单");

    }

    public static ParkNotify getInstance(){
        if(sInstance == null){
            synchronized (ParkNotify.class) {
                if(sInstance == null){
                    sInstance = new ParkNotify();
                }
            }
        }

        return sInstance;
    }

    public void init() {
    }

    public void handleMessage(JSONObject paramJSONObject){
        try {
            JSONObject jsonObject = paramJSONObject.getJSONObject("content");

            // Seconds since the epoch, so event_time must also be in seconds for the comparison to
            // hold.
            Long nowTime = System.currentTimeMillis()/1000;// GMT毫秒/1000单位为 秒
            Long eventTime = jsonObject.getLong("event_time");

            // Events older than MAX_PASS_TIME are dropped.
            LogUtils.d(TAG, "pass time = " + Math.abs(nowTime - eventTime));
            // The absolute value also drops events dated over 120 s ahead. With now 1000, an
            // event_time of 870 gives 130 and is dropped, while 880 gives exactly 120 and passes
            // because the test is strict.
            if (Math.abs(nowTime - eventTime) > MAX_PASS_TIME) {
                return;
            }

            String title = jsonObject.getString("title");

            if (!title.equals("")) {
                String detail = jsonObject.getString("detail");
                String voice_text = jsonObject.getString("voice_text");
                String extra = null;
                String logoImageName = null;

                // isNull is true for an absent key or a JSON null, so these optional fields stay
                // null instead of throwing.
                if (!jsonObject.isNull("extra")) {
                    extra = jsonObject.getString("extra");
                }

                if (!jsonObject.isNull("park_sp")) {
                   logoImageName = jsonObject.getString("park_sp");
                }

                String spName = null;
                Integer logoDrawableId = null;
                // An unrecognised "park_sp" value leaves both the name and the drawable id null.
                if(logoImageName != null){
                    spName = mParkSpName.get(logoImageName);
                    logoDrawableId =  mParkSpLogo.get(logoImageName);
                }

                VoicePlayer.playVoice(voice_text);

                showPopupView(title, detail, spName, logoDrawableId);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "ParkNotify , error: " + Log.getStackTraceString(e));
        }
        return;
    }

    /**
     * The caller passes the provider display name in the parameter named logoImageName.
     */
    public void showPopupView(String title, String detail, String logoImageName, Integer logoDrawableId) {
            PopupViewManager.getInstance().showPopupWindowParkAutoClose(title, detail, logoImageName , logoDrawableId);
    }
}
