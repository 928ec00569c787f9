/*
 * Binds AuthenticationActivity's fields to its layout by id. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches any given view. Each lookup must
 * succeed with the right type, or it fails naming the field. The fields line and line1 are taken
 * as plain Views, with no cast. unbind clears the stored activity and sets every bound field to
 * null; calling it a second time throws IllegalStateException.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Delegates with the decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
    target.inpuName = Utils.findRequiredViewAsType(source, R.id.inpu_name, "field 'inpuName'", EditText.class);
    // line is declared as View, so it is looked up without a type cast; line1 below works the same
    // way.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'", EditText.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.searchPaking = Utils.findRequiredViewAsType(source, R.id.search_paking, "field 'searchPaking'", TextView.class);
    target.noAuthentication = Utils.findRequiredViewAsType(source, R.id.no_authentication, "field 'noAuthentication'", RelativeLayout.class);
    target.medalImage = Utils.findRequiredViewAsType(source, R.id.medal_image, "field 'medalImage'", ImageView.class);
    target.medalStatus = Utils.findRequiredViewAsType(source, R.id.medal_status, "field 'medalStatus'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextView.class);
    target.authentication = Utils.findRequiredViewAsType(source, R.id.authentication, "field 'authentication'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A null target marks an unbinder that has already been used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The reference is cleared before the fields, so a repeated call fails at the check above.
    target.back = null;
    target.setting = null;
    target.text = null;
    target.titleBg = null;
    target.inpuName = null;
    target.line = null;
    target.idCard = null;
    target.line1 = null;
    target.searchPaking = null;
    target.noAuthentication = null;
    target.medalImage = null;
    target.medalStatus = null;
    target.name = null;
    target.idcard = null;
    target.authentication = null;
  }
}
