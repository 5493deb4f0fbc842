/*
 * Binds CustomizedViewActivity2's frame, image, text, input row, code field and relative layout
 * into the activity. Taps on lin_1, btn_commit and lin_light are routed to the activity's onClick.
 * Only the views with fields on the activity are nulled on unbind. The three clickable views stay
 * referenced by this object until unbind detaches their listeners and drops them.
 */
package com.an.anble.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.an.anble.R;

public class CustomizedViewActivity2_ViewBinding implements Unbinder {
  private CustomizedViewActivity2 target;

  /**
   * Held only for unbind; the activity has no fields for these three views.
   */
  private View lin1View;

  private View btnCommitView;

  private View linLightView;

  public CustomizedViewActivity2_ViewBinding(CustomizedViewActivity2 target) {
    // Searches the whole window content through the decor view, which requires the content view to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CustomizedViewActivity2_ViewBinding(final CustomizedViewActivity2 target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing or the view is not the expected class, for
    // example if rim is not a FrameLayout.
    target.rim = Utils.findRequiredViewAsType(source, R.id.rim, "field 'rim'", FrameLayout.class);
    target.iv_c1 = Utils.findRequiredViewAsType(source, R.id.iv_c1, "field 'iv_c1'", ImageView.class);
    target.tv_t1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tv_t1'", TextView.class);
    target.lin_input = Utils.findRequiredViewAsType(source, R.id.lin_input, "field 'lin_input'", LinearLayout.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", AppCompatEditText.class);
    target.re_fm = Utils.findRequiredViewAsType(source, R.id.re_fm, "field 're_fm'", RelativeLayout.class);
    // A layout without lin_1 fails here even though the activity never stores the view, because
    // click binding also requires the view to exist.
    view = Utils.findRequiredView(source, R.id.lin_1, "method 'onClick'");
    lin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_light, "method 'onClick'");
    linLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomizedViewActivity2 target = this.target;
    // Guards against double unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rim = null;
    target.iv_c1 = null;
    target.tv_t1 = null;
    target.lin_input = null;
    target.edt_code = null;
    target.re_fm = null;

    // Clearing the listeners stops taps from reaching a finished activity and releases the
    // activity captured by each listener.
    lin1View.setOnClickListener(null);
    lin1View = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    linLightView.setOnClickListener(null);
    linLightView = null;
  }
}
