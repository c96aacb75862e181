package com.tencent.sota.utils;

import android.app.Application;
import android.content.pm.PackageInfo;

public class PackageUtil {
    public static String findPatchFilePath(Application context, String pkgName) {
        return null;
    }

    public static PackageInfo getPackageInfo(Application application, String packageName) {
        return null;
    }
}
