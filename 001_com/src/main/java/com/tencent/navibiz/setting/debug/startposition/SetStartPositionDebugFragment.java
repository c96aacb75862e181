package com.tencent.navibiz.setting.debug.startposition;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;

/**
 * Debug page opened from the debug list under the tag "SetStartPositionDebugFragment"; the base class sizes the card and
 * wires the back button.
 */
public class SetStartPositionDebugFragment extends BaseDebugFragment {

    @Override
    public String getFragmentTag() {
        return "SetStartPositionDebugFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_empty;
    }
}
