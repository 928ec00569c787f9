/*
 * Connects AddParkingPlateActivity's view fields to its layout. The constructor finds each
 * required view by id under the source view, which is the window's decor view when none is given,
 * and casts it to the field's type. If a view is missing or has another type, the lookup fails
 * with the field name in the message. unbind drops the activity reference and nulls every field,
 * so it may run only once.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;

public class AddParkingPlateActivity_ViewBinding implements Unbinder {
  private AddParkingPlateActivity target;

  @UiThread
  public AddParkingPlateActivity_ViewBinding(AddParkingPlateActivity target) {
    // Searches the whole window, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddParkingPlateActivity_ViewBinding(AddParkingPlateActivity target, View source) {
    // The target is kept so that unbind can later clear the same fields.
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.edittextGroupName = Utils.findRequiredViewAsType(source, R.id.edittext_group_name, "field 'edittextGroupName'", EditText.class);
    target.lineOne = Utils.findRequiredViewAsType(source, R.id.line_one, "field 'lineOne'", TextView.class);
    target.alreadyExistingGroup = Utils.findRequiredViewAsType(source, R.id.already_existing_group, "field 'alreadyExistingGroup'", TextView.class);
    target.groupParkingData = Utils.findRequiredViewAsType(source, R.id.group_parking_data, "field 'groupParkingData'", RecyclerView.class);
    target.lineTwo = Utils.findRequiredViewAsType(source, R.id.line_two, "field 'lineTwo'", TextView.class);
    target.addPaking = Utils.findRequiredViewAsType(source, R.id.add_paking, "field 'addPaking'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddParkingPlateActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.back = null;
    target.text = null;
    target.edittextGroupName = null;
    target.lineOne = null;
    target.alreadyExistingGroup = null;
    target.groupParkingData = null;
    target.lineTwo = null;
    target.addPaking = null;
    target.cardView = null;
  }
}
