/*
 * Creates and keeps one fragment for each index in three static caches: plate input, coupon lists
 * and the main screens. On later calls each getter returns the cached instance, so a fragment
 * lives as long as the process and its fields survive across screens. The same three int constants
 * serve as indexes for every cache.
 */
package com.parking.carsystem.parkingchargesystem.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;

public class FragmentFactory {
    public static final int DRAWCOLOR = 0;
    public static final int INPUTPLATE = 1;
    public static final int FAILURE = 2;
    /**
     * Static maps, so any cached fragment is shared by every caller for the life of the process.
     */
    public static HashMap<Integer, Fragment> plateFragments = new HashMap<>();
    public static HashMap<Integer, Fragment> couponFragments = new HashMap<>();
    public static HashMap<Integer, Fragment> mainFragments = new HashMap<>();

    /**
     * 自助交费车牌内容碎片
     */
    public static Fragment getFragmentInsance(int index) {
        // For an index the switch does not handle, null is stored and returned. The next call then
        // finds null again and runs the switch again.
        Fragment fragment = plateFragments.get(index);
        if (fragment == null) {
            switch (index) {
                case DRAWCOLOR:
                    fragment = new ChooseLisensePlateFragment();
                    break;
                case INPUTPLATE:
                    fragment = new InputLisensePlateFragment();
                    break;
                default:
                    break;
            }
            plateFragments.put(index, fragment);
        }
        return fragment;
    }

    /**
     * 获取优惠券未使用 已使用 已失效的碎片
     */
    public static Fragment getCouponFragmentInsance(int index) {
        // For example, index 2 (FAILURE) creates a CouponFailureFragment once, and every later
        // call returns that same object. Index 0 gives the unused list and index 1 the used list.
        Fragment fragment = couponFragments.get(index);
        if (fragment == null) {
            switch (index) {
                case DRAWCOLOR:
                    fragment = new CouponNotUseFragment();
                    break;
                case INPUTPLATE:
                    fragment = new CouponAlreadyUsedFragment();
                    break;
                case FAILURE:
                    fragment = new CouponFailureFragment();
                    break;
                default:
                    break;
            }
            couponFragments.put(index, fragment);
        }
        return fragment;
    }
    /**
     * 获取首页 用户的碎片
     */
    public static Fragment getCustumFragmentInsance(int index) {
        // Index 0 gives HomeFragment and index 1 gives UserFragment. Any other index, including
        // FAILURE, yields null.
        Fragment fragment = mainFragments.get(index);
        if (fragment == null) {
            switch (index) {
                case DRAWCOLOR:
                    fragment = new HomeFragment();
                    break;
                case INPUTPLATE:
                    fragment = new UserFragment();
                    break;
                default:
                    break;
            }
            mainFragments.put(index, fragment);
        }
        return fragment;
    }
}
