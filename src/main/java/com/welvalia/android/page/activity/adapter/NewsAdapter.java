/*
 * Adds page titles to NoTabPageAdapter. The page count comes from the fragment list, so titles
 * needs at least that many entries, or getPageTitle throws for the pages past its end.
 */
package com.welvalia.android.page.activity.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pages of fragments with their tab titles: page i shows fragments[i] under titles[i].
 */
public class NewsAdapter extends NoTabPageAdapter {
    /**
     * Holds the caller's list itself, so later changes to that list show up in the titles.
     */
    private final List<String> titles;

    public NewsAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments, Context context) {
        super(fm, fragments, context);
        this.titles = titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
