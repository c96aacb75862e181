/*
 * Callback, extending the monitor's base listener type, that receives a list of sample records
 * through onReport.
 */
package app.monitor.leak;

import com.tencent.rmonitor.base.plugin.listener.IBaseListener;

import java.util.List;

import app.data.SampleRecord;

public interface InstanceReportListener extends IBaseListener {
    void onReport(List<SampleRecord> indexList);
}
