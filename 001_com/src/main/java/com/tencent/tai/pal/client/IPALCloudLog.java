/*
 * Single-method sink; level, tag and message are handed over as given.
 */
package com.tencent.tai.pal.client;

import com.tencent.tai.pal.INoProguardInterface;

/**
 * 宿主提供的云日志输出，级别不低于云日志级别的PAL日志会交给它
 */
public interface IPALCloudLog extends INoProguardInterface {

    void log(int level, String tag, String msg);
}
