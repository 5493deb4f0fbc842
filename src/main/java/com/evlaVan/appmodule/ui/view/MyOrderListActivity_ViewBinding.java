/*
 * Connects MyOrderListActivity's annotated view fields and its onclick handler to views looked up
 * by id, and undoes that in unbind. Each required lookup throws if its id is absent. The lin_more
 * view is kept in a field only so its listener can be removed later.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  private View linMoreView;

  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'recyclerview'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.iv_sub_title = Utils.findRequiredViewAsType(source, R.id.iv_sub_title, "field 'iv_sub_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_more, "method 'onclick'");
    linMoreView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, then forwards to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.etSearch = null;
    target.iv_sub_title = null;

    // The listener is cleared before the reference is dropped so the view no longer points back at
    // the activity.
    linMoreView.setOnClickListener(null);
    linMoreView = null;
  }
}
