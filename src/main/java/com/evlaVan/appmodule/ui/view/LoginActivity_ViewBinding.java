/*
 * Connects LoginActivity to its inflated layout by looking up each annotated field by id and
 * casting it to its widget type. Six views get click listeners, and all of them forward to the one
 * target.onclick(View) handler, which has to tell them apart by the view it receives. The
 * clickable views are also kept in this object's own fields, because unbind() needs them to detach
 * the listeners after the activity's fields are nulled. One instance binds one activity, and
 * unbind() may run only once; a second call throws.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.widget.PmsEditText;
import com.android.library.widget.SeniorEditText;
import com.evlaVan.appmodule.R;

/**
 * Lookups go through ButterKnife's Utils, which throw an IllegalStateException carrying the quoted
 * description when a required id is missing or the view has another type. A layout change that
 * drops or retypes one of these ids therefore fails at binding time instead of leaving a null
 * field.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind() can clear this view's click listener; the five fields below serve the
   * same purpose for their views.
   */
  private View btnLoginClick;

  private View tvCodeLoginClick;

  private View tvLoginForgetpwdClick;

  private View tvCodeClick;

  private View checkViewClick;

  private View tvLoginCancleClick;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's whole view tree.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edt_login_account = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'edt_login_account'", SeniorEditText.class);
    target.edt_login_pwd = Utils.findRequiredViewAsType(source, R.id.edt_login_pwd, "field 'edt_login_pwd'", SeniorEditText.class);
    // Found once as a plain View so the same reference can be cast into the target field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onclick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", AppCompatButton.class);
    btnLoginClick = view;
    // The anonymous listener captures the final target parameter, which is why unbind() must
    // remove it. DebouncingOnClickListener drops a click that arrives before ButterKnife
    // re-enables clicks on the next main-thread pass. That gate is shared by every such listener,
    // so a quick tap on a second bound view is ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_codelogin, "field 'tv_codelogin' and method 'onclick'");
    target.tv_codelogin = Utils.castView(view, R.id.tv_codelogin, "field 'tv_codelogin'", TextView.class);
    tvCodeLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ra_select = Utils.findRequiredViewAsType(source, R.id.ra_select, "field 'ra_select'", CheckBox.class);
    target.c_login = Utils.findRequiredViewAsType(source, R.id.c_login, "field 'c_login'", ConstraintLayout.class);
    target.c_codelogin = Utils.findRequiredViewAsType(source, R.id.c_codelogin, "field 'c_codelogin'", ConstraintLayout.class);
    target.con_yzm = Utils.findRequiredViewAsType(source, R.id.con_yzm, "field 'con_yzm'", ConstraintLayout.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_forgetpwd, "field 'tv_login_forgetpwd' and method 'onclick'");
    target.tv_login_forgetpwd = Utils.castView(view, R.id.tv_login_forgetpwd, "field 'tv_login_forgetpwd'", TextView.class);
    tvLoginForgetpwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_login_warn = Utils.findRequiredViewAsType(source, R.id.tv_login_warn, "field 'tv_login_warn'", TextView.class);
    target.tv_codelogin_errortip = Utils.findRequiredViewAsType(source, R.id.tv_codelogin_errortip, "field 'tv_codelogin_errortip'", TextView.class);
    target.tv_login_1 = Utils.findRequiredViewAsType(source, R.id.tv_login_1, "field 'tv_login_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onclick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.edt_codelogin_code = Utils.findRequiredViewAsType(source, R.id.edt_codelogin_code, "field 'edt_codelogin_code'", PmsEditText.class);
    target.edt_login_yzm = Utils.findRequiredViewAsType(source, R.id.edt_login_yzm, "field 'edt_login_yzm'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.checkView, "field 'checkView' and method 'onclick'");
    target.checkView = Utils.castView(view, R.id.checkView, "field 'checkView'", ImageView.class);
    checkViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.lin_back = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'lin_back'", LinearLayout.class);
    // This view has no field on the activity and is looked up only to attach the click forwarder,
    // so its description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_login_cancle, "method 'onclick'");
    tvLoginCancleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind() has already run, and this check is how a double unbind is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the activity before the individual fields are
    // reset.
    this.target = null;

    target.edt_login_account = null;
    target.edt_login_pwd = null;
    target.btn_login = null;
    target.tv_codelogin = null;
    target.ra_select = null;
    target.c_login = null;
    target.c_codelogin = null;
    target.con_yzm = null;
    target.tv_select = null;
    target.tv_login_forgetpwd = null;
    target.tv_login_warn = null;
    target.tv_codelogin_errortip = null;
    target.tv_login_1 = null;
    target.tv_code = null;
    target.edt_codelogin_code = null;
    target.edt_login_yzm = null;
    target.checkView = null;
    target.lin_back = null;

    // Removing the listeners drops the activity reference they captured from these views.
    btnLoginClick.setOnClickListener(null);
    btnLoginClick = null;
    tvCodeLoginClick.setOnClickListener(null);
    tvCodeLoginClick = null;
    tvLoginForgetpwdClick.setOnClickListener(null);
    tvLoginForgetpwdClick = null;
    tvCodeClick.setOnClickListener(null);
    tvCodeClick = null;
    checkViewClick.setOnClickListener(null);
    checkViewClick = null;
    tvLoginCancleClick.setOnClickListener(null);
    tvLoginCancleClick = null;
  }
}
