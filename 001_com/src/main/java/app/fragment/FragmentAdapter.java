/*
 * Contract for adapters that hold FragmentListener objects and hook into or out of an activity's
 * fragment events.
 */
package app.fragment;

import android.app.Activity;

public interface FragmentAdapter {

    void addListener(FragmentListener listener);

    void unregister(Activity activity);

    void removeListener(FragmentListener listener);

    boolean isSupported(Activity activity);

    void register(Activity activity);
}
