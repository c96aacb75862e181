/*
 * Turns an OkHttp response into a T by parsing its body with Gson for the given Type. A null
 * response or body becomes TAAConvertException with code 500. An unsuccessful response becomes one
 * with its HTTP code and body text.
 */
package net.sydalor;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.tencent.navibiz.network.base.TAAConvertException;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 使用 Gson 按指定 Type 解析响应
 */
@SuppressWarnings("unchecked")
public class TypeConverter<T> implements Converter2<T> {
    public final Type type;

    public TypeConverter(Type type) {
        this.type = type;
    }

    @NonNull
    @Override
    public T convert(Response response) throws Exception {
        if (response == null || response.body() == null) {
            throw new TAAConvertException(500, "respond is null");
        }

        if (!response.isSuccessful()) {
            int code = response.code();
            String errorString = response.body().string();
            throw new TAAConvertException(code, errorString);
        }
        Gson gson = new Gson();
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The cast is unchecked, so a type that does not match T fails only where the result is
        // used.
        return (T) adapter.fromJson(response.body().string());
    }
}
