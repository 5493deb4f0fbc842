/*
 * Connects RuleActivity to its layout: it looks up the tv_1 text view and attaches click handlers
 * to the tv2 and tv3 views, both forwarding the tapped view to target.oncilck. The constructor
 * binds everything at once and keeps the two clicked views in fields so that unbind can detach
 * their listeners later. unbind may run only once, after which tv_1 on the activity is null.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  private View view7f0b0443;

  private View view7f0b0444;

  public RuleActivity_ViewBinding(RuleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RuleActivity_ViewBinding(final RuleActivity target, View source) {
    this.target = target;

    View view;
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv2, "method 'oncilck'");
    view7f0b0443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'oncilck'");
    view7f0b0444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncilck(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RuleActivity target = this.target;
    // A second call throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;

    view7f0b0443.setOnClickListener(null);
    view7f0b0443 = null;
    view7f0b0444.setOnClickListener(null);
    view7f0b0444 = null;
  }
}
