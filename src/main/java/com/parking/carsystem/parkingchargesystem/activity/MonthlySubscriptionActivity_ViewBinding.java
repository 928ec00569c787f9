/*
 * Connects MonthlySubscriptionActivity's annotated view fields to views found by id, and
 * disconnects them again. The constructor assigns every field from the source view. unbind nulls
 * them all and works only once per binding.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;

public class MonthlySubscriptionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null here marks the binding as cleared.
   */
  private MonthlySubscriptionActivity target;

  @UiThread
  public MonthlySubscriptionActivity_ViewBinding(MonthlySubscriptionActivity target) {
    // With no explicit source, views are searched in the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthlySubscriptionActivity_ViewBinding(MonthlySubscriptionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name identifies the failing field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.checkPayRecord = Utils.findRequiredViewAsType(source, R.id.check_pay_record, "field 'checkPayRecord'", TextView.class);
    target.addParking = Utils.findRequiredViewAsType(source, R.id.add_parking, "field 'addParking'", TextView.class);
    target.parkingCar = Utils.findRequiredViewAsType(source, R.id.parking_car, "field 'parkingCar'", TextView.class);
    target.parkingName = Utils.findRequiredViewAsType(source, R.id.parking_name, "field 'parkingName'", TextView.class);
    target.chooseParking = Utils.findRequiredViewAsType(source, R.id.choose_parking, "field 'chooseParking'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.payImmediatePurchase = Utils.findRequiredViewAsType(source, R.id.pay_immediate_purchase, "field 'payImmediatePurchase'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
    target.palteNumberLeft = Utils.findRequiredViewAsType(source, R.id.palte_number_left, "field 'palteNumberLeft'", TextView.class);
    target.parkingPlatenumber = Utils.findRequiredViewAsType(source, R.id.parking_platenumber, "field 'parkingPlatenumber'", TextView.class);
    target.packageLeft = Utils.findRequiredViewAsType(source, R.id.package_left, "field 'packageLeft'", TextView.class);
    target.parkingPackage = Utils.findRequiredViewAsType(source, R.id.parking_package, "field 'parkingPackage'", TextView.class);
    target.choosePackage = Utils.findRequiredViewAsType(source, R.id.choose_package, "field 'choosePackage'", TextView.class);
    target.timeLeft = Utils.findRequiredViewAsType(source, R.id.time_left, "field 'timeLeft'", TextView.class);
    target.chooseTime = Utils.findRequiredViewAsType(source, R.id.choose_time, "field 'chooseTime'", TextView.class);
    target.layoutMessage = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layoutMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlySubscriptionActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call stops at the check above.
    this.target = null;

    // Nulling every field releases the activity's references to the views after unbinding.
    target.back = null;
    target.text = null;
    target.setting = null;
    target.checkPayRecord = null;
    target.addParking = null;
    target.parkingCar = null;
    target.parkingName = null;
    target.chooseParking = null;
    target.startTime = null;
    target.endTime = null;
    target.payImmediatePurchase = null;
    target.money = null;
    target.titleBg = null;
    target.palteNumberLeft = null;
    target.parkingPlatenumber = null;
    target.packageLeft = null;
    target.parkingPackage = null;
    target.choosePackage = null;
    target.timeLeft = null;
    target.chooseTime = null;
    target.layoutMessage = null;
  }
}
