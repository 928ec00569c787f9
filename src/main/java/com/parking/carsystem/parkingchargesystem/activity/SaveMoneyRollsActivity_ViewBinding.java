/*
 * Looks up the fifteen views that SaveMoneyRollsActivity uses and stores them in its fields by id.
 * The one-argument constructor searches the activity's window decor view. unbind sets every field
 * back to null, and a second call throws.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;

public class SaveMoneyRollsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null afterwards marks the binding as cleared.
   */
  private SaveMoneyRollsActivity target;

  @UiThread
  public SaveMoneyRollsActivity_ViewBinding(SaveMoneyRollsActivity target) {
    // Delegates to the two-argument constructor, using the whole window as the place to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveMoneyRollsActivity_ViewBinding(SaveMoneyRollsActivity target, View source) {
    // Stores the activity before any lookup, so unbind can find it later.
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is missing from the layout or
    // the view has another type, so a layout edit that drops a view fails here.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.couponMessage = Utils.findRequiredViewAsType(source, R.id.coupon_message, "field 'couponMessage'", TextView.class);
    target.couponDescribe = Utils.findRequiredViewAsType(source, R.id.coupon_describe, "field 'couponDescribe'", TextView.class);
    target.termOfValidity = Utils.findRequiredViewAsType(source, R.id.term_of_validity, "field 'termOfValidity'", TextView.class);
    target.termOfValidityTime = Utils.findRequiredViewAsType(source, R.id.term_of_validity_time, "field 'termOfValidityTime'", TextView.class);
    target.payCount = Utils.findRequiredViewAsType(source, R.id.pay_count, "field 'payCount'", TextView.class);
    target.reduce = Utils.findRequiredViewAsType(source, R.id.reduce, "field 'reduce'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.couponDesc = Utils.findRequiredViewAsType(source, R.id.coupon_desc, "field 'couponDesc'", TextView.class);
    target.purchase = Utils.findRequiredViewAsType(source, R.id.purchase, "field 'purchase'", TextView.class);
    target.prices = Utils.findRequiredViewAsType(source, R.id.prices, "field 'prices'", TextView.class);
    // This id is bound as a LinearLayout, not a TextView, so the layout must use a LinearLayout or
    // one of its subclasses for it.
    target.pricesCount = Utils.findRequiredViewAsType(source, R.id.prices_count, "field 'pricesCount'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The count field is bound as an EditText because the activity reads the typed text from it.
    target.couponCount = Utils.findRequiredViewAsType(source, R.id.coupon_count, "field 'couponCount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveMoneyRollsActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Nulling every bound field drops the activity's references to these views, so the fields must
    // not be used after unbind.
    target.text = null;
    target.setting = null;
    target.couponMessage = null;
    target.couponDescribe = null;
    target.termOfValidity = null;
    target.termOfValidityTime = null;
    target.payCount = null;
    target.reduce = null;
    target.add = null;
    target.couponDesc = null;
    target.purchase = null;
    target.prices = null;
    target.pricesCount = null;
    target.back = null;
    target.couponCount = null;
  }
}
