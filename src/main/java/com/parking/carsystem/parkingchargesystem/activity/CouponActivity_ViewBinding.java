/*
 * Looks up the sixteen views that CouponActivity marks with @BindView and writes them into its
 * fields. unbind then sets each of those fields back to null. Both constructors must run on the UI
 * thread, and binding fails at once if any view is missing or has another class.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // view the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // Every lookup here is required, so a layout without one of these ids, or with a different
    // view class under it, stops binding at this point.
    target.viewPageCoupon = Utils.findRequiredViewAsType(source, R.id.view_page_coupon, "field 'viewPageCoupon'", ViewPager.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
    target.notUser = Utils.findRequiredViewAsType(source, R.id.not_user, "field 'notUser'", TextView.class);
    // The three underline fields are declared as plain View, so they use the untyped lookup with
    // no class check.
    target.notUserLine = Utils.findRequiredView(source, R.id.not_user_line, "field 'notUserLine'");
    target.userd = Utils.findRequiredViewAsType(source, R.id.userd, "field 'userd'", TextView.class);
    target.userdLine = Utils.findRequiredView(source, R.id.userd_line, "field 'userdLine'");
    target.invalid = Utils.findRequiredViewAsType(source, R.id.invalid, "field 'invalid'", TextView.class);
    target.invalidLine = Utils.findRequiredView(source, R.id.invalid_line, "field 'invalidLine'");
    // These three header layouts are the views whose ids CouponActivity.onClick tells apart to
    // pick a page.
    target.layoutNotUse = Utils.findRequiredViewAsType(source, R.id.layout_not_use, "field 'layoutNotUse'", RelativeLayout.class);
    target.layoutUse = Utils.findRequiredViewAsType(source, R.id.layout_use, "field 'layoutUse'", RelativeLayout.class);
    target.layoutIncalid = Utils.findRequiredViewAsType(source, R.id.layout_invalid, "field 'layoutIncalid'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once. target is cleared first, so a second call throws
    // IllegalStateException.
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbind. Code
    // that reads these fields later sees null.
    target.viewPageCoupon = null;
    target.tableLayout = null;
    target.viewpager = null;
    target.back = null;
    target.text = null;
    target.setting = null;
    target.titleBg = null;
    target.notUser = null;
    target.notUserLine = null;
    target.userd = null;
    target.userdLine = null;
    target.invalid = null;
    target.invalidLine = null;
    target.layoutNotUse = null;
    target.layoutUse = null;
    target.layoutIncalid = null;
  }
}
