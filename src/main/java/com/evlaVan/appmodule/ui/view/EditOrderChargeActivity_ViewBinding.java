/*
 * Connects EditOrderChargeActivity to its layout. The constructor looks up two TextViews and an
 * EditText under the source view and stores them in the activity's fields. It then gives each of
 * three clickable views a debounced listener that forwards to the activity's onclick. unbind
 * undoes all of this and may run only once.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

/**
 * Binds the three fields of EditOrderChargeActivity and the clicks of re_order1, re_order2 and btnOrder.
 */
public class EditOrderChargeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null here is how unbind recognises that the
     * bindings are already cleared.
     */
    private EditOrderChargeActivity target;

    /**
     * The clickable views are kept only here, because the activity has no fields for them and
     * unbind must reach them to remove their listeners.
     */
    private View mReOrder1View;
    private View mReOrder2View;
    private View mBtnOrderView;

    public EditOrderChargeActivity_ViewBinding(EditOrderChargeActivity target) {
        // Searches from the window's decor view, so the ids are found anywhere in the activity's
        // content. The content must already be set, since findRequiredView fails when an id is
        // missing.
        this(target, target.getWindow().getDecorView());
    }

    public EditOrderChargeActivity_ViewBinding(final EditOrderChargeActivity target, View source) {
        this.target = target;

        View view;
        target.tv_ordertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tv_ordertime'", TextView.class);
        target.tv_order_time2 = Utils.findRequiredViewAsType(source, R.id.tv_order_time2, "field 'tv_order_time2'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", EditText.class);
        // All three listeners call the same onclick, so the activity tells them apart by the
        // clicked view it receives.
        view = Utils.findRequiredView(source, R.id.re_order1, "method 'onclick'");
        mReOrder1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_order2, "method 'onclick'");
        mReOrder2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOrder, "method 'onclick'");
        mBtnOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        EditOrderChargeActivity target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_ordertime = null;
        target.tv_order_time2 = null;
        target.tvAccount = null;

        // Removing each listener drops the anonymous listener's reference to target, so these
        // views no longer keep the activity reachable.
        mReOrder1View.setOnClickListener(null);
        mReOrder1View = null;
        mReOrder2View.setOnClickListener(null);
        mReOrder2View = null;
        mBtnOrderView.setOnClickListener(null);
        mBtnOrderView = null;
    }
}
