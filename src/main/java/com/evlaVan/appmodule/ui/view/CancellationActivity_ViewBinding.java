/*
 * Wires CancellationActivity's btn_cancle to its onclick through a debouncing listener and
 * detaches it on unbind. No view is stored on the activity, so unbind clears only its own target
 * and the listener.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class CancellationActivity_ViewBinding implements Unbinder {
    private CancellationActivity target;
    /**
     * Holds btn_cancle so unbind can detach its listener; it is the only view this binding keeps.
     */
    private View view2131427477;

    public CancellationActivity_ViewBinding(CancellationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onclick'");
        view2131427477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancellationActivity target = this.target;
        // Unbinding twice throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view2131427477.setOnClickListener(null);
        view2131427477 = null;
    }
}
