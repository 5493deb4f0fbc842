/*
 * Binds SuggestActivity's four view fields and three click targets from a source view.
 * iv_suggest_phono and iv_close are found once each and serve as both field and click target. The
 * submit button gets only a listener. All three debouncing listeners forward to the same onclick,
 * which dispatches on the view id. unbind clears the fields, detaches every listener and throws if
 * it is called again.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  /**
   * These three fields keep the clickable views so that unbind can detach their listeners.
   */
  private View view7f0b0202;

  private View view7f0b01da;

  private View view7f0b00a9;

  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.edt_suggest = Utils.findRequiredViewAsType(source, R.id.edt_suggest, "field 'edt_suggest'", EditText.class);
    target.tv_suggest_num = Utils.findRequiredViewAsType(source, R.id.tv_suggest_num, "field 'tv_suggest_num'", TextView.class);
    // One lookup serves both the click listener and the typed field. castView raises an error
    // naming the field if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_suggest_phono, "field 'iv_suggest_phono' and method 'onclick'");
    target.iv_suggest_phono = Utils.castView(view, R.id.iv_suggest_phono, "field 'iv_suggest_phono'", ImageView.class);
    view7f0b0202 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onclick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    view7f0b01da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The submit button has no field in the activity, so this reference is the only way to reach
    // it when unbinding.
    view = Utils.findRequiredView(source, R.id.btn_suggest_submit, "method 'onclick'");
    view7f0b00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.edt_suggest = null;
    target.tv_suggest_num = null;
    target.iv_suggest_phono = null;
    target.iv_close = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // forwarding callbacks.
    view7f0b0202.setOnClickListener(null);
    view7f0b0202 = null;
    view7f0b01da.setOnClickListener(null);
    view7f0b01da = null;
    view7f0b00a9.setOnClickListener(null);
    view7f0b00a9 = null;
  }
}
