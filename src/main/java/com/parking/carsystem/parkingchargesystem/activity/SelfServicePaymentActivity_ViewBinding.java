/*
 * Binds each annotated view field of SelfServicePaymentActivity to the view with the matching id
 * in its layout, and sets those fields back to null on unbind. Both constructors run on the UI
 * thread. The second constructor looks up every id under a given root view and casts it to the
 * field's type. unbind releases the activity and all of its view references, and it may be called
 * once per binding.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;

public class SelfServicePaymentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null on unbind so that a second unbind is detected.
   */
  private SelfServicePaymentActivity target;

  @UiThread
  public SelfServicePaymentActivity_ViewBinding(SelfServicePaymentActivity target) {
    // Searches the whole window through the decor view, so every id in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfServicePaymentActivity_ViewBinding(SelfServicePaymentActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to have the given type; the
    // quoted field name appears in the error raised when a lookup fails.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.not_data = Utils.findRequiredViewAsType(source, R.id.not_data, "field 'not_data'", ImageView.class);
    target.parkingMessage = Utils.findRequiredViewAsType(source, R.id.parking_message, "field 'parkingMessage'", RelativeLayout.class);
    target.parkIcon = Utils.findRequiredViewAsType(source, R.id.park_icon, "field 'parkIcon'", ImageView.class);
    target.parkingName = Utils.findRequiredViewAsType(source, R.id.parking_name, "field 'parkingName'", TextView.class);
    // The two divider fields are typed as plain View, so they are looked up without a cast.
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderNumberData = Utils.findRequiredViewAsType(source, R.id.order_number_data, "field 'orderNumberData'", RelativeLayout.class);
    target.chargingStartTime = Utils.findRequiredViewAsType(source, R.id.charging_start_time, "field 'chargingStartTime'", TextView.class);
    target.chargingStartData = Utils.findRequiredViewAsType(source, R.id.charging_start_data, "field 'chargingStartData'", RelativeLayout.class);
    target.chargingEndTime = Utils.findRequiredViewAsType(source, R.id.charging_end_time, "field 'chargingEndTime'", TextView.class);
    target.orderNumberDataEnd = Utils.findRequiredViewAsType(source, R.id.order_number_data_end, "field 'orderNumberDataEnd'", RelativeLayout.class);
    target.chargingDuration = Utils.findRequiredViewAsType(source, R.id.charging_duration, "field 'chargingDuration'", TextView.class);
    target.chargingDurationData = Utils.findRequiredViewAsType(source, R.id.charging_duration_data, "field 'chargingDurationData'", RelativeLayout.class);
    target.chargingMoney = Utils.findRequiredViewAsType(source, R.id.charging_money, "field 'chargingMoney'", TextView.class);
    target.chargingMoneyData = Utils.findRequiredViewAsType(source, R.id.charging_money_data, "field 'chargingMoneyData'", RelativeLayout.class);
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.couponData = Utils.findRequiredViewAsType(source, R.id.coupon_data, "field 'couponData'", RelativeLayout.class);
    // line_three is bound as a TextView, unlike the other two dividers, so the layout must use a
    // text view for that id.
    target.lineThree = Utils.findRequiredViewAsType(source, R.id.line_three, "field 'lineThree'", TextView.class);
    target.subtotal = Utils.findRequiredViewAsType(source, R.id.subtotal, "field 'subtotal'", TextView.class);
    target.subtotalData = Utils.findRequiredViewAsType(source, R.id.subtotal_data, "field 'subtotalData'", RelativeLayout.class);
    target.billMessage = Utils.findRequiredViewAsType(source, R.id.bill_message, "field 'billMessage'", RelativeLayout.class);
    target.payParking = Utils.findRequiredViewAsType(source, R.id.pay_parking, "field 'payParking'", TextView.class);
    target.palte_number = Utils.findRequiredViewAsType(source, R.id.palte_number, "field 'palte_number'", TextView.class);
    target.blueParkingStyle = Utils.findRequiredViewAsType(source, R.id.blue_parking_style, "field 'blueParkingStyle'", TextView.class);
    target.switchPlate = Utils.findRequiredViewAsType(source, R.id.switch_plate, "field 'switchPlate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfServicePaymentActivity target = this.target;
    // The target reference is the only sign that bindings are still active, so a second unbind
    // fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity after this call.
    this.target = null;

    // Clearing every field lets the views be released once the activity is done; any use of these
    // fields after unbind meets null.
    target.back = null;
    target.text = null;
    target.not_data = null;
    target.parkingMessage = null;
    target.parkIcon = null;
    target.parkingName = null;
    target.lineOne = null;
    target.orderNumber = null;
    target.orderNumberData = null;
    target.chargingStartTime = null;
    target.chargingStartData = null;
    target.chargingEndTime = null;
    target.orderNumberDataEnd = null;
    target.chargingDuration = null;
    target.chargingDurationData = null;
    target.chargingMoney = null;
    target.chargingMoneyData = null;
    target.lineTwo = null;
    target.coupon = null;
    target.couponData = null;
    target.lineThree = null;
    target.subtotal = null;
    target.subtotalData = null;
    target.billMessage = null;
    target.payParking = null;
    target.palte_number = null;
    target.blueParkingStyle = null;
    target.switchPlate = null;
  }
}
