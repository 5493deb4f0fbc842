/*
 * Binds MineFragmentV3's views by id and wires each clickable one to the fragment's onclick
 * method, then undoes all of it. The constructor looks up every view with the Butterknife Utils
 * helpers, casting those kept on fragment fields and keeping each clickable view in its own field.
 * unbind later uses those fields to detach the listeners. unbind nulls the fragment's view fields
 * and the kept views, and it can run only once.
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

public class MineFragmentV3_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private MineFragmentV3 target;

  /**
   * Each view field here keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131427823;

  private View view2131428609;

  private View view2131428610;

  private View view2131427939;

  private View view2131427917;

  private View view2131427895;

  private View view2131427903;

  private View view2131427837;

  public MineFragmentV3_ViewBinding(final MineFragmentV3 target, View source) {
    this.target = target;

    View view;
    target.re_mine_menu = Utils.findRequiredViewAsType(source, R.id.re_mine_menu, "field 're_mine_menu'", RecyclerView.class);
    // The tv_mine_login view is stored in the fragment's tv_mine_nickname field, and it also gets
    // the click handler.
    view = Utils.findRequiredView(source, R.id.tv_mine_login, "field 'tv_mine_nickname' and method 'onclick'");
    target.tv_mine_nickname = Utils.castView(view, R.id.tv_mine_login, "field 'tv_mine_nickname'", TextView.class);
    view2131428609 = view;
    // DebouncingOnClickListener drops a tap that comes right after another, then forwards the view
    // to onclick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_phone, "field 'tv_mine_phone' and method 'onclick'");
    target.tv_mine_phone = Utils.castView(view, R.id.tv_mine_phone, "field 'tv_mine_phone'", TextView.class);
    view2131428610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The badge view is only assigned, with no listener attached, so unbind needs no field for it.
    target.iv_mine_person = Utils.findRequiredViewAsType(source, R.id.iv_mine_person, "field 'iv_mine_person'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'iv_mine_head' and method 'onclick'");
    target.iv_mine_head = Utils.castView(view, R.id.iv_mine_head, "field 'iv_mine_head'", CircleImageView.class);
    view2131427823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The shortcut rows have no fragment field; only the listener is attached, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.lin_wallet, "method 'onclick'");
    view2131427939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_order, "method 'onclick'");
    view2131427917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_coupons, "method 'onclick'");
    view2131427895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fp, "method 'onclick'");
    view2131427903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onclick'");
    view2131427837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragmentV3 target = this.target;
    // A second unbind call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view references so it no longer holds the views.
    target.re_mine_menu = null;
    target.tv_mine_nickname = null;
    target.tv_mine_phone = null;
    target.iv_mine_person = null;
    target.iv_mine_head = null;

    // Removing each listener drops the callback that holds the fragment, and the kept view is then
    // nulled.
    view2131428609.setOnClickListener(null);
    view2131428609 = null;
    view2131428610.setOnClickListener(null);
    view2131428610 = null;
    view2131427823.setOnClickListener(null);
    view2131427823 = null;
    view2131427939.setOnClickListener(null);
    view2131427939 = null;
    view2131427917.setOnClickListener(null);
    view2131427917 = null;
    view2131427895.setOnClickListener(null);
    view2131427895 = null;
    view2131427903.setOnClickListener(null);
    view2131427903 = null;
    view2131427837.setOnClickListener(null);
    view2131427837 = null;
  }
}
