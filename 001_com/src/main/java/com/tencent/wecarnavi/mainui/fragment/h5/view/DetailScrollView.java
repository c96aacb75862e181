/*
 * A ScrollView that reports when the vertical scroll offset crosses a threshold set by
 * setNativeViewHeight: onNaviScrollUp fires when it reaches the threshold and onNaviScrollDown
 * when it drops below it again. The mTitleBtnShow flag makes each crossing fire only once, and a
 * listener must be set before scrolling can cross the threshold.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DetailScrollView extends ScrollView
{

    public interface OnNaviScrollOverListener
    {
        void onNaviScrollUp();
        void onNaviScrollDown();
    }

    /**
     * True after onNaviScrollUp has fired and until onNaviScrollDown fires.
     */
    private boolean mTitleBtnShow = false;
    /**
     * Threshold in pixels; it is 0 until set, so the first scroll that increases the offset
     * already fires onNaviScrollUp.
     */
    private int mNativeViewHeight;
    private OnNaviScrollOverListener mOnNaviScrollOverListener;

    public DetailScrollView(Context context){
        super(context);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnNaviScrollOverListener(OnNaviScrollOverListener listener)
    {
        mOnNaviScrollOverListener = listener;
    }

    @Override
    protected void onScrollChanged(int tempX, int tempY, int x, int y) {
        super.onScrollChanged(tempX, tempY, x, y);

        //向下滑动
        if (tempY > y) {
            // With a threshold of 300, scrolling from 290 to 310 fires onNaviScrollUp once and
            // sets the flag, and further scrolling to 400 fires nothing.
            if (tempY >= mNativeViewHeight && !mTitleBtnShow) {
                mOnNaviScrollOverListener.onNaviScrollUp();
                mTitleBtnShow = true;
            }
        }

        //向上滑动
        if (tempY < y) {
            // Scrolling back from 310 to 290 fires onNaviScrollDown and clears the flag.
            if (tempY < mNativeViewHeight && mTitleBtnShow) {
                mOnNaviScrollOverListener.onNaviScrollDown();
                mTitleBtnShow = false;
            }
        }
    }

    public void setNativeViewHeight(int height)
    {
        mNativeViewHeight = height;
    }
}
