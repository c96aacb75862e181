/*
 * Builds a dynamic proxy for SpeechService whose isMvwEnable returns false and whose other methods
 * return null. It attaches the proxy to a local Binder under the service descriptor and hands that
 * binder to the SpeechManager singleton, as if the service had connected.
 */
package com.tencent.wecarbase.client;

import static org.junit.Assert.assertFalse;

import android.os.Binder;
import android.os.IInterface;

import com.tencent.wecarbase.speech.SpeechService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * The speech service's wake-up switch reaches the caller: with wake-up turned off in the service,
 * the manager reports it off.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechManagerTest {

    @Test
    public void wakeupSwitchTurnedOffInServiceIsReportedOff() {
        IInterface service = (IInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SpeechService.class},
                (proxy, method, args) -> method.getName().equals("isMvwEnable") ? Boolean.FALSE : null);
        Binder binder = new Binder();
        // Under this descriptor, a same-process queryLocalInterface on the binder returns the
        // proxy directly, with no IPC.
        binder.attachInterface(service, "com.tencent.wecarbase.speech.SpeechService");
        SpeechManager manager = SpeechManager.getInstance();
        manager.onServiceConnectedOk(binder);

        assertFalse(manager.isMvwEnable());
        // Disconnects the singleton so later tests in the same process do not see this fake
        // service.
        manager.onServiceDisconnected(null);
    }
}
