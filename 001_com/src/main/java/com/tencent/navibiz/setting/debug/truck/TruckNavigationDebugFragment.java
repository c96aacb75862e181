package com.tencent.navibiz.setting.debug.truck;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;

/**
 * Debug page opened from the debug list under the tag "TruckNavigationDebugFragment"; the base class sizes the card and
 * wires the back button.
 */
public class TruckNavigationDebugFragment extends BaseDebugFragment {

    @Override
    public String getFragmentTag() {
        return "TruckNavigationDebugFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_debug_truck_navi;
    }
}
