/*
 * Draws a small fast or slow charger badge showing free and total connector counts. The
 * three-argument constructor picks a large or normal layout and caches its child views. initView
 * hides the badge when the total is zero or less; otherwise it writes the counts in long or
 * concise form and applies the fast or slow backgrounds and free-count color. It can be called
 * repeatedly to refresh the same badge.
 */
package com.tencent.wecarnavi.business.map.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.wecarnavi.business.R;

import app.skin3.ResourceUtils2;

public class FastSlowChargerView extends FrameLayout {

    protected TextView mTvType;
    protected TextView mTvFree;
    protected TextView mTvTotal;

    protected LinearLayout mLlType;
    protected LinearLayout mLlCount;

    /**
     * Set only by the constructor. When true and not concise, the counts read as "空N" and "/共M".
     */
    private boolean isLargerShow = true;

    public FastSlowChargerView(Context context) {
        this(context, null);
    }

    public FastSlowChargerView(Context context, @Nullable AttributeSet attrs) {
        // The one- and two-argument constructors always use the normal layout.
        this(context, attrs, false);
    }

    // 根据isLargerShow选择大布局或普通布局
    public FastSlowChargerView(Context context, @Nullable AttributeSet attrs, boolean isLargerShow) {
        super(context, attrs);
        if (isLargerShow) {
            LayoutInflater.from(context).inflate(R.layout.view_fast_slow_charger_large, FastSlowChargerView.this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_fast_slow_charger, FastSlowChargerView.this);
        }
        this.isLargerShow = isLargerShow;
        mTvFree = (TextView) findViewById(R.id.tv_free);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        mTvType  = (TextView) findViewById(R.id.tv_type);
        mLlType = (LinearLayout) findViewById(R.id.ll_type);
        mLlCount = (LinearLayout) findViewById(R.id.ll_count);
    }

    public void initView(boolean isFast, int free, int total) {
        initView(isFast, free, total, false);
    }

    /**
     * 初始化控件
     */
    @SuppressLint("SetTextI18n")
    public void initView(boolean isFast, int free, int total, boolean isConcise) {
        // Visibility is set on every call, so a badge hidden by a zero total reappears when
        // refreshed with a positive one.
        if (total <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // For example, free 2 and total 5 give "空2/共5" in long form and "2/5" otherwise.
        if(isLargerShow && !isConcise) {
            mTvFree.setText("空"+free);
            mTvTotal.setText("/共"+total);
        } else {
            mTvFree.setText(free+"");
            mTvTotal.setText("/"+total);
        }


        // isFast selects the label, both backgrounds and the free-count color together.
        if (isFast) {
            mTvType.setText("快");
            mLlType.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_power_label_fast_r4));
            mLlCount.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_new_energy_label_text_fast_r4));
            mTvFree.setTextColor(ResourceUtils2.getColor(R.color.text_eco_warn));
        } else {
            mTvType.setText("慢");
            mLlType.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_power_label_slow_r4));
            mLlCount.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_new_energy_label_text_slow_r4));
            mTvFree.setTextColor(ResourceUtils2.getColor(R.color.text_eco_new_energy));
        }
    }
}
