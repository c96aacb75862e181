/*
 * Holds a named event with optional Bundle data and converts it to and from a Bundle using the
 * keys name and data.
 */
package com.lanvenex.component.ipc;

import android.os.Bundle;

/**
 * An event published through the IPC service: a name and its data.
 */
public class IPCEvent {

    public final String name;

    public final Bundle data;

    public IPCEvent(String name, Bundle data) {
        this.name = name;
        this.data = data;
    }

    public IPCEvent(String name) {
        this(name, null);
    }

    public IPCEvent(Bundle bundle) {
        // A null Bundle yields an event whose name and data are both null, so reading never throws
        // here.
        this(bundle != null ? bundle.getString("name") : null,
                bundle != null ? bundle.getBundle("data") : null);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putBundle("data", data);
        return bundle;
    }

    @Override
    public String toString() {
        return "IPCEvent { name=" + name + " data=" + data + "}";
    }
}
