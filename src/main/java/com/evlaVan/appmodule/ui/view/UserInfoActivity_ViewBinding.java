/*
 * Connects UserInfoActivity's layout views to its fields and sends clicks from six views to its
 * onclick method. Views are looked up under a root, which by default is the window's decor view,
 * so the activity's layout must be set before binding. Each clicked view is kept in a field so
 * that unbind can detach its listener later. unbind also nulls the activity's view fields and may
 * run only once.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.evlaVan.appmodule.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each of these holds one clicked view, so that unbind can remove its listener.
   */
  private View view2131428155;

  private View view2131428160;

  private View view2131428157;

  private View view2131428159;

  private View view2131428158;

  private View view2131427845;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is used as the root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tv_user_nickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tv_user_nickname'", TextView.class);
    target.tv_userinfo_phone = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_phone, "field 'tv_userinfo_phone'", TextView.class);
    target.tv_isrealname = Utils.findRequiredViewAsType(source, R.id.tv_isrealname, "field 'tv_isrealname'", TextView.class);
    // The head image is both a field and a click target, so it is found once, cast into the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_updatehead, "field 'iv_updatehead' and method 'onclick'");
    target.iv_updatehead = Utils.castView(view, R.id.iv_updatehead, "field 'iv_updatehead'", CircleImageView.class);
    view2131427845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The remaining five ids are click targets only, so no activity field is written for them.
    view = Utils.findRequiredView(source, R.id.re_user_cancellation, "method 'onclick'");
    view2131428155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_user_updatepwd, "method 'onclick'");
    view2131428160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_user_nickname, "method 'onclick'");
    view2131428157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_user_realname, "method 'onclick'");
    view2131428159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_user_phone, "method 'onclick'");
    view2131428158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target first makes a second call fail here, before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_nickname = null;
    target.tv_userinfo_phone = null;
    target.tv_isrealname = null;
    target.iv_updatehead = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view2131427845.setOnClickListener(null);
    view2131427845 = null;
    view2131428155.setOnClickListener(null);
    view2131428155 = null;
    view2131428160.setOnClickListener(null);
    view2131428160 = null;
    view2131428157.setOnClickListener(null);
    view2131428157 = null;
    view2131428159.setOnClickListener(null);
    view2131428159 = null;
    view2131428158.setOnClickListener(null);
    view2131428158 = null;
  }
}
