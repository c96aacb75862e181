/*
 * Compound view that inflates the personal traffic layout into itself and starts fully hidden. Its
 * image and text children are package-visible so callers can fill them in. Clicks registered on
 * the view go to the cancel button only. fadeOut() hides the view and its car marker and cancels
 * the hide timer if one is set.
 */
package com.tencent.wecarnavi.naviui.fragment.trafficview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;

import java.util.Timer;

public class TrafficView extends RelativeLayout {

    ImageView personalMapImage;
    ImageView carPosImage;
    ImageView popNameImage;
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    private ImageView cancelButton;
    private int carPosHeight;
    private int carPosWidth;
    private Context context;
    private View rootView;
    private Timer hideTimer;

    public TrafficView(Context context) {
        super(context);
        initViews(context);
    }

    public TrafficView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Both constructors call this, so every view gets the inflated children, GONE visibility, the
     * fixed second-line text and the themed car marker.
     */
    private void initViews(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.n_traffic_view_main, this);
        cancelButton = (ImageView) rootView.findViewById(AppResources.IdRes.n_personal_map_cancel_btn);
        personalMapImage = (ImageView) rootView.findViewById(AppResources.IdRes.n_personal_map_iv);
        carPosImage = (ImageView) rootView.findViewById(AppResources.IdRes.n_car_pos_iv);
        popNameImage = (ImageView) rootView.findViewById(AppResources.IdRes.n_pop_name_iv);
        firstText = (TextView) rootView.findViewById(AppResources.IdRes.n_personal_map_first_tv);
        secondText = (TextView) rootView.findViewById(AppResources.IdRes.n_personal_map_second_tv);
        thirdText = (TextView) rootView.findViewById(AppResources.IdRes.n_personal_map_third_tv);
        rootView.setVisibility(View.GONE);
        secondText.setText(AppResources.StringRes.traffic_view_go);
        // Clears any click listener on the map image, so taps on it are not routed to a handler.
        personalMapImage.setOnClickListener(null);

        Drawable localDrawable = ThemeUtils
                .getDrawable(AppResources.DrawableRes.n_personal_traffic_car_pos);

        carPosImage.setImageDrawable(localDrawable);
        // The marker drawable's intrinsic size is cached once here. A theme change after
        // construction does not update it.
        carPosWidth = localDrawable.getIntrinsicWidth();
        carPosHeight = localDrawable.getIntrinsicHeight();
    }

    /**
     * Runs a one-second decelerating alpha animation from 1 to 0 on the root, then sets the root
     * and car marker to GONE and cancels and nulls any hide timer.
     */
    public final void fadeOut() {
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(1000);
        alpha.setInterpolator(new DecelerateInterpolator());
        rootView.startAnimation(alpha);

        rootView.setVisibility(View.GONE);
        carPosImage.setVisibility(View.GONE);

        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        cancelButton.setOnClickListener(onClickListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

}
