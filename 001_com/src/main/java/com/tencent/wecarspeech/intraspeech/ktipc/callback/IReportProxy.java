package com.tencent.wecarspeech.intraspeech.ktipc.callback;

import java.util.Map;

/**
 * Reports events on behalf of the speech service.
 */
public interface IReportProxy {

    void report(String event, Map params);
}
