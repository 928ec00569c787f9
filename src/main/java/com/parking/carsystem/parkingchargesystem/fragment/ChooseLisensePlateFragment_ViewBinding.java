/*
 * Links the fragment's two view fields to the inflated layout and clears them again. The
 * constructor looks up the swipe list and the search view by id and fails if either is absent or
 * of the wrong type; unbind sets both fields back to null.
 */
package com.parking.carsystem.parkingchargesystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.view.SwipeRecyclerView;

public class ChooseLisensePlateFragment_ViewBinding implements Unbinder {
  private ChooseLisensePlateFragment target;

  @UiThread
  public ChooseLisensePlateFragment_ViewBinding(ChooseLisensePlateFragment target, View source) {
    this.target = target;

    target.meCarMessage = Utils.findRequiredViewAsType(source, R.id.me_car_message, "field 'meCarMessage'", SwipeRecyclerView.class);
    target.searchPaking = Utils.findRequiredViewAsType(source, R.id.search_paking, "field 'searchPaking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLisensePlateFragment target = this.target;
    // A second unbind throws, because the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meCarMessage = null;
    target.searchPaking = null;
  }
}
