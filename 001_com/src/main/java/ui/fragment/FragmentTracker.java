/*
 * A task that, when enabled by the switch config, subscribes to fragment callbacks and releases a
 * fragment once its view or the fragment itself is destroyed.
 */
package ui.fragment;

import image.task.BaseTask;

import app.fragment.FragmentCallbackManager;
import app.fragment.FragmentListener;
import config.SwitchConfig;
import app.host.FragmentHost;

/**
 * @Desc fragment跟踪器
 */
public class FragmentTracker extends BaseTask implements FragmentListener {

    public FragmentTracker(FragmentHost host) {
        super(host);
    }

    @Override
    public void prepare() {
        // Removes this tracker from the callback manager, undoing what execute adds.
        FragmentCallbackManager.getInstance().removeListener(this);
    }

    @Override
    public boolean isEnabled() {
        return SwitchConfig.getInstance().isFragmentTrackingEnabled();
    }

    @Override
    public boolean execute() {
        // Fragment callbacks reach this tracker only after this registration.
        FragmentCallbackManager.getInstance().addListener(this);
        return true;
    }

    @Override
    public void onFragmentResumed(Object fragment) {

    }

    @Override
    public void onFragmentViewDestroyed(Object fragment) {
        // Both destroy callbacks release with an empty string, so a fragment gets one release for
        // each of these callbacks it receives.
        if (fragment != null) {
            release(fragment, "");
        }
    }

    @Override
    public void onFragmentDestroyed(Object fragment) {
        if (fragment != null) {
            release(fragment, "");
        }
    }

    @Override
    public void onFragmentPreAttached(Object fragment) {

    }

}
