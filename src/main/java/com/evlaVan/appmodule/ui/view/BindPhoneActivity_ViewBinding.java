/*
 * Binds BindPhoneActivity's edt_phone field and routes btn_bind clicks to its onclick, then
 * detaches both on unbind. Here btn_bind is only listened to and is never stored on the activity;
 * the binding keeps it in its own field instead.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;
    private View view2131427475;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        // If btn_bind is missing, the lookup throws, naming "method 'onclick'" in its message.
        view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onclick'");
        view2131427475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Bindings can be cleared once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt_phone = null;

        view2131427475.setOnClickListener(null);
        view2131427475 = null;
    }
}
