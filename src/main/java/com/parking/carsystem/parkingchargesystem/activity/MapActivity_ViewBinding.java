/*
 * Connects MapActivity's annotated view fields to the views of its layout and disconnects them
 * again. The constructor looks up each field's view by its id under a root view and casts it to
 * the field's type; unbind sets the same fields back to null. After unbind, that instance cannot
 * be used again, and a second call throws.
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

import com.baidu.mapapi.map.MapView;
import com.parking.carsystem.parkingchargesystem.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.stopCarTextAddress = Utils.findRequiredViewAsType(source, R.id.stop_car_text_address, "field 'stopCarTextAddress'", TextView.class);
    target.carMessage = Utils.findRequiredViewAsType(source, R.id.car_message, "field 'carMessage'", LinearLayout.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
    target.parkingType = Utils.findRequiredViewAsType(source, R.id.parking_type, "field 'parkingType'", TextView.class);
    // A plain View field needs no cast, so the lookup without a type is used.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.parkingDistance = Utils.findRequiredViewAsType(source, R.id.parking_distance, "field 'parkingDistance'", TextView.class);
    target.addressDetailed = Utils.findRequiredViewAsType(source, R.id.address_detailed, "field 'addressDetailed'", TextView.class);
    target.parkingPrice = Utils.findRequiredViewAsType(source, R.id.parking_price, "field 'parkingPrice'", TextView.class);
    target.parkingCount = Utils.findRequiredViewAsType(source, R.id.parking_count, "field 'parkingCount'", TextView.class);
    target.startNavigation = Utils.findRequiredViewAsType(source, R.id.start_navigation, "field 'startNavigation'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // target is cleared on the first unbind, so a repeated call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the views be reclaimed while the activity instance still
    // exists.
    target.bmapView = null;
    target.back = null;
    target.stopCarTextAddress = null;
    target.carMessage = null;
    target.setting = null;
    target.titleBg = null;
    target.parkingType = null;
    target.line = null;
    target.parkingDistance = null;
    target.addressDetailed = null;
    target.parkingPrice = null;
    target.parkingCount = null;
    target.startNavigation = null;
    target.text = null;
  }
}
