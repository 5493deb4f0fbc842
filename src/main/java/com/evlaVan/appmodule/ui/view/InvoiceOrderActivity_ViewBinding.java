/*
 * Looks up InvoiceOrderActivity's summary text view, select-all checkbox and Next button in the
 * view tree and routes Next clicks to onclick. unbind later drops those references and the
 * listener.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class InvoiceOrderActivity_ViewBinding implements Unbinder {
  private InvoiceOrderActivity target;

  private View btnNextView;

  public InvoiceOrderActivity_ViewBinding(InvoiceOrderActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceOrderActivity_ViewBinding(final InvoiceOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_selece = Utils.findRequiredViewAsType(source, R.id.tv_selece, "field 'tv_selece'", TextView.class);
    target.ra_select = Utils.findRequiredViewAsType(source, R.id.ra_select, "field 'ra_select'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onclick'");
    // Kept so that unbind can detach the click listener.
    btnNextView = view;
    // The debouncing listener ignores repeated taps that arrive before the next frame, so one
    // quick double tap starts only one onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceOrderActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_selece = null;
    target.ra_select = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
