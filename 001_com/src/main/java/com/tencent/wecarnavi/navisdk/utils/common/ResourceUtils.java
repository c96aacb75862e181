package com.tencent.wecarnavi.navisdk.utils.common;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

/** The SDK views' resource and skin helpers; the fast UI's helpers serve them. */
public class ResourceUtils extends FastUiUtils {
}
