/*
 * Connects BindPhoneActivity2's view fields and click handling to its layout, and undoes that on
 * unbind. The constructor looks up each view by id, stores it on the activity, and routes clicks
 * on tv_code and btn_bind through the activity's single onclick. unbind clears the same fields and
 * listeners and can run only once.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class BindPhoneActivity2_ViewBinding implements Unbinder {
    private BindPhoneActivity2 target;
    private View view2131427475;
    private View view2131428506;

    /**
     * With no source view given, lookups search the whole window through its decor view, so the
     * activity's layout must already be set.
     */
    public BindPhoneActivity2_ViewBinding(BindPhoneActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity2_ViewBinding(final BindPhoneActivity2 target, View source) {
        this.target = target;

        View view;
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
        // The view is found once and then cast, so one lookup serves both the field and the click
        // listener. The string names the missing binding in the exception thrown when the id is
        // not found.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onclick'");
        target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
        view2131428506 = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so fast repeated taps on tv_code
        // reach onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btn_bind' and method 'onclick'");
        target.btn_bind = Utils.castView(view, R.id.btn_bind, "field 'btn_bind'", Button.class);
        view2131427475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    }

    @Override
    public void unbind() {
        BindPhoneActivity2 target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt_phone = null;
        target.edt_code = null;
        target.tv_code = null;
        target.btn_bind = null;
        target.tv1 = null;

        // The clickable views are kept in their own fields because the target's fields are nulled
        // above, and these references are still needed to detach the listeners.
        view2131428506.setOnClickListener(null);
        view2131428506 = null;
        view2131427475.setOnClickListener(null);
        view2131427475 = null;
    }
}
