package com.tencent.wecarnavi.navisdk.utils.common;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

/** The SDK views' resource and skin helpers; the fast UI's helpers serve them. */
public class ViewUtils extends FastUiUtils {

    private static final ViewUtils INSTANCE = new ViewUtils();

    public static ViewUtils getInstance() {
        return INSTANCE;
    }
}
