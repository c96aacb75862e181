package httpdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * HTTP DNS as the network layer starts it (TaaHttpServiceBinder) and asks it (HttpDnsLookup):
 * the hosts looked up are resolved in a batch by the DNS server, within the server's config rules,
 * and their addresses are then answered from the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class DnsManagerTest {
    final List<String> asked = new ArrayList<>();

    /** The DNS server: its config, then the addresses of the hosts asked. */
    Response server(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        String path = chain.request().url().encodedPath();
        Buffer body = new Buffer();
        chain.request().body().writeTo(body);
        String json = "{\"code\":0,\"data\":{\"allowList\":[\"*.ads.example.com\"],\"blockList\":[\"*.example.com\"],"
                + "\"timeoutSeconds\":600,\"retryCount\":5,\"maxAttempts\":1}}";
        if (path.endsWith("/d2")) {
            asked.add(body.readUtf8());
            json = "{\"data\":[{\"hostName\":\"api.example.com\",\"ipList\":[\"10.1.2.3\",\"not-an-ip\"]}]}";
        }
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
    }

    static void lookup(String host) {
        try {
            new HttpDnsLookup().lookup(host);
        } catch (UnknownHostException noNameServerHere) {
            // the system lookup that follows the cache has no name server here
        }
    }

    @Test
    public void hostsLookedUpAreResolvedByTheServerWithinItsRules() {
        DnsManager dns = DnsManager.getInstance();
        dns.dnsApi.client = dns.dnsApi.client.newBuilder().addInterceptor(this::server).build();
        dns.start(RuntimeEnvironment.getApplication(), "app", "1.0", "app", "1.0");
        lookup("api.example.com");
        lookup("x.ads.example.com");
        lookup("other.test.org");

        // config after 10 s, then the next batch refresh
        for (int i = 0; i < 16; i++) {
            shadowOf(dns.handler.getLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertEquals(1, asked.size());
        assertFalse(asked.get(0), asked.get(0).contains("ads.example.com"));
        assertFalse(asked.get(0), asked.get(0).contains("test.org"));
        DnsLocalCache cache = DnsLocalCache.getInstance();
        assertEquals(Collections.singleton("10.1.2.3"), cache.getAddressByName("api.example.com"));
        assertTrue(cache.getAddressByName("other.test.org").isEmpty());
    }

    @Test
    public void cachedAddressesAreAnsweredWhenTheSystemLookupFails() throws Exception {
        // .invalid names never resolve, so the system lookup fails here as when it is down
        DnsLocalCache.getInstance().setAddressByName("api.example.invalid", Collections.singleton("10.1.2.4"));

        List<InetAddress> found = new HttpDnsLookup().lookup("api.example.invalid");

        assertEquals(Collections.singletonList(InetAddress.getByName("10.1.2.4")), found);
    }
}
