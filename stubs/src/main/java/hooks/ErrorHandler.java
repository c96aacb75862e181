// Stand-in for the modified Litho build's error hook (hooks.*, not served).
package hooks;

public interface ErrorHandler {
    void handle(Throwable e);
}
