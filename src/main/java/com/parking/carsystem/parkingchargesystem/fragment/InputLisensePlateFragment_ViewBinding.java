/*
 * Fills the five view fields of InputLisensePlateFragment from its inflated layout when
 * ButterKnife.bind runs in onCreateView, and nulls them when onDestroyView calls unbind.
 */
package com.parking.carsystem.parkingchargesystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.view.LicensePlateView;

public class InputLisensePlateFragment_ViewBinding implements Unbinder {
  private InputLisensePlateFragment target;

  @UiThread
  public InputLisensePlateFragment_ViewBinding(InputLisensePlateFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // so all five fields are non-null once construction finishes.
    target.activityLpv = Utils.findRequiredViewAsType(source, R.id.activity_lpv, "field 'activityLpv'", LicensePlateView.class);
    target.mainRlContainer = Utils.findRequiredViewAsType(source, R.id.main_rl_container, "field 'mainRlContainer'", RelativeLayout.class);
    target.hisrory_parking_data = Utils.findRequiredViewAsType(source, R.id.hisrory_parking_data, "field 'hisrory_parking_data'", RecyclerView.class);
    target.search_paking = Utils.findRequiredViewAsType(source, R.id.search_paking, "field 'search_paking'", TextView.class);
    target.delete_history = Utils.findRequiredViewAsType(source, R.id.delete_history, "field 'delete_history'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputLisensePlateFragment target = this.target;
    // Calling unbind a second time without a new bind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityLpv = null;
    target.mainRlContainer = null;
    target.hisrory_parking_data = null;
    target.search_paking = null;
    target.delete_history = null;
  }
}
