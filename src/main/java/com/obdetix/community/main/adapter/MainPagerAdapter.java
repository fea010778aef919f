/*
 * Feeds a ViewPager from a fixed list of fragments, with page titles supplied separately through
 * setTitles. getItem hands back the instance already held in the list, while
 * FragmentStatePagerAdapter saves and removes the state of pages that leave the retained range.
 */
package com.obdetix.community.main.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * @describe viewPager 适配器类
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list;
    /**
     * Stays null until setTitles is called.
     */
    String[] titles;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    /**
     * Needs setTitles to have been called with at least getCount entries, otherwise indexing the
     * array throws.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    /**
     * Both overrides only delegate to the superclass.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
