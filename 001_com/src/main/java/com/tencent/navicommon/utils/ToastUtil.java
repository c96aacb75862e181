/*
 * Queues toast messages and shows them one at a time as custom-layout toasts, centered on the
 * visible window and shifted by a shared vertical offset. The static show overloads format the
 * text and reach the lazily created singleton. The singleton drops messages while not in front and
 * posts the rest to its handler, where doShowToast skips repeats and starts the display loop only
 * when the queue was empty. The head of the queue is the message on screen: each loop step
 * replaces the previous toast, then, after a delay that shrinks as the queue grows, removes the
 * head and shows the next. Configuration changes and hideToast cancel the current toast but leave
 * the queue running.
 */
package com.tencent.navicommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.navicommon.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.ResourceUtil;

import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingDeque;

import app.display.DisplayUtil;

public class ToastUtil {

    private static final int LANDSCAPE_TOAST_HEIGHT = ResourceUtils.dp2px(24);

    private static final int DELAY_MS_MAX = 1000;
    private static final int DELAY_MS_MIN = 300;
    private static final String TAG = ToastUtil.class.getSimpleName();
    /**
     * Vertical shift in pixels added to the centered position; it is static, so it is shared by
     * every toast and takes effect from the next one shown.
     */
    private static int sYOffset = 0;
    /**
     * Pending messages; the head is the one currently displayed and is removed only by the delayed
     * step in loopToShowQueueMessage.
     */
    private final LinkedBlockingDeque<CharSequence> mToastMsgQueue;
    private com.tencent.taes.util.task.UIHandler mUIHandler;
    /**
     * Starts true; while false, showToast discards new messages before they are queued.
     */
    private boolean mIsInFront = true;


    /**
     * Volatile so that other threads passing the unlocked check in getInstance see a fully
     * constructed instance.
     */
    private static volatile ToastUtil instance = null;
    private Toast mToast;


