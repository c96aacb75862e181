/*
 * Two-step lifecycle for a panel presenter: init once the view is ready, uninit when it is
 * destroyed.
 */
package odd.panel;

public interface PanelLifecycle {
    void init();

    void uninit();
}
