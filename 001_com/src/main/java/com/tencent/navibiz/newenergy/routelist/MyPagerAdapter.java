package com.tencent.navibiz.newenergy.routelist;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Serves a caller-supplied list of fragments as pages. Item IDs are simply page positions.
 */
public class MyPagerAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    public MyPagerAdapter(@NonNull Fragment fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    public boolean containsItem(long itemId) {
        // This matches getItemId, which uses positions as IDs. Any ID within the current count is
        // treated as present.
        return itemId >= 0 && itemId < getItemCount();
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
        return position;
    }

    public void setFragments(List<Fragment> fragments) {
        // Positions are used as IDs, so pages that keep their index keep their fragment state
        // after this refresh.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public Fragment getFragment(int position) {
        return fragments != null && position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }
}
