/*
 * Connects ConsoleActivity's data display, text inputs, three radio groups with two buttons each,
 * and three action buttons to the activity. All views come from one root view, and a missing id
 * stops construction with an exception naming that field. The three buttons are not stored on the
 * activity; this binding is their only handle. It gives each button a debounced listener that
 * calls the same onClick and removes those listeners again in unbind.
 */
package com.an.anble.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.an.anble.R;

public class ConsoleActivity_ViewBinding implements Unbinder {
  private ConsoleActivity target;

  /**
   * These three fields exist only so unbind can remove the listeners; nothing else here holds the
   * buttons.
   */
  private View btnSetView;

  private View btnGetView;

  private View btnSendView;

  public ConsoleActivity_ViewBinding(ConsoleActivity target) {
    // The decor view is the lookup root, so setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ConsoleActivity_ViewBinding(final ConsoleActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, so the first id missing from the layout is the one reported in
    // the exception.
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.edt_data = Utils.findRequiredViewAsType(source, R.id.edt_data, "field 'edt_data'", AppCompatEditText.class);
    target.rb11 = Utils.findRequiredViewAsType(source, R.id.rb11, "field 'rb11'", RadioButton.class);
    target.rb12 = Utils.findRequiredViewAsType(source, R.id.rb12, "field 'rb12'", RadioButton.class);
    target.rb21 = Utils.findRequiredViewAsType(source, R.id.rb21, "field 'rb21'", RadioButton.class);
    target.rb22 = Utils.findRequiredViewAsType(source, R.id.rb22, "field 'rb22'", RadioButton.class);
    target.rb31 = Utils.findRequiredViewAsType(source, R.id.rb31, "field 'rb31'", RadioButton.class);
    target.rb32 = Utils.findRequiredViewAsType(source, R.id.rb32, "field 'rb32'", RadioButton.class);
    target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
    target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
    target.rg3 = Utils.findRequiredViewAsType(source, R.id.rg3, "field 'rg3'", RadioGroup.class);
    target.edt_1 = Utils.findRequiredViewAsType(source, R.id.edt_1, "field 'edt_1'", AppCompatEditText.class);
    target.edt_5 = Utils.findRequiredViewAsType(source, R.id.edt_5, "field 'edt_5'", AppCompatEditText.class);
    target.edt_6 = Utils.findRequiredViewAsType(source, R.id.edt_6, "field 'edt_6'", AppCompatEditText.class);
    target.edt_7 = Utils.findRequiredViewAsType(source, R.id.edt_7, "field 'edt_7'", AppCompatEditText.class);
    // The description names only the method, so a layout without btn_set reports that onClick
    // could not be bound.
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onClick'");
    btnSetView = view;
    // Each listener is debounced, so repeated fast taps on set, get or send produce one onClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get, "method 'onClick'");
    btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsoleActivity target = this.target;
    // target doubles as the bound flag; after the first unbind it is null, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set is nulled here, in the same order it was assigned.
    target.tv_data = null;
    target.edt_data = null;
    target.rb11 = null;
    target.rb12 = null;
    target.rb21 = null;
    target.rb22 = null;
    target.rb31 = null;
    target.rb32 = null;
    target.rg1 = null;
    target.rg2 = null;
    target.rg3 = null;
    target.edt_1 = null;
    target.edt_5 = null;
    target.edt_6 = null;
    target.edt_7 = null;

    // Removing the listeners also drops their captured reference to the activity, which the
    // buttons would otherwise keep alive.
    btnSetView.setOnClickListener(null);
    btnSetView = null;
    btnGetView.setOnClickListener(null);
    btnGetView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
