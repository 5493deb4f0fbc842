/*
 * Binds CustomerActivity's eight view fields to views under the given root, which defaults to the
 * window's decor view. It also forwards text changes in edt_search to target.afterTextChanged
 * through a TextWatcher. unbind nulls those fields, detaches the watcher and clears its own
 * references. A second unbind throws IllegalStateException because target is already null.
 */
package com.evlaVan.appmodule.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.mview.KeyboardLayout;

public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  private View edtSearchView;
  private TextWatcher edtSearchTextWatcher;

  public CustomerActivity_ViewBinding(CustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    target.tag_hot = Utils.findRequiredViewAsType(source, R.id.tag_hot, "field 'tag_hot'", TagFlowLayout.class);
    target.re_cus = Utils.findRequiredViewAsType(source, R.id.re_cus, "field 're_cus'", RecyclerView.class);
    // edt_search is looked up once and used for both the field and the watcher. castView checks
    // that the view really is an EditText; findRequiredView throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edt_search' and method 'afterTextChanged'");
    target.edt_search = Utils.castView(view, R.id.edt_search, "field 'edt_search'", EditText.class);
    edtSearchView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks are empty.
    edtSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(edtSearchTextWatcher);
    // These lookups run after the watcher is attached, so a text change fired before this point
    // would reach afterTextChanged while lin1 is still unbound.
    target.keyborad = Utils.findRequiredViewAsType(source, R.id.keyborad, "field 'keyborad'", KeyboardLayout.class);
    target.scr = Utils.findRequiredViewAsType(source, R.id.scr, "field 'scr'", NestedScrollView.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", RelativeLayout.class);
    target.re_dialog = Utils.findRequiredViewAsType(source, R.id.re_dialog, "field 're_dialog'", RecyclerView.class);
    target.lin_clean = Utils.findRequiredViewAsType(source, R.id.lin_clean, "field 'lin_clean'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag_hot = null;
    target.re_cus = null;
    target.edt_search = null;
    target.keyborad = null;
    target.scr = null;
    target.lin1 = null;
    target.re_dialog = null;
    target.lin_clean = null;

    ((TextView) edtSearchView).removeTextChangedListener(edtSearchTextWatcher);
    edtSearchTextWatcher = null;
    edtSearchView = null;
  }
}
