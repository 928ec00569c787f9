/*
 * Connects CouponAlreadyUsedFragment to its layout. The constructor finds the RecyclerView with id
 * coupon_notuse_data in the given view and stores it in the fragment's field, and unbind removes
 * that reference again.
 */
package com.parking.carsystem.parkingchargesystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;

public class CouponAlreadyUsedFragment_ViewBinding implements Unbinder {
  private CouponAlreadyUsedFragment target;

  @UiThread
  public CouponAlreadyUsedFragment_ViewBinding(CouponAlreadyUsedFragment target, View source) {
    this.target = target;

    // Fails at once if the view is missing or is not a RecyclerView, instead of leaving the field
    // null.
    target.couponNotuseData = Utils.findRequiredViewAsType(source, R.id.coupon_notuse_data, "field 'couponNotuseData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAlreadyUsedFragment target = this.target;
    // A second call to unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponNotuseData = null;
  }
}
