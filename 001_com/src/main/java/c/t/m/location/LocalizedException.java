/*
 * Collects one or more error messages, each an ErrorCode pattern plus its arguments, and renders
 * them in insertion order as one string for a given locale. patterns and arguments are parallel
 * lists that addMessage keeps in step, and buildMessage pairs them by index. It is not a
 * Throwable: it implements Serializable and keeps the originating Throwable in cause.
 */
package c.t.m.location;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 本地化异常，同时支持汇集多个异常信息在一起的情况。
 */
public class LocalizedException implements Serializable {

    public Throwable cause;

    public List<ErrorCode> patterns;

    public List<Object[]> arguments;

    public Map<String, Object> extras;

    public LocalizedException(Throwable cause) {
        this.cause = cause;

        patterns = new ArrayList<ErrorCode>();
        arguments = new ArrayList<Object[]>();
        extras = new HashMap<String, Object>();
    }

    /**
     * 可按照输入的顺序依次层递的加入异常信息. 参数支持嵌套 例如: addMessage(E_LOCATION_FAILED,new Object[]{
     * "Error code",278,"errno",2012,new Object[]
     * {"description","ServerResponse failed"}})
     */
    public void addMessage(ErrorCode pattern, Object... args) {
        patterns.add(pattern);
        // Arguments are stored after ArrayUtil.flatten, so each arguments entry lines up with the
        // patterns entry at the same index.
        arguments.add(ArrayUtil.flatten(args));
    }

    /**
     * 获取消息，采用 Locale.US. 消息可按照添加异常消息的顺序依次显示
     */
    public String getMessage() {
        return getMessageForLocale(Locale.US);
    }

    /**
     * 获取指定locale的异常消息，消息可按照添加异常信息的顺序依次显示
     */
    public String getMessageForLocale(Locale locale) {
        return buildMessage(locale, ": ");
    }

    public String getLocalizedMessage() {
        return getMessageForLocale(Locale.getDefault());
    }

    /**
     * 根据输入的locale和分隔符，输出组装的消息
     */
    public final String buildMessage(Locale locale, String splitter) {
        StringBuilder sb = new StringBuilder();
        ErrorCode pattern;
        Object[] args;

        int count = 0, len = patterns.size();
        for (int i = 0; i < len; i++) {
            pattern = patterns.get(i);
            args = arguments.get(i);
            // Each pattern is resolved for the locale and filled in with MessageFormat. The
            // splitter goes only between messages, so patterns A and B with ": " give "A: B", and
            // an instance with no messages gives an empty string.
            sb.append(new MessageFormat(pattern.getPattern(locale), locale).format(args));
            if (++count < len) {
                sb.append(splitter);
            }
        }
        return sb.toString();
    }
}
