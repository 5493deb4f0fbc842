/*
 * Connects MoneywaterActivity's annotated fields and click handler to its views, looking each one
 * up by id in a root view that defaults to the activity window's decor view. The filter row's
 * click goes through a DebouncingOnClickListener that calls target.onclick. unbind clears the
 * fields and the listener, and a second call throws.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;
import com.google.android.material.tabs.TabLayout;

public class MoneywaterActivity_ViewBinding implements Unbinder {
    private MoneywaterActivity target;

    /**
     * Holds the filter row so unbind can remove its click listener.
     */
    private View view7f0b023e;

    public MoneywaterActivity_ViewBinding(MoneywaterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoneywaterActivity_ViewBinding(final MoneywaterActivity target, View source) {
        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        target.tv_sx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tv_sx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_filtrate, "method 'onclick'");
        view7f0b023e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoneywaterActivity target = this.target;
        // target is set to null on the first unbind, so any later call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.viewPager = null;
        target.tv_sx = null;

        view7f0b023e.setOnClickListener(null);
        view7f0b023e = null;
    }
}
