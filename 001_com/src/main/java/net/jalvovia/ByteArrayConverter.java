/*
 * Converts an OkHttp response into its complete body as a byte array, read fully into memory.
 */
package net.jalvovia;

import androidx.annotation.NonNull;

import okhttp3.Response;

public class ByteArrayConverter implements ResponseConverter<byte[]> {
    @NonNull
    @Override
    public byte[] convert(Response response) throws Exception {
        return response.body().bytes();
    }
}
