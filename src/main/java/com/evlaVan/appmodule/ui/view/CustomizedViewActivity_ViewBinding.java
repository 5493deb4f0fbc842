/*
 * Connects CustomizedViewActivity's two annotated fields to their views and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. unbind nulls target
 * first, so a second call throws IllegalStateException.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.mview.ViewfinderView;

public class CustomizedViewActivity_ViewBinding implements Unbinder {
  private CustomizedViewActivity target;

  @UiThread
  public CustomizedViewActivity_ViewBinding(CustomizedViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizedViewActivity_ViewBinding(CustomizedViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.rim = Utils.findRequiredViewAsType(source, R.id.rim, "field 'rim'", FrameLayout.class);
    target.viewfinder_view = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinder_view'", ViewfinderView.class);
  }

  @Override
  public void unbind() {
    CustomizedViewActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rim = null;
    target.viewfinder_view = null;
  }
}
