/*
 * Attaches ChargeMainActivityV3's layout to the activity. The constructor fills twenty view fields
 * and forwards text changes on etMoney to afterTextChanged. It sends clicks on tvCharge,
 * re_mine_wallet, tv_chare_pay and lin_order to the single onViewClicked, passing the clicked
 * view. unbind runs once and undoes every step: it nulls the fields and removes each listener from
 * the views this class keeps for that purpose.
 */
package com.evlaVan.appmodule.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.widget.flowlayout.TagFlowLayout;
import com.evlaVan.appmodule.R;

public class ChargeMainActivityV3_ViewBinding implements Unbinder {
    private ChargeMainActivityV3 target;
    private View view2131428138;
    /**
     * The watcher is kept so unbind can remove this exact instance. Removal matches the listener
     * object passed in, so a new watcher would leave the old one attached.
     */
    private TextWatcher view2131428138TextWatcher;
    /**
     * These hold the four clickable views so their listeners can be cleared after the activity's
     * fields are nulled. re_mine_wallet, tv_chare_pay and lin_order have no activity field at all.
     */
    private View view2131427482;
    private View view2131428601;
    private View view2131428602;
    private View view2131428476;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public ChargeMainActivityV3_ViewBinding(ChargeMainActivityV3 target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChargeMainActivityV3_ViewBinding(final ChargeMainActivityV3 target, View source) {
        this.target = target;

        View view;
        // etMoney is looked up once and then cast, so the same view backs both the field and the
        // watcher.
        view = Utils.findRequiredView(source, R.id.etMoney, "field 'etMoney' and method 'afterTextChanged'");
        target.etMoney = Utils.castView(view, R.id.etMoney, "field 'etMoney'", EditText.class);
        view2131428138 = view;
        // Only afterTextChanged is forwarded and the other two callbacks are empty, so the
        // activity hears of each edit once, after the text has changed.
        view2131428138TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131428138TextWatcher);
        // Lookups run in this order. The first missing id stops the constructor with an exception,
        // leaving every later field unset.
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tagGunFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagGunFlowLayout, "field 'tagGunFlowLayout'", TagFlowLayout.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
        // tvCharge is found as a plain View and then cast to AppCompatButton. If the layout holds
        // another type, the cast throws with the named field in its message.
        view = Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onViewClicked'");
        target.tvCharge = Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", AppCompatButton.class);
        view2131427482 = view;
        // Each clickable view gets its own debouncing listener, but all of them hand the clicked
        // view to the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.tagmoneyFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagmoneyFlowLayout, "field 'tagmoneyFlowLayout'", TagFlowLayout.class);
        target.ra_alipay = Utils.findRequiredViewAsType(source, R.id.ra_alipay, "field 'ra_alipay'", AppCompatRadioButton.class);
        target.ra_wechat = Utils.findRequiredViewAsType(source, R.id.ra_wechat, "field 'ra_wechat'", AppCompatRadioButton.class);
        target.ra_yue = Utils.findRequiredViewAsType(source, R.id.ra_yue, "field 'ra_yue'", AppCompatRadioButton.class);
        target.ra_ylina = Utils.findRequiredViewAsType(source, R.id.ra_ylina, "field 'ra_ylina'", AppCompatRadioButton.class);
        target.tv_free_info = Utils.findRequiredViewAsType(source, R.id.tv_free_info, "field 'tv_free_info'", TextView.class);
        view = Utils.findRequiredView(source, R.id.re_mine_wallet, "method 'onViewClicked'");
        view2131428601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chare_pay, "method 'onViewClicked'");
        view2131428602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_order, "method 'onViewClicked'");
        view2131428476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChargeMainActivityV3 target = this.target;
        // unbind can run once; a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMoney = null;
        target.tvCoupon = null;
        target.tvAccount = null;
        target.tagGunFlowLayout = null;
        target.tv_content = null;
        target.tv_code = null;
        target.tv_3 = null;
        target.tv_5 = null;
        target.tvCharge = null;
        target.iv_vip = null;
        target.tv_1 = null;
        target.tv_4 = null;
        target.rg = null;
        target.tv_tip = null;
        target.tagmoneyFlowLayout = null;
        target.ra_alipay = null;
        target.ra_wechat = null;
        target.ra_yue = null;
        target.ra_ylina = null;
        target.tv_free_info = null;

        ((TextView) view2131428138).removeTextChangedListener(view2131428138TextWatcher);
        // The watcher is removed before its reference is dropped, because this field is the only
        // handle to it.
        view2131428138TextWatcher = null;
        view2131428138 = null;
        // Each listener is cleared through the kept view before that view reference is nulled.
        view2131427482.setOnClickListener(null);
        view2131427482 = null;
        view2131428601.setOnClickListener(null);
        view2131428601 = null;
        view2131428602.setOnClickListener(null);
        view2131428602 = null;
        view2131428476.setOnClickListener(null);
        view2131428476 = null;
    }
}
