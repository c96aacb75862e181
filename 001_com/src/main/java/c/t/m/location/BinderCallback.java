package c.t.m.location;

import android.os.IInterface;

/**
 * Binder callback handed to the OCS service broker with each service call.
 */
public interface BinderCallback extends IInterface {
}
