package c.t.m.g.location;

import android.content.Context;

import c.t.m.location.AppContext;

public final class SystemServices {

    private SystemServices() {
    }

    /** The system service of the given name, from the SDK's application context; null before it is set. */
    public static Object getService(String name) {
        Context context = AppContext.getContext();
        return context == null ? null : context.getSystemService(name);
    }
}
