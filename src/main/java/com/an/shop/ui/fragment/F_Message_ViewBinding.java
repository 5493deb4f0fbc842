/*
 * The constructor finds the required RecyclerView in source and assigns it to the fragment,
 * throwing if the view is missing or of another type. unbind clears the field and the target, so a
 * second unbind throws.
 */
package com.an.shop.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.an.shop.R;

/**
 * Assigns the messages tab's list from the inflated layout root.
 */
public class F_Message_ViewBinding implements Unbinder {
  private F_Message target;

  public F_Message_ViewBinding(F_Message target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    F_Message target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
