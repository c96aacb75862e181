/*
 * Adds policy-activity handling to the inherited navigation: after the base open or pop runs, a
 * null mainView opens an empty placeholder fragment or pops the activity back stack at once.
 */
package com.tencent.navibiz.main.policy;

import android.os.Bundle;

import com.tencent.navibiz.base.BaseNavibizFragment;

public abstract class PolicyBaseFragment extends BaseNavibizFragment {

    @Override
    public void openFragment(String fragmentName, Bundle args) {
        super.openFragment(fragmentName, args);
        // The instanceof check means other hosts never get the placeholder.
        if (mainView == null && getActivity() instanceof PolicyMainActivity) {
            ((PolicyMainActivity) getActivity()).openEmptyFragment();
        }
    }

    @Override
    public void popBackView() {
        super.popBackView();
        if (mainView == null) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

}
