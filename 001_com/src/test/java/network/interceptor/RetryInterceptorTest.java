/*
 * Exercises the HTTP DNS helper's retries by replacing its client with one that has an added
 * interceptor answering locally. The interceptor fails a set number of calls with 503 and then
 * returns a one-host JSON answer. The attempts counter is an instance field, so it spans every
 * request made through one helper. JUnit builds a new test instance for each test, so every test
 * starts from zero.
 */
package network.interceptor;

import static org.junit.Assert.assertEquals;

import com.tencent.taes.okhttp.bean.DnsIp2Response;
import com.tencent.taes.okhttp.bean.HttpResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import httpdns.HttpDnsNetworkHelper;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The HTTP DNS client's request chain (HttpDnsNetworkHelper builds it with RetryInterceptor(3)):
 * a server that answers with errors is asked again, up to three more times for each request.
 */
@RunWith(RobolectricTestRunner.class)
public class RetryInterceptorTest {
    int attempts;

    /** The DNS server: it fails the first {@code failures} requests with 503. */
    HttpDnsNetworkHelper clientOf(int failures) {
        HttpDnsNetworkHelper helper = new HttpDnsNetworkHelper();
        helper.client = helper.client.newBuilder().addInterceptor(chain -> {
            // Post-increment compares the old count: with failures = 2, calls 0 and 1 fail and
            // call 2 succeeds, leaving attempts at 3.
            boolean down = attempts++ < failures;
            String json = "{\"data\":[{\"hostName\":\"api.example.com\",\"ipList\":[\"10.1.2.3\"]}]}";
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(down ? 503 : 200).message(down ? "Unavailable" : "OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), down ? "" : json)).build();
        }).build();
        return helper;
    }

    @Test
    public void serverErrorsAreRetriedUntilTheAnswerComes() {
        HttpResponseBean<DnsIp2Response> answer = clientOf(2).requestDns(Collections.singletonList("api.example.com"));
        assertEquals(3, attempts);
        // A code of 0 comes back once a 200 answer arrives, and the parsed IP list is taken from
        // its JSON.
        assertEquals(0, answer.code);
        assertEquals(Collections.singletonList("10.1.2.3"), answer.data.data.get(0).getIpList());
    }

    @Test
    public void serverThatStaysDownIsGivenUpAfterThreeRetriesEachRequest() {
        HttpDnsNetworkHelper helper = clientOf(100);
        // With 100 failures, the first request makes one try plus three retries, so attempts is 4,
        // and it returns code 1.
        assertEquals(1, helper.requestDns(Collections.singletonList("api.example.com")).code);
        assertEquals(4, attempts);
        // The second request gets its own four tries, taking attempts from 4 to 8, so the retry
        // limit applies to each request separately.
        HttpResponseBean<DnsIp2Response> answer = helper.requestDns(Collections.singletonList("api.example.com"));
        assertEquals(8, attempts);
        assertEquals(1, answer.code);
    }
}
