/*
 * Puts ChargeDetailActivity's views into its fields: status and device text, six numbered text
 * views, an image, a tab layout, a charge-time label, a line chart and a button. Only the button
 * gets a listener, which forwards taps to the activity's onClick. Every lookup runs against one
 * root view during construction. unbind reverses this by nulling each field and removing that
 * single listener.
 */
package com.an.anble.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.an.anble.R;
import com.an.anble.widget.MLineChart;
import com.google.android.material.tabs.TabLayout;

public class ChargeDetailActivity_ViewBinding implements Unbinder {
  private ChargeDetailActivity target;

  /**
   * The button is the only view with a listener, so it is the only view this binding has to
   * remember for unbind.
   */
  private View btnUnbindView;

  public ChargeDetailActivity_ViewBinding(ChargeDetailActivity target) {
    // Uses the decor view as root, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeDetailActivity_ViewBinding(final ChargeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view is
    // not of the given class, so a layout mismatch shows up here rather than later.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_device_no = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tv_device_no'", TextView.class);
    target.tv_new_3 = Utils.findRequiredViewAsType(source, R.id.tv_new_3, "field 'tv_new_3'", TextView.class);
    target.tv_new_2 = Utils.findRequiredViewAsType(source, R.id.tv_new_2, "field 'tv_new_2'", TextView.class);
    target.tv_new_4 = Utils.findRequiredViewAsType(source, R.id.tv_new_4, "field 'tv_new_4'", TextView.class);
    target.tv_new_5 = Utils.findRequiredViewAsType(source, R.id.tv_new_5, "field 'tv_new_5'", TextView.class);
    target.tv_new_7 = Utils.findRequiredViewAsType(source, R.id.tv_new_7, "field 'tv_new_7'", TextView.class);
    target.tv_new_6 = Utils.findRequiredViewAsType(source, R.id.tv_new_6, "field 'tv_new_6'", TextView.class);
    target.gif_recharge = Utils.findRequiredViewAsType(source, R.id.gif_recharge, "field 'gif_recharge'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tv_charge_time = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'tv_charge_time'", TextView.class);
    target.charta = Utils.findRequiredViewAsType(source, R.id.charta, "field 'charta'", MLineChart.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'btn_unbind' and method 'onClick'");
    target.btn_unbind = Utils.castView(view, R.id.btn_unbind, "field 'btn_unbind'", AppCompatButton.class);
    btnUnbindView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeDetailActivity target = this.target;
    // this.target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.tv_device_no = null;
    target.tv_new_3 = null;
    target.tv_new_2 = null;
    target.tv_new_4 = null;
    target.tv_new_5 = null;
    target.tv_new_7 = null;
    target.tv_new_6 = null;
    target.gif_recharge = null;
    target.tablayout = null;
    target.tv_charge_time = null;
    target.charta = null;
    target.btn_unbind = null;

    // The anonymous listener captures the activity, so leaving it set would keep the activity
    // reachable from the button.
    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
  }
}
