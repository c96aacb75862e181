package app.filter;

import android.content.Context;

import app.model.ReportEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterBase {
    /**
     * Boxed, so accept() in a subclass throws on unboxing if init() was never called.
     */
    public Boolean enabled;
    public List<String> blackList;

    public void reset() {
        this.enabled = false;
        // A new empty list: init() stores the caller's list, which may be fixed-size
        // (Arrays.asList) and can't be cleared.
        blackList = new ArrayList<>();
    }

    public void init(Context context, boolean isEnabled, List<String> blackList) {
        this.enabled = isEnabled;
        this.blackList = blackList;
    }

    public abstract boolean accept(ReportEvent event);
}
