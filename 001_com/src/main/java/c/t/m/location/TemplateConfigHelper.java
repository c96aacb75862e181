/*
 * Static flags that apply to the whole process; only running is volatile.
 */
package c.t.m.location;

public class TemplateConfigHelper {
    public static boolean debugEnabled = true;
    public static boolean logEnabled = true;
    public static volatile boolean running = false;
    public static boolean failed = false;
}
