package com.tencent.navibiz.setting.debug.hetermatch;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;

/**
 * Debug page opened from the debug list under the tag "HeterMatchDebugFragment"; the base class sizes the card and
 * wires the back button.
 */
public class HeterMatchDebugFragment extends BaseDebugFragment {

    @Override
    public String getFragmentTag() {
        return "HeterMatchDebugFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_debug_heter_match;
    }
}
