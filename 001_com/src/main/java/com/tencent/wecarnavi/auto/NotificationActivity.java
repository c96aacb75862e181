/*
 * Shows a full-screen popup for a point of interest carried in the launch Intent's data Uri. The
 * "name" and "loc" query parameters are read and the name is shown. The popup closes itself after
 * 10 seconds or on an unhandled touch. Go, or a tap on the layout, records the POI in history and
 * forwards the same Uri to MainActivity in a new task. Cancel only records it. finish() also
 * cancels the pending auto-close and plays the top-out exit animation.
 */
package com.tencent.wecarnavi.auto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.common.database.manager.HistoryDbManager;
import com.tencent.wecarnavi.navisdk.common.database.object.SavedPoi;
import com.tencent.wecarnavi.navisdk.utils.task.TaskHandler2;
import com.tencent.wecarnavi.naviui.utils.IconUtils;

public class NotificationActivity extends Activity implements View.OnClickListener {
    private Uri uri;

    private LatLng location;
    private String poiName;
    private ViewGroup rootLayout;

    private TextView titleView;
    private TextView addressView;
    private TextView goButton;
    private TextView cancelButton;

    private Handler handler;

    /**
     * Posted with a 10-second delay in onCreate and removed in finish, so it never fires after a
     * manual close.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        Intent intent = getIntent();
        // Without an intent or data Uri, the activity ends before any view is set up.
        if (null == intent) {
            finish();
            return;
        }

        uri = intent.getData();
        if (null == uri) {
            finish();
            return;
        }

        poiName = uri.getQueryParameter("name");

        // May be null when "loc" is missing or malformed; the POI is then saved without a
        // location.
        location = parseLocation(uri.getQueryParameter("loc"));

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.a_sys_notification_layout);

        rootLayout = (ViewGroup) findViewById(R.id.n_notification_layout);
        titleView = (TextView) findViewById(R.id.title);
        addressView = (TextView) findViewById(R.id.address);
        goButton = (TextView) findViewById(R.id.n_btn_go);
        cancelButton = (TextView) findViewById(R.id.n_btn_cancel);

        rootLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        goButton.setOnClickListener(this);

        titleView.setText(IconUtils.formatString(R.string.n_push_tts_tip5,
                new Object[]{IconUtils.getString(R.string.n_pushpoi_type_weixin)}));
        addressView.setText(poiName);

        handler = new TaskHandler2();
        // 10000 ms, so the popup closes itself after 10 seconds.
        handler.postDelayed(finishRunnable, 10000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    private void saveToDatabase() {
        // Called on both Go and Cancel, so the pushed POI reaches history whichever choice the
        // user makes.
        SavedPoi savedPoi = new SavedPoi();
        savedPoi.name = poiName;
        savedPoi.location = location;
        HistoryDbManager.getInstance().insert(savedPoi);
    }

    /**
     * Expects "lat,lng". For example, "39.9,116.4" gives LatLng(39.9, 116.4). "39.9" or "1,2,3"
     * gives null because the split is not two parts, and "a,b" gives null through
     * NumberFormatException.
     */
    private static LatLng parseLocation(String lalnghary) {
        LatLng po = null;
        if (TextUtils.isEmpty(lalnghary)) {
            return po;
        }
        String[] latlng = lalnghary.split(",");
        if ((null == latlng) || (latlng.length != 2)) {
            return po;
        }

        try {
            double latDou = java.lang.Double.valueOf(latlng[0]);
            double lngDou = java.lang.Double.valueOf(latlng[1]);

            po = new LatLng(latDou, lngDou);
        } catch (NumberFormatException e) {
            po = null;
        }

        return po;
    }

    @Override
    public void onClick(View arg0) {
        // Tapping the root layout acts the same as Go.
        if (arg0.getId() == R.id.n_btn_go || arg0.getId() == R.id.n_notification_layout) {
            saveToDatabase();
            Intent intent = new Intent(getBaseContext(), MainActivity.class);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (arg0.getId() == R.id.n_btn_cancel) {
            saveToDatabase();
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // handler is null when onCreate ended early, before the auto-close was posted.
        if (handler != null) {
            handler.removeCallbacks(finishRunnable);
        }
        overridePendingTransition(0, R.anim.top_out);
    }

}
