/*
 * Builds the native header of a POI detail screen. On construction it inflates its layout into
 * itself, finds the rating, address, info text, navigation button and icon buttons, and routes
 * their clicks to a single OnPoiDetailClickListener. The owner sets the listener through
 * setClickListener and fills data through the public view fields and setRating. It calls
 * onInitSkins to apply backgrounds and text colors, which also forwards to the nested RatingView
 * and SubPoiListGridView. Clicks that arrive before a listener is set are dropped.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;

/**
 * POI界面上层的原生UI
 *
 */

public class PoiDetailNativeView extends LinearLayout implements View.OnClickListener{

    /**
     * This is the same object as this view, because inflate with a non-null root attaches the
     * layout and returns that root.
     */
    private View mNativeView;
    private OnPoiDetailClickListener mClickListener;
    private Context mContext;

    /**
     * Public so the owning screen can set texts, visibility and icons directly; each is assigned
     * once in onFindView and never replaced.
     */
    public LinearLayout mNaviBtn;
    public ImageView mCallIc;
    public ImageView mSetFavIc;
    public ImageView mSearchIc;
    public TextView mNaviBtnTv;
    public TextView mAddressTv;
    public TextView mRichInfoTv;
    public ImageView mNaviBtnIc;
    public TextView mNaviBtnMiniTv;
    public RatingView mRatingView;
    public ViewGroup mCommonButtons;
    public ImageView mExpandSubPoiIc;
    public SubPoiListGridView mSubPoiGridView;

    public PoiDetailNativeView(Context context) {
        super(context);
        init(context);
    }

    public PoiDetailNativeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PoiDetailNativeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors, so every way of creating the view ends with the children
     * found, click listeners attached and the orientation margins applied.
     */
    private void init(Context con) {
        mContext = con;
        mNativeView = LayoutInflater.from(mContext).inflate(2130968752, this);
        onFindView(mNativeView);
    }

    private void onFindView(View view) {
        mRatingView = (RatingView) view.findViewById(R.id.poiRatingView);
        mNaviBtn = (LinearLayout) view.findViewById(R.id.poiNaviBtn);
        mAddressTv = (TextView) view.findViewById(R.id.poiAddressTv);
        mRichInfoTv = (TextView) view.findViewById(R.id.poiRichInfoTv);
        mCommonButtons = (ViewGroup) view.findViewById(R.id.poiCommonBtns);
        mSetFavIc = (ImageView) view.findViewById(R.id.poiSetFavIc);
        mCallIc = (ImageView) view.findViewById(R.id.poiCallIc);
        mSearchIc = (ImageView) view.findViewById(R.id.poiSearchIc);
        mExpandSubPoiIc = (ImageView) view.findViewById(R.id.poiExpandBtn);
        mSubPoiGridView = (SubPoiListGridView) view.findViewById(R.id.subPoiView);
        mNaviBtnIc = (ImageView) view.findViewById(R.id.poiNaviBtnIc);
        mNaviBtnTv = (TextView) view.findViewById(R.id.poiNaviBtnText);
        mNaviBtnMiniTv = (TextView) view.findViewById(R.id.poiNaviBtnMiniText);

        // All five buttons share this view as their listener and onClick tells them apart by view
        // id, so any button added here also needs a branch there.
        mNaviBtn.setOnClickListener(this);
        mSetFavIc.setOnClickListener(this);
        mCallIc.setOnClickListener(this);
        mSearchIc.setOnClickListener(this);
        mExpandSubPoiIc.setOnClickListener(this);

        // Runs last because it reads mNaviBtn's layout params, which exist only after the lookups
        // above.
        updateOrientation();
    }

    /**
     * The nav button's margins are replaced with dimension values only when DensityUtil reports
     * orientation 1, with left and right sharing one value; otherwise the layout file's margins
     * stay. The cast requires the button to sit directly inside a LinearLayout.
     */
    private void updateOrientation() {
        if (DensityUtil.getScreenOrientation() == 1) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mNaviBtn.getLayoutParams();
            lp.setMargins(FastUiUtils.getDimensionPixelSize(2131300154),
                    FastUiUtils.getDimensionPixelSize(2131300155),
                    FastUiUtils.getDimensionPixelSize(2131300154),
                    FastUiUtils.getDimensionPixelSize(2131300158));
            // Setting the params back requests a new layout, so the changed margins take effect.
            mNaviBtn.setLayoutParams(lp);
        }
    }

    /**
     * Not called from the constructors; the owner calls it after creation and whenever colors and
     * backgrounds must be applied again. It also delegates to the two nested custom views.
     */
    public void onInitSkins() {
        mRatingView.onInitSkins();
        mSubPoiGridView.onIniSkins();
        FastUiUtils.setBackground(mNaviBtn, 2130838715);
        FastUiUtils.setTextColor(mRichInfoTv, 2131558856);
        FastUiUtils.setTextColor(mAddressTv, 2131558856);
        FastUiUtils.setTextColor(mNaviBtnTv, 2131558854);
        FastUiUtils.setTextColor(mNaviBtnMiniTv, 2131558852);
        FastUiUtils.setBackground(mCallIc, 2130838710);
        FastUiUtils.setBackground(mSearchIc, 2130838781);
    }

    /**
     * The value is passed through unchanged, so it must already be in RatingView's 0.0 to 5.0
     * range.
     */
    public void setRating(float rating) {
        if (mRatingView != null) {
            mRatingView.setRating(rating);
        }
    }

    /**
     * 设置点击侦听器
     */
    public void setClickListener(OnPoiDetailClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Maps each clicked view id to one listener callback, and every branch tolerates a missing
     * listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.poiNaviBtn) {
            if (mClickListener != null) {
                mClickListener.onClickMainButton();
            }
        } else if (view.getId() == R.id.poiExpandBtn) {
            if (mClickListener != null) {
                mClickListener.onClickExpandSubPoiButton();
            }
        } else if (view.getId() == R.id.poiSetFavIc) {
            if (mClickListener != null) {
                mClickListener.onClickSetFavLayout();
            }
        } else if (view.getId() == R.id.poiCallIc) {
            if (mClickListener != null) {
                mClickListener.onClickCallLayout();
            }
        } else if (view.getId() == R.id.poiSearchIc) {
            if (mClickListener != null) {
                mClickListener.onClickSearchLayout();
            }
        }
    }

    /**
    * POI详情界面里相关点击事件回调
    *
    */
    public interface OnPoiDetailClickListener {

        /**
         * 默认的点击事件
         */
        void onClickMainButton();
        void onClickTeamTripButton();
        void onClickExpandSubPoiButton();
        void onClickSearchLayout();
        void onClickCallLayout();
        void onClickSetFavLayout();
    }
}
