/*
 * Reports update-module user actions as a single event or as a begin/end pair, each with string
 * key-value data.
 */
package com.tencent.sota.utils.report;

import java.util.Map;

public interface ISotaEventReport {
    void userAction(String event, Map<String,String> data, boolean isAbsolute);

    void userActionBegin(String event, Map<String,String> data);

    void userActionEnd(String event, Map<String,String> data);
}
