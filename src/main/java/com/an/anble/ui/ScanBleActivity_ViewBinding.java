/*
 * Copies the RecyclerView, ImageView and SwipeRefreshLayout of a ScanBleActivity into its fields
 * by id and sets them back to null on unbind; no click listeners are attached.
 */
package com.an.anble.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.an.anble.R;

public class ScanBleActivity_ViewBinding implements Unbinder {
  private ScanBleActivity target;

  public ScanBleActivity_ViewBinding(ScanBleActivity target) {
    // The window's decor view is used as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanBleActivity_ViewBinding(ScanBleActivity target, View source) {
    this.target = target;

    // The field recyclerView is bound to the id recycle, so the field name and the id differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.iv_sub_title = Utils.findRequiredViewAsType(source, R.id.iv_sub_title, "field 'iv_sub_title'", ImageView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ScanBleActivity target = this.target;
    // unbind is single-use: once target is cleared, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_sub_title = null;
    target.swipe_refresh_layout = null;
  }
}
