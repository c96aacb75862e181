/*
 * Builds its own SubscriptionManager2 instead of using the singleton. It subscribes two dispatcher
 * stubs that overlap on one domain and then removes the first. It then checks that the shared
 * domain is still subscribed, and that dispatching to it returns true and reaches the second stub.
 */
package com.tencent.taes.push.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.remote.api.push.IPushMessageDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Two apps subscribe to the same push domain; when one of them unsubscribes, the domain stays
 * subscribed and its pushes still reach the other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionManager2Test {

    @Test
    public void sharedDomainStaysWithTheDispatcherLeft() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        SubscriptionManager2 manager = new SubscriptionManager2();
        List<String> received = new ArrayList<>();
        // Accepts messages and drops them, so anything in received came through the second
        // dispatcher.
        IPushMessageDispatcher first = new IPushMessageDispatcher.Stub() {
            @Override
            public boolean onMessageReceived(String domain, List<String> msgList) {
                return true;
            }
        };
        IPushMessageDispatcher second = new IPushMessageDispatcher.Stub() {
            @Override
            public boolean onMessageReceived(String domain, List<String> msgList) {
                received.addAll(msgList);
                return true;
            }
        };
        manager.subscribe(Collections.singletonList("trip"), first);
        // The second covers trip and poi; trip is the domain it shares with the first.
        manager.subscribe(Arrays.asList("trip", "poi"), second);

        // Called with the dispatcher alone, with no domain list.
        manager.unsubscribe(first);

        assertTrue(manager.isSubscribed("trip"));
        // The whole list handed to dispatch is expected back unchanged in received.
        assertTrue(manager.dispatchMessage("trip", Collections.singletonList("{\"trip\":1}")));
        assertEquals(Collections.singletonList("{\"trip\":1}"), received);
    }
}
