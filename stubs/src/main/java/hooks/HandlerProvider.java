// Stand-in for the modified Litho build's error/log hook provider (hooks.*, not served).
package hooks;

public interface HandlerProvider {
    ErrorHandler getErrorHandler();

    Logger getLogger();
}
