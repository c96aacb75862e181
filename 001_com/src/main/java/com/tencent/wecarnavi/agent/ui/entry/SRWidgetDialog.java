/*
 * A full-screen dialog that shows a given view as a centered widget over a background drawable,
 * with the system bars hidden. Showing it sends a local broadcast with status 1000 and sets the
 * agent's sprite modal state to false. Dismissing it sends status 1001 and sets that state back to
 * true after 500 ms. A touch down outside the view releases the agent task and sprite at once and
 * dismisses the dialog a second later.
 */
package com.tencent.wecarnavi.agent.ui.entry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;

public class SRWidgetDialog extends Dialog {

    private View view;
    private Activity activity;

    public SRWidgetDialog(Activity context, View view) {
        super(context, R.style.sr_widget_dialog_style);
        this.activity = context;
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setCanceledOnTouchOutside(true);
        // The view must be attached before setDialogWindowAttr, because setViewLayoutParam reads
        // its existing layout params and casts them to FrameLayout's.
        setContentView(view);
        setDialogWindowAttr();
    }

    private void hideStatusBar() {
        View decorView = getWindow().getDecorView();
        int hideSystemBars = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        hideSystemBars |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        hideSystemBars |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        hideSystemBars |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        // Immersive mode combined with fullscreen and hidden navigation keeps both bars hidden
        // until the user swipes in from an edge.
        hideSystemBars |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(hideSystemBars);
    }

    @Override
    public void show() {
        super.show();
        sendDialogShowBroadCast(1000);
        TMapAutoAgent.getInstance().setVrSpriteModalState(false);
    }

    private void setDialogWindowAttr() {
        hideStatusBar();
        setWindowAttributes();
        setViewLayoutParam();
        setWindowOutside();
    }

    private void setWindowOutside() {
        getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sr_widget_dialog_outside_bg));
        // Leaves outside-touch cancel off, replacing the true set in onCreate. Outside touches
        // then reach onTouchEvent and its delayed dismiss instead of closing the dialog at once.
        setCanceledOnTouchOutside(false);
    }

    private void setWindowAttributes() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

    }

    private void setViewLayoutParam() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = FastUiUtils.getDimensionPixelSize(R.dimen.sr_widget_width);
        // A negative top margin shifts the centered widget up by the configured dimension.
        params.topMargin = -1 * FastUiUtils.getDimensionPixelSize(R.dimen.sr_widget_margin_top);
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        boolean result = false;
        if (isOutSideTouchDown(event)) {
            // The dismiss waits one second while the agent release runs right away, and the event
            // is reported as handled.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 1000);
            result = true;
            TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
        }else{
            result = super.onTouchEvent(event);
        }
        return result;
    }

    private boolean isOutSideTouchDown(@NonNull MotionEvent event) {
        // Outside means strictly beyond the rectangle given by getX/getY plus width/height, so a
        // point on the edge counts as inside. Only ACTION_DOWN qualifies.
        return event.getAction() == MotionEvent.ACTION_DOWN
                &&(event.getX() < view.getX() || view.getX() + view.getWidth() < event.getX()
                || event.getY() < view.getY() || view.getY() + view.getHeight() < event.getY());
    }

    public void sendDialogShowBroadCast(int status) {
        Intent intent = new Intent("action.notity.poi.dialog.show");
        intent.putExtra("NOTIFICATION_TYPE_POI_DIALOG_KEY", status);
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        sendDialogShowBroadCast(1001);
        // The modal state is restored after a 500 ms delay, while the broadcast above goes out
        // immediately.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                TMapAutoAgent.getInstance().setVrSpriteModalState(true);
            }
        }, 500L);

    }
}
