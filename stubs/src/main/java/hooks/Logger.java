// Stand-in for the modified Litho build's log hook (hooks.*, not served).
package hooks;

public interface Logger {
    void e(String tag, String message, Throwable e);

    void i(String tag, String message);
}
