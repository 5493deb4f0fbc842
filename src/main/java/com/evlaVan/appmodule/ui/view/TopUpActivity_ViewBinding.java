/*
 * Connects TopUpActivity's annotated fields and handlers to views found under a root view; the
 * one-argument constructor uses the activity window's decor view. etMoney gets a TextWatcher that
 * forwards only afterTextChanged. btn_topup and re_mine_wallet both send clicks to onclick through
 * DebouncingOnClickListener. The views that got listeners are kept in fields so unbind can detach
 * those same listeners and null the activity's fields. unbind works once, and a second call
 * throws.
 */
package com.evlaVan.appmodule.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;

public class TopUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private TopUpActivity target;

  /**
   * Holds the etMoney view together with the watcher below, so the very same watcher instance can
   * be removed on unbind.
   */
  private View view2131427701;

  private TextWatcher view2131427701TextWatcher;

  private View view2131427499;

  /**
   * re_mine_wallet is bound only for clicks, so the activity has no field for it and only this
   * reference keeps it.
   */
  private View view2131428147;

  @UiThread
  public TopUpActivity_ViewBinding(TopUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.ra_alipay = Utils.findRequiredViewAsType(source, R.id.ra_alipay, "field 'ra_alipay'", AppCompatRadioButton.class);
    target.ra_wechat = Utils.findRequiredViewAsType(source, R.id.ra_wechat, "field 'ra_wechat'", AppCompatRadioButton.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    // The description string names the field and method that need this id and is used in the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.etMoney, "field 'etMoney' and method 'afterTextChanged'");
    target.etMoney = Utils.castView(view, R.id.etMoney, "field 'etMoney'", EditText.class);
    view2131427701 = view;
    view2131427701TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131427701TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_topup, "field 'btn_topup' and method 'onclick'");
    target.btn_topup = Utils.castView(view, R.id.btn_topup, "field 'btn_topup'", AppCompatButton.class);
    view2131427499 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tagmoneyFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagmoneyFlowLayout, "field 'tagmoneyFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.re_mine_wallet, "method 'onclick'");
    view2131428147 = view;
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
    TopUpActivity target = this.target;
    // Clearing target first means any later call fails here instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.ra_alipay = null;
    target.ra_wechat = null;
    target.tvCoupon = null;
    target.tv_balance = null;
    target.etMoney = null;
    target.btn_topup = null;
    target.tagmoneyFlowLayout = null;

    ((TextView) view2131427701).removeTextChangedListener(view2131427701TextWatcher);
    view2131427701TextWatcher = null;
    view2131427701 = null;
    view2131427499.setOnClickListener(null);
    view2131427499 = null;
    view2131428147.setOnClickListener(null);
    view2131428147 = null;
  }
}
