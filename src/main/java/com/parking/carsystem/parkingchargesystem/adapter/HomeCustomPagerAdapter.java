/*
 * Gives a pager two fixed pages, each a fragment that FragmentFactory.getCustumFragmentInsance
 * makes for position 0 or 1. The state-saving base class can destroy those fragments offscreen and
 * recreate them through getItem.
 */
package com.parking.carsystem.parkingchargesystem.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.parking.carsystem.parkingchargesystem.fragment.FragmentFactory;

public class HomeCustomPagerAdapter extends FragmentStatePagerAdapter {

    public HomeCustomPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.getCustumFragmentInsance(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
