/*
 * Turns an OkHttp response into a typed value and exposes shared string and byte-array converters
 * as constants.
 */
package net.jalvovia;

import androidx.annotation.NonNull;

import okhttp3.Response;

public interface ResponseConverter<T> {
    ResponseConverter<String> STRING_CONVERTER = new StringConverter();

    ResponseConverter<byte[]> BYTES_CONVERTER = new ByteArrayConverter();

    @NonNull
    T convert(Response response) throws Exception;
}
