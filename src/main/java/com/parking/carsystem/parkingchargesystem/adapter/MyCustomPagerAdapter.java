/*
 * Supplies a pager with two fixed fragment pages from FragmentFactory.getFragmentInsance. They are
 * titled from the list passed to the constructor, so a tab strip can label them.
 */
package com.parking.carsystem.parkingchargesystem.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.parking.carsystem.parkingchargesystem.fragment.FragmentFactory;

import java.util.ArrayList;

public class MyCustomPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<String> mTitleText;
    public MyCustomPagerAdapter(FragmentManager fm, ArrayList<String> mTitleText) {
        super(fm);
        this.mTitleText = mTitleText;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.getFragmentInsance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list needs at least two entries, since positions 0 and 1 are read from it.
        return mTitleText.get(position);
    }

    @Override
    public int getCount() {
        return 2;
    }

}
