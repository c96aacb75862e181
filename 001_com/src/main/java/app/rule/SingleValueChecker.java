/*
 * Reports an event as changed when its "m_p_1" parameter differs from the value stored from the
 * last changed event, then stores the new value.
 */
package app.rule;

import app.log2.LogHelper;
import app.model.ReportEvent;

import java.util.Objects;

public class SingleValueChecker extends ReportChecker {

    public final String TAG = getClass().getSimpleName();

    public String lastValue;

    @Override
    public boolean isChanged(ReportEvent event) {
        String value = event.params.get("m_p_1");
        // Null equals the initial null, so a first event without the key returns false.
        if (!Objects.equals(value, lastValue)) {
            // 与上一次不相同，可以上报
            LogHelper.debug(TAG, "changed,do report");
            lastValue = value;
            return true;
        }
        return false;
    }

}
