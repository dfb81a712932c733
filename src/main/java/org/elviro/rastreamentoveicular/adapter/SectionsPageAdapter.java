/*
 * Gives a ViewPager its pages from two parallel lists, which it keeps by reference rather than
 * copying. getCount follows the fragment list, and the title at the same index is read for each
 * page, so titles needs at least as many entries. Before each update it removes stray fragments
 * left in the pager's container.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * The pages of FragmentMainTab: fragment i is shown under title i.
 */
public class SectionsPageAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;
    private final List<String> titles;

    public SectionsPageAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        // Pages next to the current one stay resumed, which is why FragmentMainTab calls onResume
        // itself on a page change.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        // Pages an earlier pager left in the manager would be found under these pages' tags and shown
        // in their place: they are dropped, so the pager shows the fragments it was given.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Only fragments in this pager's container are candidates, and any fragment that is in
            // the list stays. Fragments in other containers are never touched.
            if (fragment.getId() == container.getId() && !fragments.contains(fragment)) {
                transaction.remove(fragment);
            }
        }
        // Committed at once, so the removal is done before the pager looks up its pages. Allowing
        // state loss lets it run even after the activity has saved its state.
        transaction.commitNowAllowingStateLoss();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time, rather than creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException if titles is shorter than fragments.
        return titles.get(position);
    }
}
