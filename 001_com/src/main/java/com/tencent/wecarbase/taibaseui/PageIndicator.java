/*
 * A horizontal, centred row of radio buttons, one per page, that follows a ViewPager and can also
 * move it. setViewPager registers a page-change listener, sizes the row from the adapter's count
 * and checks the first button. When a page is selected in the pager, the matching button is
 * checked. Checking a button while selectable moves the pager with a smooth scroll and notifies
 * the OnPageSelectListener. The echo stops there, because the pager is already on that page and
 * checking an already checked button reports no change.
 */
package com.tencent.wecarbase.taibaseui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.ResourceUtils;

public class PageIndicator extends RadioGroup implements CompoundButton.OnCheckedChangeListener {

    /**
     * When false, the buttons are disabled, and onCheckedChanged ignores checks, so neither the
     * pager nor the listener hears about them.
     */
    private boolean selectable = true;
    /**
     * Tracks the number of page buttons added; setPageCount compares against it to decide whether
     * to add or remove buttons.
     */
    private int pageCount = 0;

    public PageIndicator(Context context) {
        super(context);
        initView(context);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Only the buttons present at the time of the call are updated.
        for(int i=0 ; i<getChildCount() ; i++) {
            View child = getChildAt(i);
            if(child instanceof RadioButton) {
                ((RadioButton) child).setEnabled(this.selectable);
            }
        }
    }

    public boolean getSelectable() {
        return this.selectable;
    }

    private ViewPager viewPager;
    /**
     * Only page selection is acted on; scroll progress and scroll state are ignored.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            selectPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private OnPageSelectListener pageSelectListener;

    /**
     * A null pager just drops the reference. A non-null pager must already have an adapter,
     * because its count is read straight away. setOnPageChangeListener replaces any listener
     * previously set on that pager.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        if(viewPager != null) {
            viewPager.setOnPageChangeListener(pageChangeListener);
            setPageCount(viewPager.getAdapter().getCount());
            selectPage(0);
        }
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        pageSelectListener = listener;
    }

    public void setPageCount(int count) {
        // Zero is accepted and removes every button.
        if(count < 0) {
            throw new IllegalArgumentException("page count must > 0");
        }
        if(count == pageCount) {
            return ;
        } else if(count < pageCount) { //减少
            for(int i = getChildCount() -1; i>=0 ; i--) {
                removeViewAt(i);
                pageCount--;
                if(count == pageCount) {
                    break ;
                }
            }
        } else {
            // Example: with pageCount 2 and count 5, the bound is 3 and stays fixed, because
            // pageCount is not changed inside this loop, so three buttons are added.
            for(int i=0 ; i<count - pageCount ; i++) {
                RadioButton button = createPageButton();
                // Each dot is 10 by 10 pixels with 10 pixels on either side.
                LayoutParams p = new LayoutParams(10,10);
                p.setMargins(10,0,10,0);

                // Every button reports to this view, which maps it back to its index.
                button.setOnCheckedChangeListener(this);

                addView(button,p);
            }
        }
        pageCount = count;
        requestLayout();
    }

    public void selectPage(int position) {
        // Positions outside the current button range are ignored.
        if (position >= 0 && position < getChildCount()) {
            RadioButton button = (RadioButton) getChildAt(position);
            button.setChecked(true);
        }
    }

    public RadioButton createPageButton() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without attaching, so addView can apply the size and margins chosen in
        // setPageCount.
        return (RadioButton) inflater.inflate(ResourceUtils.getIdentifier("wbsdk_page_indicator", "layout"), this, false);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking events are skipped. The index is found by comparing identity against each
        // child, and the loop stops at the first match.
        if(selectable && isChecked) {
            int position = -1;
            for(int i=0 ; i<getChildCount() ; i++) {
                if(compoundButton == getChildAt(i)) {
                    position = i ;
                    LogUtils.d("page", "check page = " + i);
                    if(viewPager != null) {
                        viewPager.setCurrentItem(position,true);
                    }
                    if(pageSelectListener != null) {
                        pageSelectListener.onPageSelected2(position);
                    }
                    break;
                }
            }

        }
    }


    public interface OnPageSelectListener {
        void onPageSelected2(int position);
    }
}
