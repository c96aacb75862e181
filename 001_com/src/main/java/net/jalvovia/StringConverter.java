/*
 * Turns an OkHttp response into its whole body text, reading it fully into memory.
 */
package net.jalvovia;

import androidx.annotation.NonNull;

import okhttp3.Response;

public class StringConverter implements ResponseConverter<String> {
    @NonNull
    @Override
    public String convert(Response response) throws Exception {
        return response.body().string();
    }
}
