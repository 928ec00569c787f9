/*
 * Connects UserCenterActivity's seven annotated view fields, including the PorterShapeImageView,
 * to views found by id in its window, and releases them on unbind. All binding happens in the
 * constructor, and unbind may run only once per instance.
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
import com.parking.carsystem.parkingchargesystem.view.PorterShapeImageView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set only while bound; unbind uses null here to detect a repeated call.
   */
  private UserCenterActivity target;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Looks up views under the window's decor view, which needs the content layout to be in place
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not of the
    // requested class.
    target.useImage = Utils.findRequiredViewAsType(source, R.id.use_image, "field 'useImage'", PorterShapeImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.safeImage = Utils.findRequiredViewAsType(source, R.id.safe_image, "field 'safeImage'", ImageView.class);
    target.listMessage = Utils.findRequiredViewAsType(source, R.id.list_message, "field 'listMessage'", RecyclerView.class);
    target.userFunction = Utils.findRequiredViewAsType(source, R.id.user_function, "field 'userFunction'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.useImage = null;
    target.phone = null;
    target.safeImage = null;
    target.listMessage = null;
    target.userFunction = null;
    target.back = null;
    target.text = null;
  }
}
