package httpdns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.taes.okhttp.bean.HttpResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import config.ConfigResponse;

/**
 * The HTTP DNS rules (DnsManager.start): the config the server gave last time is used at once
 * from the file it was saved to, the server is asked again 10 s later, and while it gives nothing
 * it is asked again after a doubling wait.
 */
@RunWith(RobolectricTestRunner.class)
public class DnsConfigManagerTest {
    /** The DNS server's config endpoint: it answers from a queue, nothing once that is empty. */
    static class Server extends HttpDnsNetworkHelper {
        final List<ConfigResponse.ConfigData> answers = new ArrayList<>();
        int asked;

        @Override
        public HttpResponseBean<ConfigResponse> requestConfig(String pkg, String version, String vPkg, String vVersion) {
            asked++;
            HttpResponseBean<ConfigResponse> response = new HttpResponseBean<>();
            if (answers.isEmpty()) {
                response.code = 2;
            } else {
                response.data = new ConfigResponse();
                response.data.data = answers.remove(0);
            }
            return response;
        }
    }

    static ConfigResponse.ConfigData config(int maxAttempts) {
        ConfigResponse.ConfigData data = new ConfigResponse.ConfigData();
        data.maxAttempts = maxAttempts;
        return data;
    }

    /** The app's start binds the speech IPC service; the host answers with a null binder. */
    @Before
    public void settleStart() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException nullBinderOfTheHost) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    final List<Integer> loaded = new ArrayList<>();
    Looper dnsThread;

    /** DnsManager runs the config on its own HTTP DNS thread. */
    Server start(Server server) {
        if (dnsThread == null) {
            HandlerThread thread = new HandlerThread("HttpDnsThread");
            thread.start();
            dnsThread = thread.getLooper();
        }
        new DnsConfigManager().init(RuntimeEnvironment.getApplication(), "app", "1.0", "app", "1.0",
                c -> loaded.add(c.maxAttempts), new Handler(dnsThread), server);
        return server;
    }

    void wait(int seconds) {
        shadowOf(dnsThread).idleFor(Duration.ofSeconds(seconds));
    }

    @After
    public void stopThread() {
        if (dnsThread != null) {
            dnsThread.quit();
        }
    }

    @Test
    public void serverConfigIsSavedAndUsedAtOnceOnTheNextStart() {
        Server server = new Server();
        server.answers.add(config(7));
        start(server);
        assertEquals(List.of(), loaded);
        wait(10);
        assertEquals(List.of(7), loaded);

        Server silent = start(new Server());
        assertEquals(List.of(7, 7), loaded);
        wait(10);
        assertEquals(1, silent.asked);
    }

    @Test
    public void silentServerIsAskedAgainAfterADoublingWait() {
        Server server = start(new Server());
        wait(10);
        assertEquals(1, server.asked);
        wait(19);
        assertEquals(1, server.asked);
        wait(1);
        assertEquals(2, server.asked);   // 20 s after the first
        server.answers.add(config(4));
        wait(40);
        assertEquals(3, server.asked);
        assertEquals(List.of(4), loaded);
        wait(600);
        assertEquals(3, server.asked);
    }
}
