/*
 * FragmentPagerAdapter over a fixed list of fragment instances. In resume-only-current mode only
 * the visible page reaches RESUMED, while the other loaded pages stay at STARTED.
 */
package com.welvalia.android.page.activity.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments without tab titles: page i shows fragments[i].
 */
public class NoTabPageAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public NoTabPageAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the caller's instance. FragmentPagerAdapter calls getItem only when no fragment
        // is already attached for that position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // An empty list gives a pager with no pages.
        return fragments.size();
    }
}
