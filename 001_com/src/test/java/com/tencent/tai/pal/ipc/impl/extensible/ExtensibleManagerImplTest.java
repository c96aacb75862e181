/*
 * Drives ExtensibleManagerImpl against an in-process fake service whose registration can be
 * switched between refusing and accepting. The test connects the fake, then registers a listener
 * while refusal is on and expects a FeatureNotSupportedException. It then turns refusal off,
 * registers a second listener, and expects the fake to hold a callback.
 */
package com.tencent.tai.pal.ipc.impl.extensible;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.lanvenex.component.ipc.IPCCallException;
import com.tencent.tai.pal.api.exception.ApiNotSupportedException;
import com.tencent.tai.pal.api.extensible.IExtensibleApi;
import com.tencent.tai.pal.exception.FeatureNotSupportedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A client whose listener registration was refused by the service registers again once the
 * service accepts it: the service then gets the manager's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensibleManagerImplTest {

    /** The service side: refuses registration while {@code refuse} is set. */
    static class ExtensibleService implements IExtensibleApi {
        /**
         * Starts true so the first registration in the test fails; the test clears it before the
         * second attempt.
         */
        boolean refuse = true;
        /**
         * Stays null until a registration gets past the refusal check; the final assertion reads
         * it.
         */
        ExtensibleListener callback;

        @Override public String getVersion() { return "2.0.0"; }
        @Override public boolean isSupported() { return true; }
        @Override public Bundle callExtensibleApi(Bundle bundle) { return null; }

        @Override
        public void registerExtensibleListener(ExtensibleListener listener) {
            if (refuse) {
                // The manager is expected to surface this wrapped failure to its caller as
                // FeatureNotSupportedException.
                throw new IPCCallException("register", new ApiNotSupportedException("extensible"));
            }
            callback = listener;
        }

        @Override
        public void unregisterExtensibleListener(ExtensibleListener listener) {
        }
    }

    @Test
    public void listenerAddedAfterRefusedRegistrationIsRegisteredRemotely() {
        ExtensibleService service = new ExtensibleService();
        ExtensibleManagerImpl manager = new ExtensibleManagerImpl(RuntimeEnvironment.getApplication(), null);
        // The fake is handed over as a plain object, so no binder sits between manager and
        // service.
        manager.onServiceConnected(service);
        try {
            manager.registerExtensibleListener(bundle -> { });
            // Reached only if the refused registration returns normally.
            fail("refused registration should be reported");
        } catch (FeatureNotSupportedException expected) {
        }

        service.refuse = false;
        // A new lambda, not the refused one, is registered; the assertion checks only that the
        // service now holds a callback.
        manager.registerExtensibleListener(bundle -> { });
        assertNotNull(service.callback);
    }
}
