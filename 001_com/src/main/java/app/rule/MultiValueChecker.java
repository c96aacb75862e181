/*
 * Suppresses repeated report events by comparing five parameters of each event, read under the
 * keys "m_p_1" to "m_p_5", with the values kept from the last event that passed. That state lives
 * in the public fields and is overwritten only when at least one value differs.
 */
package app.rule;

import app.log2.LogHelper;
import app.model.ReportEvent;

import java.util.Objects;

public class MultiValueChecker extends ReportChecker {

    /**
     * Null until the first changed event, and a missing key also stores null, so null against null
     * counts as unchanged.
     */
    public String lastValue1;

    public String lastValue2;

    public String lastValue3;

    public String lastValue4;

    public String lastValue5;

    public final String TAG = getClass().getSimpleName();

    /**
     * 校验事件与上一次是否变化，存储本次5个属性值
     */
    @Override
    public boolean isChanged(ReportEvent event) {
        LogHelper.debug(TAG, "execute");
        String value1 = event.params.get("m_p_1");
        String value2 = event.params.get("m_p_2");
        String value3 = event.params.get("m_p_3");
        String value4 = event.params.get("m_p_4");
        String value5 = event.params.get("m_p_5");
        // Example: after an event whose five values are stored, an identical event returns false
        // and leaves the fields alone, while changing only "m_p_5" returns true and overwrites all
        // five fields.
        if (!Objects.equals(value1, lastValue1) || !Objects.equals(value2, lastValue2)
                || !Objects.equals(value3, lastValue3) || !Objects.equals(value4, lastValue4)
                || !Objects.equals(value5, lastValue5)
        ) {
            // 与上一次不相同，可以上报
            LogHelper.debug(TAG, "changed,do report");
            lastValue1 = value1;
            lastValue2 = value2;
            lastValue3 = value3;
            lastValue4 = value4;
            lastValue5 = value5;
            return true;
        } else {
            return false;
        }
    }
}
