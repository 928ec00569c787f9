/*
 * Binds the four annotated view fields of UpdateGroupActivity to their layout ids and sets them
 * back to null on unbind. The one-argument constructor searches the window's decor view. Each
 * lookup fails when the id is missing or the view has another type.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;

public class UpdateGroupActivity_ViewBinding implements Unbinder {
  private UpdateGroupActivity target;

  @UiThread
  public UpdateGroupActivity_ViewBinding(UpdateGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateGroupActivity_ViewBinding(UpdateGroupActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.edittextGroupName = Utils.findRequiredViewAsType(source, R.id.edittext_group_name, "field 'edittextGroupName'", EditText.class);
    target.updatePaking = Utils.findRequiredViewAsType(source, R.id.update_paking, "field 'updatePaking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateGroupActivity target = this.target;
    // A second unbind fails here, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.text = null;
    target.edittextGroupName = null;
    target.updatePaking = null;
  }
}