    /**
     * The context of the first call builds the singleton; later calls reuse it whatever context
     * they pass.
     */
    public static ToastUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil(context);
                }
            }
        }
        return instance;
    }

    private ToastUtil(Context context) {
        mToastMsgQueue = new LinkedBlockingDeque<>();
        mUIHandler = new com.tencent.taes.util.task.UIHandler();
        // Runs while instance is still null, so this call only logs display metrics and hides
        // nothing.
        onConfigurationChanged(context, context.getResources().getConfiguration());
    }

    private void enQueue(CharSequence msg) {
        // Only the newest queued message is compared: with queue [A, B], adding B is dropped,
        // while adding A gives [A, B, A].
        if (Objects.equals(mToastMsgQueue.peekLast(), msg)) {
            TLog.d(TAG, "same as last enqueue message , --> " + msg);
        } else {
            mToastMsgQueue.add(msg);
            TLog.d(TAG, "enQueue --> " + Arrays.toString(mToastMsgQueue.toArray()));
        }
    }

    private boolean isTheOnlyMessage(CharSequence msg) {
        // True only when the queue was empty before this enqueue, meaning no display loop is
        // running and this call must start one.
        return mToastMsgQueue.size() == 1 && Objects.equals(mToastMsgQueue.peek(), msg);
    }

    /**
     * Loop to show toast
     */
    private void loopToShowQueueMessage(final Context context, CharSequence msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }

        // Only one toast is kept, and cancelling the previous one lets the next message replace it
        // at once.
        if (mToast != null) {
            mToast.cancel();
        }

        // The toast must exist before setToastView runs, since that method attaches the layout
        // only when mToast is non-null.
        mToast = new Toast(context.getApplicationContext());
        // 设置自定义view
        setToastView(context, String.valueOf(msg));

        int centerX;
        int centerY;

        // Activities use the decor view's visible frame; other contexts fall back to the full
        // display size.
        Rect outRect = new Rect();
        if (context instanceof Activity) {
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRectSize(outRect);
        }
        centerX = outRect.left + outRect.width() / 2;
        centerY = outRect.top + outRect.height() / 2;
        int toastWidth = 0;
        int toastHeight = 0;
        View toastView = mToast.getView();
        if (toastView != null) {
            // UNSPECIFIED lets the view report its natural size before it is shown, which the
            // centering below needs.
            toastView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            toastWidth = toastView.getMeasuredWidth();
            toastHeight = toastView.getMeasuredHeight();
        }

        // Top-start gravity makes the offsets absolute coordinates: with a 1920x720 frame at the
        // origin, a 400x80 toast and zero offset, x = 960 - 200 = 760 and y = 360 - 40 = 320.
        mToast.setGravity(Gravity.TOP | Gravity.START, centerX - toastWidth / 2,
                centerY + sYOffset - toastHeight / 2);
        mToast.setDuration(duration);
        mToast.show();

        // Drops the shown head after the delay, then recurses with the same context and duration
        // for the next message; an empty queue ends the loop, so the next doShowToast restarts it.
        mUIHandler.postDelayed(() -> {
            mToastMsgQueue.poll();
            final CharSequence nextMsg = mToastMsgQueue.peek();
            if (!TextUtils.isEmpty(nextMsg)) {
                loopToShowQueueMessage(context, nextMsg, duration);
            }
        }, dynamicDelayMs());
    }

    /**
     * 根据当前队列中的消息量，动态调整toast显示间隔.
     * 队列中消息越多，显示间隔越短
     */
    private int dynamicDelayMs() {
        // Delay shrinks linearly with queue length: 1 message gives 1000 ms, 11 give 850 ms, 21
        // give 700 ms. It is clamped at DELAY_MS_MIN, so longer queues never go below 300 ms.
        float percent = (mToastMsgQueue.size() - 1) / 20.0F;
        // The cast truncates: 2 queued messages give percent 0.05, and 700 * 0.05 = 35, so the
        // delay is 965 ms.
        int delayMs = Math.max(DELAY_MS_MIN, DELAY_MS_MAX - (int) ((DELAY_MS_MAX - DELAY_MS_MIN) * percent));
        TLog.d(TAG, "dynamicDelayMs, delayMs = " + delayMs);
        return delayMs;
    }

    /**
     * Reached through the handler post; a message equal to the one on screen is ignored, and any
     * other goes through enQueue.
     */
    private synchronized void doShowToast(Context context, CharSequence msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }

        if (Objects.equals(mToastMsgQueue.peek(), msg)) {
            TLog.d(TAG, "message is showing --> " + msg);
            return;
        } else {
            enQueue(msg);
        }

        if (isTheOnlyMessage(msg)) {
            loopToShowQueueMessage(context, msg, duration);
        }
    }

    /**
     * duration = Toast.LENGTH_SHORT
     */
    public static void show(Context context, int resId) {
        show(context, ResourceUtil.getString(context, resId), Toast.LENGTH_SHORT);
    }

    /**
     * duration = Toast.LENGTH_SHORT
     */
    public static void show(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, ResourceUtil.getString(context, resId), duration);
    }

    /**
     * duration = Toast.LENGTH_SHORT
     */
    public static void show(Context context, int resId, Object... args) {
        show(context, String.format(ResourceUtil.getString(context, resId), args), Toast.LENGTH_SHORT);
    }

    /**
     * duration = Toast.LENGTH_SHORT
     */
    public static void show(Context context, String format, Object... args) {
        show(context, String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration, Object... args) {
        show(context, String.format(ResourceUtil.getString(context, resId), args), duration);
    }

    public static void show(Context context, String format, int duration, Object... args) {
        show(context, String.format(format, args), duration);
    }

    /**
     * All overloads end here; formatting happens on the caller's thread, and queue work happens
     * later on the handler.
     */
    public static void show(Context context, CharSequence msg, int duration) {
        getInstance(context).showToast(context, msg, duration);
    }

    /**
     * Creates a bare toast with no view, and only when none exists.
     */
    private synchronized void initToast(Context context) {
        if (mToast == null) {
            mToast = new Toast(context.getApplicationContext());
            TLog.i(TAG, "initToast sYOffset = " + sYOffset);
        }
    }

    private void showToast(Context context, CharSequence msg, int duration) {
        if (!mIsInFront) {
            TLog.w(TAG, "showToast app is in the background, no toast");
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                doShowToast(context, msg, duration);
            }
        });
    }

    /**
     * Cancels and drops the current toast but leaves the queue and any pending delayed step, so
     * queued messages still appear afterwards.
     */
    public void hideToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    /**
     * 重置Toast
     */
    public void resetToastView(Context context) {
        // Clearing first forces initToast to build a new toast, since it only creates one when
        // mToast is null.
        mToast = null;
        initToast(context);
    }

    public static void onConfigurationChanged(Context context, Configuration newConfig) {
        if (context == null || newConfig == null) {
            TLog.e(TAG, "onConfigurationChanged context: " + context + " ,resources: " + newConfig);
            return;
        }

        int orientation = newConfig.orientation;
        // Orientation and screen size are read only for logging; hiding the current toast is the
        // only effect.
        int displayWidth = DisplayUtil.getScreenWidth(context);
        int displayHeight = DisplayUtil.getScreenHeight(context);
        TLog.e(TAG, "onConfigurationChanged orientation: " + orientation + " ,displayWidth: " + displayWidth + " ,displayHeight: " + displayHeight);

        if (instance != null) {
            TLog.d(TAG, "onConfigurationChanged: hiding toast");
            instance.hideToast();
        }
    }

    private void setToastView(Context context, String str) {
        View layout = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.common_layout_toast, null);
        TextView textView = layout.findViewById(R.id.toast_text);
        textView.setText(str);
        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                TLog.d(TAG, "setToastView onViewDetachedFromWindow v = " + v);
                // On detach, clears the view from whichever toast mToast holds at that moment,
                // provided the view still reports a window token.
                if (mToast != null && v != null && v.getWindowToken() != null) {
                    mToast.setView(null);
                }
            }
        });

        // If mToast is null, the inflated layout is never attached.
        if (mToast != null) {
            mToast.setView(layout);
        }
    }

    /**
     * @param yOffset Toast Y轴位置偏移量 单位dp
     */
    public static void setYOffset(int yOffset) {
        // Converts dp to pixels once, here; a negative value moves later toasts up.
        sYOffset = ResourceUtils.dp2px(yOffset);
    }



    /**
     * 设置在前台
     */
    public void setIsInFront(boolean isInFront) {
        TLog.e(TAG, "setIsInFront isInFront: " + isInFront);
        // Affects only new show calls; messages already queued keep displaying.
        this.mIsInFront = isInFront;
    }
}
