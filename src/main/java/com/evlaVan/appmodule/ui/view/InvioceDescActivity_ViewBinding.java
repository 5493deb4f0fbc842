/*
 * Attaches InvioceDescActivity's seven TextView fields to views looked up by id under a root view,
 * and detaches them in unbind. Each lookup is required: findRequiredViewAsType fails if the id is
 * absent or the view has the wrong type, and the quoted field description goes into the error
 * message.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class InvioceDescActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private InvioceDescActivity target;

  @UiThread
  public InvioceDescActivity_ViewBinding(InvioceDescActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvioceDescActivity_ViewBinding(InvioceDescActivity target, View source) {
    this.target = target;

    target.tv_fp_type = Utils.findRequiredViewAsType(source, R.id.tv_fp_type, "field 'tv_fp_type'", TextView.class);
    target.tv_tt_type = Utils.findRequiredViewAsType(source, R.id.tv_tt_type, "field 'tv_tt_type'", TextView.class);
    target.tv_cpy = Utils.findRequiredViewAsType(source, R.id.tv_cpy, "field 'tv_cpy'", TextView.class);
    target.tv_cpy_code = Utils.findRequiredViewAsType(source, R.id.tv_cpy_code, "field 'tv_cpy_code'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read, checked and nulled before any field is cleared. A second unbind call
    // therefore throws instead of clearing twice.
    InvioceDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.tv_fp_type = null;
    target.tv_tt_type = null;
    target.tv_cpy = null;
    target.tv_cpy_code = null;
    target.tv_content = null;
    target.tv_price = null;
    target.tv_mail = null;
  }
}
