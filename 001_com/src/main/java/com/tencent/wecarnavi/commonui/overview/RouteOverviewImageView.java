/*
 * Shows a fixed-size square route-overview button whose image follows an integer state, and passes
 * its clicks to one optional listener. The constructors chain to the three-argument one, which
 * draws the image for state 0 and registers the view as its own click listener. onClick then hands
 * each click to the listener set through setOnFullViewClickListener, and setFullViewState swaps
 * the image at any later time.
 */
package com.tencent.wecarnavi.commonui.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

public class RouteOverviewImageView extends ImageView implements View.OnClickListener {

    private final String TAG = RouteOverviewImageView.class.getSimpleName() ;

    private OnClickListener fullViewClickListener;

    /**
     * Selects the image: 0, 1 and 2 each map to a drawable, and any other value keeps the current
     * image.
     */
    private int fullViewState = 0;

    public RouteOverviewImageView(Context context) {
        this(context, null);
    }

    public RouteOverviewImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteOverviewImageView(Context context, AttributeSet attrs
            , int defStyle) {
        super(context, attrs, defStyle);
        updateBackground();
        initClickListener();
    }

    /**
     * The background selector is reapplied on every call, even for a state outside 0 to 2.
     */
    private void updateBackground() {
        switch (this.fullViewState){
            case 0:
                ResourceUtils.setImageResource((ImageView)this, R.drawable.sdk_full_view);
                break;
            case 1:
                ResourceUtils.setImageResource((ImageView)this, R.drawable.sdk_ic_overview_normal_teamtrip);
                break;
            case 2:
                ResourceUtils.setImageResource((ImageView)this, R.drawable.sdk_full_view_back);
                break;
        }
        ResourceUtils.setBackground((View)this, R.drawable.sdk_panel_bg_selector);
    }

    /**
     * Because the view listens to itself, a later setOnClickListener call from outside replaces
     * this forwarding, and the full-view listener stops receiving clicks.
     */
    private void initClickListener(){
        this.setOnClickListener(this);
    }

    public void setFullViewState(int fullViewState) {
        this.fullViewState = fullViewState;
        updateBackground();
    }

    public int getFullViewState() {
        return fullViewState;
    }

    public void setOnFullViewClickListener(OnClickListener onFullViewClickListener){
        this.fullViewClickListener = onFullViewClickListener;
    }

    @Override
    public void onClick(View v) {
        if(this.fullViewClickListener != null) {
            this.fullViewClickListener.onClick(v);
        }
    }

    /**
     * Both measure specs are ignored, so the view is always a square of the common button size,
     * whatever its layout params ask for.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = ResourceUtils.getDimensionPixelSize(R.dimen.sdk_common_btn_size);
        setMeasuredDimension(size, size);
    }
}
