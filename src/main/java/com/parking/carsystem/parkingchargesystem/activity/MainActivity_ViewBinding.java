/*
 * Wires MainActivity's annotated view fields to views found by id under a root view, and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of the wrong type fails
 * during construction. The single-argument constructor uses the window's decor view as the root,
 * and unbind may run only once.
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

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.view.NoScrollViewPager;
import com.parking.carsystem.parkingchargesystem.view.TopImageTextView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
    // viewpage and the two bottom tabs are cast to the app's own view classes, so the layout must
    // declare those exact types.
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", NoScrollViewPager.class);
    target.bottomHome = Utils.findRequiredViewAsType(source, R.id.bottom_home, "field 'bottomHome'", TopImageTextView.class);
    target.bottomCommity = Utils.findRequiredViewAsType(source, R.id.bottom_commity, "field 'bottomCommity'", TopImageTextView.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are all null.
    target.back = null;
    target.setting = null;
    target.text = null;
    target.titleBg = null;
    target.viewpage = null;
    target.bottomHome = null;
    target.bottomCommity = null;
    target.bottom = null;
  }
}
