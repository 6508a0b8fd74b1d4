/*
 * Keeps a position-to-fragment map beside FragmentPagerAdapter so a screen can reach a live page.
 * instantiateItem records every page the pager attaches, whether newly made by getItem or found
 * again in the FragmentManager. destroyItem removes the entry, so getFragment reflects only the
 * pages currently held.
 */
package com.F1.ShinSG.renew.view;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** A pager of fragments made by createFragment that keeps the pages it shows (getFragment). */
public abstract class FragmentPagerAdapterBase extends FragmentPagerAdapter {

    private final SparseArray<Fragment> mPages = new SparseArray<Fragment>();

    public FragmentPagerAdapterBase(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    protected abstract Fragment createFragment(int position);

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment stored for that position
        // yet.
        return createFragment(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        mPages.put(position, (Fragment) page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the base call, so getFragment returns null for this position from now on.
        mPages.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The page at position while the pager holds it; else null. */
    public Fragment getFragment(int position) {
        return mPages.get(position);
    }
}
