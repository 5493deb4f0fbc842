/*
 * Connects InvoiceListActivity's six view fields and two click targets. tv_wallet2 is both a field
 * and a click source, while lin_more is only a click source. Both clicks call target.onclick,
 * which branches on the view id. The two clickable views are kept in fields so unbind can remove
 * their listeners as well as nulling the activity's fields.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View tv_wallet2View;

  private View linMoreView;

  @UiThread
  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
    this.target = target;

    target.tv_wallet1 = Utils.findRequiredViewAsType(source, R.id.tv_wallet1, "field 'tv_wallet1'", TextView.class);
    View view;
    // A single lookup serves both the field cast and the listener. The description names both uses
    // so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.tv_wallet2, "field 'tv_wallet2' and method 'onclick'");
    target.tv_wallet2 = Utils.castView(view, R.id.tv_wallet2, "field 'tv_wallet2'", TextView.class);
    tv_wallet2View = view;
    // ButterKnife's debouncing listener suppresses a second click that arrives in quick succession
    // before forwarding to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The field tv_account is bound to the view with id tv_wallet_balance; the field name and the
    // id differ.
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tv_account'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.btn_comment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btn_comment'", AppCompatButton.class);
    target.iv_sub_title = Utils.findRequiredViewAsType(source, R.id.iv_sub_title, "field 'iv_sub_title'", TextView.class);
    // lin_more has no field. Its description names only the onclick method.
    view = Utils.findRequiredView(source, R.id.lin_more, "method 'onclick'");
    linMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared before anything else.
    InvoiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wallet1 = null;
    target.tv_wallet2 = null;
    target.tv_account = null;
    target.recyclerview = null;
    target.btn_comment = null;
    target.iv_sub_title = null;

    // Removing the listeners ends the views' hold on the activity, which the anonymous listeners
    // kept through the captured target.
    tv_wallet2View.setOnClickListener(null);
    tv_wallet2View = null;
    linMoreView.setOnClickListener(null);
    linMoreView = null;
  }
}
