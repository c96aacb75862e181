/*
 * Receives fragment lifecycle events typed as Object, which lets adapters for different fragment
 * classes share one listener.
 */
package app.fragment;

public interface FragmentListener {

    void onFragmentPreAttached(Object f);

    void onFragmentResumed(Object f);

    void onFragmentViewDestroyed(Object v);

    void onFragmentDestroyed(Object o);
}
