/*
 * Maps an API path string to another string. The only implementation here, returned by create,
 * hands back its input unchanged, and create builds a new mapper on every call.
 */
package text3;

import androidx.annotation.NonNull;

/**
 * 字符串映射抽象类。
 *
 * {@link #create()} 返回原样返回输入的实现。
 */
public abstract class StringMapper {

    @NonNull
    public static StringMapper create() {
        return new IdentityStringMapper();
    }

    @NonNull
    public abstract String map(@NonNull String apiPath);

    /**
     * 原样返回输入的实现。
     */
    public static class IdentityStringMapper extends StringMapper {

        @Override
        @NonNull
        public String map(@NonNull String apiPath) {
            return apiPath;
        }
    }
}
