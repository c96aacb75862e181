/*
 * Pairs a long time value with a string-to-string parameter map, keeping the map reference exactly
 * as passed.
 */
package com.tencent.taes.report;

import java.util.Map;

public class ReportRecord {
    public long time;
    public Map<String,String> params;
    public ReportRecord(long time,Map<String,String> params){
        this.time = time;
        this.params = params;
    }
    public Map<String,String> getParams(){
        return params;
    }

    public long getTime() {
        return time;
    }
}
