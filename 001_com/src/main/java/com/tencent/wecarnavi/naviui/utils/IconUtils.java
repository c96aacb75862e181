package com.tencent.wecarnavi.naviui.utils;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

/** Icon, text and skin helpers of the navi UI; the fast UI's helpers serve them. */
public class IconUtils extends FastUiUtils {
}
