/*
 * Applies the same enabled check and class$method black-list check as BlackListFilter. On init it
 * also starts the PaopReporter singleton with the given context, but only when filtering is
 * enabled.
 */
package app.filter;

import android.content.Context;

import app.log2.LogHelper;
import app.model.ReportEvent;
import app.traffic.PaopReporter;

import java.util.List;

public class LogFilter extends FilterBase {
    public final String tag = getClass().getSimpleName();

    @Override
    public boolean accept(ReportEvent event) {
        // 判断该条日志是否被屏蔽，如果被屏蔽了，则不继续执行
        if (!enabled) {
            LogHelper.debug(tag, "isEnabled is false");
            return false;
        }
        String methodName = event.params.get("m_name");
        String className = event.params.get("c_name");
        if (blackList.contains(className + "$" + methodName)) {
            LogHelper.debug(tag, className + "$" + methodName + " in black function list");
            return false;
        }

        return true;
    }

    @Override
    public void init(Context context, boolean isEnabled, List<String> blackList) {
        super.init(context, isEnabled, blackList);
        if (isEnabled) {
            // Skipped when disabled, so the reporter is not initialised for a filter that rejects
            // every event anyway.
            PaopReporter.getInstance().init(context);
        }
    }
}
