/*
 * Wires the views of ChargeMainActivityNew's layout into that activity's fields and listeners, and
 * later undoes that wiring. The constructor looks up each view by id under the source view, which
 * is the window's decor view by default. It stores typed references in the activity, attaches a
 * text watcher to the amount field, and adds debounced click listeners to five views, each of
 * which calls the activity's single onViewClicked. The views that carry listeners are also kept in
 * private fields so unbind can detach them after clearing the activity's references; unbind
 * succeeds only once.
 */
package com.evlaVan.appmodule.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;

public class ChargeMainActivityNew_ViewBinding implements Unbinder {
  private ChargeMainActivityNew target;

  /**
   * etMoneyView and etMoneyTextWatcher are kept as a pair so unbind can remove exactly the watcher
   * instance that was added.
   */
  private View etMoneyView;

  private TextWatcher etMoneyTextWatcher;

  /**
   * These views hold click listeners, and some of them have no field in the activity, so this
   * binding is the only place that can reach them to clear the listener.
   */
  private View tvChargeView;

  private View reMineWalletView;

  private View tvChareePayView;

  private View reMineCtypeView;

  private View rePayView;

  public ChargeMainActivityNew_ViewBinding(ChargeMainActivityNew target) {
    // Binding against the whole window means every id below must exist somewhere under the decor
    // view, so this must run after the activity's content view is set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeMainActivityNew_ViewBinding(final ChargeMainActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent,
    // so a layout without etMoney fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.etMoney, "field 'etMoney' and method 'afterTextChanged'");
    // castView throws if the found view is not an EditText, which also guarantees the TextView
    // cast used for the watcher succeeds.
    target.etMoney = Utils.castView(view, R.id.etMoney, "field 'etMoney'", EditText.class);
    etMoneyView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are empty, so the
    // activity gets one call per edit, after the text has changed.
    etMoneyTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(etMoneyTextWatcher);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tagGunFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagGunFlowLayout, "field 'tagGunFlowLayout'", TagFlowLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_terminal = Utils.findRequiredViewAsType(source, R.id.tv_terminal, "field 'tv_terminal'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    // The same view is both stored as the activity's button field and given a listener, so it is
    // looked up once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", AppCompatButton.class);
    tvChargeView = view;
    // All five click listeners forward to the same onViewClicked, so the activity has to tell them
    // apart by the clicked view's id; the debouncing listener filters rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCType = Utils.findRequiredViewAsType(source, R.id.tvCType, "field 'tvCType'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    // re_mine_wallet gets a listener but no activity field, so only reMineWalletView keeps it
    // reachable for unbind.
    view = Utils.findRequiredView(source, R.id.re_mine_wallet, "method 'onViewClicked'");
    reMineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chare_pay, "method 'onViewClicked'");
    tvChareePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_mine_ctype, "method 'onViewClicked'");
    reMineCtypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_pay, "method 'onViewClicked'");
    rePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind call hits
    // the null check and throws instead of clearing twice.
    ChargeMainActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree so they are not
    // used after unbinding.
    target.etMoney = null;
    target.tvCoupon = null;
    target.tvAccount = null;
    target.tv_pay = null;
    target.tagGunFlowLayout = null;
    target.tv_content = null;
    target.tv_terminal = null;
    target.tv_code = null;
    target.tv_3 = null;
    target.tv_5 = null;
    target.tvCharge = null;
    target.tvCType = null;
    target.iv_vip = null;
    target.tv_1 = null;
    target.tv_4 = null;

    ((TextView) etMoneyView).removeTextChangedListener(etMoneyTextWatcher);
    etMoneyTextWatcher = null;
    etMoneyView = null;
    // Clearing each listener releases the anonymous listener objects, every one of which captures
    // the activity.
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
    reMineWalletView.setOnClickListener(null);
    reMineWalletView = null;
    tvChareePayView.setOnClickListener(null);
    tvChareePayView = null;
    reMineCtypeView.setOnClickListener(null);
    reMineCtypeView = null;
    rePayView.setOnClickListener(null);
    rePayView = null;
  }
}
