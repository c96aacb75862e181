/*
 * Process-wide switch for rich-text parsing; it is volatile, so a change is seen by every thread.
 */
package config;

/**
 * 富文本解析配置
 */
public class HtmlConfig {
    /**
     * 不含标签的纯文本是否跳过 html 解析，直接原样返回
     */
    public static volatile boolean skipPlainText = true;

    public static boolean skipPlainTextParsing() {
        return skipPlainText;
    }
}
