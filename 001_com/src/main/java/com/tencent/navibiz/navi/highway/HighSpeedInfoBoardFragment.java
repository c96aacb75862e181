package com.tencent.navibiz.navi.highway;

import android.view.View;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;

/**
 * Highway information board page, opened by its tag.
 */
public class HighSpeedInfoBoardFragment extends BaseNavibizFragment {

    @Override
    public String getFragmentTag() {
        return "HighSpeedInfoBoardFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navi_highway_info;
    }

    @Override
    public void initView(View view) {
    }
}
