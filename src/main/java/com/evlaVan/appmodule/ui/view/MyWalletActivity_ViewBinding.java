/*
 * Wires MyWalletActivity's two balance text fields and its onViewClicked handler to views by id,
 * and releases them in unbind. Six clickable views each get their own debouncing listener. All of
 * them forward to the same onViewClicked, which tells them apart by view id. The view references
 * are stored only so unbind can clear their listeners.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Field names do not follow the ids: refundView holds btn_tuikuan, invoiceView holds re_invoice
   * and invoiceHistoryView holds re_kaipiao.
   */
  private View reSubaccountView;

  private View topUpView;

  private View moneyWaterView;

  private View refundView;

  private View invoiceView;

  private View invoiceHistoryView;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Views are searched under the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView, and names the field in the
    // message.
    target.tv_wallet_balance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tv_wallet_balance'", TextView.class);
    target.tv_wallet_subaccount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_subaccount, "field 'tv_wallet_subaccount'", TextView.class);
    // The description names the bound method for the error raised when this id is absent.
    view = Utils.findRequiredView(source, R.id.re_walletsubaccount, "method 'onViewClicked'");
    reSubaccountView = view;
    // Drops a click that arrives before the previous one has been handled, so a quick double tap
    // starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_topup, "method 'onViewClicked'");
    topUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moneywater, "method 'onViewClicked'");
    moneyWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tuikuan, "method 'onViewClicked'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_invoice, "method 'onViewClicked'");
    invoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_kaipiao, "method 'onViewClicked'");
    invoiceHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wallet_balance = null;
    target.tv_wallet_subaccount = null;

    // Each listener is removed before its reference is dropped so the views stop pointing back at
    // the activity.
    reSubaccountView.setOnClickListener(null);
    reSubaccountView = null;
    topUpView.setOnClickListener(null);
    topUpView = null;
    moneyWaterView.setOnClickListener(null);
    moneyWaterView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    invoiceHistoryView.setOnClickListener(null);
    invoiceHistoryView = null;
  }
}
