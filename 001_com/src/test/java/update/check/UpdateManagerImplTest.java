package update.check;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import com.tencent.sota.bean.SotaDisplayStyleBean;
import com.tencent.sota.bean.SotaUpdateItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The version check's answer as the update server's call hands it back (the check request's
 * ResponseHandler, reporting to the OTA manager's callback): an update list that is not signed with
 * the update server's key is refused, so no update is offered, and a server error is reported as
 * the network failure (-2) that a network change retries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateManagerImplTest {
    final List<String> heard = new ArrayList<>();

    final UpdateCallback sota = new UpdateCallback() {
        @Override
        public void onUpdateList(int code, SotaDisplayStyleBean style, List<SotaUpdateItemBean> list) {
            heard.add("list " + list.size());
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            heard.add("error " + errorCode);
        }
    };

    void answer(int code, String sign, String json) throws Exception {
        Response.Builder response = new Response.Builder().code(code).message("-").protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url("https://gateway.example/sota/v2/checkApkUpgrade").build())
                .body(ResponseBody.create(MediaType.parse("application/json"), json));
        if (sign != null) {
            response.header("X-TAI-RESP-SIGN", sign);
        }
        new UpdateManagerImpl.ResponseHandler(RuntimeEnvironment.getApplication(), sota).onResponse(null, response.build());
    }

    @Test
    public void updateListNotSignedByServerIsRefusedAndServerErrorIsRetryable() throws Exception {
        String json = "{\"status\":0,\"data\":{\"upgradeList\":[{\"pkgName\":\"x\",\"versionName\":\"9.9\"}]}}";
        // Signed, but with a key other than the update server's.
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(KeyPairGenerator.getInstance("EC").generateKeyPair().getPrivate());
        signer.update(json.getBytes(StandardCharsets.UTF_8));
        answer(200, Base64.encodeToString(signer.sign(), Base64.NO_WRAP), json);
        answer(200, null, json);
        answer(503, null, "busy");
        assertEquals(Arrays.asList("error -1", "error -1", "error -2"), heard);
    }

    @Test
    public void signatureHeaderCutShortIsRefused() throws Exception {
        answer(200, "MEUCI", "{\"status\":0,\"data\":{\"upgradeList\":[]}}");
        assertEquals(Arrays.asList("error -1"), heard);
    }
}
