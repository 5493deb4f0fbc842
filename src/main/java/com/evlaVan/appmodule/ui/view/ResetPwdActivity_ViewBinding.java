/*
 * Fills the eight view fields of ResetPwdActivity from its layout. It routes clicks on
 * tv_fogetpwd_code and btn_login through debounced listeners to the activity's single onclick
 * method. unbind clears those fields and both listeners, and it throws on a second call. The text
 * watcher on the second password field is added by the activity itself, not here.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.widget.PmsEditText;
import com.android.library.widget.SeniorEditText;
import com.evlaVan.appmodule.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  /**
   * Holds the code text view so that unbind can remove its click listener.
   */
  private View view2131428557;

  /**
   * Holds the login button for the same reason.
   */
  private View view2131427486;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Searches from the decor view, so the content view must be set before binding or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A view of the wrong type in the layout throws here at bind time instead of failing later
    // when the field is used.
    target.edt_fogetpwd_phone = Utils.findRequiredViewAsType(source, R.id.edt_fogetpwd_phone, "field 'edt_fogetpwd_phone'", SeniorEditText.class);
    target.edt_fogetpwd_code = Utils.findRequiredViewAsType(source, R.id.edt_fogetpwd_code, "field 'edt_fogetpwd_code'", PmsEditText.class);
    target.edt_fogetpwd_pwd = Utils.findRequiredViewAsType(source, R.id.edt_fogetpwd_pwd, "field 'edt_fogetpwd_pwd'", SeniorEditText.class);
    target.edt_fogetpwd_pwd2 = Utils.findRequiredViewAsType(source, R.id.edt_fogetpwd_pwd2, "field 'edt_fogetpwd_pwd2'", SeniorEditText.class);
    // The same view serves the field and the click hook: it is found once, cast to TextView for
    // the field, then given a listener. Both listeners call the same onclick, which tells the two
    // sources apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_fogetpwd_code, "field 'tv_fogetpwd_code' and method 'onclick'");
    target.tv_fogetpwd_code = Utils.castView(view, R.id.tv_fogetpwd_code, "field 'tv_fogetpwd_code'", TextView.class);
    view2131428557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_codelogin_codeerrortip = Utils.findRequiredViewAsType(source, R.id.tv_codelogin_codeerrortip, "field 'tv_codelogin_codeerrortip'", TextView.class);
    target.tv_codelogin_errortip = Utils.findRequiredViewAsType(source, R.id.tv_codelogin_errortip, "field 'tv_codelogin_errortip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onclick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", AppCompatButton.class);
    view2131427486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_fogetpwd_phone = null;
    target.edt_fogetpwd_code = null;
    target.edt_fogetpwd_pwd = null;
    target.edt_fogetpwd_pwd2 = null;
    target.tv_fogetpwd_code = null;
    target.tv_codelogin_codeerrortip = null;
    target.tv_codelogin_errortip = null;
    target.btn_login = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131428557.setOnClickListener(null);
    view2131428557 = null;
    view2131427486.setOnClickListener(null);
    view2131427486 = null;
  }
}
