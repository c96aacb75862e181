/*
 * Binder interface that exposes a readiness flag and a name.
 */
package c.t.m.location;

import android.os.IInterface;

public interface StatusSource extends IInterface {

    boolean isReady();

    String getName();
}
