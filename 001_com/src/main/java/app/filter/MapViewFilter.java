/*
 * Decides upload for the class$method keys that have a registered ReportChecker, and lets every
 * other event pass. init fills a key-to-checker map from ReportCheckerRegistry. accept looks up
 * the event's key in that map and returns the checker's isChanged result. The enabled flag and the
 * black list play no part here.
 */
package app.filter;

import android.content.Context;

import app.log2.LogHelper;
import app.model.ReportEvent;
import app.rule.ReportChecker;
import app.rule.ReportCheckerRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapViewFilter extends FilterBase {
    public final String tag = getClass().getSimpleName();
    public HashMap<String, ReportChecker> rules = new HashMap<>();

    @Override
    public void reset() {
        rules.clear();
    }

    @Override
    public boolean accept(ReportEvent event) {
        LogHelper.debug(tag, "execute");

        String methodName = event.params.get("m_name");
        String className = event.params.get("c_name");
        boolean canUpload = true;

        // Scans the entries and compares keys. At most one key can match, and a null checker from
        // the registry leaves the event accepted.
        for (Map.Entry<String, ReportChecker> entry : rules.entrySet()) {
            if (entry.getKey().equals(className + "$" + methodName)) {
                ReportChecker checker = entry.getValue();
                if (checker != null) {
                    canUpload = checker.isChanged(event);
                }
                break;
            }
        }

        return canUpload;
    }

    @Override
    public void init(Context context, boolean enable, List<String> blackList) {
        super.init(context, enable, blackList);

        rules.put("MapViewOperatorImpl$setAutoScaleEnabled",
                ReportCheckerRegistry.getInstance().getChecker("SetAutoScaleEnabled"));
        rules.put("MapViewOperatorImpl$setLocationFollowed",
                ReportCheckerRegistry.getInstance().getChecker("SetLocationFollowed"));
    }
}
