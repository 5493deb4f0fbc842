/*
 * Binds SubAccountActivity's three view fields by id from a source view. It also attaches a
 * debouncing click listener to tv_wallet2 that forwards to onclick. The one-argument constructor
 * uses the window's decor view as the source. unbind clears the fields and detaches the listener,
 * and it can succeed only once.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class SubAccountActivity_ViewBinding implements Unbinder {
  private SubAccountActivity target;

  /**
   * Keeps the clicked view so that unbind can remove its listener.
   */
  private View view7f0b05cc;

  public SubAccountActivity_ViewBinding(SubAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubAccountActivity_ViewBinding(final SubAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tv_account'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lin_more = Utils.findRequiredViewAsType(source, R.id.lin_more, "field 'lin_more'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet2, "method 'onclick'");
    view7f0b05cc = view;
    // The debouncing listener drops rapid repeat clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.tv_account = null;
    target.recyclerview = null;
    target.lin_more = null;

    view7f0b05cc.setOnClickListener(null);
    view7f0b05cc = null;
  }
}
