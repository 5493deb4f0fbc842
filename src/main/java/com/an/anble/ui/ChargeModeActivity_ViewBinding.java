/*
 * Attaches ChargeModeActivity's two check boxes, a button and a marquee text view to its fields.
 * Both the button and the marquee text forward taps to the activity's onClick. unbind clears the
 * fields and both listeners, and can run only once.
 */
package com.an.anble.ui;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.an.anble.R;
import com.an.anble.widget.MarqueeTextView;

public class ChargeModeActivity_ViewBinding implements Unbinder {
  private ChargeModeActivity target;

  /**
   * Both clickable views call the same onClick on the activity, which has to tell them apart by
   * view id.
   */
  private View btnUnbindView;

  private View mTvView;

  public ChargeModeActivity_ViewBinding(ChargeModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeModeActivity_ViewBinding(final ChargeModeActivity target, View source) {
    this.target = target;

    View view;
    target.ck_1 = Utils.findRequiredViewAsType(source, R.id.ck_1, "field 'ck_1'", CheckBox.class);
    target.ck_2 = Utils.findRequiredViewAsType(source, R.id.ck_2, "field 'ck_2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind, "field 'btn_unbind' and method 'onClick'");
    target.btn_unbind = Utils.castView(view, R.id.btn_unbind, "field 'btn_unbind'", AppCompatButton.class);
    btnUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // m_tv is both stored on the activity and made clickable, so it is cleared in the field
    // cleanup and in the listener cleanup.
    view = Utils.findRequiredView(source, R.id.m_tv, "field 'm_tv' and method 'onClick'");
    target.m_tv = Utils.castView(view, R.id.m_tv, "field 'm_tv'", MarqueeTextView.class);
    mTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargeModeActivity target = this.target;
    // A second unbind throws here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ck_1 = null;
    target.ck_2 = null;
    target.btn_unbind = null;
    target.m_tv = null;

    btnUnbindView.setOnClickListener(null);
    btnUnbindView = null;
    mTvView.setOnClickListener(null);
    mTvView = null;
  }
}
