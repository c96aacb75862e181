/*
 * Runs an Android service that shows a navigation overlay window above other apps and lets bound
 * clients control it. onCreate builds one reusable WindowManager.LayoutParams whose start position
 * comes from the offsets kept in NaviInfoSharedManager. Clients bind, reach the service through
 * FloatingWindowBinder, and call showNaviView or hideNaviView. Dragging the view moves the window
 * and writes the new offsets back to NaviInfoSharedManager, so a later service instance starts
 * where the window was left. Close and container clicks go to the single FloatingWindowListener
 * set on the service, and onDestroy detaches any view still shown.
 */
package com.tencent.navibiz.floatingwindow;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

/**
 * Description:悬浮窗Service
 */
public class FloatingWindowService extends Service {

    /**
     * Set true in onCreate and cleared in onDestroy.
     */
    public static boolean isStarted = false;
    public WindowManager windowManager;
    /**
     * Shared by every view that addNaviView attaches; onDrag changes its x and y in place before
     * each updateViewLayout.
     */
    public WindowManager.LayoutParams layoutParams;
    /**
     * Null whenever no overlay is attached; removeNaviView and a failed addView both reset it.
     */
    public FloatingNaviView naviView;
    public FloatingWindowBinder binder;
    /**
     * May be null; each view callback checks it before forwarding.
     */
    public FloatingWindowListener listener;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // The system runs onCreate before onBind, so the binder created there is what clients
        // receive.
        return binder != null ? binder : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new FloatingWindowBinder();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY需要显示对话框、弹窗或者系统窗口时需要使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over other
            // apps; older versions use TYPE_PHONE.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        //表示左子控件排在底部
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        // The overlay never takes key focus, and touches outside its bounds pass through to the
        // windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_460);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With LEFT|BOTTOM gravity, x is the offset from the left edge and y the offset up from
        // the bottom; both start at the last stored drag position, 20 pixels each before any drag.
        layoutParams.x = NaviInfoSharedManager.getInstance().getOverviewWidth();
        layoutParams.y = NaviInfoSharedManager.getInstance().getOverviewHeight();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is not restarted by the system after being killed; it is driven through
        // binding rather than start commands.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The overlay is detached from the WindowManager first, so no window stays attached once
        // the service is gone.
        removeNaviView();
        isStarted = false;
        super.onDestroy();
    }

    /**
     * 移除导航信息悬浮窗
     */
    public final void removeNaviView() {
        // Does nothing when no view is shown, so it can be called repeatedly.
        if (naviView != null) {
            naviView.setVisibility(View.GONE);
            // release runs before removeView, and clearing the field afterwards makes a second
            // call a no-op.
            naviView.release();
            windowManager.removeView(naviView);
            naviView = null;
        }
    }

    /**
     * 展示导航信息悬浮窗
     */
    public final void addNaviView(@NonNull Activity activity) {
        // A null activity shows nothing, even though the parameter is annotated NonNull.
        if (activity == null) {
            return;
        }
        // Without the overlay permission nothing is shown and no error is reported.
        if (Settings.canDrawOverlays(this)) {
            // An earlier naviView is removed before a new one is shown.
            removeNaviView();
            naviView = new FloatingNaviView(activity);
            naviView.setOnOperateListener(new FloatingNaviView.OperateListener() {
                @Override
                public void onDrag(int x, int y) {
                    // x adds the reported delta and y subtracts it, because with BOTTOM gravity a
                    // larger y sits higher on screen: from (20, 20), onDrag(10, 5) gives (30, 15).
                    layoutParams.x += x;
                    layoutParams.y -= y;
                    // The offsets are saved so the next onCreate positions the window where it was
                    // left.
                    NaviInfoSharedManager.getInstance().setOverviewSize(layoutParams.x, layoutParams.y);
                    // Skips the layout update if removeNaviView has already cleared the view.
                    if (naviView != null) {
                        windowManager.updateViewLayout(naviView, layoutParams);
                    }
                }

                @Override
                public void onCancel() {
                    if (listener != null) {
                        listener.onClose();
                    }
                }

                @Override
                public void onContainerClick() {
                    if (listener != null) {
                        listener.onClicked();
                    }
                }
            });
            // addView can throw a RuntimeException such as WindowManager.BadTokenException; the
            // field is then cleared so removeNaviView does not try to remove a window that was
            // never added.
            try {
                windowManager.addView(naviView, layoutParams);
            } catch (RuntimeException exception) {
                // 加载悬浮窗遇到异常时，隐藏悬浮窗
                TLog.e("FloatingWindowService", "addView failed, overlay window removed", exception);
                naviView = null;
            }
        }
    }

    /**
     * 自定义Binder
     */
    public class FloatingWindowBinder extends Binder {

        /**
         * Gives bound clients the service itself, for example to set the click listener.
         */
        public FloatingWindowService getService() {
            return FloatingWindowService.this;
        }

        public void showNaviView(@NonNull Activity activity) {
            FloatingWindowService.this.addNaviView(activity);
        }

        public void hideNaviView() {
            FloatingWindowService.this.removeNaviView();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding of clicks and close events.
     */
    public void setOnFloatingWindowClickListener(FloatingWindowListener listener) {
        this.listener = listener;
    }

    /**
     * 悬浮窗点击事件
     */
    public interface FloatingWindowListener {

        /**
         * 悬浮窗点击
         */
        void onClicked();

        /**
         * 悬浮窗关闭
         */
        void onClose();
    }
}
