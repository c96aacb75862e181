/*
 * Single-method callback that reports a boolean flag when it changes.
 */
package app.ui.callback;

public interface FlagListener {
    void onChanged(boolean flag);
}
