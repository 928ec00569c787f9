/*
 * Connects MouthRecordActivity's back, title and record-list fields to views by id and clears them
 * on unbind. Lookups throw if a view is missing or has the wrong class, and unbind can run only
 * once.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;

public class MouthRecordActivity_ViewBinding implements Unbinder {
  private MouthRecordActivity target;

  @UiThread
  public MouthRecordActivity_ViewBinding(MouthRecordActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MouthRecordActivity_ViewBinding(MouthRecordActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MouthRecordActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.text = null;
    target.recordList = null;
  }
}
