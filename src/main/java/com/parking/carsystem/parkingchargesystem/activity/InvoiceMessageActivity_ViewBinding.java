/*
 * Binds InvoiceMessageActivity's seven view fields to views found by id under a root view, and
 * nulls them all again on unbind.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.view.SwipeRecyclerView;

public class InvoiceMessageActivity_ViewBinding implements Unbinder {
  private InvoiceMessageActivity target;

  @UiThread
  public InvoiceMessageActivity_ViewBinding(InvoiceMessageActivity target) {
    // With no root given, the activity window's decor view is used, so all ids are looked up
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceMessageActivity_ViewBinding(InvoiceMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or its
    // view has another class, so a layout without one of these ids fails here.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.invoiceCompanyMessage = Utils.findRequiredViewAsType(source, R.id.invoice_company_message, "field 'invoiceCompanyMessage'", SwipeRecyclerView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.invoice_record = Utils.findRequiredViewAsType(source, R.id.invoice_record, "field 'invoice_record'", TextView.class);
    target.draw_invoice = Utils.findRequiredViewAsType(source, R.id.draw_invoice, "field 'draw_invoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceMessageActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so later code sees null
    // rather than stale views.
    target.back = null;
    target.text = null;
    target.invoiceCompanyMessage = null;
    target.setting = null;
    target.tips = null;
    target.invoice_record = null;
    target.draw_invoice = null;
  }
}
