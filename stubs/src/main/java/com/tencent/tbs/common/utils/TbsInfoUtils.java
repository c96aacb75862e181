// Stand-in for the host browser's info utility (com.tencent.tbs.common, absent here).
package com.tencent.tbs.common.utils;

import com.tencent.tbs.common.baseinfo.QUAUtils;

public class TbsInfoUtils {
    public static String getQUA2() {
        return QUAUtils.getQUA2_V3();
    }
}
