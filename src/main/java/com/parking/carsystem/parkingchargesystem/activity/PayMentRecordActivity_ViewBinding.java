/*
 * Looks up the payment-record screen's back arrow, title text and record list by view ID and
 * assigns them to the activity's fields; unbind clears them again.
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

public class PayMentRecordActivity_ViewBinding implements Unbinder {
    private PayMentRecordActivity target;

    @UiThread
    public PayMentRecordActivity_ViewBinding(PayMentRecordActivity target) {
        // With no view given, the window's decor view is searched, so the activity's layout must
        // already be attached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayMentRecordActivity_ViewBinding(PayMentRecordActivity target, View source) {
        this.target = target;

        // Each lookup fails if the ID is absent from the layout or the view is not of the given
        // type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.payMentRecord = Utils.findRequiredViewAsType(source, R.id.pay_ment_record, "field 'payMentRecord'", SwipeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayMentRecordActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.text = null;
        target.payMentRecord = null;
    }
}
