/*
 * Binds MyCarActivity's two TextViews into its fields and sends clicks on the two row views to its
 * onclick method, whose switch on the view id picks the screen to open. unbind may run once; it
 * nulls the activity fields, removes both listeners, and throws IllegalStateException if called
 * again.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class MyCarActivity_ViewBinding implements Unbinder {
  private MyCarActivity target;
  private View reMyCar1,reMyCar2;

  public MyCarActivity_ViewBinding(MyCarActivity target) {
    // Searches from the decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyCarActivity_ViewBinding(final MyCarActivity target, View source) {
    this.target = target;

    target.tv_carNo=Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tv_carNo'", TextView.class);
    target.tv_carVin=Utils.findRequiredViewAsType(source, R.id.tvCarVin, "field 'tv_carVin'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reMyCar1, "method 'onclick'");
    reMyCar1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.reMyCar2, "method 'onclick'");
    reMyCar2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

  }

  @Override
  public void unbind() {
    MyCarActivity t = target;
    // A null target marks the binding as already released.
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    t.tv_carNo=null;
    t.tv_carVin=null;
    reMyCar1.setOnClickListener(null);
    reMyCar1=null;
    reMyCar2.setOnClickListener(null);
    reMyCar2=null;
  }
}
