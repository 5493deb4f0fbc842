/*
 * Connects ResetCardCodeActivity to its layout. The constructor fills five required view fields,
 * adds a text watcher to et_newpwd2 that passes only afterTextChanged on to the activity, and
 * gives btnSubmit a debounced click listener that calls onViewClicked. unbind nulls the fields and
 * removes the watcher and the listener, and it throws if called a second time.
 */
package com.evlaVan.appmodule.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class ResetCardCodeActivity_ViewBinding implements Unbinder {
  private ResetCardCodeActivity target;

  private View view2131427704;

  /**
   * Kept next to its view because removeTextChangedListener needs the same watcher instance that
   * was added.
   */
  private TextWatcher view2131427704TextWatcher;

  /**
   * Holds the submit button so that unbind can clear its click listener.
   */
  private View view2131427468;

  public ResetCardCodeActivity_ViewBinding(ResetCardCodeActivity target) {
    // Searches from the decor view, so setContentView must already have run or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ResetCardCodeActivity_ViewBinding(final ResetCardCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_cardcode = Utils.findRequiredViewAsType(source, R.id.tv_cardcode, "field 'tv_cardcode'", TextView.class);
    target.et_newpwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'et_newpwd'", EditText.class);
    target.et_opriginalpwd = Utils.findRequiredViewAsType(source, R.id.et_opriginalpwd, "field 'et_opriginalpwd'", EditText.class);
    // One lookup serves both the field and the text callback: the view is found once, then cast
    // for the field and given the watcher.
    view = Utils.findRequiredView(source, R.id.et_newpwd2, "field 'et_newpwd2' and method 'afterTextChanged'");
    target.et_newpwd2 = Utils.castView(view, R.id.et_newpwd2, "field 'et_newpwd2'", EditText.class);
    view2131427704 = view;
    // The before and on callbacks are empty, so the activity hears only about text that has
    // already changed.
    view2131427704TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131427704TextWatcher);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    view2131427468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetCardCodeActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cardcode = null;
    target.et_newpwd = null;
    target.et_opriginalpwd = null;
    target.et_newpwd2 = null;
    target.btnSubmit = null;

    ((TextView) view2131427704).removeTextChangedListener(view2131427704TextWatcher);
    // The watcher and view references are dropped only after the watcher was removed with the same
    // instance; in the reverse order it could not be detached.
    view2131427704TextWatcher = null;
    view2131427704 = null;

    view2131427468.setOnClickListener(null);
    view2131427468 = null;
  }
}
