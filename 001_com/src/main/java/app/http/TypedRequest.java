/*
 * Pairs an OkHttp request builder with the converter that turns its response into T.
 * ApiRequestManager.postJson fills both through the chained setters, and enqueue2 reads them back.
 */
package app.http;

import net.sydalor.Converter2;
import okhttp3.Request;

public class TypedRequest<T> {

    public Request.Builder builder;
    public Converter2<T> converter;

    public Request.Builder getBuilder() {
        return builder;
    }

    public Converter2<T> getConverter() {
        return converter;
    }

    public TypedRequest<T> setBuilder(Request.Builder builder) {
        this.builder = builder;
        return this;
    }

    public TypedRequest<T> setConverter(Converter2<T> converter) {
        this.converter = converter;
        return this;
    }

}
