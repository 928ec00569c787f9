/*
 * Binds the activity's view fields to the views with matching ids, and releases them again. The
 * one-argument constructor searches the activity window's decor view. Each lookup finds a view by
 * id, casts it to the field's type, and assigns it directly to the target's field, so those fields
 * must not be private. unbind nulls every field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.view.LicensePlateView;

public class LicensePlateAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound. unbind sets it to null, and a repeated unbind is detected by
   * finding it null.
   */
  private LicensePlateAddActivity target;

  @UiThread
  public LicensePlateAddActivity_ViewBinding(LicensePlateAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LicensePlateAddActivity_ViewBinding(LicensePlateAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing from the layout or
    // the view has a different type. The layout must therefore contain all eighteen ids.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.remindInputPlate = Utils.findRequiredViewAsType(source, R.id.remind_input_plate, "field 'remindInputPlate'", TextView.class);
    target.activityLpv = Utils.findRequiredViewAsType(source, R.id.activity_lpv, "field 'activityLpv'", LicensePlateView.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.updateGroup = Utils.findRequiredViewAsType(source, R.id.update_group, "field 'updateGroup'", TextView.class);
    target.hisroryParkingText = Utils.findRequiredViewAsType(source, R.id.hisrory_parking_text, "field 'hisroryParkingText'", TextView.class);
    target.hisroryParkingData = Utils.findRequiredViewAsType(source, R.id.hisrory_parking_data, "field 'hisroryParkingData'", RecyclerView.class);
    target.deleteHistory = Utils.findRequiredViewAsType(source, R.id.delete_history, "field 'deleteHistory'", ImageView.class);
    target.addPaking = Utils.findRequiredViewAsType(source, R.id.add_paking, "field 'addPaking'", TextView.class);
    target.mainRlContainer = Utils.findRequiredViewAsType(source, R.id.main_rl_container, "field 'mainRlContainer'", RelativeLayout.class);
    target.blueParkingStyle = Utils.findRequiredViewAsType(source, R.id.blue_parking_style, "field 'blueParkingStyle'", TextView.class);
    target.yellowParkingStyle = Utils.findRequiredViewAsType(source, R.id.yellow_parking_style, "field 'yellowParkingStyle'", TextView.class);
    target.otherParkingStyle = Utils.findRequiredViewAsType(source, R.id.other_parking_style, "field 'otherParkingStyle'", TextView.class);
    target.plateStyle = Utils.findRequiredViewAsType(source, R.id.plate_style, "field 'plateStyle'", LinearLayout.class);
    target.deleteGroup = Utils.findRequiredViewAsType(source, R.id.delete_group, "field 'deleteGroup'", TextView.class);
    target.addGroup = Utils.findRequiredViewAsType(source, R.id.add_group, "field 'addGroup'", TextView.class);
    target.updateGroupMsg = Utils.findRequiredViewAsType(source, R.id.update_group_msg, "field 'updateGroupMsg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so the
    // binding no longer holds the activity afterwards.
    LicensePlateAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.text = null;
    target.remindInputPlate = null;
    target.activityLpv = null;
    target.groupList = null;
    target.updateGroup = null;
    target.hisroryParkingText = null;
    target.hisroryParkingData = null;
    target.deleteHistory = null;
    target.addPaking = null;
    target.mainRlContainer = null;
    target.blueParkingStyle = null;
    target.yellowParkingStyle = null;
    target.otherParkingStyle = null;
    target.plateStyle = null;
    target.deleteGroup = null;
    target.addGroup = null;
    target.updateGroupMsg = null;
  }
}
