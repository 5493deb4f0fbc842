/*
 * Attaches a RefundListActivity to its views. The constructor looks up three required views by id
 * and assigns them to the activity's fields. It then gives btn_next a debounced click listener
 * that forwards to the activity's onclick. unbind reverses this by nulling the fields and removing
 * the listener, and it can run only once because a second call finds target null and throws.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.widget.XRecyclerView;
import com.evlaVan.appmodule.R;

public class RefundListActivity_ViewBinding implements Unbinder {
  private RefundListActivity target;

  /**
   * Holds btn_next so that unbind can still detach its click listener after the activity's own
   * field references are cleared.
   */
  private View view2131427460;

  public RefundListActivity_ViewBinding(RefundListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public RefundListActivity_ViewBinding(final RefundListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given type; the quoted text only names the field in that error.
    target.tv_selece = Utils.findRequiredViewAsType(source, R.id.tv_selece, "field 'tv_selece'", TextView.class);
    target.ra_select = Utils.findRequiredViewAsType(source, R.id.ra_select, "field 'ra_select'", CheckBox.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onclick'");
    view2131427460 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundListActivity target = this.target;
    // Clearing target before touching the views makes a repeated unbind fail here instead of
    // working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_selece = null;
    target.ra_select = null;
    target.recyclerview = null;

    view2131427460.setOnClickListener(null);
    view2131427460 = null;
  }
}
