/*
 * Base for cross-process PAL capabilities: each one reports a version string and whether it is
 * supported.
 */
package com.tencent.tai.pal.api;

import com.lanvenex.component.ipc.RPCInterface;
import com.tencent.tai.pal.INoProguardInterface;

/**
 * 可跨进程调用的PAL能力接口
 */
public interface IPCInterface extends RPCInterface, INoProguardInterface {

    String getVersion();

    boolean isSupported();
}
