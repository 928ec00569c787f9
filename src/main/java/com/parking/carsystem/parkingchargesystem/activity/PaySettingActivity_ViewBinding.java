/*
 * Finds the back arrow, title text and settings list by view ID and stores them in
 * PaySettingActivity's fields; unbind clears them.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;
import com.parking.carsystem.parkingchargesystem.view.SwipeRecyclerView;

public class PaySettingActivity_ViewBinding implements Unbinder {
    private PaySettingActivity target;

    @UiThread
    public PaySettingActivity_ViewBinding(PaySettingActivity target) {
        // Searches the window's decor view, so the content layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySettingActivity_ViewBinding(PaySettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the ID is missing or the view has another type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.paySetting = Utils.findRequiredViewAsType(source, R.id.pay_setting, "field 'paySetting'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySettingActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.text = null;
        target.paySetting = null;
    }
}
