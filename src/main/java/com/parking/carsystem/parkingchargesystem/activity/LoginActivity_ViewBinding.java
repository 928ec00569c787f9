/*
 * Wires LoginActivity's annotated view fields to views found by id under a root view, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * during construction instead of leaving a null field. The single-argument constructor uses the
 * activity window's decor view as the root.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view covers the whole window, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType casts to the given class; the quoted field name only appears in the
    // error message.
    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", TextView.class);
    target.bigLoginText = Utils.findRequiredViewAsType(source, R.id.big_login_text, "field 'bigLoginText'", RelativeLayout.class);
    target.tipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tipsText'", TextView.class);
    target.idActUsername = Utils.findRequiredViewAsType(source, R.id.id_act_username, "field 'idActUsername'", EditText.class);
    // line and line1 are plain View fields, so they are looked up without a cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", RelativeLayout.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.loginMeathed = Utils.findRequiredViewAsType(source, R.id.login_meathed, "field 'loginMeathed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // unbind may run only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; any use of them after this hits
    // null.
    target.loginText = null;
    target.bigLoginText = null;
    target.tipsText = null;
    target.idActUsername = null;
    target.line = null;
    target.verificationCode = null;
    target.layout1 = null;
    target.password = null;
    target.line1 = null;
    target.layout2 = null;
    target.input = null;
    target.login = null;
    target.loginMeathed = null;
  }
}
