/*
 * Binds the views of AccountManagerActivity's layout into its fields and routes taps on three
 * views to its onClick, then undoes all of it on unbind. The constructor looks up each view by id
 * under one root view and fails at once if an id is missing or the view has the wrong type. unbind
 * can run only once; a second call throws.
 */
package com.an.anble.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.an.anble.R;
import com.an.anble.widget.MarqueeTextView;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  private AccountManagerActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners; lin_right has no
   * field on the activity, so this is its only reference.
   */
  private View btnUnbindView;

  private View mTvView;

  private View linRightView;

  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    // The window's decor view is the search root, so ids are found anywhere in the activity's
    // content, which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.iv_sub_title = Utils.findRequiredViewAsType(source, R.id.iv_sub_title, "field 'iv_sub_title'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'btn_unbind' and method 'onClick'");
    target.btn_unbind = Utils.castView(view, R.id.btn_unbind, "field 'btn_unbind'", AppCompatButton.class);
    btnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv, "field 'm_tv' and method 'onClick'");
    target.m_tv = Utils.castView(view, R.id.m_tv, "field 'm_tv'", MarqueeTextView.class);
    mTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lin_right only gets a click handler; its view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.lin_right, "method 'onClick'");
    linRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountManagerActivity target = this.target;
    // Setting this.target to null before clearing the fields makes a second unbind fail here
    // instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_sub_title = null;
    target.btn_unbind = null;
    target.m_tv = null;

    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
    mTvView.setOnClickListener(null);
    mTvView = null;
    linRightView.setOnClickListener(null);
    linRightView = null;
  }
}
