/*
 * Sets how each ViewPager page looks for a given scroll position and passes that position to
 * SRCommonListView pages through setItemOffset. With the transfer flag off, pages stay in their
 * scroll slots and only cross-fade, with alpha 1 − |position| inside [-1, 1] and 0 outside. With
 * it on, every page in [-1, 1] is shifted by width × −position, which cancels the pager's sideways
 * scroll so the pages overlap in place. At the exact positions −1, 0 and 1, the list view's
 * direction then picks which slide call runs and which page is visible.
 */
package com.tencent.wecarnavi.agent.ui.common.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.tencent.wecarnavi.agent.ui.common.sr.SRCommonListView;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class ListPagerTransformer implements ViewPager.PageTransformer {

    private String TAG = getClass().getSimpleName();
    private boolean mTransferEnable = false;

    public void setTransferEnable(boolean enable) {
        mTransferEnable = enable;
    }

    @Override
    public void transformPage(View view, float position) {
        // Page width in pixels, used to cancel the pager's horizontal offset.
        int pageover = view.getWidth();
        SRCommonListView listView = null;
        if (view instanceof SRCommonListView) {
            listView = (SRCommonListView) view;
            listView.setItemOffset(position);
        }

        if (!mTransferEnable) {
            // Resets any shift left from the transfer mode, so the cross-fade runs on pages in
            // their normal scroll slots.
            view.setTranslationX(0);
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 0) { // [-1,0]

                // Example: position −0.25 gives alpha 0.75, and −1 gives 0.
                view.setAlpha(1 + position);

            } else if (position <= 1) { // (0,1]

                view.setAlpha(1 - position);

            } else { // (1,+Infinity]
                view.setAlpha(0);
            }
            return;
        }


        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
            view.setTranslationX(0);

        }

        if (position == -1) {

            // At −1 the page sits one width to the left, so a shift of +width puts it back over
            // the current slot.
            view.setTranslationX((int) (pageover * -position));
            int direction = listView.getDirection();
            // Direction 1 hides the page leaving to the left; direction −1 keeps it shown and
            // starts its slide-left-out.
            if (direction == 1) {
                view.setAlpha(0);
            } else if (direction == -1) {
                view.setAlpha(1);

                listView.slideLeftOut();
            }

            LogUtils2.log("Agent", "" + view.hashCode() + ", alpha = " + view.getAlpha() + ", direction = " + direction);
        }

        if (-1 < position && position < 0) {
            view.setAlpha(1);
            view.setTranslationX((int) (pageover * -position));

        }

        // At rest, direction 1 runs slideLeftIn and −1 runs slideRightIn; any other value only
        // resets alpha and shift.
        if (position == 0) {

            view.setAlpha(1);
            view.setTranslationX(0);
            int direction = listView.getDirection();
            if (direction == 1) {
                listView.slideLeftIn();
            } else if (direction == -1) {
                listView.slideRightIn();
            }

        }

        if (0 < position && position < 1) {
            view.setAlpha(1);
            // Example: width 800 at position 0.5 gives −400, which holds the page in place while
            // the pager scrolls it 400 px right.
            int translationX = (int) (pageover * -position);
            LogUtils2.log("Agent", "translationX = " + translationX);
            view.setTranslationX(translationX);

        }
        // Direction 1 keeps the right-hand page visible and starts slideRightOut; direction −1
        // hides it.
        if (position == 1) {

            view.setTranslationX((int) (pageover * -position));
            int direction = listView.getDirection();
            if (direction == 1) {
                view.setAlpha(1);
                listView.slideRightOut();
            } else if (direction == -1) {
                view.setAlpha(0);
            }

        }

        if (position > 1) {
            // This page is way off-screen to the right.
            view.setAlpha(0);
            view.setTranslationX(0);

        }
    }
}
