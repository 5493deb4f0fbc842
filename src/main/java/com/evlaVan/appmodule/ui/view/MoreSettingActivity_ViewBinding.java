/*
 * Connects a MoreSettingActivity to its layout. It finds two TextViews and stores them in the
 * activity's fields, and it finds six clickable views whose clicks all go to the activity's single
 * onclick method through DebouncingOnClickListener. The one-argument constructor searches from the
 * window's decor view, so it must run after the activity's content view is set, or the required
 * lookups throw. unbind clears the activity fields, detaches every listener and drops the held
 * views. It may run once; a second call throws IllegalStateException.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class MoreSettingActivity_ViewBinding implements Unbinder {
  private MoreSettingActivity target;
  /**
   * Holds each clicked view only so unbind can remove its listener later; the activity itself
   * never receives these views.
   */
  private View btnExit,reAbountus,reClean,reVersionCode,reXieyi,reKefu;

  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the source tree or the view is not a
    // TextView, and the quoted text names the field in that error.
    target.tv_cache=Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.tv_version=Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    View view;
    // One local is reused for all six views, so each view is copied into its own field before the
    // next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onclick'");
    btnExit = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been re-enabled, so a fast double tap on these views reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.re_abountus, "method 'onclick'");
    reAbountus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.re_clean, "method 'onclick'");
    reClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.re_versioncode, "method 'onclick'");
    reVersionCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.re_xieyi, "method 'onclick'");
    reXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.re_kefu, "method 'onclick'");
    reKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

  }

  @Override
  public void unbind() {
    MoreSettingActivity t = target;
    // target doubles as the bound flag: null means unbind has already run.
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    t.tv_cache=null;
    t.tv_version=null;
    // Listeners are cleared before the references are dropped, so these views no longer call into
    // the released activity.
    btnExit.setOnClickListener(null);
    btnExit=null;
    reAbountus.setOnClickListener(null);
    reAbountus=null;
    reClean.setOnClickListener(null);
    reClean=null;
    reVersionCode.setOnClickListener(null);
    reVersionCode=null;
    reXieyi.setOnClickListener(null);
    reXieyi=null;
    reKefu.setOnClickListener(null);
    reKefu=null;
  }
}
