/*
 * Global debug switch; ReflectUtils reads it once to decide whether to print swallowed exceptions.
 */
package app.util5;

public class TraceConfig {
    public static boolean debug = false;
}
