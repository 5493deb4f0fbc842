/*
 * Binds MyCardActivity's TabLayout, ViewPager and subtitle TextView into its fields and sends
 * subtitle clicks to the activity's onclick. The subtitle is looked up once and then cast, so one
 * view serves as both the field and the click source. unbind may run once and throws
 * IllegalStateException on a second call.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;
import com.google.android.material.tabs.TabLayout;

public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;
  /**
   * Kept only so unbind can detach the subtitle's listener.
   */
  private View tvSubTitle;

  public MyCardActivity_ViewBinding(MyCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    target.mTabLayout=Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager=Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sub_title, "field 'tv_sub_title' and method 'onclick'");
    // castView fails if the view found under this id is not a TextView.
    target.tv_sub_title=Utils.castView(view, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    tvSubTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });

  }

  @Override
  public void unbind() {
    MyCardActivity t = target;
    if (t == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    t.mTabLayout=null;
    t.viewPager=null;
    t.tv_sub_title=null;
    tvSubTitle.setOnClickListener(null);
    tvSubTitle=null;
  }
}
