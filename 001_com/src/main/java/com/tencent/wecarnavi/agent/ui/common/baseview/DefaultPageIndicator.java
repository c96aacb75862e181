/*
 * Shows one numbered RadioButton per page in a centered horizontal RadioGroup. When the page count
 * changes, buttons are added or removed to match, and the indicator is hidden when there are fewer
 * than two pages. A page selection checks the matching button. A tap on a button is mapped to its
 * index and reported through notifyIndicatorSelected. Button size and gap come from styled
 * attributes, or default to 40 × 40 px with a 1 px gap.
 */
package com.tencent.wecarnavi.agent.ui.common.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

@Keep
public class DefaultPageIndicator extends PageIndicator implements View.OnClickListener {

    private RadioGroup mRadioGroup;
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    private int mIndicatorGap;

    public DefaultPageIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public DefaultPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The defaults of 40, 40 and 1 px also apply when attrs exist but lack a given attribute.
     */
    private void init(Context context, AttributeSet attrs) {
        mRadioGroup = new RadioGroup(context);
        mRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        mRadioGroup.setGravity(Gravity.CENTER);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator);
            mIndicatorWidth = a.getDimensionPixelSize(R.styleable.PageIndicator_indicator_width, 40);
            mIndicatorHeight = a.getDimensionPixelSize(R.styleable.PageIndicator_indicator_height, 40);
            mIndicatorGap = a.getDimensionPixelSize(R.styleable.PageIndicator_indicator_gap, 1);
            a.recycle();
        } else {
            mIndicatorWidth = 40;
            mIndicatorHeight = 40;
            mIndicatorGap = 1;
        }

        addView(mRadioGroup);
    }

    @Override
    public void onSelectableChanged(boolean selectable) {
        // Enables or disables every RadioButton child; other child types are skipped.
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            View view = mRadioGroup.getChildAt(i);
            if (view instanceof RadioButton) {
                ((RadioButton) view).setEnabled(selectable);
            }
        }
    }

    @Override
    public void onPageCountChanged(int old, int current) {
        // Negative counts throw; zero is accepted and hides the indicator below.
        if (current < 0) {
            throw new IllegalArgumentException("page count must > 0");
        }
        if (old != current) {
            if (current < old) {
                // Removes buttons from the end, one per step, until old reaches current. Example:
                // old 5 and current 2 removes indexes 4, 3 and 2. This assumes the child count
                // equals old.
                for (int i = mRadioGroup.getChildCount() - 1; i >= 0; i--) {
                    mRadioGroup.removeViewAt(i);
                    old--;
                    if (current == old) {
                        break;
                    }
                }
            } else {
                // Appends current − old buttons. Each label is the child count before the add plus
                // one, so with two existing buttons the new ones read "3" and "4".
                for (int i = 0; i < current - old; i++) {
                    RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.page_indicator,
                            mRadioGroup, false);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight);
                    // The gap is applied on both sides, so two neighbouring buttons are 2 × gap
                    // apart.
                    params.setMargins(mIndicatorGap, 0, mIndicatorGap, 0);
                    radioButton.setText(Integer.toString(mRadioGroup.getChildCount() + 1)); // 设置显示数字使用
                    radioButton.setOnClickListener(this);
                    mRadioGroup.addView(radioButton, params);
                }
            }

            // A single page or none needs no indicator, so the view is removed from layout.
            if (current <= 1) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
            }
            requestLayout();
        }
    }


    @Override
    public void onPageSelected(int page) {
        // Indexes outside the button range are ignored. Checking one button in a RadioGroup
        // unchecks the others.
        if (page >= 0 && page < mRadioGroup.getChildCount()) {
            ((RadioButton) mRadioGroup.getChildAt(page)).setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Finds the tapped button by identity; the index reported is its position in the group.
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            View radioButton = mRadioGroup.getChildAt(i);
            if (v == radioButton) {
                LogUtils2.log("Agent", "click page = " + i);
                notifyIndicatorSelected(i);
                break;
            }
        }
    }
}
