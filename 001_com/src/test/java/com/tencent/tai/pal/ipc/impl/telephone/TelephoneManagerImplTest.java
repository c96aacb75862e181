/*
 * Connects TelephoneManagerImpl to an in-process fake ITelephoneApi that stores whatever
 * OnTelInfoListener the manager registers. The test registers a client TelInfoListener and fires
 * onTelEnabled(true) through the stored callback. It checks that the client recorded exactly one
 * true, then unregisters the client and checks that the fake's callback was cleared.
 * onServiceConnected runs before registration, so the manager already holds the service when the
 * client arrives.
 */
package com.tencent.tai.pal.ipc.impl.telephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.tencent.tai.pal.api.telephone.ITelephoneApi;
import com.tencent.tai.pal.api.telephone.PhoneContact;
import com.tencent.tai.pal.client.PALTelephoneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A client registers its telephone listener after the PAL service is connected: the service then
 * gets the manager's callback, the phone's "enabled" event reaches the client, and when the last
 * client leaves the callback is taken back from the service.
 */
@RunWith(RobolectricTestRunner.class)
public class TelephoneManagerImplTest {

    /** The service side: keeps the one callback the manager registers. */
    static class TelephoneService implements ITelephoneApi {
        /**
         * Null until the manager registers; cleared again only when the same instance is
         * unregistered.
         */
        OnTelInfoListener callback;

        @Override public String getVersion() { return "2.0.0"; }
        @Override public boolean isSupported() { return true; }
        /**
         * The call-control methods return 0 and are not exercised by this test.
         */
        @Override public int answerInComingCall() { return 0; }
        @Override public int call(String phoneNumber, String phoneContactName) { return 0; }
        @Override public PhoneContact getRecentContact(int callRecordType) { return null; }
        @Override public int ignoreInComingCall() { return 0; }
        @Override public int refuseInComingCall() { return 0; }
        @Override public int viewCallRecord(int callRecordType) { return 0; }
        @Override public int viewPhonebook() { return 0; }

        @Override
        public void registerOnTelInfoListener(OnTelInfoListener listener) {
            callback = listener;
        }

        @Override
        public void unregisterOnTelInfoListener(OnTelInfoListener listener) {
            // Identity check: unregistering a different object leaves the stored callback in
            // place. So the final assertNull shows the manager passed back the very callback it
            // registered.
            if (callback == listener) {
                callback = null;
            }
        }
    }

    @Test
    public void listenerRegisteredAfterConnectReceivesTelephoneEvents() {
        // Collects every onTelEnabled value the client receives, so both the count and the value
        // can be checked.
        final List<Boolean> enabled = new ArrayList<>();
        PALTelephoneManager.TelInfoListener client = new PALTelephoneManager.TelInfoListener() {
            @Override public void onCallStatusChange(int callStatus, PhoneContact contact) { }
            @Override public void onSetIncomingCallStrategy(boolean ttsTip, boolean speechRecognition) { }
            @Override public void onTelEnabled(boolean enable) { enabled.add(enable); }
            @Override public void onUploadTelContacts(List<PhoneContact> contacts) { }
        };
        TelephoneService service = new TelephoneService();
        TelephoneManagerImpl manager = new TelephoneManagerImpl(RuntimeEnvironment.getApplication(), null);
        manager.onServiceConnected(service);

        manager.registerTelInfoListener(client);
        assertNotNull(service.callback);
        // Plays the phone side, firing the event straight into the manager's callback as the
        // service would.
        service.callback.onTelEnabled(true);
        assertEquals(1, enabled.size());
        assertEquals(Boolean.TRUE, enabled.get(0));

        // With its only client gone, the manager is expected to withdraw its own callback from the
        // service.
        manager.unregisterTelInfoListener(client);
        assertNull(service.callback);
    }
}
