/*
 * Looks up the recharge screen's ten views by ID, from the back arrow to the amount grid, and
 * assigns them to RechargeMoneyActivity's fields; unbind sets each of them back to null.
 */
package com.parking.carsystem.parkingchargesystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.parking.carsystem.parkingchargesystem.R;

public class RechargeMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind, and is null afterwards.
     */
    private RechargeMoneyActivity target;

    @UiThread
    public RechargeMoneyActivity_ViewBinding(RechargeMoneyActivity target) {
        // Without an explicit source, the decor view of the activity's window is searched, so the
        // layout must already be attached.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeMoneyActivity_ViewBinding(RechargeMoneyActivity target, View source) {
        this.target = target;

        // Each lookup fails when the ID is not in the layout or the view is not the named class,
        // and the field-name string goes into that error.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.checkPayRecord = Utils.findRequiredViewAsType(source, R.id.check_pay_record, "field 'checkPayRecord'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
        target.payImmediatePurchase = Utils.findRequiredViewAsType(source, R.id.pay_immediate_purchase, "field 'payImmediatePurchase'", TextView.class);
        target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
        target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
        target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeMoneyActivity target = this.target;
        // Checked before anything is cleared, so a second unbind throws IllegalStateException
        // rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.back = null;
        target.text = null;
        target.checkPayRecord = null;
        target.money = null;
        target.payImmediatePurchase = null;
        target.setting = null;
        target.titleBg = null;
        target.symbol = null;
        target.layoutTop = null;
        target.recycleView = null;
    }
}
