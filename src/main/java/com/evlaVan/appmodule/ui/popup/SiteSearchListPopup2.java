/*
 * Builds the same adapter-driven list popup as SiteSearchListPopup, with the same 450 ms slide-in
 * and slide-out animations. The only difference is that its content comes from the
 * pop_recyclerview2 layout, so that layout must also contain a view with id recyclerview.
 */
package com.evlaVan.appmodule.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import razerdp.basepopup.BasePopupWindow;

public class SiteSearchListPopup2 extends BasePopupWindow {

    /**
     * The caller owns the adapter and its data; the popup only attaches it with a vertical
     * LinearLayoutManager after the base constructor has created the content view.
     */
    public SiteSearchListPopup2(Context context, BaseQuickAdapter adapter) {
        super(context);
        setBackground(0);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 1f, 0f);
        animation.setDuration(450);
        animation.setInterpolator(new OvershootInterpolator(1f));
        return animation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, 1f);
        animation.setDuration(450);
        animation.setInterpolator(new OvershootInterpolator(-4f));
        return animation;
    }

    @Override
    public View onCreateContentView() {
        // findViewById in the constructor fails unless this layout defines the recyclerview id.
        return createPopupById(R.layout.pop_recyclerview2);
    }
}
