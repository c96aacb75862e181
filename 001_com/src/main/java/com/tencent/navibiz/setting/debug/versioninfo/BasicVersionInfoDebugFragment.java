package com.tencent.navibiz.setting.debug.versioninfo;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;

/**
 * Debug page opened from the debug list under the tag "BasicVersionInfoDebugFragment"; the base class sizes the card and
 * wires the back button.
 */
public class BasicVersionInfoDebugFragment extends BaseDebugFragment {

    @Override
    public String getFragmentTag() {
        return "BasicVersionInfoDebugFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basic_version_info_debug;
    }
}
