/*
 * Shows the notification that NaviNotificationManager currently holds, in a full-width window at
 * the bottom of the screen. Tapping the panel or the confirm button, or a voice "cmd_ok"
 * broadcast, runs the notification's confirm listener. The cancel button or "cmd_cancel" runs its
 * cancel listener. Every one of these paths ends in finish. The activity closes itself after 10
 * seconds unless a local broadcast sets a new delay. finish broadcasts a dismiss action carrying
 * the last notification type, unregisters the command receiver and clears the timer; it mirrors
 * the setup that onResume performs.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.notification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;
import com.tencent.wecarnavi.navisdk.utils.task.BaseHandler;

public class NaviNotificationActivity extends Activity implements View.OnClickListener {
    private final String TAG = NaviNotificationActivity.class.getSimpleName();
    private ViewGroup rootLayout;
    private ImageView appIcon;
    private TextView titleView;
    private TextView addressView;
    private TextView goButton;
    private TextView cancelButton;
    private NaviNotificationManager.NotificationInfo notification;
    /**
     * True from registration in onResume until finish; on a later resume, a true value causes a
     * dismiss broadcast before the new content is loaded.
     */
    private boolean receiverRegistered = false;
    private Handler handler;
    /**
     * Stays -1 until a notification has been loaded; it is sent with the dismiss broadcast in
     * finish.
     */
    private int lastType = -1;
    /**
     * Posted on handler; it is removed in finish and replaced when a new time arrives by
     * broadcast.
     */
    private Runnable autoCloseTask = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.LayoutRes.a_sys_notification_layout);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Stretches the window to the full display width and pins it to the bottom edge.
        attributes.width = getWindowManager().getDefaultDisplay().getWidth();
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
        rootLayout = (ViewGroup) findViewById(ResourceIds.IdRes.n_notification_layout);
        appIcon = (ImageView) findViewById(ResourceIds.IdRes.n_app_icon);
        titleView = (TextView) findViewById(ResourceIds.IdRes.title);
        addressView = (TextView) findViewById(ResourceIds.IdRes.address);
        goButton = (TextView) findViewById(ResourceIds.IdRes.n_btn_go);
        cancelButton = (TextView) findViewById(ResourceIds.IdRes.n_btn_cancel);
        handler = new BaseHandler();
        rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);// 隐藏导航栏。
    }

    /**
     * 接收语音指令和设置关闭时间的广播
     */
    final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the two actions added to the filter in onResume reach this receiver.
            switch (action) {
                case "action.notity.revcmd":
                    String cmd = intent.getStringExtra("cmd");
                    // Voice commands go through onClick with the real buttons, so they run the
                    // same listener and finish path as a tap.
                    if ("cmd_ok".equals(cmd)) {
                        onClick(goButton);
                        Logger2.log("Asr", "NotifyActivity:rev cmd ok");
                    } else if ("cmd_cancel".equals(cmd)) {
                        onClick(cancelButton);
                        Logger2.log("Asr", "NotifyActivity:rev cmd cancel");
                    }
                    break;
                case "action.notity.set.time":
                    // The delay is in seconds and defaults to 10; for example, time 5 replaces any
                    // pending close with one 5000 ms from now.
                    int time = intent.getIntExtra("time", 10);
                    handler.removeCallbacks(autoCloseTask);
                    handler.postDelayed(autoCloseTask, time * 1000);
                    Logger2.log("Asr", "NotifyActivity:set time:" + time);
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        Logger2.d(TAG, "onResume");
        super.onResume();
        if (receiverRegistered) {
            Intent intent = new Intent("action.notity.dismiss");
            LocalBroadcastManager.getInstance(NaviNotificationActivity.this).sendBroadcast(intent);
            intent.putExtra("type", lastType);
        }
        // Read again on every resume, so a notification that arrived while paused replaces the old
        // content.
        notification = NaviNotificationManager.getInstance().getCurrentNotification();
        if (notification != null) {
            lastType = notification.type;
        }
        rootLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The button labels are shown wrapped in quotation marks.
        cancelButton.setText("“" + notification.cancelText + "”");
        goButton.setOnClickListener(this);
        appIcon.setImageResource(ResourceIds.DrawableRes.n_ic_notification_logo);
        goButton.setText("“" + notification.confirmText + "”");
        titleView.setText(notification.title);

        // With no address, the title gets the single-line top margin and the address row is
        // hidden; otherwise it gets the address margin and the address is shown.
        if (TextUtils.isEmpty(notification.address)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            params.setMargins(0, ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.push_poi_notification_main_text_margin_top), 0, 0);
            titleView.setLayoutParams(params);
            addressView.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            params.setMargins(0, ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.push_poi_notification_main_address_text_margin_top), 0, 0);
            titleView.setLayoutParams(params);

            addressView.setVisibility(View.VISIBLE);
            addressView.setText(notification.address);
        }

        goButton.setVisibility(notification.showConfirm ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(notification.showCancel ? View.VISIBLE : View.GONE);

        // Default auto-close after 10 seconds; an "action.notity.set.time" broadcast can replace
        // it.
        handler.postDelayed(autoCloseTask, 10 * 1000);

        IntentFilter filter = new IntentFilter("action.notity.revcmd");
        filter.addAction("action.notity.set.time");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this process are
        // received.
        LocalBroadcastManager.getInstance(this).registerReceiver(commandReceiver, filter);
        receiverRegistered = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity, which means no child view consumed it, closes the
        // notification.
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    public void finish() {
        Logger2.d(TAG, "finish()");
        Intent intent = new Intent("action.notity.dismiss");
        // Carries the type of the last shown notification, so receivers can tell which kind was
        // dismissed.
        intent.putExtra("type", lastType);
        LocalBroadcastManager.getInstance(NaviNotificationActivity.this).sendBroadcast(intent);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver);
        handler.removeCallbacks(autoCloseTask);
        // Uses no enter animation and top_out as the exit animation.
        overridePendingTransition(0, ResourceIds.AnimRes.top_out);
        receiverRegistered = false;
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Tapping anywhere on the panel counts as confirm, the same as the go button.
        if (v.getId() == ResourceIds.IdRes.n_btn_go || v.getId() == ResourceIds.IdRes.n_notification_layout) {
            if (notification != null && notification.confirmListener != null) {
                notification.confirmListener.onClick(v);
            }
        } else if (v.getId() == ResourceIds.IdRes.n_btn_cancel) {
            if (notification != null && notification.cancelListener != null) {
                notification.cancelListener.onClick(v);
            }
        }
        // Every click closes the activity, even when the notification has no listener for it.
        finish();
    }
}
