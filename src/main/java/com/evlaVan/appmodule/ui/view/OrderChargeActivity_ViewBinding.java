/*
 * Connects OrderChargeActivity's annotated fields and handlers to views found under a root view,
 * and undoes all of it in unbind. The constructor looks up each view by id and casts it into its
 * field. It attaches a TextWatcher that sends afterTextChanged to the activity, and click
 * listeners that send all four ids to the single onclick method. The views that carry listeners
 * are kept in fields so unbind can detach them, and unbind also clears the target so a second call
 * fails.
 */
package com.evlaVan.appmodule.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;

public class OrderChargeActivity_ViewBinding implements Unbinder {
  private OrderChargeActivity target;

  /**
   * Kept so unbind can remove the watcher from the same etMoney view it was added to.
   */
  private View view7f0b0175;

  private TextWatcher view7f0b0175TextWatcher;

  private View view7f0b008b;

  private View view7f0b0335;

  private View view7f0b0336;

  private View view7f0b0488;

  public OrderChargeActivity_ViewBinding(OrderChargeActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderChargeActivity_ViewBinding(final OrderChargeActivity target, View source) {
    this.target = target;

    View view;
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagGunFlowLayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.tv_ordertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tv_ordertime'", TextView.class);
    target.tv_order_time2 = Utils.findRequiredViewAsType(source, R.id.tv_order_time2, "field 'tv_order_time2'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    // findRequiredView fails with an exception naming the field and method if the id is missing,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.etMoney, "field 'etMoney' and method 'afterTextChanged'");
    target.etMoney = Utils.castView(view, R.id.etMoney, "field 'etMoney'", EditText.class);
    view7f0b0175 = view;
    // Only afterTextChanged is forwarded; the other two callbacks do nothing.
    view7f0b0175TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0b0175TextWatcher);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnOrder, "field 'btnOrder' and method 'onclick'");
    target.btnOrder = Utils.castView(view, R.id.btnOrder, "field 'btnOrder'", AppCompatButton.class);
    view7f0b008b = view;
    // The debouncing listener drops rapid repeat clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.con = Utils.findRequiredViewAsType(source, R.id.con, "field 'con'", ConstraintLayout.class);
    // re_order1, re_order2 and tv_chare_pay have no field; they are found only to attach the
    // shared onclick, and onclick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.re_order1, "method 'onclick'");
    view7f0b0335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_order2, "method 'onclick'");
    view7f0b0336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chare_pay, "method 'onclick'");
    view7f0b0488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderChargeActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagFlowLayout = null;
    target.tv_ordertime = null;
    target.tv_order_time2 = null;
    target.tvAccount = null;
    target.etMoney = null;
    target.iv_vip = null;
    target.btnOrder = null;
    target.con = null;

    ((TextView) view7f0b0175).removeTextChangedListener(view7f0b0175TextWatcher);
    view7f0b0175TextWatcher = null;
    view7f0b0175 = null;
    // Listeners are detached so the views no longer hold the activity after unbind.
    view7f0b008b.setOnClickListener(null);
    view7f0b008b = null;
    view7f0b0335.setOnClickListener(null);
    view7f0b0335 = null;
    view7f0b0336.setOnClickListener(null);
    view7f0b0336 = null;
    view7f0b0488.setOnClickListener(null);
    view7f0b0488 = null;
  }
}
