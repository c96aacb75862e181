/*
 * Wraps an HTTP POST so its outcome lands in a Bundle. The response callback stores the body under
 * "msg_suc" or the error under "msg_fail", then forwards it to the optional RequestCallback.
 */
package c.t.m.location;

import android.os.Bundle;

public class BundleServiceBridge implements BundleBuilder {
    @Override
    public Bundle request(String url, byte[] postData, RequestCallback callback) {
        final Bundle result = new Bundle();
        HttpClient.post(url, postData, new HttpClient.ResponseCallback() {
            @Override
            public void onFailed(String errorMsg) {
                result.putString("msg_fail", errorMsg);
                if (callback != null) {
                    callback.onFailure(errorMsg);
                }
            }

            @Override
            public void onSuccessed(String response) {
                result.putString("msg_suc", response);
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
        // The bundle holds a value at this point only if HttpClient.post ran its callback before
        // returning.
        return result;
    }
}
