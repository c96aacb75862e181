/*
 * Connects several IPCClient instances to one IPCRouterService inside the test process. connect()
 * makes Robolectric's shadow application answer each bind with the router's own binder, so every
 * client talks to the same router. The tests register an object under one client and call it from
 * another. They check that a module registration naming a different client is refused. They also
 * check that a published event reaches only the listeners subscribed to that event's name.
 */
package com.lanvenex.component.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.process.ProcessUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The IPC router delivers a call to a registered service: one client registers an RPC object
 * through the router service, a second client looks it up by process and interface, and its call
 * runs in the first client's object and returns the answer. An event one client publishes reaches
 * the clients that subscribed to it (as the PAL service answers the app's state query).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IPCRouterServiceTest {

    /**
     * Extending RPCInterface lets the interface's class serve as the key for both registering and
     * fetching an object.
     */
    public interface Greeter extends RPCInterface {
        String greet(String name);
    }

    public static class HelloGreeter implements Greeter {
        @Override
        public String greet(String name) {
            // The answer is built from the argument, so a matching result shows the call ran in
            // this object: "driver" gives "hello driver".
            return "hello " + name;
        }
    }

    /**
     * Each call makes a new client with its own connect intent built from the client's name, and
     * binds that intent to router.onBind(intent).
     */
    private IPCClient connect(Application app, IPCRouterService router) {
        IPCClient client = new IPCClient(app);
        Intent intent = IPCRouterService.makeConnectIntent(app, client.name());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, IPCRouterService.class), router.onBind(intent));
        client.connect(intent, null);
        // The service connection is delivered on the main looper, so without idling it,
        // isConnected would still be false when the test checks.
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    @Test
    public void callReachesRegisteredObjectOfOtherClient() {
        Application app = RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate, and every client connected in the test shares this
        // single instance.
        IPCRouterService router = Robolectric.buildService(IPCRouterService.class).create().get();
        IPCClient owner = connect(app, router);
        IPCClient caller = connect(app, router);
        assertTrue(owner.isConnected() && caller.isConnected());

        owner.registerObject(Greeter.class, new HelloGreeter());
        // Both clients run in the same process here, so looking up the app's own process name
        // finds the owner's registration.
        IPCResult<Greeter> remote = caller.getRemoteObject(ProcessUtils.getProcessName(app), Greeter.class);
        assertTrue(remote.hasSuccessData());
        // data is used like a local Greeter, and the returned text can only come from
        // HelloGreeter.
        assertEquals("hello driver", remote.data.greet("driver"));
    }

    @Test
    public void moduleIsRegisteredOnlyUnderItsOwnClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IPCRouterService router = Robolectric.buildService(IPCRouterService.class).create().get();
        IPCClient owner = connect(app, router);
        IPCClient other = connect(app, router);
        Bundle info = new Bundle();
        info.putString("name", "Greeter");
        info.putString("process", ProcessUtils.getProcessName(app));
        // The info names owner as the client, but it is sent through other's server interface.
        info.putString("client", owner.name());

        // A registration made through one client on behalf of another is rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> other.getIPCServerInterface().registerModule(info, null));
        // The rejected registration leaves nothing behind to be found under that name.
        assertNull(other.getIPCServerInterface().queryModule("Greeter", null));
    }

    @Test
    public void publishedEventReachesSubscriberOnly() {
        Application app = RuntimeEnvironment.getApplication();
        IPCRouterService router = Robolectric.buildService(IPCRouterService.class).create().get();
        IPCClient subscriber = connect(app, router);
        IPCClient publisher = connect(app, router);
        final List<IPCEvent> heard = new ArrayList<>();
        IPCEventListener listener = new IPCEventListener() {
            @Override
            public void onEvent(IPCEvent event) {
                heard.add(event);
            }
        };
        subscriber.subscribe("IPC_EVENT_SERVICE", listener);
        // The publisher shares the same listener under a different event name, so delivery to the
        // wrong subscription would also land in heard.
        publisher.subscribe("OTHER_EVENT", listener);

        Bundle data = new Bundle();
        data.putInt("state", 1);
        assertTrue(publisher.publish(new IPCEvent("IPC_EVENT_SERVICE", data)).isSuccess());
        // heard is checked right after publish, without idling the looper, so delivery has to
        // finish within the publish call.
        assertEquals(1, heard.size());
        assertEquals(1, heard.get(0).data.getInt("state"));
    }
}
