/*
 * Delivers the outcome of a config query as a status message plus a backflow config.
 */
package com.tencent.pangu.cloudlog.impl;

import com.tencent.pangu.cloudlog.CloudLogBackflowConfig;
import com.tencent.pangu.mapbase.common.ReturnMessage;

public interface QueryConfigCallback {
    void onResult(ReturnMessage returnMessage, CloudLogBackflowConfig cloudLogBackflowConfig);
}
