/*
 * A service that owns the floating time window. onCreate prepares the window manager and the
 * layout parameters, and bound clients use LocalBinder to add or remove the view.
 * createFloatWindow adds the view only when overlay drawing is allowed, and it starts a tick on
 * the handler that refreshes the time and schedules the next tick one second later.
 * removeFloatWindow detaches the view and cancels that tick. Drag deltas from the view move the
 * window by editing the shared layoutParams.
 */
package com.tencent.navibiz.log.floatwindow;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;

public class LogFloatWindowService extends Service {
    public static final int MSG_WHAT_UPDATE_TIME = 100;

    // 当前服务是否已经启动
    public static boolean isStarted = false;

    public WindowManager.LayoutParams layoutParams;
    public FloatLogView floatLogView;
    public WindowManager windowManager;
    public LocalBinder binder;

    /**
     * Each tick reschedules itself, so the loop runs until removeFloatWindow clears the queue.
     * Clearing it there also keeps a tick from reaching floatLogView after that field is set to
     * null.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg == null) {
                return;
            }
            if (msg.what == MSG_WHAT_UPDATE_TIME) {
                floatLogView.updateTime();
                sendUpdateTimeMsg();
            }
        }
    };

    public final void removeFloatWindow() {
        if (floatLogView != null) {
            floatLogView.setVisibility(View.GONE);
            floatLogView.release();
            // Removal relies on the windowManager set in onCreate; setting the field to null
            // afterwards makes a second call skip this block.
            windowManager.removeView(floatLogView);
            floatLogView = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    public final void createFloatWindow() {
        // Without overlay permission, no view is added and no tick is started.
        if (Settings.canDrawOverlays(this)) {
            floatLogView = new FloatLogView(this);
            sendUpdateTimeMsg();
            // For example, a drag of dx 10 and dy -5 turns x 50 into 40, moving the window 10 px
            // toward the right edge, and turns y 300 into 295.
            floatLogView.setOnOperateListener(new FloatLogView.OnOperateListener() {
                @Override
                public void onMove(int dx, int dy) {
                    // 因为当前window是通过设置gravity和(x,y)的偏移量来定位的，所以当视图更新的时候x方向要反向进行处理
                    layoutParams.x -= dx;
                    // y的正方向是向下的
                    layoutParams.y += dy;
                    if (floatLogView != null) {
                        windowManager.updateViewLayout(floatLogView, layoutParams);
                    }
                }
            });
            windowManager.addView(floatLogView, layoutParams);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        if (binder != null) {
            return binder;
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type apps must use from Android O on; older
        // versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        // The window never takes key focus, and touches outside its bounds go to the windows
        // behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = 0;
        // The window starts in the top-right corner, moved down by the dp_150 dimension converted
        // to pixels.
        layoutParams.y = this.getResources().getDimensionPixelOffset(R.dimen.dp_150);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start requests do nothing here; if the process is killed, the system does not recreate
        // the service.
        return START_NOT_STICKY;
    }

    public void sendUpdateTimeMsg() {
        Message msg = Message.obtain();
        msg.what = MSG_WHAT_UPDATE_TIME;
        // A delay of 1 * 1000 ms gives one tick per second.
        handler.sendMessageDelayed(msg, 1 * 1000);
    }

    public class LocalBinder extends Binder {
        public LogFloatWindowService getService() {
            return LogFloatWindowService.this;
        }

        public void removeFloatWindow() {
            LogFloatWindowService.this.removeFloatWindow();
        }

        public void createFloatWindow() {
            LogFloatWindowService.this.createFloatWindow();
        }

    }
}
