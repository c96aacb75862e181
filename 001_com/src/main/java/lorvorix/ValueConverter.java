package lorvorix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.selritra.css.CssContext;

/**
 * 对 StyleProperty 的自定义值转换
 */
public interface ValueConverter<T> {

    /**
     * 将 style 字符串转换成类型 T
     * @param valueStr 原始 style 字符串
     * @param context style 上下文
     */
    @Nullable
    T parse(@NonNull String valueStr, @NonNull CssContext context);

    /**
     * 将类型 T 转换成 style 字符串
     * @param value 类型 T 值
     * @param context style 上下文
     */
    @Nullable
    String format(@NonNull T value, @NonNull CssContext context);
}
