/*
 * Wires an InvoicePersonalActivity to its layout. The constructor looks up each required view by
 * id, stores most of them in the activity's fields, and sends clicks on six of them to the
 * activity's oncilck method. Those six click targets are also kept in this object's own fields so
 * that unbind can later remove their listeners. Binding must happen after the activity's layout
 * exists, and unbind works once; a second call throws.
 */
package com.evlaVan.appmodule.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlaVan.appmodule.R;

public class InvoicePersonalActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private InvoicePersonalActivity target;

  /**
   * Views that carry click listeners, kept so unbind can remove each listener; ra_1, ra_2 and
   * btn_commit are held only here, not in activity fields.
   */
  private View linInvoice1View;
  private View linInvoice2View;
  private View tvInvoiceMoreView;
  private View ra1View;
  private View ra2View;
  private View btnCommitView;

  /**
   * Searches from the window's decor view, so any view in the activity's window can be found; the
   * content view must already be set when this runs.
   */
  public InvoicePersonalActivity_ViewBinding(InvoicePersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoicePersonalActivity_ViewBinding(final InvoicePersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // renamed id shows up at bind time rather than as a later null field.
    view = Utils.findRequiredView(source, R.id.lin_invoice1, "field 'lin_invoice1' and method 'oncilck'");
    // castView checks that the found view really is a LinearLayout before it is assigned, naming
    // the field in the error if not.
    target.lin_invoice1 = Utils.castView(view, R.id.lin_invoice1, "field 'lin_invoice1'", LinearLayout.class);
    linInvoice1View = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap reaches oncilck once; every click target here shares
    // that one handler, which has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_invoice2, "field 'lin_invoice2' and method 'oncilck'");
    target.lin_invoice2 = Utils.castView(view, R.id.lin_invoice2, "field 'lin_invoice2'", LinearLayout.class);
    linInvoice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncilck(p0);
      }
    });
    // Field-only bindings with no listener: findRequiredViewAsType finds and type-checks the view
    // in one call.
    target.con_invoice2 = Utils.findRequiredViewAsType(source, R.id.con_invoice2, "field 'con_invoice2'", ConstraintLayout.class);
    target.con_invoice3 = Utils.findRequiredViewAsType(source, R.id.con_invoice3, "field 'con_invoice3'", ConstraintLayout.class);
    target.con_invoice4 = Utils.findRequiredViewAsType(source, R.id.con_invoice4, "field 'con_invoice4'", ConstraintLayout.class);
    target.con_invoice5 = Utils.findRequiredViewAsType(source, R.id.con_invoice5, "field 'con_invoice5'", ConstraintLayout.class);
    target.edt_company_name = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edt_company_name'", EditText.class);
    target.edt_company_name2 = Utils.findRequiredViewAsType(source, R.id.edt_company_name2, "field 'edt_company_name2'", EditText.class);
    target.edt_company_code = Utils.findRequiredViewAsType(source, R.id.edt_company_code, "field 'edt_company_code'", EditText.class);
    target.edt_company_bankname = Utils.findRequiredViewAsType(source, R.id.edt_company_bankname, "field 'edt_company_bankname'", EditText.class);
    target.edt_company_bank = Utils.findRequiredViewAsType(source, R.id.edt_company_bank, "field 'edt_company_bank'", EditText.class);
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.edt_resent_name = Utils.findRequiredViewAsType(source, R.id.edt_resent_name, "field 'edt_resent_name'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_more, "field 'tv_invoice_more' and method 'oncilck'");
    target.tv_invoice_more = Utils.castView(view, R.id.tv_invoice_more, "field 'tv_invoice_more'", TextView.class);
    tvInvoiceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncilck(p0);
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv_invoice8 = Utils.findRequiredViewAsType(source, R.id.tv_invoice8, "field 'tv_invoice8'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    // ra_1, ra_2 and btn_commit are needed only for their clicks, so the view is kept in this
    // binding alone and no activity field is set.
    view = Utils.findRequiredView(source, R.id.ra_1, "method 'oncilck'");
    ra1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ra_2, "method 'oncilck'");
    ra2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncilck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'oncilck'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncilck(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoicePersonalActivity target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind stops here instead of
    // reaching the already-null listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to views from the bound layout.
    target.lin_invoice1 = null;
    target.lin_invoice2 = null;
    target.con_invoice2 = null;
    target.con_invoice3 = null;
    target.con_invoice4 = null;
    target.con_invoice5 = null;
    target.edt_company_name = null;
    target.edt_company_name2 = null;
    target.edt_company_code = null;
    target.edt_company_bankname = null;
    target.edt_company_bank = null;
    target.edt_content = null;
    target.edt_resent_name = null;
    target.edt_email = null;
    target.edt_phone = null;
    target.tv_invoice_more = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv_invoice8 = null;
    target.tv_total_money = null;

    // Removing each listener cuts the link from the view back to the activity that the anonymous
    // listeners hold, then the view reference itself is dropped.
    linInvoice1View.setOnClickListener(null);
    linInvoice1View = null;
    linInvoice2View.setOnClickListener(null);
    linInvoice2View = null;
    tvInvoiceMoreView.setOnClickListener(null);
    tvInvoiceMoreView = null;
    ra1View.setOnClickListener(null);
    ra1View = null;
    ra2View.setOnClickListener(null);
    ra2View = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
