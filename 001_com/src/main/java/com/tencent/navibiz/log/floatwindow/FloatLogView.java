/*
 * A small floating view that shows the current time. It can be dragged, with each finger movement
 * reported to a listener, and it opens the main activity with page type 16 when tapped. The
 * constructors inflate the layout into the frame, bind the time text and the container click, then
 * show the time once; later calls to updateTime refresh it. Touch handling runs in two places:
 * onInterceptTouchEvent sees moves even over the clickable container, and onTouchEvent handles
 * touches that reach the frame itself. Each path keeps its own last position.
 */
package com.tencent.navibiz.log.floatwindow;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navicommon.log.TLog;

import app.util.AppUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FloatLogView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "FloatLogView";

    public TextView timeText;

    /**
     * Last raw position used by onTouchEvent, kept apart from lastX/lastY so the two touch paths
     * compute their deltas independently.
     */
    public int touchStartX;
    public int touchStartY;
    /**
     * Raw down position that stays fixed for the whole gesture and is compared at ACTION_UP to
     * tell a drag from a tap.
     */
    public int interceptDownX;
    public int interceptDownY;

    public void release() {

    }

    public final void launchMainActivity() {
        // Built from the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK
        // is needed to start it. The intent is then wrapped in a PendingIntent and sent at once; a
        // cancelled intent is only logged.
        Intent intent = new Intent(AppUtils2.getAppContext(), MainUIActivity.class);
        intent.putExtra("pageType", 16);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(AppUtils2.getAppContext(), 0, intent, 0);
        if (pendingIntent != null) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                TLog.e(TAG, "pendingIntent activity error");
                e.printStackTrace();
            }
        }
    }

    public final void initViews(View rootView) {
        timeText = rootView.findViewById(R.id.tv_log_cur_time);
        ConstraintLayout logContainer = rootView.findViewById(R.id.view_float_log_container);
        logContainer.setOnClickListener(this);
    }

    public void updateTime() {
        // A new formatter is made on each call; at 14:05:09, for example, the text becomes "时间
        // 14:05:09".
        SimpleDateFormat format = new SimpleDateFormat("时间 HH:mm:ss", Locale.CHINA);
        String curTimeStr = format.format(new Date());
        timeText.setText(curTimeStr);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped when AppUtils2.isIntervalPassed, keyed by TAG with 1000,
        // reports too short a gap.
        if (!AppUtils2.isIntervalPassed(TAG, 1000)) {
            TLog.d(TAG, "click too fast");
            return;
        }
        if (v.getId() == R.id.view_float_log_container) {
            launchMainActivity();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean res = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the window itself moves during a drag,
                // which would shift coordinates measured relative to the view.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                interceptDownX = lastX;
                interceptDownY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                // Deltas are measured from the previous event, not from ACTION_DOWN, and then the
                // last position advances. For example, down at (100,200) and a move to (110,195)
                // report onMove(10, -5). Returning false lets the move keep reaching the children.
                int dx = moveX - lastX;
                int dy = moveY - lastY;
                lastX = moveX;
                lastY = moveY;

                if (operateListener != null) {
                    operateListener.onMove(dx, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getRawX();
                int upY = (int) event.getRawY();
                // A finger that ends within 5 px of its down point on both axes counts as a tap:
                // down at (100,200) and up at (103,202) leave res false, so the container's click
                // fires. A larger gap returns true, which sends the child a cancel instead of its
                // click.
                if (Math.abs(interceptDownX - upX) > 5 || Math.abs(interceptDownY - upY) > 5) {
                    // 进行过拖动，拦截click的事件
                    res = true;
                }
        }
        return res;
    }

    public OnOperateListener operateListener;

    public int lastX;
    public int lastY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = (int) event.getRawX();
                touchStartY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                int dx = moveX - touchStartX;
                int dy = moveY - touchStartY;
                touchStartX = moveX;
                touchStartY = moveY;

                if (operateListener != null) {
                    operateListener.onMove(dx, dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        // Passing the event to super after handling it keeps the default FrameLayout behavior.
        return super.onTouchEvent(event);
    }

    public void setOnOperateListener(OnOperateListener listener) {
        operateListener = listener;
    }

    public interface OnOperateListener {
        void onMove(int dx, int dy);
    }

    public FloatLogView(Context context) {
        this(context, null);
    }

    public FloatLogView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public FloatLogView(Context context, AttributeSet attr, int defaultStyle) {
        super(context, attr, defaultStyle);
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_float_window_log, this);
        initViews(rootView);
        updateTime();
    }
}
