/*
 * OkHttp callback that ignores both the failure and the response, for calls whose outcome is not
 * needed.
 */
package app.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NoopCallback implements Callback {



    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

    }

}
