/*
 * Rejects a report event when filtering is disabled, or when its c_name and m_name params, joined
 * as "class$method", appear in the inherited black list; otherwise the event is accepted.
 */
package app.filter;

import app.log2.LogHelper;
import app.model.ReportEvent;

public class BlackListFilter extends FilterBase {
    public final String tag = getClass().getSimpleName();

    @Override
    public boolean accept(ReportEvent event) {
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
}
