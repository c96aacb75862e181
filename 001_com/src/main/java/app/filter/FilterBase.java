package app.filter;

import android.content.Context;

import app.model.ReportEvent;

import java.util.List;

public abstract class FilterBase {
    /**
     * Boxed, so accept() in a subclass throws on unboxing if init() was never called.
     */
    public Boolean enabled;
    public List<String> blackList;

    public void reset() {
        this.enabled = false;
        if (null != blackList) {
            // Clears the caller's own list, since init() stores the passed list without copying.
            blackList.clear();
        }
    }

    public void init(Context context, boolean isEnabled, List<String> blackList) {
        this.enabled = isEnabled;
        this.blackList = blackList;
    }

    public abstract boolean accept(ReportEvent event);
}
