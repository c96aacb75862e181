/*
 * A placeholder fragment tagged "EmptyFragment" that inflates fragment_empty, leaves every view,
 * resume and map-rect hook empty, and returns -1 as its animation resource for both push and pop.
 */
package com.tencent.navibiz.base;

import android.view.View;

import com.tencent.navibiz.R;

public class EmptyFragment extends BaseNavibizFragment {

    @Override
    public String getFragmentTag() {
        return "EmptyFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void updateVisibleMapRect() {

    }

    @Override
    public int getAnimationRes(boolean isPopAnim) {
        return -1;
    }
}
