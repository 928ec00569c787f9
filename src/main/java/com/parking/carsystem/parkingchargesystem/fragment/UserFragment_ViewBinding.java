/*
 * Connects UserFragment's annotated fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns it, cast to the field's
 * type. unbind nulls the same fields and may run only once for each binding.
 */
package com.parking.carsystem.parkingchargesystem.fragment;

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
import com.parking.carsystem.parkingchargesystem.view.PorterShapeImageView;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class. The quoted field text names the field in that message.
    target.useImage = Utils.findRequiredViewAsType(source, R.id.use_image, "field 'useImage'", PorterShapeImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.safeImage = Utils.findRequiredViewAsType(source, R.id.safe_image, "field 'safeImage'", ImageView.class);
    target.listMessage = Utils.findRequiredViewAsType(source, R.id.list_message, "field 'listMessage'", RecyclerView.class);
    target.userFunction = Utils.findRequiredViewAsType(source, R.id.user_function, "field 'userFunction'", RecyclerView.class);
    target.loginOut = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'loginOut'", TextView.class);
    target.authentication = Utils.findRequiredViewAsType(source, R.id.authentication, "field 'authentication'", TextView.class);
    target.layoutAuthentication = Utils.findRequiredViewAsType(source, R.id.layout_authentication, "field 'layoutAuthentication'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind finds target null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the old view tree be collected while the fragment instance
    // lives on.
    target.useImage = null;
    target.phone = null;
    target.safeImage = null;
    target.listMessage = null;
    target.userFunction = null;
    target.loginOut = null;
    target.authentication = null;
    target.layoutAuthentication = null;
  }
}
