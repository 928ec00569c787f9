/*
 * Supplies a pager with three fixed pages, each a fragment that
 * FragmentFactory.getCouponFragmentInsance builds for its position. The state-saving base class
 * may destroy these fragments offscreen and rebuild them through getItem.
 */
package com.parking.carsystem.parkingchargesystem.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.parking.carsystem.parkingchargesystem.fragment.FragmentFactory;

import java.util.ArrayList;

public class CouponCustomPagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<String> mTitleText;

    public CouponCustomPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.getCouponFragmentInsance(position);
    }

    @Override
    public int getCount() {
        // Only positions 0 to 2 ever reach getItem.
        return 3;
    }

}
