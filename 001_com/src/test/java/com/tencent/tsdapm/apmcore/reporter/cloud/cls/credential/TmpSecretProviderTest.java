/*
 * Replaces the shared HTTP client of ObveVioManager with one whose interceptor answers every
 * request locally with a fixed JSON body and records the request path. It then drives
 * TmpSecretProvider through one successful fetch and one failing fetch. Each case calls
 * serverAnswers first, so the provider reaches the canned answer instead of the network. The asked
 * list counts how many requests the provider made.
 */
package com.tencent.tsdapm.apmcore.reporter.cloud.cls.credential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.tencent.tsdapm.apmcore.reporter.bean.TmpSecretInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import soldanor.ObveVioManager;

/**
 * The log upload's temporary credential, fetched from the smart-map service by the CLS manager's
 * refresh callback: a valid answer is handed back and kept until it expires (no second request),
 * and a server-side error code is refused, leaving the credential in need of a refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TmpSecretProviderTest {
    /**
     * Encoded paths of every request the intercepted client saw, in order; the first test uses its
     * size to show the credential was kept.
     */
    final List<String> asked = new ArrayList<>();

    void serverAnswers(String json) {
        // The interceptor never calls chain.proceed, so no request leaves the process. Every call
        // gets HTTP 200, even in the error case, which leaves the code field of the body to signal
        // failure.
        ObveVioManager.getInstance().httpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url().encodedPath());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), json)).build();
        }).build();
    }

    @Test
    public void credentialIsFetchedOnceAndKeptUntilExpiry() throws Exception {
        // Expiry in seconds two hours ahead: for now = 1,000,000 s it is 1,007,200, far enough
        // ahead that needsRefresh(5) below should report false.
        long expire = System.currentTimeMillis() / 1000 + 7200;
        serverAnswers("{\"code\":0,\"data\":{\"tmpSecretId\":\"id-1\",\"tmpSecretKey\":\"key-1\",\"token\":\"tok-1\",\"expireTime\":" + expire + "}}");
        TmpSecretProvider provider = new TmpSecretProvider();

        TmpSecretInfo info = provider.obtainSecretInfo();
        // The second call must be served from the kept credential; asked.size() of 1 below shows
        // no second request went out.
        TmpSecretInfo again = provider.obtainSecretInfo();

        assertEquals("id-1 key-1 tok-1", info.getSecretId() + " " + info.getSecretKey() + " " + info.getToken());
        assertEquals(info, again);
        assertEquals(1, asked.size());
        assertTrue(asked.get(0).endsWith("/tencentCloudService/tmpSecret"));
        assertFalse(provider.needsRefresh(5));
    }

    @Test
    public void serverErrorCodeIsRefused() {
        // The HTTP layer still succeeds here; only code 401 in the body marks the answer as
        // refused.
        serverAnswers("{\"code\":401,\"message\":\"denied\"}");
        TmpSecretProvider provider = new TmpSecretProvider();
        try {
            provider.obtainSecretInfo();
            fail("error answer accepted");
        } catch (Exception e) {
            // The failure message must carry the server code in the form code=401, and it is
            // printed if it does not.
            assertTrue(e.getMessage(), e.getMessage().contains("code=401"));
        }
        // Nothing was kept from the refused answer, so a refresh is still needed.
        assertTrue(provider.needsRefresh(5));
    }
}
