/*
 * Copies views from a ReservationChargeActivity layout into that activity's fields and sends
 * clicks from four views to its single onClick method. The constructor finds each view by id under
 * a source root, casts it to the field's type and, for each clickable view, keeps a private
 * reference so unbind can remove the listener again. unbind reverses both steps and may run only
 * once per binding.
 */
package com.an.anble.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.an.anble.R;
import com.an.anble.widget.MarqueeTextView;

/**
 * Each instance is tied to one target activity until unbind clears it.
 */
public class ReservationChargeActivity_ViewBinding implements Unbinder {
  private ReservationChargeActivity target;

  /**
   * These four references exist only so unbind can detach the click listeners it attached.
   */
  private View btnUnbindView;

  private View mTvView;

  private View conReservationDateView;

  private View conReservationTimeView;

  public ReservationChargeActivity_ViewBinding(ReservationChargeActivity target) {
    // The decor view is the default lookup root, so this constructor only succeeds once the
    // activity's content view is in place, because each required lookup fails when its id is not
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ReservationChargeActivity_ViewBinding(final ReservationChargeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_reservation_date = Utils.findRequiredViewAsType(source, R.id.tv_reservation_date, "field 'tv_reservation_date'", TextView.class);
    target.tv_reservation_time = Utils.findRequiredViewAsType(source, R.id.tv_reservation_time, "field 'tv_reservation_time'", TextView.class);
    // One lookup serves both the btn_unbind field and its click handler, so the field and the
    // listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'btn_unbind' and method 'onClick'");
    target.btn_unbind = Utils.castView(view, R.id.btn_unbind, "field 'btn_unbind'", AppCompatButton.class);
    btnUnbindView = view;
    // A debouncing listener forwards the click to target.onClick, so rapid repeat taps are
    // collapsed before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tv, "field 'm_tv' and method 'onClick'");
    target.m_tv = Utils.castView(view, R.id.m_tv, "field 'm_tv'", MarqueeTextView.class);
    mTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.con_reservation_date, "field 'con_reservation_date' and method 'onClick'");
    target.con_reservation_date = Utils.castView(view, R.id.con_reservation_date, "field 'con_reservation_date'", ConstraintLayout.class);
    conReservationDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    // con_reservation_time is bound only for its click, so the target gets no field for it, and
    // unbind clears only the listener.
    view = Utils.findRequiredView(source, R.id.con_reservation_time, "method 'onClick'");
    conReservationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReservationChargeActivity target = this.target;
    // A second unbind call throws here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reservation_date = null;
    target.tv_reservation_time = null;
    target.btn_unbind = null;
    target.m_tv = null;
    target.rg = null;
    target.con_reservation_date = null;
    target.rb1 = null;
    target.rb2 = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer point back at the unbound target.
    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
    mTvView.setOnClickListener(null);
    mTvView = null;
    conReservationDateView.setOnClickListener(null);
    conReservationDateView = null;
    conReservationTimeView.setOnClickListener(null);
    conReservationTimeView = null;
  }
}
