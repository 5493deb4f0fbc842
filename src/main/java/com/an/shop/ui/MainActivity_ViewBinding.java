/*
 * Assigns MainActivity's bottom tab layout field by id and clears it on unbind, after which a
 * second unbind throws.
 */
package com.an.shop.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.an.shop.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // This form searches the window's decor view, so the whole activity layout is in scope, and
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
