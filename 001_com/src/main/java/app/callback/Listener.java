/*
 * Callback contract whose single method handles an IssueConfigHelper value.
 */
package app.callback;

public interface Listener {
    void handle(IssueConfigHelper scriptVar);
}
