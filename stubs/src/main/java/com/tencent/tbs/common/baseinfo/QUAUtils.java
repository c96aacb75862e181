// Stand-in for the host browser's QUA string (com.tencent.tbs.common, absent here): built from Build.
package com.tencent.tbs.common.baseinfo;

import android.os.Build;

public class QUAUtils {
    public static String getQUA2_V3() {
        return "QV=3&PL=ADR&MO=" + Build.MODEL + "&RL=" + Build.VERSION.RELEASE + "&API=" + Build.VERSION.SDK_INT;
    }
}
