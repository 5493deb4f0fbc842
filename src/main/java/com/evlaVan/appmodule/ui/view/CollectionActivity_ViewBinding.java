/*
 * Connects CollectionActivity's sub-title icon to its onclick method. The constructor finds
 * iv_sub_title under the given root, which defaults to the window's decor view, and installs a
 * listener that forwards taps. unbind removes that listener and drops both references. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View subTitleView;

  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no iv_sub_title; the description string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.iv_sub_title, "method 'onclick'");
    subTitleView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so double taps call onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    subTitleView.setOnClickListener(null);
    subTitleView = null;
  }
}
