/*
 * Binds a TimingChargeActivity's RecyclerView and ImageView fields by id and routes clicks on the
 * lin_right view to the activity's onClick, then clears the fields and that listener on unbind.
 */
package com.an.anble.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.an.anble.R;

public class TimingChargeActivity_ViewBinding implements Unbinder {
  private TimingChargeActivity target;

  private View linRightView;

  public TimingChargeActivity_ViewBinding(TimingChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final so the anonymous click listener below can capture it.
   */
  public TimingChargeActivity_ViewBinding(final TimingChargeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.iv_sub_title = Utils.findRequiredViewAsType(source, R.id.iv_sub_title, "field 'iv_sub_title'", ImageView.class);
    // lin_right is looked up only to attach a click handler, so no activity field holds it and
    // only linRightView keeps it for unbind.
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
    TimingChargeActivity target = this.target;
    // Calling unbind after the bindings are cleared throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_sub_title = null;

    // The listener is removed from the view so it no longer holds the activity after unbind.
    linRightView.setOnClickListener(null);
    linRightView = null;
  }
}
