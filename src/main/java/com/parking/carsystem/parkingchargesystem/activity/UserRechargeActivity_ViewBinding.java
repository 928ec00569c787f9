/*
 * Connects UserRechargeActivity's six annotated fields to views found by id in its window, and
 * releases them on unbind. All lookups happen in the constructor, so the layout must exist before
 * binding.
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

public class UserRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private UserRechargeActivity target;

  @UiThread
  public UserRechargeActivity_ViewBinding(UserRechargeActivity target) {
    // The one-argument form uses the decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRechargeActivity_ViewBinding(UserRechargeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type;
    // the three rows bind as RelativeLayout.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.rechargeMessage = Utils.findRequiredViewAsType(source, R.id.recharge_message, "field 'rechargeMessage'", RelativeLayout.class);
    target.cashWithdrawal = Utils.findRequiredViewAsType(source, R.id.cash_withdrawal, "field 'cashWithdrawal'", RelativeLayout.class);
    target.rechargeRecord = Utils.findRequiredViewAsType(source, R.id.recharge_record, "field 'rechargeRecord'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRechargeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.text = null;
    target.money = null;
    target.rechargeMessage = null;
    target.cashWithdrawal = null;
    target.rechargeRecord = null;
  }
}
