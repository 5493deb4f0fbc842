/*
 * Builds a dimmed dialog from the common_dialog layout with a title and two text buttons, sized to
 * 70% of screen width. The constructor inflates the layout and hands it to the base class before
 * sizing the window. Callers then set the texts and attach their own click listeners to the views
 * the two getters return.
 */
package com.evlaVan.appmodule.ui.mview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.library.util.AppUtils;
import com.evlaVan.appmodule.R;

public class CommonDialogView extends Dialog {

    private TextView title, btn_cancle, btn_sure;

    public CommonDialogView(Context context) {
        super(context, R.style.Dialog_Dim);
        setCustomDialog();
        // The cast truncates, so on a 1080-pixel-wide screen the width is 756, while the height
        // follows the content.
        getWindow().setLayout((int) (AppUtils.getScreenWidth() *0.7), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(
                R.layout.common_dialog, null);
        btn_sure = (TextView) mView.findViewById(R.id.btn_sure);
        title = (TextView) mView.findViewById(R.id.title);
        btn_cancle = (TextView) mView.findViewById(R.id.btn_cancle);
        btn_sure = (TextView) mView.findViewById(R.id.btn_sure);
        super.setContentView(mView);
    }

    public void setcancle(String msg) {
        this.btn_cancle.setText(msg);


    }

    public void setsure(String msg) {
        this.btn_sure.setText(msg);

    }


    public void setContent(String tg) {
        this.title.setText(tg);

    }

    public TextView getSureClick() {
        return btn_sure;
    }

    public TextView getCancleClick() {
        return btn_cancle;
    }

    /**
     * These three overrides do nothing, so later calls cannot replace the view installed through
     * super in setCustomDialog.
     */
    @Override
    public void setContentView(int layoutResID) {

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    @Override
    public void setContentView(View view) {

    }


}
