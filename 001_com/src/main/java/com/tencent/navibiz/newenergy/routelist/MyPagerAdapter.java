package com.tencent.navibiz.newenergy.routelist;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Serves a caller-supplied list of fragments as pages. Item IDs identify each page's fragment instance.
 */
public class MyPagerAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public MyPagerAdapter(@NonNull Fragment fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    public boolean containsItem(long itemId) {
        // This matches getItemId, which derives IDs from the fragment instances. An ID is present
        // while its fragment is in the current list.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (System.identityHashCode(fragment) == itemId) {
                    return true;
                }
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    public void setFragments(List<Fragment> fragments) {
        // IDs follow the fragment instances, so pages whose fragment is still in the list keep
        // their fragment state after this refresh.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public Fragment getFragment(int position) {
        return fragments != null && position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }
}
