/*
 * View callbacks through which a presenter shows route file names or a text message.
 */
package sollador;

public interface HeterMatchView {
    void showRouteFiles(String[] routeFiles);

    void showMessage(String msg);
}
