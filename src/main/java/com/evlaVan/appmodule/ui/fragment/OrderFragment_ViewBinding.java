/*
 * Connects an OrderFragment to its layout: the constructor fills the fragment's three view fields
 * by id and sends clicks on lin_more to onclick through a debouncing listener. It keeps that view
 * so that unbind can detach its listener. unbind may be called only once and clears the fields and
 * the listener.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    private View mLinMoreView;

    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;

        View view;
        // The swipeLayout view goes into the field named recyclerview; each lookup throws if the
        // id is missing or the view has a different type.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'recyclerview'", SmartRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.iv_sub_title = Utils.findRequiredViewAsType(source, R.id.iv_sub_title, "field 'iv_sub_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_more, "method 'onclick'");
        mLinMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // A null target means unbind already ran, so a second call fails here before anything is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.etSearch = null;
        target.iv_sub_title = null;

        mLinMoreView.setOnClickListener(null);
        mLinMoreView = null;
    }
}
