/*
 * Connects MineFragment to its inflated layout: the constructor finds each required view in the
 * source view, assigns the fragment's view fields and attaches click listeners that forward to
 * onclick, and unbind reverses this. Views that only carry a listener are kept in fields so unbind
 * can detach them. unbind may be called once; afterwards the fragment's view fields are null.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.evlaVan.appmodule.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private MineFragment target;

  private View tvMineNicknameView;
  private View tvMinePhoneView;
  private View conMine1View;
  private View linWalletView;
  private View linOrderView;
  private View linCouponsView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field or method, when the id is absent from the
    // layout, so a renamed id fails here at bind time.
    target.re_mine_menu = Utils.findRequiredViewAsType(source, R.id.re_mine_menu, "field 're_mine_menu'", RecyclerView.class);
    // The id tv_mine_login feeds the tv_mine_nickname field, so the nickname text view doubles as
    // the login/register link.
    view = Utils.findRequiredView(source, R.id.tv_mine_login, "field 'tv_mine_nickname' and method 'onclick'");
    target.tv_mine_nickname = Utils.castView(view, R.id.tv_mine_login, "field 'tv_mine_nickname'", TextView.class);
    tvMineNicknameView = view;
    // DebouncingOnClickListener drops clicks that follow quickly after one already handled, so a
    // double tap opens a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_phone, "field 'tv_mine_phone' and method 'onclick'");
    target.tv_mine_phone = Utils.castView(view, R.id.tv_mine_phone, "field 'tv_mine_phone'", TextView.class);
    tvMinePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_mine_person = Utils.findRequiredViewAsType(source, R.id.iv_mine_person, "field 'iv_mine_person'", ImageView.class);
    target.iv_mine_head = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'iv_mine_head'", CircleImageView.class);
    // con_mine1 and the three rows below have no field in the fragment; only their click listeners
    // are set.
    view = Utils.findRequiredView(source, R.id.con_mine1, "method 'onclick'");
    conMine1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wallet, "method 'onclick'");
    linWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_order, "method 'onclick'");
    linOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_coupons, "method 'onclick'");
    linCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_mine_menu = null;
    target.tv_mine_nickname = null;
    target.tv_mine_phone = null;
    target.iv_mine_person = null;
    target.iv_mine_head = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment through the anonymous listeners.
    tvMineNicknameView.setOnClickListener(null);
    tvMineNicknameView = null;
    tvMinePhoneView.setOnClickListener(null);
    tvMinePhoneView = null;
    conMine1View.setOnClickListener(null);
    conMine1View = null;
    linWalletView.setOnClickListener(null);
    linWalletView = null;
    linOrderView.setOnClickListener(null);
    linOrderView = null;
    linCouponsView.setOnClickListener(null);
    linCouponsView = null;
  }
}
