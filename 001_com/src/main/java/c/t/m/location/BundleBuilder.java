/*
 * Turns an action name, a byte payload and a callback into a Bundle, with two shared
 * implementations exposed as interface constants.
 */
package c.t.m.location;

import android.os.Bundle;

public interface BundleBuilder {
    BundleBuilder resultProvider = new BundleResultProvider();
    BundleBuilder serviceBridge = new BundleServiceBridge();
    Bundle request(String action, byte[] data, RequestCallback callback);
}
