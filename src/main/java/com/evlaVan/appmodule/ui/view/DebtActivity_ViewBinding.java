/*
 * Connects DebtActivity's seven annotated fields to their views by id and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument form takes any
 * root view. Each lookup checks both that the id exists and that the view has the field's type.
 * unbind nulls target before clearing the fields, so a second call throws IllegalStateException
 * instead of acting on a stale activity.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class DebtActivity_ViewBinding implements Unbinder {
  private DebtActivity target;

  @UiThread
  public DebtActivity_ViewBinding(DebtActivity target) {
    // The decor view is the window's top view, so any view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebtActivity_ViewBinding(DebtActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in the message.
    target.tv_selece = Utils.findRequiredViewAsType(source, R.id.tv_selece, "field 'tv_selece'", TextView.class);
    target.ra_select = Utils.findRequiredViewAsType(source, R.id.ra_select, "field 'ra_select'", CheckBox.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.ra_alipay = Utils.findRequiredViewAsType(source, R.id.ra_alipay, "field 'ra_alipay'", AppCompatRadioButton.class);
    target.ra_wechat = Utils.findRequiredViewAsType(source, R.id.ra_wechat, "field 'ra_wechat'", AppCompatRadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    DebtActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity's listeners from reaching views after unbind.
    target.tv_selece = null;
    target.ra_select = null;
    target.re = null;
    target.ra_alipay = null;
    target.ra_wechat = null;
    target.rg = null;
    target.btn_next = null;
  }
}
