/*
 * Binds RefundActivity's views to its fields, sends three views' clicks to onclick and every edit
 * of the amount box to afterTextChanged. The constructor searches the given root, by default the
 * window's decor view, and keeps the listener-bearing views and the text watcher so that unbind
 * can detach them once the fields are cleared.
 */
package com.evlaVan.appmodule.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewBtnRefund;

  /**
   * Held so that the same instance can be removed in unbind; removeTextChangedListener needs the
   * object that was added.
   */
  private TextWatcher viewEdtRefundBalanceTextWatcher;

  private View viewEdtRefundBalance;

  private View viewLinType;

  private View viewTvRefundInfo;

  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.tv_refundmes = Utils.findRequiredViewAsType(source, R.id.tv_refundmes, "field 'tv_refundmes'", TextView.class);
    target.tv_refund_balance = Utils.findRequiredViewAsType(source, R.id.tv_refund_balance, "field 'tv_refund_balance'", TextView.class);
    target.tv_refund_withdrawal = Utils.findRequiredViewAsType(source, R.id.tv_refund_withdrawal, "field 'tv_refund_withdrawal'", TextView.class);
    // Looked up as a plain View because it both fills a field and gets the watcher; castView then
    // checks that it is an EditText.
    view = Utils.findRequiredView(source, R.id.edt_refund_balance, "field 'edt_refund_balance' and method 'afterTextChanged'");
    target.edt_refund_balance = Utils.castView(view, R.id.edt_refund_balance, "field 'edt_refund_balance'", EditText.class);
    viewEdtRefundBalance = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    viewEdtRefundBalanceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(viewEdtRefundBalanceTextWatcher);
    target.tv_refund_poundage = Utils.findRequiredViewAsType(source, R.id.tv_refund_poundage, "field 'tv_refund_poundage'", TextView.class);
    target.tv_refund_actual = Utils.findRequiredViewAsType(source, R.id.tv_refund_actual, "field 'tv_refund_actual'", TextView.class);
    target.edt_refund_account = Utils.findRequiredViewAsType(source, R.id.edt_refund_account, "field 'edt_refund_account'", EditText.class);
    target.edt_refund_name = Utils.findRequiredViewAsType(source, R.id.edt_refund_name, "field 'edt_refund_name'", EditText.class);
    target.edt_refund_type = Utils.findRequiredViewAsType(source, R.id.edt_refund_type, "field 'edt_refund_type'", TextView.class);
    // These three ids fill no field and only get the click handler, so the views are kept solely
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_refund, "method 'onclick'");
    viewBtnRefund = view;
    // Debouncing drops extra taps that come before it re-arms, which keeps a quick double tap from
    // reaching onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_type, "method 'onclick'");
    viewLinType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRefundInfo, "method 'onclick'");
    viewTvRefundInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_refundmes = null;
    target.tv_refund_balance = null;
    target.tv_refund_withdrawal = null;
    target.edt_refund_balance = null;
    target.tv_refund_poundage = null;
    target.tv_refund_actual = null;
    target.edt_refund_account = null;
    target.edt_refund_name = null;
    target.edt_refund_type = null;

    ((TextView) viewEdtRefundBalance).removeTextChangedListener(viewEdtRefundBalanceTextWatcher);
    viewEdtRefundBalanceTextWatcher = null;
    viewEdtRefundBalance = null;
    viewBtnRefund.setOnClickListener(null);
    viewBtnRefund = null;
    viewLinType.setOnClickListener(null);
    viewLinType = null;
    viewTvRefundInfo.setOnClickListener(null);
    viewTvRefundInfo = null;
  }
}
