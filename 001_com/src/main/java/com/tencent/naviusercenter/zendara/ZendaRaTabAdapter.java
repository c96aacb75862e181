/*
 * Serves a fixed list of fragments, supplied by the caller, to a ViewPager2, one page for each
 * position.
 */
package com.tencent.naviusercenter.zendara;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ZendaRaTabAdapter extends FragmentStateAdapter {

    /**
     * The list is held by reference, and createFragment returns these same instances rather than
     * creating new ones.
     */
    public final List<Fragment> fragments;

    public ZendaRaTabAdapter(@NonNull Fragment fragment, @NonNull List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
