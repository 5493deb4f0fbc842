/*
 * Binds ChargeMainActivity's layout views to that activity's fields and forwards their events to
 * it, then detaches everything in unbind. The constructor finds each required view by id under the
 * source view, stores typed references, including two radio groups with two buttons each, and
 * connects the amount field to the activity's afterTextChanged. It also connects four views to its
 * shared onViewClicked through debounced click listeners. Views with listeners are kept in private
 * fields so unbind can remove those listeners after nulling the activity's references, and calling
 * unbind twice throws.
 */
package com.evlaVan.appmodule.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;

public class ChargeMainActivity_ViewBinding implements Unbinder {
  private ChargeMainActivity target;

  /**
   * The amount field and its watcher are held together so unbind removes the same watcher object
   * that was registered.
   */
  private View etMoneyView;

  private TextWatcher etMoneyTextWatcher;

  /**
   * Some of these click targets have no activity field at all, so these references are the only
   * way unbind can reach them.
   */
  private View tvChargeView;

  private View reMineWalletView;

  private View tvChareePayView;

  private View reMineCtypeView;

  public ChargeMainActivity_ViewBinding(ChargeMainActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set
    // or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeMainActivity_ViewBinding(final ChargeMainActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if etMoney is missing from the layout, so
    // the failure points at the binding instead of a later null access.
    view = Utils.findRequiredView(source, R.id.etMoney, "field 'etMoney' and method 'afterTextChanged'");
    target.etMoney = Utils.castView(view, R.id.etMoney, "field 'etMoney'", EditText.class);
    etMoneyView = view;
    // The watcher forwards only afterTextChanged, giving the activity one callback per edit with
    // the final text.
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
    target.tagGunFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagGunFlowLayout, "field 'tagGunFlowLayout'", TagFlowLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_terminal = Utils.findRequiredViewAsType(source, R.id.tv_terminal, "field 'tv_terminal'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_timerate = Utils.findRequiredViewAsType(source, R.id.tv_timerate, "field 'tv_timerate'", TextView.class);
    // The radio groups and their buttons are looked up only; no listeners are attached here, so
    // the activity must read or observe their checked state itself.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.ra_alipay = Utils.findRequiredViewAsType(source, R.id.ra_alipay, "field 'ra_alipay'", AppCompatRadioButton.class);
    target.ra_wechat = Utils.findRequiredViewAsType(source, R.id.ra_wechat, "field 'ra_wechat'", AppCompatRadioButton.class);
    target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
    target.ra_alipaydk = Utils.findRequiredViewAsType(source, R.id.ra_alipaydk, "field 'ra_alipaydk'", AppCompatRadioButton.class);
    target.ra_yl = Utils.findRequiredViewAsType(source, R.id.ra_yl, "field 'ra_yl'", AppCompatRadioButton.class);
    // tvCharge is fetched once, cast to AppCompatButton for the activity's field, and reused for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", AppCompatButton.class);
    tvChargeView = view;
    // Every click listener in this binding calls the same onViewClicked, so the activity
    // distinguishes sources by view id; the debouncing wrapper filters rapid repeat clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCType = Utils.findRequiredViewAsType(source, R.id.tvCType, "field 'tvCType'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    // re_mine_wallet is bound only for its click, so reMineWalletView is the sole reference unbind
    // can use.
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
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else makes a repeated unbind throw at the null check
    // instead of touching already-cleared state.
    ChargeMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field the constructor assigned is nulled here, so the activity no longer holds its
    // view tree after unbinding.
    target.etMoney = null;
    target.tvCoupon = null;
    target.tvAccount = null;
    target.tagGunFlowLayout = null;
    target.tv_content = null;
    target.tv_terminal = null;
    target.tv_code = null;
    target.tv_timerate = null;
    target.rg = null;
    target.ra_alipay = null;
    target.ra_wechat = null;
    target.rg2 = null;
    target.ra_alipaydk = null;
    target.ra_yl = null;
    target.tvCharge = null;
    target.tvCType = null;
    target.iv_vip = null;

    ((TextView) etMoneyView).removeTextChangedListener(etMoneyTextWatcher);
    etMoneyTextWatcher = null;
    etMoneyView = null;
    // Nulling each listener releases the anonymous listener, which holds a reference to the
    // activity.
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
    reMineWalletView.setOnClickListener(null);
    reMineWalletView = null;
    tvChareePayView.setOnClickListener(null);
    tvChareePayView = null;
    reMineCtypeView.setOnClickListener(null);
    reMineCtypeView = null;
  }
}
