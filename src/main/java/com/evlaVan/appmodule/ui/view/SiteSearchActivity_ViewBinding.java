/*
 * Binds SiteSearchActivity's four view fields (tag_history, con_history, con_history2,
 * edt_home_search) from the source root. Taps on lin_history1 and lin_searchback are routed to
 * target.onclick, which switches on the view id. The two clicked views are kept here so that
 * unbind can remove their debounced listeners after nulling the activity's fields. unbind may run
 * only once.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;

public class SiteSearchActivity_ViewBinding implements Unbinder {
  private SiteSearchActivity target;

  private View view7f0b0242;

  private View view7f0b0254;

  public SiteSearchActivity_ViewBinding(SiteSearchActivity target) {
    // The decor view is used as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SiteSearchActivity_ViewBinding(final SiteSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class makes construction fail, with the quoted field name in
    // the message.
    target.tag_history = Utils.findRequiredViewAsType(source, R.id.tag_history, "field 'tag_history'", TagFlowLayout.class);
    target.con_history = Utils.findRequiredViewAsType(source, R.id.con_history, "field 'con_history'", ConstraintLayout.class);
    target.con_history2 = Utils.findRequiredViewAsType(source, R.id.con_history2, "field 'con_history2'", ConstraintLayout.class);
    target.edt_home_search = Utils.findRequiredViewAsType(source, R.id.edt_home_search, "field 'edt_home_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_history1, "method 'onclick'");
    view7f0b0242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_searchback, "method 'onclick'");
    view7f0b0254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SiteSearchActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag_history = null;
    target.con_history = null;
    target.con_history2 = null;
    target.edt_home_search = null;

    // Detaching the listeners releases the captured activity from the two views.
    view7f0b0242.setOnClickListener(null);
    view7f0b0242 = null;
    view7f0b0254.setOnClickListener(null);
    view7f0b0254 = null;
  }
}
