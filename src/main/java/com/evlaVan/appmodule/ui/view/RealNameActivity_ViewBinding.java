/*
 * Wires the three RealNameActivity fields to views looked up by id under a root view, and clears
 * them again in unbind. A second unbind call throws because target has already been cleared.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RealNameActivity_ViewBinding(RealNameActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type.
    target.edt_realname = Utils.findRequiredViewAsType(source, R.id.edt_realname, "field 'edt_realname'", EditText.class);
    target.edt_realsfz = Utils.findRequiredViewAsType(source, R.id.edt_realsfz, "field 'edt_realsfz'", EditText.class);
    target.btn_real_save = Utils.findRequiredViewAsType(source, R.id.btn_real_save, "field 'btn_real_save'", Button.class);
  }

  @Override
  public void unbind() {
    RealNameActivity target = this.target;
    // A cleared target marks bindings already removed, so repeat calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_realname = null;
    target.edt_realsfz = null;
    target.btn_real_save = null;
  }
}
