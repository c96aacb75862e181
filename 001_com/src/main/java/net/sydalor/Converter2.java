/*
 * Declares one conversion from an OkHttp Response to a non-null T.
 */
package net.sydalor;

import androidx.annotation.NonNull;

import okhttp3.Response;

public interface Converter2<T> {
    @NonNull
    T convert(Response response) throws Exception;
}
