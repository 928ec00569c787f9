/*
 * Looks up the five views that ChooseLisencePlateActivity marks with @BindView, stores them in its
 * fields, and clears them again in unbind.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.view.NoScrollViewPager;

public class ChooseLisencePlateActivity_ViewBinding implements Unbinder {
  private ChooseLisencePlateActivity target;

  @UiThread
  public ChooseLisencePlateActivity_ViewBinding(ChooseLisencePlateActivity target) {
    // The window's decor view is the search root, so ids are looked up across everything the
    // activity has placed in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLisencePlateActivity_ViewBinding(ChooseLisencePlateActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another class makes binding fail here
    // instead of leaving a null field for later code to hit.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.lisencePlateMessage = Utils.findRequiredViewAsType(source, R.id.lisence_plate_message, "field 'lisencePlateMessage'", NoScrollViewPager.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLayout'", TabLayout.class);
    target.title_bg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'title_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLisencePlateActivity target = this.target;
    // unbind works only once. A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.text = null;
    target.lisencePlateMessage = null;
    target.tableLayout = null;
    target.title_bg = null;
  }
}
