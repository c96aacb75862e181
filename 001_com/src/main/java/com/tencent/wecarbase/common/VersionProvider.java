/*
 * Builds a content uri whose authority is the given package name followed by .VersionProvider.
 */
package com.tencent.wecarbase.common;

import android.net.Uri;

/**
 * 各应用对外提供渠道号、设备标识的ContentProvider地址
 */
public class VersionProvider {
    public static Uri getProviderUri(String pkgName) {
        return Uri.parse("content://" + pkgName + ".VersionProvider");
    }
}
