/*
 * Records in volatile statics whether this process is the service or a named client; each setter
 * overwrites both fields.
 */
package com.tencent.lib.taacc.os;

/**
 * TAA共享内存的角色：服务端进程调用 setService，客户端进程以包名调用 setClient
 */
public class SharedMem {

    private static volatile boolean sIsService;
    private static volatile String sClientName;

    public static void setService() {
        sIsService = true;
        sClientName = null;
    }

    public static void setClient(String pkgName) {
        sIsService = false;
        sClientName = pkgName;
    }
}
