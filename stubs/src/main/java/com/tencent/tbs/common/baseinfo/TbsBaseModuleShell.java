// Stand-in for the host browser's core module shell (com.tencent.tbs.common, absent here): no core is loaded.
package com.tencent.tbs.common.baseinfo;

public class TbsBaseModuleShell {
    /** The loaded core's version name; empty as no core is loaded here. */
    public static String getTesVersionName() {
        return "";
    }
}
