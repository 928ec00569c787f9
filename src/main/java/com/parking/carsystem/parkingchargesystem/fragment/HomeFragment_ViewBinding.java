/*
 * Connects HomeFragment's annotated view fields to the views of an inflated layout and later
 * clears them. The constructor, run when ButterKnife.bind(this, view) is called in onCreateView,
 * looks up every field by id and casts it to the declared type. unbind, called from onDestroyView,
 * nulls the same fields and the stored target. HomeFragment keeps this instance as its Unbinder,
 * so there is one bind and one unbind for each created view.
 */
package com.parking.carsystem.parkingchargesystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as spent.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view has another type, so once the constructor returns, every field set
    // here is non-null.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page_image, "field 'viewPage'", ViewPager.class);
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.dots_layout, "field 'dotsLayout'", LinearLayout.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", RelativeLayout.class);
    target.addParkingPlate = Utils.findRequiredViewAsType(source, R.id.add_parking_plate, "field 'addParkingPlate'", TextView.class);
    target.pakingPlateName = Utils.findRequiredViewAsType(source, R.id.paking_plate_name, "field 'pakingPlateName'", TextView.class);
    target.parkingStatus = Utils.findRequiredViewAsType(source, R.id.parking_status, "field 'parkingStatus'", TextView.class);
    target.parkinglotName = Utils.findRequiredViewAsType(source, R.id.parkinglotName, "field 'parkinglotName'", TextView.class);
    target.parkingMessage = Utils.findRequiredViewAsType(source, R.id.parking_message, "field 'parkingMessage'", RelativeLayout.class);
    target.switchLisensePlate = Utils.findRequiredViewAsType(source, R.id.switch_lisense_plate, "field 'switchLisensePlate'", RelativeLayout.class);
    target.companyImage = Utils.findRequiredViewAsType(source, R.id.company_image, "field 'companyImage'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", RelativeLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.layoutPark = Utils.findRequiredViewAsType(source, R.id.layout_park, "field 'layoutPark'", RelativeLayout.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", RelativeLayout.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", RelativeLayout.class);
    target.recycleData = Utils.findRequiredViewAsType(source, R.id.recycle_data, "field 'recycleData'", LinearLayout.class);
    target.refreshImage = Utils.findRequiredViewAsType(source, R.id.refresh_image, "field 'refreshImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind on the same binding throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so after this call the binding no
    // longer holds the fragment.
    this.target = null;

    // From here on, the view fields are null; code that runs later, such as a network callback,
    // must check before use, as HomeFragment's onError does for addParkingPlate.
    target.viewPage = null;
    target.dotsLayout = null;
    target.layoutImage = null;
    target.addParkingPlate = null;
    target.pakingPlateName = null;
    target.parkingStatus = null;
    target.parkinglotName = null;
    target.parkingMessage = null;
    target.switchLisensePlate = null;
    target.companyImage = null;
    target.image = null;
    target.name = null;
    target.layoutPay = null;
    target.image1 = null;
    target.name1 = null;
    target.layoutPark = null;
    target.image2 = null;
    target.name2 = null;
    target.layoutRecord = null;
    target.image3 = null;
    target.name3 = null;
    target.layoutCoupon = null;
    target.recycleData = null;
    target.refreshImage = null;
  }
}
