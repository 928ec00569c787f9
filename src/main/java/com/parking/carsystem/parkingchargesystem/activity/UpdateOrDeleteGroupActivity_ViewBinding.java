/*
 * Connects UpdateOrDeleteGroupActivity's seven annotated view fields to views found by id in its
 * window, and releases them again. Either constructor fills every field at once. Unbind nulls the
 * fields and may run only once per instance.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;

public class UpdateOrDeleteGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private UpdateOrDeleteGroupActivity target;

  @UiThread
  public UpdateOrDeleteGroupActivity_ViewBinding(UpdateOrDeleteGroupActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateOrDeleteGroupActivity_ViewBinding(UpdateOrDeleteGroupActivity target, View source) {
    // Each lookup fails with an error naming the quoted field when the id is absent from the
    // layout or the view has another type.
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.layoutDeleteCancle = Utils.findRequiredViewAsType(source, R.id.layout_delete_cancle, "field 'layoutDeleteCancle'", LinearLayout.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateOrDeleteGroupActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding drops its reference to the activity first.
    this.target = null;

    target.back = null;
    target.text = null;
    target.setting = null;
    target.groupList = null;
    target.layoutDeleteCancle = null;
    target.cancle = null;
    target.delete = null;
  }
}
